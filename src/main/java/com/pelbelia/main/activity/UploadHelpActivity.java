/*
 * Shows the upload help layout; the header's back action finishes it, and launch opens it with no
 * extras.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.R;

public class UploadHelpActivity extends AbsActivity {
    private HeadView headView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_help;
    }

    @Override
    protected void main() {
        headView = findViewById(R.id.head);
        headView.setListener(new HeadView.HeadListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View rightView, CharSequence text) {

            }
        });
    }

    public static void launch(Context context){
        Intent intent = new Intent(context,UploadHelpActivity.class);
        context.startActivity(intent);
    }
}
