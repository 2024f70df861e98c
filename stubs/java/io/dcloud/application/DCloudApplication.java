package io.dcloud.application;

import android.app.Application;

/**
 * Stand-in for the uni-app (DCloud) host application: a plain Application, the JavaScript
 * runtime itself is not part of this build.
 */
public class DCloudApplication extends Application {
}
