/*
 * Shows one goods item: main() binds the views, then loadDetails() takes the goods id from the
 * intent, requests the details and fills an image pager, a column of detail images, the title and
 * the price, sold and profit texts. Money amounts arrive as numbers that are divided by 100 for
 * display. Both share buttons go through shareMiniProgram, which sends the goodsId stored by
 * loadDetails.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ImagePagerAdapter;
import com.pelbelia.main.bean.GoodsDetailsBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends AbsActivity {
    private TextView titleView;
    private TextView beforePriceView;
    private TextView priceView;
    private TextView soldView;
    private TextView profitView;
    private ViewPager viewPager;
    /**
     * Starts as an empty list and is replaced by the response's image list when details arrive.
     */
    private List<String> imageUrls = new ArrayList<>();
    private LinearLayoutCompat imageContainer;
    /**
     * Copied from the intent in loadDetails and read by shareMiniProgram.
     */
    private int goodsId;

    private void initViews() {
        viewPager = findViewById(R.id.vp_goodsImage);
        HeadView head = findViewById(R.id.head);
        head.setListener(new HeadView.HeadListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v, CharSequence rightText) {

            }
        });
        imageContainer = findViewById(R.id.scroll_view);
        titleView = findViewById(R.id.goodsTitle);
        beforePriceView = findViewById(R.id.goods_before_price);
        priceView = findViewById(R.id.goods_price);
        soldView = findViewById(R.id.sold);
        profitView = findViewById(R.id.shareProfit);
        // Adds the strike-through flag on top of the existing paint flags, so the original price
        // is drawn crossed out without losing other flags.
        beforePriceView.getPaint().setFlags(beforePriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        findViewById(R.id.share_weChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMiniProgram(0);
            }
        });
        findViewById(R.id.share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMiniProgram(1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void main() {
        initViews();
        loadDetails();
    }

    private void loadDetails() {
        // -1 is the fallback when no "id" extra was passed; start() always puts one.
        int id = getIntent().getIntExtra("id", -1);
        if (id == -1) {
            ToastUtil.show("商品错误");
            finish();
        } else {
            this.goodsId = id;
        }
        MainHttpUtil.getGoodsDetails(id, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A refused answer (non-zero code or no info) shows the server's message.
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                // The first info entry holds the whole details object.
                GoodsDetailsBean detailsBean = JSON.parseObject(info[0], GoodsDetailsBean.class);
                // Replaces the list and hands it to a new pager adapter, so each load shows
                // exactly the images of that response.
                imageUrls = detailsBean.getImage();
                viewPager.setAdapter(new ImagePagerAdapter(mContext, imageUrls));
                addDetailImages(detailsBean.getDetailImage());
                titleView.setText(detailsBean.getTitle());
                // Dividing as double keeps the fraction that integer division would drop; e.g. an
                // origin price of 1990 shows as 19.9 between the currency sign and unit.
                beforePriceView.setText("￥" + ((double)detailsBean.getOriginPrice() / 100) + "元");
                priceView.setText("￥" + ((double)detailsBean.getPrice() / 100) + "元");
                soldView.setText(detailsBean.getSaleCount() + "件");
                profitView.setText("分享赚" + ((double)detailsBean.getPerProfit() / 100) + "元");
            }
        });
    }

    /**
     * Full width with wrap-content height, so each detail image keeps its own height as it stacks
     * in the container.
     */
    private ImageView createImageView(String url) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(lp);
        ImageLoader.display(mContext, url, imageView);
        return imageView;
    }

    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("id", goodsId);
        context.startActivity(intent);
    }

    /**
     * Empty URLs are skipped; each remaining one becomes an ImageView appended in list order below
     * the previous ones.
     */
    private void addDetailImages(List<String> detailImage) {
        for (String imageUrl : detailImage) {
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView imageView = createImageView(imageUrl);
                imageContainer.addView(imageView);
            }
        }
    }

    private void shareMiniProgram(int type) {
        MainHttpUtil.shareMini(this,goodsId,1);
    }
}
