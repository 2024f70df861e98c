package com.pelbelia.common.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.pelbelia.common.R;
import com.pelbelia.common.views.HeadView;

import java.util.List;

/**
 * Base of the app's screens: sets the layout, lets the header's back close the screen, then calls
 * {@link #main()}; cancels the requests
 * tagged by {@link #getCancelTag()} when the screen closes.
 */
public abstract class AbsActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isStatusBarWhite()) {
            getWindow().setStatusBarColor(Color.WHITE);
            // Dark status-bar icons, so they stay visible on the white bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The layout must be set before R.id.head is looked up and before main() finds its views.
        setContentView(getLayoutId());
        HeadView headView = getHeadView();
        if (headView != null) {
            headView.setListener(new HeadView.HeadListener() {
                @Override
                public void onClick(View v) {
                    // The header's left click closes the screen; the right click does nothing
                    // here.
                    finish();
                }

                @Override
                public void onRightClick(View v, CharSequence text) {
                }
            });
        }
        main();
    }

    private HeadView getHeadView() {
        View head = findViewById(R.id.head);
        // null when the layout has no head view, or when it is not a HeadView.
        return head instanceof HeadView ? (HeadView) head : null;
    }

    /**
     * The title shows in the screen's header.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        HeadView headView = getHeadView();
        if (headView != null) {
            headView.setTitleText(title);
        }
    }

    protected abstract int getLayoutId();

    protected void main() {
    }

    protected boolean isStatusBarWhite() {
        return true;
    }

    /**
     * null means nothing is cancelled on close. Return the tags the screen's HttpClient requests
     * use.
     */
    protected List<String> getCancelTag() {
        return null;
    }

    @Override
    protected void onDestroy() {
        List<String> tags = getCancelTag();
        if (tags != null) {
            for (String tag : tags) {
                // Runs before super.onDestroy, so the screen's pending requests stop with it.
                OkGo.getInstance().cancelTag(tag);
            }
        }
        super.onDestroy();
    }
}
