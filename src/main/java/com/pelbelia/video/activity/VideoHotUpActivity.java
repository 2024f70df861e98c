/*
 * Shows a screen where the user pays to promote one video, whose details arrive as a Parcelable
 * intent extra. One server request fills three option grids: amounts with a custom-entry item,
 * durations in hours, and payment methods. The same response supplies the coin balance, tip text,
 * base rate and Alipay/WeChat credentials. Amount and duration choices feed an estimated total of
 * base rate × amount × hours. Tapping pay either charges the coin balance through an HTTP call or
 * hands an order query string to PayHelper for the other methods.
 */
package com.pelbelia.video.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.AppContext;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.SpaceItemDecoration;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.pay.PayCallback;
import com.pelbelia.common.pay.PayHelper;
import com.pelbelia.common.utils.MoneyUtils;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.video.R;
import com.pelbelia.video.adapter.VideoHotMoneyAdapter;
import com.pelbelia.video.adapter.VideoHotPayAdapter;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.bean.VideoHotBean;
import com.pelbelia.video.bean.VideoHotPayBean;
import com.pelbelia.video.custom.MyGridLayoutManager;
import com.pelbelia.video.custom.MyLinearLayoutManager;
import com.pelbelia.video.dialog.HotUpInputDialog;
import com.pelbelia.video.event.HotUpCoinEvent;
import com.pelbelia.video.http.VideoHttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频推荐置顶
 */

public class VideoHotUpActivity extends AbsActivity implements View.OnClickListener {

