/*
 * Checks that UploadHelpActivity.launch starts the help screen, that its title is the upload_help
 * string, and that the back button finishes it.
 */
package com.pelbelia.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pelbelia.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadHelpActivityTest {

    @Test
    public void launchShowsTheHelpPageAndBackClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        UploadHelpActivity.launch(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UploadHelpActivity.class.getName(), intent.getComponent().getClassName());

        // The recorded intent is replayed through buildActivity, and setup creates, starts and
        // resumes the activity so its views can be read.
        UploadHelpActivity activity = Robolectric.buildActivity(UploadHelpActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.headTitle);
        assertEquals(app.getString(R.string.upload_help), title.getText().toString());
        activity.findViewById(R.id.backAll).performClick();
        assertTrue(activity.isFinishing());
    }
}
