/*
 * Full-screen popup that lists the songs of one music class and pages through them from the
 * server. The constructor builds the content view, where a CommonRefreshView gets a DataHelper
 * that lazily creates a MusicListAdapter bound to the caller's MusicActionListener, fetches pages
 * with VideoHttpUtil.getMusicList and turns each response into MusicBean objects. show must be
 * called to display the popup, and it also starts the first load. Dismissal cancels the pending
 * list request, detaches the listener from the adapter and reports onListClosed before dropping
 * the callback.
 */
package com.pelbelia.video.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.video.R;
import com.pelbelia.video.adapter.MusicListAdapter;
import com.pelbelia.video.bean.MusicBean;
import com.pelbelia.video.http.VideoHttpUtil;
import com.pelbelia.video.interfaces.MusicActionListener;

import java.util.Arrays;
import java.util.List;

public class MusicListPopup extends PopupWindow implements View.OnClickListener {

    private MusicActionListener callback;
    private CommonRefreshView listView;
    private MusicListAdapter musicAdapter;
    private Context context;
    private View anchorView;
    private String title;
    private String musicClassId;

    public MusicListPopup(Context context, View anchorView, String title, String musicClassId, MusicActionListener callback) {
        this.context = context;
        this.anchorView = anchorView;
        this.title = title;
        this.musicClassId = musicClassId;
        this.callback = callback;
        setContentView(createContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setFocusable(true);
        setAnimationStyle(R.style.leftToRightAnim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                VideoHttpUtil.cancel("getMusicList");
                if (musicAdapter != null) {
                    // The adapter is kept, but its listener is cleared so list items can no longer
                    // reach the caller after the popup is gone.
                    musicAdapter.setActionListener((MusicActionListener) null);
                }
                if (MusicListPopup.this.callback != null) {
                    MusicListPopup.this.callback.onListClosed();
                }
                // With the callback nulled, onListClosed cannot fire again, and a later getAdapter
                // call would bind no listener.
                MusicListPopup.this.callback = null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_video_music_class, null);
        TextView titleView = view.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        listView = view.findViewById(R.id.refreshView);
        listView.setEmptyLayoutId(R.layout.view_no_data_music_class);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setDataHelper(new CommonRefreshView.DataHelper<MusicBean>() {
            @Override
            public BaseRecyclerAdapter<MusicBean> getAdapter() {
                // The adapter is created on first request and bound to the callback given to the
                // constructor; later calls return the same instance.
                if (musicAdapter == null) {
                    musicAdapter = new MusicListAdapter(context);
                    musicAdapter.setActionListener(callback);
                }
                return musicAdapter;
            }

            @Override
            public void onLoadMoreFailure() {
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // With an empty class id no request is made, so the callback passed in is never
                // invoked for that page.
                if (!TextUtils.isEmpty(musicClassId)) {
                    VideoHttpUtil.getMusicList(musicClassId, p, callback);
                }
            }

            @Override
            public List<MusicBean> processData(String[] info) {
                // Arrays.toString joins the response strings into JSON array text: two object
                // strings become "[{...}, {...}]", which fastjson parses into a list of MusicBean.
                return JSON.parseArray(Arrays.toString(info), MusicBean.class);
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onRefreshSuccess(List<MusicBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreSuccess(List<MusicBean> list, int listCount) {

            }
        });

        view.findViewById(R.id.btn_close).setOnClickListener(this);
        return view;
    }

    public void show() {
        // The popup is shown first and data loaded afterwards; listView is set by
        // createContentView, which the constructor always runs before show can be called.
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        if (listView != null) {
            listView.initData();
        }
    }


}
