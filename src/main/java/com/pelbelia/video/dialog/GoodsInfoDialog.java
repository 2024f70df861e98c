/*
 * Bottom-sheet dialog that shows one product attached to a video and lets the user open its link.
 * The caller puts the product as a JSON string under "videoGoods" and the video id under "videoId"
 * in the arguments. onActivityCreated parses the product into a GoodsBean, fills the views, and
 * only then wires the close and buy buttons. Buying dismisses the dialog, reports a hit for the
 * video through VideoHttpUtil and hands the link to the system as a VIEW intent.
 */
package com.pelbelia.video.dialog;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.MoneyUtils;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.video.R;
import com.pelbelia.video.bean.GoodsBean;
import com.pelbelia.video.http.VideoHttpUtil;

public class GoodsInfoDialog extends BaseDialogFragment implements View.OnClickListener {

    private GoodsBean goods;
    private String videoId;

    @Override
    protected boolean isDismissibleByUser() {
        return true;
    }

    @Override
    protected int getStyleResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_goods_info;
    }

    @Override
    protected void setupWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet is full width, a fixed 220 dp tall and pinned to the bottom edge, so long
        // descriptions must fit that height.
        params.height = DensityUtils.dp2px(220);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String videoGoods = bundle.getString("videoGoods");
        if (TextUtils.isEmpty(videoGoods)) {
            return;
        }
        // Malformed JSON is swallowed here and leaves goods null, so the check below stops before
        // any view is filled or any button gets a listener; close and buy then do nothing.
        try {
            goods = JSON.parseObject(videoGoods, GoodsBean.class);
        } catch (Exception e) {
        }
        if (goods == null) {
            return;
        }
        videoId = bundle.getString("videoId");
        ImageView thumb = (ImageView) findView(R.id.thumb);
        TextView name = (TextView) findView(R.id.goods_name);
        TextView des = (TextView) findView(R.id.goods_des);
        TextView priceNow = (TextView) findView(R.id.price_now);
        TextView origin = (TextView) findView(R.id.price_origin);
        // OR-ing in the strike-through flag keeps the view's existing paint flags while crossing
        // out the original price, which is then shown after the currency symbol string.
        origin.setPaintFlags(origin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoader.display(context, goods.getThumb(), thumb);
        name.setText(goods.getName());
        des.setText(goods.getDes());
        priceNow.setText(goods.getPriceNow());
        origin.setText(MoneyUtils.concat(ResourceUtil.getString(R.string.money_symbol), goods.getPriceOrigin()));
        findView(R.id.btn_close).setOnClickListener(this);
        findView(R.id.btn_buy).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_close) {
            dismiss();
        } else if (viewId == R.id.btn_buy) {
            openGoodsLink();
        }
    }

    private void openGoodsLink() {
        // context is nulled in onDestroy, and goods stays null when the arguments failed to parse;
        // either case, or an empty link, returns here without dismissing.
        if (context == null) {
            return;
        }
        if (goods == null) {
            return;
        }
        String url = goods.getLink();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The dialog is dismissed and the hit is reported before the intent is tried, so a link
        // that no app can open still counts a hit and only shows a toast.
        dismiss();
        VideoHttpUtil.updateGoodsHits(videoId);
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(R.string.goods_tip_16);
        }
    }

    @Override
    public void onDestroy() {
        context = null;
        super.onDestroy();
    }
}
