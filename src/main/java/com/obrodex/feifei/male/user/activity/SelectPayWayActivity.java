/*
 * Shows the amount passed in the "money" extra and lets the user pay it through WeChat or Alipay.
 * The chosen method is held in way, which the row and radio-button clicks set. Commit makes two
 * server calls in a row: memberMoneyHistory creates a record and gets an order id, then requestPay
 * sends that id and way to the pay endpoint and starts the matching client SDK. A WeChat result
 * comes back later as a broadcast with the "wxpay" action, so the receiver is registered in
 * onCreate and unregistered in onDestroy. An Alipay result comes back through the
 * PayResultConstant callback set on aliPayUtils.
 */
package com.obrodex.feifei.male.user.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.main.activity.MainActivity;
import com.obrodex.feifei.male.user.bean.AddMoneyBean;
import com.obrodex.feifei.male.user.bean.AliPayBean;
import com.obrodex.feifei.male.user.bean.PayBean;
import com.obrodex.feifei.male.util.AliPayUtils;
import com.obrodex.feifei.male.util.PayResultConstant;
import com.obrodex.feifei.male.wxapi.WxPayUtils;
import com.xiaomi.push.mpcd.BroadcastActionsReceiver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择支付方式
 */
public class SelectPayWayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;

    /**
     * Starts as "wechat", so committing without tapping a row pays by WeChat. It is sent to the
     * server unchanged and chooses the branch in requestPay, so it must be exactly "wechat" or
     * "alipay"; any other value launches no payment.
     */
    String way = "wechat";
    /**
     * Never reassigned here, so the pay call always sends "4".
     */
    int type = 4;
    String money;
    private AliPayUtils aliPayUtils;


    /**
     * Handles the WeChat result. A "message" of "success" stores tmiCashPledgeStatus = 1 and opens
     * MainActivity. Any other value shows a retry toast. Unlike the Alipay path, this screen is
     * not finished here.
     */
    private BroadcastReceiver receiver = new BroadcastActionsReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            // 支付的逻辑处理
            if (intent.getStringExtra("message").equals("success")) {
                ToastUtils.showShortToast("支付成功");
                LogUtils.e("BroadcastReceiver支付成功");
                SharePreUtils.putInt(context, "tmiCashPledgeStatus", 1);
                startActivity(new Intent(context, MainActivity.class));
            } else {
                ToastUtils.showShortToast("支付失败，请重新支付");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payway);
        ButterKnife.bind(this);
        initToolBar(true, "选择支付方式");
        initListener();
        // The amount is kept as a string and sent to the server as is, with no parsing or checks.
        money = getIntent().getStringExtra("money");
        tvMoney.setText("￥" + money);
        IntentFilter filter = new IntentFilter("wxpay");
        Log.w("activity", "zf");
        // Registered on the shared context field; onDestroy must unregister it through that same
        // context.
        context.registerReceiver(receiver, filter);
    }

    private void initListener() {
        llWx.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        rbWx.setOnClickListener(this);
        rbAlipay.setOnClickListener(this);
        // Built once here so that requestPay can attach a fresh result callback on each Alipay
        // attempt.
        aliPayUtils = new AliPayUtils(context, this);
    }

    /**
     * No presenter: both network calls are made directly through Api.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each row and its radio button share one case, and both buttons are set explicitly so
        // only one is checked after every tap.
        switch (v.getId()) {
            case R.id.ll_wx:
            case R.id.rb_wx:
                way = "wechat";
                rbWx.setChecked(true);
                rbAlipay.setChecked(false);
                break;
            case R.id.ll_alipay:
            case R.id.rb_alipay:
                way = "alipay";
                rbWx.setChecked(false);
                rbAlipay.setChecked(true);
                break;
            case R.id.btn_commit:
                memberMoneyHistory();
                break;
            default:
                break;
        }
    }


    @SuppressLint("CheckResult")
    public void memberMoneyHistory() {
        // The user id comes from preferences and is sent as "-1" when none is stored. The loading
        // dialog opens on subscribe and stays open on success, so it covers the following pay
        // request too.
        Api.getInstance().memberMoneyHistoryAdd(SharePreUtils.getInt(SelectPayWayActivity.this, "tmiId", -1) + "", money)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AddMoneyBean>() {
            @Override
            public void accept(AddMoneyBean addMoneyBean) throws Exception {
                // Any code other than "100" fails. The exception thrown in this consumer is sent
                // by RxJava to the error consumer below, which shows it through ExceptionHelper.
                if (!addMoneyBean.getCode().equals("100")) {
                    dismissLoadingDialog();
                    throw new ApiException(addMoneyBean.getMessage());
                }
                // The order id is turned into a string by concatenation and becomes toId for the
                // pay call.
                requestPay(addMoneyBean.getOrderId() + "");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoadingDialog();
                ExceptionHelper.handleException(throwable);
            }
        });
    }


    /**
     * 添加充值记录
     */
    public void addMoneyHistory() {

    }

    @SuppressLint("CheckResult")
    private void requestPay(String toId) {

        Log.i("CMW:PAY——1", "" + toId);
        Log.i("CMW:PAY——2", "" + type);


        // The subscribe hook is empty because the dialog from memberMoneyHistory is still showing.
        Api.getInstance().pay(toId, way, "" + type, "1", "0", "0").subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The dialog is closed before parsing, so it is already gone if the code
                        // check throws.
                        dismissLoadingDialog();

                        // Gson验证Code码
                        BaseJsonBean baseJsonBean = new Gson().fromJson(s, BaseJsonBean.class);
                        // The same response text is read twice: first as BaseJsonBean to check the
                        // code, then as the bean for the chosen method.
                        if (!baseJsonBean.getCode().equals("100")) {
                            throw new ApiException(baseJsonBean.getMessage());
                        }

                        Log.i("CMW:PAY——6", "" + baseJsonBean);
                        switch (way) {
                            case "wechat":
                                PayBean payBean = new Gson().fromJson(s, PayBean.class);
                                Log.i("CMW:PAY——5", "" + s);
                                WxPayUtils wxPayUtils = new WxPayUtils(SelectPayWayActivity.this.context);
                                // "Sign=WXPay" is the fixed package value the WeChat pay request
                                // expects. The result does not come back here; it arrives later at
                                // the "wxpay" receiver.
                                wxPayUtils.pay_wechat(payBean.getAppId(), payBean.getPartnerId(), payBean.getPrepayId(),
                                        payBean.getNonceStr(), payBean.getTimeStamp(), "Sign=WXPay", payBean.getPaySign());
                                break;
                            case "alipay":
                                AliPayBean aliPayBean = new Gson().fromJson(s, AliPayBean.class);
                                // The callback is set before payV2 so that it is in place when the
                                // SDK reports back. On success it finishes this screen instead of
                                // opening MainActivity.
                                aliPayUtils.setPayResultConstant(new PayResultConstant() {
                                    @Override
                                    public void paySuccess() {
                                        ToastUtils.showShortToast("支付成功");
                                        LogUtils.e("alipay支付成功");
                                        SharePreUtils.putInt(context, "tmiCashPledgeStatus", 1);
                                        finish();
                                    }

                                    @Override
                                    public void payFail() {
                                        ToastUtils.showShortToast("支付失败");
                                    }
                                });
                                aliPayUtils.payV2(aliPayBean.getAlipayAppPay());
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The receiver field is set at construction, so the null check always passes and
        // unregistering balances the register call in onCreate.
        super.onDestroy();
        //最后需要取消注册
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