    private ImageView coverImage;
    private TextView titleView;
    private TextView nameView;
    private TextView timeView;
    private TextView tipView;
    private TextView totalView;
    /**
     * Currently selected promotion amount: the first preset after loading, then whatever amount
     * item is tapped.
     */
    private long money;
    /**
     * Coin balance reported by the server; it is lowered locally after a successful balance
     * payment and compared with money to enable the pay button.
     */
    private long coin;
    private String moneySymbol;
    private RecyclerView moneyRecyclerView;
    private VideoHotMoneyAdapter moneyAdapter;
    private RecyclerView timeRecyclerView;
    private VideoHotMoneyAdapter timeAdapter;
    private RecyclerView payRecyclerView;
    private VideoHotPayAdapter payAdapter;
    private TextView priceView;
    private long length;//推荐时间 小时
    private VideoBean videoBean;
    /**
     * Multiplier from the server's "base" field used only in the estimated total.
     */
    private int baseRate;
    /**
     * Id of the selected payment method; the value "balance" selects the coin path in pay(), and
     * any other id goes to PayHelper.
     */
    private String payType;
    private View payButton;
    /**
     * Built lazily on the first balance payment and reused for later ones.
     */
    private HttpCallback balancePayCallback;
    /**
     * Set to null in onDestroy, which is why pay() checks it before use.
     */
    private PayHelper payHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_hot_up;
    }


    /**
     * Binds views and layout managers, reads the video from the intent and configures PayHelper.
     * It then requests the option data; everything that depends on that data is built inside the
     * callback.
     */
    @Override
    protected void main() {
        coverImage = findViewById(R.id.cover);
        titleView = findViewById(R.id.title);
        nameView = findViewById(R.id.name);
        timeView = findViewById(R.id.time);
        tipView = findViewById(R.id.tip);
        totalView = findViewById(R.id.total);
        priceView = findViewById(R.id.price);
        payButton = findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);
        moneyRecyclerView = findViewById(R.id.recyclerView_money);
        // Amounts are laid out three per row; the duration grid below uses the same layout and
        // spacing.
        moneyRecyclerView.setLayoutManager(new MyGridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(mContext, 0, 15, 15);
        spaceItemDecoration.setOnlyOffsets(true);
        moneyRecyclerView.addItemDecoration(spaceItemDecoration);
        timeRecyclerView = findViewById(R.id.recyclerView_time);
        timeRecyclerView.setLayoutManager(new MyGridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        SpaceItemDecoration spaceItemDecoration2 = new SpaceItemDecoration(mContext, 0, 15, 15);
        spaceItemDecoration2.setOnlyOffsets(true);
        timeRecyclerView.addItemDecoration(spaceItemDecoration2);
        payRecyclerView = findViewById(R.id.recyclerView_pay);
        payRecyclerView.setLayoutManager(new MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // If the extra is missing, the header views stay empty and pay() returns without doing
        // anything.
        videoBean = getIntent().getParcelableExtra("videoBean");
        if (videoBean != null) {
            ImageLoader.display(mContext, videoBean.getThumb(), coverImage);
            titleView.setText(videoBean.getTitle());
            UserBean u = videoBean.getUserBean();
            if (u != null) {
                nameView.setText(u.getUserNicename());
            }
            timeView.setText(String.format(ResourceUtil.getString(R.string.video_hot_7), videoBean.getAddtime()));
        }
        // Only the service names and callback URL are known here; partner, seller id, key and app
        // id are set later from the server response.
        payHelper = new PayHelper(this);
        payHelper.setAliServiceName("Popular.getAliOrder");
        payHelper.setWxServiceName("Popular.getWxOrder");
        payHelper.setCallbackUrl(AppUrls.PAY_CALLBACK_URL);
        payHelper.setPayCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.show(R.string.pay_success);
            }

            @Override
            public void onFailed() {
                ToastUtil.show(R.string.pay_fail);
            }
        });
        VideoHttpUtil.getHotUpInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty info array leaves every list without an adapter, and
                // money, length and payType keep their defaults.
                if (code == 0 && info.length > 0) {
                    moneySymbol = ResourceUtil.getString(R.string.money_symbol);
                    JSONObject obj = JSON.parseObject(info[0]);
                    // Each preset from "moneylist" becomes an item whose value is the number and
                    // whose label has the currency symbol in front, e.g. 10 with symbol "¥" gives
                    // "¥10".
                    int[] moneyArr = JSON.parseObject(obj.getString("moneylist"), int[].class);
                    List<VideoHotBean> moneyList = new ArrayList<>();
                    for (int i : moneyArr) {
                        moneyList.add(new VideoHotBean(i, MoneyUtils.concat(moneySymbol, String.valueOf(i))));
                    }
                    // The custom-amount item is always appended last with value 0 and the diy
                    // flag. Tapping it opens the input dialog instead of selecting a price.
                    VideoHotBean diyBean = new VideoHotBean(0, ResourceUtil.getString(R.string.diy));
                    diyBean.setDiy(true);
                    moneyList.add(diyBean);
                    // Because the custom item was just added, the list is never empty here, so the
                    // first preset, or the custom item when "moneylist" is empty, is preselected
                    // and its label shown as the price.
                    if (moneyList.size() > 0) {
                        VideoHotBean bean = moneyList.get(0);
                        bean.setChecked(true);
                        money = bean.getValue();
                        if (priceView != null) {
                            priceView.setText(bean.getText());
                        }
                    }
                    if (moneyRecyclerView != null) {
                        moneyAdapter = new VideoHotMoneyAdapter(mContext, moneyList);
                        moneyAdapter.setOnMoneyItemListener(new VideoHotMoneyAdapter.OnMoneyItemListener() {
                            @Override
                            public void onItemClick(VideoHotBean bean, int position) {
                                setMoney(bean.getValue());
                                if (priceView != null) {
                                    priceView.setText(bean.getText());
                                }
                            }

                            @Override
                            public void onDiyClick(VideoHotBean bean, int position) {
                                showDiyDialog(bean, position);
                            }
                        });
                        moneyRecyclerView.setAdapter(moneyAdapter);
                    }

                    // Durations come from "length_list" as whole hours, labelled with the number
                    // followed by the localized hour text, e.g. 24 → "24" + hour.
                    int[] timeArr = JSON.parseObject(obj.getString("length_list"), int[].class);
                    List<VideoHotBean> timeList = new ArrayList<>();
                    String hour = ResourceUtil.getString(R.string.hour);
                    for (int i : timeArr) {
                        timeList.add(new VideoHotBean(i, i + hour));
                    }
                    if (timeList.size() > 0) {
                        VideoHotBean bean = timeList.get(0);
                        bean.setChecked(true);
                        // The first duration becomes the default length; with an empty list,
                        // length stays 0 and the total is 0.
                        length = bean.getValue();
                    }
                    if (timeRecyclerView != null) {
                        timeAdapter = new VideoHotMoneyAdapter(mContext, timeList);
                        timeAdapter.setOnMoneyItemListener(new VideoHotMoneyAdapter.OnMoneyItemListener() {
                            @Override
                            public void onItemClick(VideoHotBean bean, int position) {
                                if (bean != null) {
                                    setLength(bean.getValue());
                                }
                            }

                            // The duration list has no custom item, so this callback has nothing
                            // to handle.
                            @Override
                            public void onDiyClick(VideoHotBean bean, int position) {

                            }
                        });
                        timeRecyclerView.setAdapter(timeAdapter);
                    }

                    List<VideoHotPayBean> payList = JSON.parseArray(obj.getString("paylist"), VideoHotPayBean.class);
                    // The first payment method is preselected, so payType is set as soon as the
                    // list is non-empty.
                    if (payList.size() > 0) {
                        VideoHotPayBean bean = payList.get(0);
                        bean.setChecked(true);
                        payType = bean.getId();
                    }
                    coin = obj.getLongValue("coin");
                    if (payRecyclerView != null) {
                        payAdapter = new VideoHotPayAdapter(mContext, payList, moneySymbol, coin);
                        payAdapter.setOnItemClickListener(new OnItemClickListener<VideoHotPayBean>() {
                            @Override
                            public void onItemClick(VideoHotPayBean bean, int position) {
                                if (bean != null) {
                                    payType = bean.getId();
                                    // The balance method enables paying only if the coins cover
                                    // the amount, e.g. coin 30 and money 50 disables the button.
                                    // Other methods always enable it.
                                    if ("balance".equals(payType)) {
                                        if (payButton != null) {
                                            payButton.setEnabled(coin >= money);
                                        }
                                    } else {
                                        if (payButton != null) {
                                            payButton.setEnabled(true);
                                        }
                                    }
                                }
                            }
                        });
                        payRecyclerView.setAdapter(payAdapter);
                    }
                    if (tipView != null) {
                        tipView.setText(obj.getString("tips"));
                    }
                    // The total is computed only here, after money and length already hold their
                    // defaults, so the first value shown uses the preselected options.
                    baseRate = obj.getIntValue("base");
                    updateTotal();
                    // Credentials arrive only with this response, so non-balance payments started
                    // before it loads run without them.
                    payHelper.setAliPartner(obj.getString("aliapp_partner"));
                    payHelper.setAliSellerId(obj.getString("aliapp_seller_id"));
                    payHelper.setAliPrivateKey(obj.getString("aliapp_key"));
                    payHelper.setWxAppId(obj.getString("wx_appid"));

                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pay) {
            pay();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the info request by its tag and clears adapter listeners so no callback reaches
        // the activity after it is destroyed.
        VideoHttpUtil.cancel("getHotUpInfo");
        if (moneyAdapter != null) {
            moneyAdapter.setOnMoneyItemListener(null);
        }
        if (timeAdapter != null) {
            timeAdapter.setOnMoneyItemListener(null);
        }
        if (payAdapter != null) {
            payAdapter.setOnItemClickListener(null);
        }
        if (payHelper != null) {
            payHelper.release();
        }
        payHelper = null;
        super.onDestroy();
    }

    /**
     * 支付
     */
    private void pay() {
        if (videoBean == null) {
            return;
        }
        if ("balance".equals(payType)) {
            // The callback reads money at response time, so it subtracts the amount that is
            // current when the reply arrives.
            if (balancePayCallback == null) {
                balancePayCallback = new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // On success the local balance is reduced and pushed to the pay
                            // adapter and, through HotUpCoinEvent, to other subscribers. The
                            // server message is shown whether or not the charge succeeded.
                            coin -= money;
                            if (payAdapter != null) {
                                payAdapter.setCoin(coin);
                            }
                            EventBus.getDefault().post(new HotUpCoinEvent(String.valueOf(coin)));
                        }
                        ToastUtil.show(msg);
                    }
                };
            }
            // Sends the video id, hours and amount; the server performs the deduction.
            VideoHttpUtil.getHotUpCoinPay(videoBean.getId(), length, money, balancePayCallback);
        } else {
            if (payHelper == null) {
                return;
            }
            // The order info is a query-string fragment, e.g.
            // "&uid=…&token=…&videoid=…&length=24&money=10", passed with the amount and a
            // localized title to the chosen third-party method.
            String moneyStr = String.valueOf(money);
            String orderInfo = MoneyUtils.concat("&uid=", AppContext.getInstance().getUid(),
                    "&token=", AppContext.getInstance().getToken(),
                    "&videoid=", videoBean.getId(),
                    "&length=", String.valueOf(length),
                    "&money=", moneyStr);
            payHelper.pay(payType, moneyStr, ResourceUtil.getString(R.string.video_hot_13), orderInfo);
        }
    }

    /**
     * 更新总数
     */
    private void updateTotal() {
        // The product is computed in long because money and length are long, e.g. base 2, money 10
        // and length 24 give 480, shown as "480+".
        long total = baseRate * money * length;
        if (totalView != null) {
            totalView.setText(total + "+");
        }
    }

    /**
     * 选择时间
     */
    private void setLength(long value) {
        // Changing the duration only refreshes the total. It does not affect the pay button, which
        // depends on money alone.
        length = value;
        updateTotal();
    }

    /**
     * 自定义推荐金额
     */
    private void showDiyDialog(final VideoHotBean bean, final int position) {
        // A confirmed value replaces the custom item's value and label in place. The item is then
        // redrawn and marked as checked at its position.
        HotUpInputDialog dialog = new HotUpInputDialog();
        dialog.setCallback(new HotUpInputDialog.ValueCallback() {
            @Override
            public void onValueSelected(long value) {
                if (bean != null) {
                    bean.setValue(value);
                    bean.setText(MoneyUtils.concat(moneySymbol, String.valueOf(value)));
                    if (moneyAdapter != null) {
                        moneyAdapter.notifyItemChanged(position);
                        moneyAdapter.setCheckedPosition(position);
                    }
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "VideoHotUpDiyDIalogFragment");
    }

    /**
     * 选择推荐金额
     */
    private void setMoney(long value) {
        // Refreshes the total and, when paying by balance, re-checks whether the coins cover the
        // new amount.
        money = value;
        updateTotal();
        if ("balance".equals(payType)) {
            if (payButton != null) {
                payButton.setEnabled(coin >= money);
            }
        }
    }
}
