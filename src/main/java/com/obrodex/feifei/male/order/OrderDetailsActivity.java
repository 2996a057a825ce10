/*
 * Shows one order's details and offers start, cancel and chat actions on it. onCreate binds the
 * views, reads the order id "toId" from the launching intent and asks the presenter to load
 * details. The presenter hands them back through setData, which first calls changeLayout to set
 * section visibility by status and labels by type, then fills every text field. Button taps go to
 * the presenter together with toId. The chat button asks the presenter for permission, and
 * loginTim then opens a conversation with memberTimAccount, which only setData assigns; success
 * closes the screen.
 */
package com.obrodex.feifei.male.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.azhong.ratingbar.RatingBar;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.TimeUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.main.activity.TimLoginHelper;

/**
 * Serves as both the view side of the presenter contract and the single click listener for its
 * action buttons.
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsContact.Presenter>
        implements View.OnClickListener, OrderDetailsContact.View {
    @BindView(R.id.tv_make_order_time)
    TextView tvMakeOrderTime;
    @BindView(R.id.tv_memo)
    TextView tvMemo;
    @BindView(R.id.ll_start_send)
    LinearLayout llStartSend;
    @BindView(R.id.tv_where_buy)
    TextView tvWhereBuy;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_send_where)
    TextView tvSendWhere;
    @BindView(R.id.tv_shopping_type)
    TextView tvShoppingType;
    @BindView(R.id.tv_address_1)
    TextView tvAddress1;
    @BindView(R.id.tv_address_2)
    TextView tvAddress2;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_hint_buy_time)
    TextView tvHintBuyTime;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.ll_receive_time)
    LinearLayout llReceiveTime;
    @BindView(R.id.line_evaluate)
    View lineEvaluate;

    @BindView(R.id.tv_cancle_type)
    TextView tvCancleType;
    @BindView(R.id.tv_cancle_reason)
    TextView tvCancleReason;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.send_order_time)
    TextView sendOrderTime;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.line_cancel)
    View lineCancel;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;

    @BindView(R.id.ib_tim_login)
    ImageButton ibTimLogin;

    /**
     * Order id taken from the intent extra; null if the extra is absent. Both dialogs receive it,
     * and getToId returns it.
     */
    private String toId;
    /**
     * Stays null until setData has run at least once.
     */
    private String memberTimAccount;//获取tim对方id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        initToolBar(true, "订单详情");
        // Set before the load request so that getToId already has a value if the presenter reads
        // it.
        toId = getIntent().getStringExtra("toId");
        presenter.getDetails();
        initListener();

    }

    /**
     * Only these three controls react to taps; every other bound view is display-only.
     */
    private void initListener() {
        btnStart.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        ibTimLogin.setOnClickListener(this);
    }

    @Override
    public OrderDetailsContact.Presenter initPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // The presenter owns both dialogs; the activity supplies only the order id.
                presenter.showCancelDialog(toId);
                break;
            case R.id.btn_start:
                presenter.showStartDialog(toId);
                break;
            case R.id.ib_tim_login:
                presenter.requestTimPermission();
                break;
            default:
                break;
        }
    }


    @Override
    public void loginTim() {
        // Both values fall back to an empty string, so keys that were never saved are caught by
        // the first check.
        String account = SharePreUtils.getString(context, "tmiInstantCommunicationAccount", "");
        String pwd = SharePreUtils.getString(context, "tmiInstantCommunicationPassword", "");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast("还未给此账号注册即时通讯账号");
            return;
        }
        // A stored literal "null" string is rejected with the same message as a missing value.
        if ("null".equals(account) || "null".equals(pwd)) {
            ToastUtils.showShortToast("还未给此账号注册即时通讯账号");
            return;
        }
        // The dialog is dismissed in the login callback for both outcomes.
        showLoadingDialog("");
        // Chain order: init, then set the conversation partner, then log in with the stored
        // credentials.
        TimLoginHelper.getInstance(this).init().conversation(memberTimAccount)
                .login(account, pwd, new TimLoginHelper.LoginListener() {
                    @Override
                    public void status(boolean success) {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void setData(OrderDetailsBean.DetailBean detail) {
        // Runs before the text is filled, so labels follow the type and section visibility follows
        // the status.
        changeLayout(detail.getTo_type(), detail.getTod_status());
        memberTimAccount = detail.getMemberInstantCommunicationAccount();//获取tim对方id
        // Type 1 (帮他买): tvAddress2 gets the first address, built from Pname, Cname, Oname and the
        // address id. tvAddress1 gets the second address, or the "buy nearby" text when the second
        // id is empty.
        switch (detail.getTo_type()) {
            case 1:
                tvType.setText("帮他买");
                tvPhone.setText(detail.getErrandMobile());
                tvReceivePhone.setText(detail.getTo_myself_phone());

                tvAddress2.setText(detail.getPname() + detail.getCname() + detail.getOname() + detail.getTo_address_id());
                if (TextUtils.isEmpty(detail.getTo_address_second_id())) {
                    tvAddress1.setText("就近购买（不限制购买地）");
                } else {
                    tvAddress1.setText(detail.getPnameSecond() + detail.getCnameSecond() + detail.getOnameSecond()
                            + detail.getTo_address_second_id());
                }

                break;
            // Type 2 (帮他取): the second address goes on top and the first below, and the
            // third-party phone is shown as the contact phone.
            case 2:
                tvType.setText("帮他取");
                tvAddress1.setText(detail.getPnameSecond() + detail.getCnameSecond() + detail.getOnameSecond()
                        + detail.getTo_address_second_id());
                tvAddress2.setText(detail.getPname() + detail.getCname() + detail.getOname() + detail.getTo_address_id());
                tvReceivePhone.setText(detail.getTo_myself_phone());
                tvPhone.setText(detail.getTo_third_party_phone());

                break;
            // Type 3 (帮他送) mirrors type 2: the first address goes on top and the second below, and
            // the own phone and third-party phone swap places.
            case 3:
                tvType.setText("帮他送");
                tvAddress1.setText(detail.getPname() + detail.getCname() + detail.getOname() + detail.getTo_address_id());
                tvAddress2.setText(detail.getPnameSecond() + detail.getCnameSecond() + detail.getOnameSecond()
                        + detail.getTo_address_second_id());

                tvPhone.setText(detail.getTo_myself_phone());
                tvReceivePhone.setText(detail.getTo_third_party_phone());
                break;

            default:
                break;
        }
        tvMakeOrderTime.setText(TimeUtils.yyyyMMddHHmm(detail.getTo_addtime()));

        tvCancleType.setText(getCancleType(detail.getTo_cancel_type()));
        tvCancleReason.setText(detail.getTo_cancel_desp());

        // Pickup and delivery orders put the getTacfName text in the price slot. Buy orders show
        // the goods price with a 元 suffix, so 25 displays as "25元".
        if (detail.getTo_type() == 2 || detail.getTo_type() == 3) {
            tvPrice.setText(detail.getTacfName());
        } else {
            tvPrice.setText(detail.getTo_commodity_price() + "元");
        }
        tvBuyTime.setText(TimeUtils.yyyyMMddHHmm(detail.getTo_action_time()));
        tvMemo.setText(detail.getTo_desp());
        tvOrderNumber.setText(detail.getTo_number());
        // The paid amount is prefixed with ￥, so 12.5 displays as "￥12.5".
        tvPayPrice.setText("￥" + detail.getTo_pay_price());
        tvEvaluate.setText(TimeUtils.yyyyMMddHHmm(detail.getTo_evaluate_time()));
        // getStatus indexes its array directly, so the status must be between 0 and 6.
        tvStatus.setText(getStatus(detail.getTod_status()));
        // Only scores above 0 and at most 5 are applied; anything else leaves the bar as it was.
        if (detail.getTo_evaluate_value() > 0 && detail.getTo_evaluate_value() <= 5) {
            ratingBar.setStar(detail.getTo_evaluate_value());
        }
        sendOrderTime.setText(TimeUtils.yyyyMMddHHmm(detail.getTo_start_distribution_time()));
        tvReceiveTime.setText(TimeUtils.yyyyMMddHHmm(detail.getTo_receive_time()));
    }

    /**
     * Maps the cancelling party code: 1 gives 会员, 2 gives 跑男, 3 gives 系统, and any other code keeps
     * the default "未知".
     */
    private String getCancleType(int type) {
        String cancleType = "未知";
        switch (type) {
            case 1:
                cancleType = "会员";
                break;
            case 2:
                cancleType = "跑男";
                break;
            case 3:
                cancleType = "系统";
                break;
        }
        return cancleType;
    }

    /**
     * Returns the label at index status, for example 1 gives 待接单 and 6 gives 已取消. A value outside
     * 0 to 6 throws ArrayIndexOutOfBoundsException. The array is rebuilt on every call.
     */
    public static String getStatus(int status) {
        String[] statusLabels = new String[]{"删除", "待接单", "已接单", "待收货", "待评价", "已完成",
                "已取消"};
        return statusLabels[status];
    }

    /**
     * Each case only shows or hides certain views and never undoes another case's change, so the
     * result depends on the layout's initial visibility.
     */
    public void changeLayout(int type, int status) {
        switch (status) {
            // Status 3: the start button is hidden, the cancel button stays, and the
            // start-distribution row appears.
            case 3:
                btnStart.setVisibility(View.GONE);
                llStartSend.setVisibility(View.VISIBLE);
                break;
            // Statuses 4 to 6 hide the whole bottom action bar. 4 and 5 add the receive-time row,
            // 5 also adds the evaluation section, and 6 shows the cancellation section instead.
            case 4:
                llBottom.setVisibility(View.GONE);
                llStartSend.setVisibility(View.VISIBLE);
                llReceiveTime.setVisibility(View.VISIBLE);
                break;
            case 5://交易完成
                llBottom.setVisibility(View.GONE);
                llStartSend.setVisibility(View.VISIBLE);
                llReceiveTime.setVisibility(View.VISIBLE);
                lineEvaluate.setVisibility(View.VISIBLE);
                llEvaluate.setVisibility(View.VISIBLE);
                break;
            case 6://已取消
                llBottom.setVisibility(View.GONE);
                lineCancel.setVisibility(View.VISIBLE);
                llCancel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Type 1 keeps the layout's own labels; types 2 and 3 rename the address, time and
        // item-type captions.
        switch (type) {
            case 2:
                tvWhereBuy.setText("取货地");
                tvSendWhere.setText("收货地");
                // The trailing ideographic space pads the caption to the width of the others.
                tvHintBuyTime.setText("取货时间　");
                tvShoppingType.setText("物品类型　");
                break;
            case 3:
                tvWhereBuy.setText("发货地");
                tvSendWhere.setText("收货地");
                tvHintBuyTime.setText("送货时间　");
                tvShoppingType.setText("物品类型　");
                break;
            default:
                break;
        }
    }

    @Override
    public void success() {
        finish();
    }

    @Override
    public String getToId() {
        return toId;
    }

    @Override
    public String getTmiId() {
        // Returns the stored integer as text, or "-1" when nothing was saved.
        return SharePreUtils.getInt(context, "tmiId", -1) + "";
    }


}
