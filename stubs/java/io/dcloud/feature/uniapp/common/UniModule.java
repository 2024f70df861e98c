package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.AbsSDKInstance;

/**
 * Stand-in for the uni-app native module base: the host sets the page instance before it calls
 * the module's {@code @UniJSMethod} methods.
 */
public class UniModule {
    public AbsSDKInstance mUniSDKInstance;
}
