package com.pelbelia.common.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * Base of the app's screens: sets the layout, then calls {@link #main()}; cancels the requests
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
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(getLayoutId());
        main();
    }

    protected abstract int getLayoutId();

    protected void main() {
    }

    protected boolean isStatusBarWhite() {
        return true;
    }

    protected List<String> getCancelTag() {
        return null;
    }

    @Override
    protected void onDestroy() {
        List<String> tags = getCancelTag();
        if (tags != null) {
            for (String tag : tags) {
                OkGo.getInstance().cancelTag(tag);
            }
        }
        super.onDestroy();
    }
}
