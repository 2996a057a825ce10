/*
 * Shows the current location on a Baidu map, a banner driven by login, identity-check and deposit
 * state, today's order count and earnings, and a work button whose label doubles as the listening
 * state. Stored preferences feed initData, which redraws the banner and buttons when the fragment
 * becomes visible and when fresh user data arrives. Push orders reach handlerOrder through a
 * broadcast receiver registered in onActivityCreated, or through setIntent, whose content waits
 * for the first layout pass. The presenter handles permissions, dialogs and order actions, and
 * calls back through the MapContact.View methods.
 */
package com.obrodex.feifei.male.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.obrodex.baselib.base.BaseFragment;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Manifest;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.main.activity.TimLoginHelper;
import com.obrodex.feifei.male.main.bean.PushOrderBean;
import com.obrodex.feifei.male.main.constact.MapContact;
import com.obrodex.feifei.male.main.presenter.MapPresenter;
import com.obrodex.feifei.male.service.UploadLocationService;
import com.obrodex.feifei.male.user.activity.AutherActivity;
import com.obrodex.feifei.male.user.activity.LoginActivity;
import com.obrodex.feifei.male.user.activity.SelectPayWayActivity;
import com.obrodex.feifei.male.user.bean.UserDetailBean;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.push.mpcd.BroadcastActionsReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MapFragment extends BaseFragment<MapContact.Presenter> implements View.OnClickListener, MapContact.View {


    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_work)
    TextView btnWork;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_earnings)
    TextView tvErnings;
    @BindView(R.id.btn_knock_off)
    TextView btnKnockOff;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Set in initListener from mapView; every marker and camera move goes through it.
     */
    private BaiduMap map;
    private Context context;
    /**
     * The single position marker; location removes it before adding the next one.
     */
    private Overlay locationOverlay;
    /**
     * True means logged out, and its stored default is also true, so a missing flag counts as
     * logged out.
     */
    private boolean isExit;
    private int accountStatus;
    /**
     * Starts as an empty bean so the deposit checks can call getTmi_bond before setUserInfoData
     * supplies real data.
     */
    private UserDetailBean.ListBean mUserInfoData = new UserDetailBean.ListBean();
    /**
     * Makes location start the upload service once per fragment instance.
     */
    private boolean isFirstLocation = true;
    private onPopShowListener listener;
    /**
     * Order text from setIntent, kept until the first layout pass, then cleared once handled.
     */
    private String orderContent = "";
    /**
     * Set by handlerOrder and cleared by listenOrder; while true, initData does not switch the
     * button back to listening.
     */
    private boolean hasOrder = false;
    /**
     * The last pushed order; cancelOrder and the accept branch of onClick read it.
     */
    private PushOrderBean orderBean;
    /**
     * Dispatches on action: a new order opens the popup, a cancel closes it through the presenter,
     * and a money message shows its text in tvMoney.
     */
    private BroadcastReceiver receiver = new BroadcastActionsReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context,  intent);
            if (intent != null) {
                if(intent.getAction().equals("com.obrodex.feifei.male.main.fragment.MapFragment.ReceiveOrder")){
                    String data = intent.getStringExtra("data");
                    handlerOrder(data);
                }else if (intent.getAction().equals("com.obrodex.feifei.male.main.fragment.MapFragment.CancelOrder")){
                    presenter.dismissPop();
                }else if(intent.getAction().equals("com.obrodex.feifei.male.main.fragment.MapFragment.Money")){
                    tvMoney.setText(intent.getStringExtra("content"));
                    tvMoney.setVisibility(View.VISIBLE);
                }
            }

        }
    };

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_map, container, false);
        // Views must be bound before initListener, which dereferences them at once.
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // These three actions match the ones the receiver dispatches on.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obrodex.feifei.male.main.fragment.MapFragment.ReceiveOrder");
        filter.addAction("com.obrodex.feifei.male.main.fragment.MapFragment.CancelOrder");
        filter.addAction("com.obrodex.feifei.male.main.fragment.MapFragment.Money");
        // Passing MIPUSH_RECEIVE as the broadcast permission means only senders holding that
        // permission reach this receiver.
        context.registerReceiver(receiver, filter, Manifest.permission.MIPUSH_RECEIVE, null);
        // Started here, after the views exist, so any order stored by setIntent is handled once
        // the work button has been laid out.
        viewIsDone();

    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        // context is only assigned in onActivityCreated, so a visibility change before that skips
        // initData, which needs context for preferences.
        if (context != null) {
            initData();
        }
    }

    /**
     * Handles a pending order after the first layout, then removes itself so later layout passes
     * do not reopen the popup.
     */
    private void viewIsDone() {
        final ViewTreeObserver observer = btnWork.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (!TextUtils.isEmpty(orderContent)) {
                    handlerOrder(orderContent);
                    orderContent = "";
                }
                LogUtils.e("onGlobalLayout");
                // removeOnGlobalLayoutListener exists from API 16; older devices only have
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (observer != null && observer.isAlive()) {
                        observer.removeOnGlobalLayoutListener(this);
                    }
                } else {
                    if (observer != null && observer.isAlive()) {
                        observer.removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fresh user info arrives through setUserInfoData, which ends by calling initData.
        presenter.getUserInfo();
    }

    /**
     * Rebuilds the banner, work button, counters and date from stored preferences and
     * mUserInfoData; it runs on visibility and on every setUserInfoData, so it must stay
     * idempotent.
     */
    private void initData() {
        isExit = SharePreUtils.getBoolean(context, "isExit", true);
        // -1 when absent, which falls to the default branch below.
        accountStatus = SharePreUtils.getInt(context, "tmiAutonymIfAttestation", -1);

        // When logged out, the banner offers login; its label is matched in onClick to open the
        // login screen.
        if (isExit) {
            llTop.setVisibility(View.GONE);
            tvTips.setText("您暂未登录，请先进行登录哦~");
            tvAuthentication.setText("点击这里登录");
            tvTips.setVisibility(View.VISIBLE);
            tvAuthentication.setVisibility(View.VISIBLE);

        } else {
            llTop.setVisibility(View.VISIBLE);
            // Each label set here is matched by text in onClick, so texts in both places must stay
            // identical.
            switch (accountStatus) {
                case 0:
                    tvTips.setText("只有通过身份认证，才能进行下一步");
                    tvAuthentication.setText("身份认证");
                    tvTips.setVisibility(View.VISIBLE);
                    tvAuthentication.setVisibility(View.VISIBLE);
                    break;
                case 1://认证通过，这里判断有没有缴纳保证金
                    int isNeed = SharePreUtils.getInt(getContext(), "tsBond", -1);
                    if (isNeed == 1 && mUserInfoData.getTmi_bond() == 0) {//提示缴纳保证金
                        tvTips.setText("为了保障用户权益，需要保证金"+SharePreUtils.getString(getContext(), "tsMoney", "")+"才能进行接单");
                        tvAuthentication.setText("缴纳保证金");
                        tvTips.setVisibility(View.VISIBLE);
                        tvAuthentication.setVisibility(View.VISIBLE);
                    }else{
                        tvTips.setVisibility(View.GONE);
                        tvAuthentication.setVisibility(View.GONE);
                    }
                    break;
                case 2://待认证
                    tvTips.setText("只有通过身份认证，才能进行下一步");
                    tvAuthentication.setText("查看认证进度");
                    tvTips.setVisibility(View.VISIBLE);
                    tvAuthentication.setVisibility(View.VISIBLE);
                    break;
                case 3://已拒绝
                    tvTips.setText("只有通过身份认证，才能进行下一步");
                    tvAuthentication.setText("已拒绝");
                    tvTips.setVisibility(View.VISIBLE);
                    tvAuthentication.setVisibility(View.VISIBLE);
                    break;
                // Covers the missing value -1 and any unknown status, shown the same way as
                // pending.
                default:
                    tvTips.setText("只有通过身份认证，才能进行下一步");
                    tvAuthentication.setText("查看认证进度");
                    tvTips.setVisibility(View.VISIBLE);
                    tvAuthentication.setVisibility(View.VISIBLE);
                    break;
            }
        }
        //开工状态
        int tmiRunningStatus = SharePreUtils.getInt(context, "tmiRunningStatus", 1);
        // Default 1 shows the idle start state; 2 shows listening unless an order popup is already
        // up.
        if (tmiRunningStatus == 1) {
            knockOff();
        } else if (tmiRunningStatus == 2) {
            if (!hasOrder)
                listenOrder();
        }
        String earningsDay = SharePreUtils.getString(context, "earningsDay","0.00");
        int dayCount = SharePreUtils.getInt(context, "dayCount",0);
        tvToday.setText(String.valueOf(dayCount));
        // Shows two decimals, e.g. stored "12.5" gives "12.50"; text that does not parse as a
        // number falls back to "0.00".
        try{
            tvErnings.setText(String.format("%.2f",Double.valueOf(earningsDay)));
        }catch (Exception e){
            tvErnings.setText("0.00");
        }

        SharePreUtils.getString(context, "tmiHeadPortrait", "");
        Date date = new Date();
        // Month and day with Chinese suffixes, then the full weekday name in the default locale.
        SimpleDateFormat dateFm = new SimpleDateFormat("MM月dd日 EEEE");
        String d = dateFm.format(date);
        tvDate.setText(d);
    }

    private void initListener() {
        llTop.setOnClickListener(this);
        tvTips.setOnClickListener(this);

        tvAuthentication.setOnClickListener(this);


        ivLocation.setOnClickListener(this);
        ivMsg.setOnClickListener(this);
        btnWork.setOnClickListener(this);
        btnKnockOff.setOnClickListener(this);


        // Hides the map's second child only if it is an image or zoom widget, leaving other
        // layouts untouched.
        android.view.View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(android.view.View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        map = mapView.getMap();

        // Asks for permissions as soon as the view is set up.
        presenter.requestPermission();

    }

    public static MapFragment newInstance() {

        // Arguments are empty; the fragment reads everything from preferences and the presenter
        // instead.
        Bundle args = new Bundle();

        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.iv_location:
                // The location and message icons only act for a verified account (status 1).
                if (accountStatus == 1)
                    presenter.requestPermission();
                break;
            case R.id.iv_msg:

                if (accountStatus == 1)
                    presenter.requestTimPermission();
                break;
            case R.id.btn_work:
                if(isExit){
                    ToastUtils.showShortToast("请先登陆");
                }else if(accountStatus==1){

                    // The same deposit rule as initData: deposit required and none paid blocks any
                    // work action.
                    int isNeed = SharePreUtils.getInt(getContext(), "tsBond", -1);
                    if (isNeed == 1 && mUserInfoData.getTmi_bond() == 0) {//提示缴纳保证金
                        ToastUtils.showShortToast("请先缴纳保证金");
                        return;
                    }
                    // The button text is the state: the start label opens the way-selection
                    // dialog, "接单" accepts the current order, and "听单中" does nothing.
                    if (btnWork.getText().toString().equals("开始\n接单")) {
                        presenter.showSelectWayDialog();
                    } else if(btnWork.getText().toString().equals("接单")){
                        //接单确定按钮
                        if(orderBean!=null){
                            // Skipped silently when no order has been received.
                            presenter.makeSure(orderBean.getToId());
                        }
                    }

                }

                break;
            case R.id.btn_knock_off:
                //收工
                presenter.showKnockOffDialog();
                break;
            case R.id.tv_authentication:
                String btnText = tvAuthentication.getText().toString();
                // Java matches string cases by value, not by order, so the login and deposit
                // labels still reach their own cases despite the default placed before them; any
                // other text opens the authentication screen.
                switch (btnText) {
                    case "身份认证":
                        AutherActivity.intentAutherActivity(mContext, mUserInfoData);
                        break;
                    case "已拒绝":
                        AutherActivity.intentAutherActivity(mContext, mUserInfoData);
                        break;
                    case "查看认证进度":
                    default:
                        AutherActivity.intentAutherActivity(mContext, mUserInfoData);

                        break;
                    case "点击这里登录":
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        break;
                    case "缴纳保证金":
                        // type 4 is passed to the payment screen with the stored deposit amount.
                        startActivity(new Intent(getContext(), SelectPayWayActivity.class).putExtra("money",SharePreUtils.getString(getContext(),"tsMoney","")).putExtra("type",4));
                        break;
                }


                break;

        }
    }

    @Override
    public void loginTim() {

        String account = SharePreUtils.getString(context, "tmiInstantCommunicationAccount", "");
        String pwd = SharePreUtils.getString(context, "tmiInstantCommunicationPassword", "");

        // Blank credentials and the literal text "null" are both treated as no messaging account,
        // with the same toast.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast("还未给此账号注册即时通讯账号");

        } else if ("null".equals(account) || "null".equals(pwd)) {
            ToastUtils.showShortToast("还未给此账号注册即时通讯账号");

        } else {
            // The loading dialog is dismissed on either outcome; the success flag is not checked.
            showLoadingDialog("");
            TimLoginHelper.getInstance(getActivity()).init().login(account, pwd, new TimLoginHelper.LoginListener() {
                @Override
                public void status(boolean success) {
                    dismissLoadingDialog();
                }
            });
        }
    }

    @Override
    public MapContact.Presenter initPresenter() {
        return new MapPresenter(this);
    }

    @Override
    public void location(BDLocation location) {

        // Removing the old marker first keeps exactly one position marker on the map.
        if (locationOverlay != null) {
            locationOverlay.remove();
        }
        // Only the first fix starts the upload service, passing the id from getTmiId.
        if (isFirstLocation) {
            getActivity().startService(new Intent(context, UploadLocationService.class).putExtra("tmiId", getTmiId()));
        }
        isFirstLocation = false;


        LatLng ll = new LatLng(location.getLatitude(),
                location.getLongitude());

        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_location);

        OverlayOptions option = new MarkerOptions()
                .position(ll)
                .icon(bitmap);
        locationOverlay = map.addOverlay(option);
        //定义地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 16 centres closely on the new position; the camera animates there on every fix.
        builder.target(ll).zoom(16f);
        //改变地图状态
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    public Activity getMyActivity() {
        return getActivity();
    }

    @Override
    public void listenOrder() {
        // Returning to listening clears hasOrder so initData can show this state again.
        hasOrder = false;
        btnWork.setText("听单中");
        btnKnockOff.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the accept label that onClick checks for.
     */
    public void receiveOrder() {
        btnWork.setText("接单");
        btnKnockOff.setVisibility(View.VISIBLE);
    }

    @Override
    public void knockOff() {
        btnWork.setText("开始\n接单");
        btnKnockOff.setVisibility(View.GONE);
    }

    @Override
    public View getBtnWork() {
        return btnWork;
    }

    @Override
    public void setUserInfoData(UserDetailBean.ListBean listBean) {
        // Persisting the status keeps initData, which reads it from preferences, in step with the
        // server data.
        SharePreUtils.putInt(mContext, "tmiAutonymIfAttestation", listBean.getTmi_autonym_if_attestation());
        SharePreUtils.put(mContext, "tmiCreditIntegral", listBean.getTmi_credit_integral());
        accountStatus = listBean.getTmi_autonym_if_attestation();
        mUserInfoData = listBean;
        // Redraws the banner now that the deposit flag and status are current.
        initData();

    }

    @Override
    public String getTmiId() {
        // An absent id comes back as "-1".
        return String.valueOf(SharePreUtils.getInt(getContext(), "tmiId", -1));
    }

    /**
     * Returns the fragment so it can be chained when created.
     */
    public Fragment setOnPopShowListener(onPopShowListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives each order popup the presenter builds, so the host can display it.
     */
    public interface onPopShowListener {
        void show(PopupWindow pop);
    }

    /**
     * Only stores the pushed message content; the layout listener from viewIsDone handles it
     * later. A missing or non-message extra is printed and ignored.
     */
    public void setIntent(Intent data) {
        try{
            Bundle extras = data.getExtras();
            if (extras != null) {
                MiPushMessage miPushMessage = (MiPushMessage) extras.getSerializable("key_message");
                orderContent = miPushMessage.getContent();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    private void handlerOrder(String data) {
        // Removes every square bracket, so a one-element JSON array such as [{...}] becomes a
        // single object for Gson.
        String json = data.replace("[", "").replace("]", "");
        orderBean = new Gson().fromJson(json, PushOrderBean.class);
        PopupWindow popupWindow = presenter.orderDialog(orderBean);
        // Marked before switching the button so initData will not reset it to listening while the
        // popup is up.
        hasOrder = true;
        receiveOrder();
        // Without a listener the popup is still built and the button still changes, but nothing is
        // passed to a host.
        if (listener != null) {
            listener.show(popupWindow);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }

    }

    /**
     * Refuses the last received order without a toast; does nothing when none has arrived.
     */
    public void cancelOrder(){
        if(orderBean!=null){
            presenter.refuseOrder(orderBean,false);
        }
    }
}
