/*
 * Drives the courier's map screen: it asks for runtime permissions, starts a Baidu location
 * client, shows the dialogs for going on duty (with a delivery mode) or off duty, and shows,
 * accepts or refuses a pushed order popup. Each network call subscribes on the io thread,
 * registers its Disposable through addDisposable and delivers on the main thread. A response code
 * of "100" is success; any other code makes the success consumer throw ApiException, which RxJava
 * routes to the error consumer and ExceptionHelper. The fields way, popupWindow and locationClient
 * carry state between the dialog, order and location methods, and detach stops location.
 */
package com.obrodex.feifei.male.main.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.zhouwei.library.CustomPopWindow;
import com.obrodex.baselib.app.APP;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.ScreenSizeUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.main.bean.PushOrderBean;
import com.obrodex.feifei.male.main.bean.SystemInfoBean;
import com.obrodex.feifei.male.main.constact.MapContact;
import com.obrodex.feifei.male.user.bean.UserDetailBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MapPresenter extends BasePresenterImpl<MapContact.View> implements MapContact.Presenter {
    /**
     * Delivery mode sent with status "2"; each dialog opening sets it to "2" (electric car), the
     * box the dialog shows checked.
     */
    private String way = "2";
    /**
     * Holds the order popup most recently built by orderDialog. orderDialog dismisses a
     * still-showing one before replacing it, and makeSure, refuseOrder and dismissPop close it
     * when the server answers or the screen asks.
     */
    private PopupWindow popupWindow;

    public MapPresenter(MapContact.View view) {
        super(view);
    }


    @Override
    public void requestPermission() {
        // RxPermissions.request emits a single Boolean that is true only when all three
        // permissions are granted, so location starts only with the full set; the empty
        // onSubscribe, onError and onComplete leave those events unhandled.
        RxPermissions rxPermissions = new RxPermissions(view.getMyActivity());
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override

                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            startLocation();
                        } else {
                            // Asks the user to grant the permissions in the system settings,
                            // because nothing here requests them again after a refusal.
                            ToastUtils.showShortToast("请前往设置中心允许权限！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void startLocation() {
        // Requests an address with each fix, GPS enabled, and results in bd09ll, Baidu's
        // latitude/longitude coordinate system, which the map view receives through view.location.
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setScanSpan(100);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        MyLocationListener myListener = new MyLocationListener();
        // A new client is created on each call and kept in the field so that MyLocationListener
        // can stop it after a good fix and detach can stop it when the screen goes away.
        locationClient = new LocationClient(view.getContext());
        //注册监听函数
        locationClient.registerLocationListener(myListener);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    public void showSelectWayDialog() {
        View v = LayoutInflater.from(view.getMyActivity()).inflate(R.layout.dialog_select_way, null);
        // The sheet spans the full width and half the screen height; on a 1920 px tall screen it
        // is 960 px high. Outside touches do not close it, so only the close icon or the confirm
        // button dismisses it.
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(view.getMyActivity())
                .setView(v)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenSizeUtils.getInstance(view.getMyActivity()).getScreenHeight() * 0.5))
                .create();
        // Reset before any click so that a mode picked during an earlier opening does not carry
        // over into this one.
        way = "2";
        View decorView = view.getMyActivity().getWindow().getDecorView();
        popWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });
        // The three check boxes act as a radio group by hand: each click handler checks its own
        // box, clears the other two and sets way, so electric car gives "2", bus gives "3" and car
        // gives "1".
        final CheckBox electricCar = v.findViewById(R.id.iv_electric_car);
        final CheckBox bus = v.findViewById(R.id.iv_bus);
        final CheckBox car = v.findViewById(R.id.iv_car);

        // The listeners sit on the check boxes themselves. A CheckBox toggles itself before
        // onClick runs, so setChecked(true) keeps a box checked even when the user taps the one
        // already selected.
        v.findViewById(R.id.iv_electric_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                electricCar.setChecked(true);
                bus.setChecked(false);
                car.setChecked(false);
                way = "2";
            }
        });
        v.findViewById(R.id.iv_bus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                electricCar.setChecked(false);
                bus.setChecked(true);
                car.setChecked(false);
                way = "3";
            }
        });
        v.findViewById(R.id.iv_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                electricCar.setChecked(false);
                bus.setChecked(false);
                car.setChecked(true);
                way = "1";
            }
        });
        // Confirming closes the sheet first, then sends on-duty status "2" with the chosen mode;
        // updateUserStatus saves the status and switches the view to listening only once the
        // server answers "100".
        v.findViewById(R.id.btn_receive_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
                updateUserStatus("2", way);
            }
        });
    }

    @Override
    public void showKnockOffDialog() {
        DialogUtils dialogUtils = new DialogUtils(view.getMyActivity(), R.layout.dialog_knock_off);
        // The left button confirms going off duty and sends status "1" with an empty delivery
        // mode, while the right button only closes the dialog and leaves the status unchanged.
        Dialog dialog = dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
                updateUserStatus("1", "");
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * An inner, non-static class, so each callback can reach the presenter's view and
     * locationClient.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A network or a GPS fix counts as success here; any other type shows a failure
            // toast and leaves the client running, so it keeps retrying at the scan interval.
            if (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation) {
                // The client is stopped after passing on the first network or GPS fix, so the view
                // gets one position per startLocation call rather than a stream.
                view.location(location);
                if (locationClient != null) {
                    locationClient.stop();
                }
            } else {
                ToastUtils.showShortToast("定位失败");
            }
        }
    }

    @Override
    public void getUserInfo() {
        // The four summary values are written to preferences before the code is checked, so they
        // are saved even when the response is then rejected.
        String tmiId = view.getTmiId();
        Api.getInstance().userDetail(tmiId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Because doOnSubscribe sits below subscribeOn, it runs on the thread that
                        // calls getUserInfo, registering the subscription with the base presenter
                        // before the io-thread request starts.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserDetailBean>() {
                    @Override
                    public void accept(UserDetailBean userDetailBean) throws Exception {
                        SharePreUtils.put(APP.getMyApplication(), "goodReputation", userDetailBean.getGoodReputation());
                        SharePreUtils.put(APP.getMyApplication(), "earningsDay", userDetailBean.getEarningsDay());
                        SharePreUtils.put(APP.getMyApplication(), "dayCount", userDetailBean.getDayCount());
                        SharePreUtils.put(APP.getMyApplication(), "customerPhone", userDetailBean.getCustomerPhone());
                        // Only the first entry of the list is used. An empty list is treated like
                        // a failure code and raises ApiException with the server message.
                        if ("100".equals(userDetailBean.getCode()) && userDetailBean.getList().size() > 0) {
                            SharePreUtils.put(APP.getMyApplication(), "tmiRunningJobNumber", userDetailBean.getList().get(0).getTmi_running_job_number());
                            SharePreUtils.put(APP.getMyApplication(), "tmiAmount", userDetailBean.getList().get(0).getTmi_amount());
                            SharePreUtils.put(APP.getMyApplication(), "tmiAllOrder", userDetailBean.getList().get(0).getTmi_all_order());
                            SharePreUtils.put(APP.getMyApplication(), "tmiGrade", userDetailBean.getList().get(0).getTmi_grade());
                            SharePreUtils.put(APP.getMyApplication(), "tmiBond", userDetailBean.getList().get(0).getTmi_bond());
                            view.setUserInfoData(userDetailBean.getList().get(0));
                        } else {
                            throw new ApiException(userDetailBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public PopupWindow orderDialog(final PushOrderBean orderBean) {
        // The popup is 90% of the screen width; on a 1080 px wide screen that is 972 px, with
        // height fitted to the content.
        View popupView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_push_order, null);
        int width = (int) (ScreenSizeUtils.getInstance(view.getContext()).getScreenWidth() * 0.9);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Focusability is passed as true to the constructor and then turned off, and outside
        // touches do not close it, so the popup stays up until a server answer or dismissPop
        // closes it.
        popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        //获取自身的长宽高
        popupView.measure(0, 0);
        //获取按钮在整个屏幕内的绝对坐标
        int[] location = new int[2];
        View btnWork = view.getBtnWork();
        btnWork.getLocationOnScreen(location);
        // Anchored to the bottom edge of the activity window and lifted 100 dp, converted to
        // pixels for the current screen density.
        popupWindow.showAtLocation(view.getMyActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenSizeUtils.getInstance(view.getMyActivity()).dip2px(100));//需要指定Gravity，默认情况是center.
        // The fields are filled after the popup is shown; the returned reference is the same
        // object held in popupWindow.
        initViewData(popupView, orderBean);
        return popupWindow;
    }

    @Override
    public void updateUserStatus(final String type, String distributionType) {
        // Type "1" means off duty and "2" means listening for orders. On code "100" the matching
        // status is saved under tmiRunningStatus and the view switches mode; any other type value
        // with code "100" changes nothing locally.
        Api.getInstance().updateUserStatus(view.getTmiId(), type, distributionType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean bean) throws Exception {
                        if ("100".equals(bean.getCode())) {
                            if (type.equals("1")) {
                                SharePreUtils.putInt(view.getMyActivity(), "tmiRunningStatus", 1);
                                view.knockOff();
                            } else if (type.equals("2")) {
                                SharePreUtils.putInt(view.getMyActivity(), "tmiRunningStatus", 2);
                                view.listenOrder();
                            }
                        } else {
                            throw new ApiException(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void makeSure(String toId) {
        // Accepts order toId for the current courier. The loading dialog is shown in
        // doOnSubscribe, which runs on the calling thread because it sits below subscribeOn.
        Api.getInstance().makeSure(view.getTmiId(), toId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        // On success the order popup closes, a toast reports the order as
                        // accepted, and the view returns to listening.
                        if ("100".equals(baseJsonBean.getCode())) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            ToastUtils.showShortToast("接单成功");
                            view.listenOrder();
                            view.dismissLoadingDialog();
                        } else if ("该订单不是待接单状态".equals(baseJsonBean.getMessage())) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            view.listenOrder();
                            view.dismissLoadingDialog();
                        } else {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading dialog is closed here as well, because both the
                        // server-rejection path and network errors end in this consumer.
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Fills the order popup from the order; a null order leaves the inflated layout unchanged. The
     * cancel button refuses the order with showToast true, so the loading dialog and the
     * "cancelled" toast are shown.
     */
    private void initViewData(View v, final PushOrderBean bean) {
        if (bean != null) {
            v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refuseOrder(bean, true);
                }
            });
            TextView type = v.findViewById(R.id.tv_type);
            TextView createTimeText = v.findViewById(R.id.tv_create_time);
            TextView fa_address = v.findViewById(R.id.tv_address_2);
            TextView shou_address = v.findViewById(R.id.tv_address);
            TextView tv_hint_address_1 = v.findViewById(R.id.tv_hint_address_1);
            TextView tv_hint_address_2 = v.findViewById(R.id.tv_hint_address_2);
            TextView phoneText = v.findViewById(R.id.tv_phone);
            TextView actionText = v.findViewById(R.id.tv_time);
            TextView tvMemo = v.findViewById(R.id.tv_memo);
            TextView tvHintThings = v.findViewById(R.id.tv_hint_things);
            TextView tvThings = v.findViewById(R.id.tv_things);
            // The order type picks the heading, labels, address order and phone. A buy order shows
            // the orderer's own phone and keeps the layout's address labels, a pickup order keeps
            // the addresses in order, and a deliver order swaps them so the second address is
            // shown as the sending place. Any other type leaves those views as inflated.
            switch (bean.getToType()) {
                case "帮我买":
                    type.setText("帮他买");
                    fa_address.setText(bean.getFirstAddress());
                    // An empty purchase address means the courier may buy anywhere nearby, and the
                    // popup says so instead of showing a blank line.
                    if (TextUtils.isEmpty(bean.getSecondAddress())) {
                        shou_address.setText("就近购买（不限制购买地）");
                    } else {
                        shou_address.setText(bean.getSecondAddress());
                    }
                    phoneText.setText(bean.getToMyselfPhone());
                    break;
                case "帮我取":
                    type.setText("帮他取");
                    tv_hint_address_1.setText("取货地");
                    tv_hint_address_2.setText("收货地");
                    fa_address.setText(bean.getFirstAddress());
                    shou_address.setText(bean.getSecondAddress());
                    phoneText.setText(bean.getToThirdPartyPhone());
                    break;
                case "帮我送":
                    type.setText("帮他送");
                    tv_hint_address_1.setText("发货地");
                    tv_hint_address_2.setText("收货地");
                    fa_address.setText(bean.getSecondAddress());
                    shou_address.setText(bean.getFirstAddress());
                    phoneText.setText(bean.getToThirdPartyPhone());
                    break;
            }
            createTimeText.setText("下单时间：" + bean.getToAddTime());
            actionText.setText(bean.getToActionTime());
            tvMemo.setText(bean.getToDesp());
            // The goods label and name are hidden with GONE when no name is given, so the row also
            // takes no space.
            if (!TextUtils.isEmpty(bean.getTacfName())) {
                tvThings.setText(bean.getTacfName());
                tvHintThings.setVisibility(View.VISIBLE);
                tvThings.setVisibility(View.VISIBLE);
            } else {
                tvHintThings.setVisibility(View.GONE);
                tvThings.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void refuseOrder(final PushOrderBean bean, final boolean showToast) {
        // Sends the order's coordinates and id with the courier id. showToast controls both the
        // loading dialog and the success toast, so a silent refusal shows neither.
        Api.getInstance().refuseOrder(bean.getLat(), bean.getLon(), bean.getToId(), view.getTmiId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (showToast) {
                            view.showLoadingDialog("");
                        }
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean bean) throws Exception {
                        // On success the view returns to listening and the order popup is closed.
                        if ("100".equals(bean.getCode())) {
                            view.listenOrder();
                            popupWindow.dismiss();
                            if (showToast) {
                                ToastUtils.showShortToast("取消成功");
                            }
                            view.dismissLoadingDialog();
                        } else {
                            throw new ApiException(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void dismissPop() {
        // Listening resumes only when a popup was actually showing; otherwise the call does
        // nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            view.listenOrder();
        }
    }

    @Override
    public void requestTimPermission() {
        // Needs storage and phone-state permissions before the view logs in to its messaging
        // service; RxPermissions emits true only when both are granted.
        RxPermissions rxPermissions = new RxPermissions(view.getMyActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<Boolean>() {
                    @Override

                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            view.loginTim();
                        } else {
                            ToastUtils.showShortToast("请前往设置中心允许权限！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    @SuppressLint("CheckResult")
    public void getSystemInfo() {
        // Fetches the same settings and stores them under the same keys as MainPresenter, but
        // subscribes on the io thread and registers the subscription through addDisposable.
        Api.getInstance().systemInfo("1")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SystemInfoBean>() {
                    @Override
                    public void accept(SystemInfoBean systemInfoBean) throws Exception {
                        if ("100".equals(systemInfoBean.getCode())) {
                            SharePreUtils.putString(APP.getMyApplication(), "tsMemberCancelOrder", systemInfoBean.getDetail().getTsRunningmanCancelOrder() + "");
                            SharePreUtils.putString(APP.getMyApplication(), "tsRunningmanTakeMoneyCredit", systemInfoBean.getDetail().getTsRunningmanTakeMoneyCredit() + "");
                            SharePreUtils.putInt(APP.getMyApplication(), "tsBond", systemInfoBean.getDetail().getTsBond());
                            SharePreUtils.putString(APP.getMyApplication(), "tsMoney", systemInfoBean.getDetail().getTsMoney() + "");
                            if (systemInfoBean.getDetail().getTsBond() == 1) {

                            }
                        } else {
                            throw new ApiException(systemInfoBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }

    /**
     * Null until startLocation runs; the listener and detach check for null before stopping it.
     */
    private LocationClient locationClient;

    @Override
    public void detach() {
        // Stopping the client first ends location callbacks, so the listener does not call the
        // view after the presenter detaches from it.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.detach();
    }
}
