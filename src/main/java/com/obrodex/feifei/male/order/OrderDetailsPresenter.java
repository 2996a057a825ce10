/*
 * Drives a single order's detail screen: it loads the order for the id the view supplies, and runs
 * the start and cancel actions behind confirmation dialogs. Each network call runs on the io
 * scheduler, hands its Disposable to the base presenter through addDisposable, and delivers
 * results on the main thread. A response whose code is not "100" is thrown as ApiException inside
 * the success consumer, which RxJava routes to the error consumer, so these request failures end
 * in one toast built by ExceptionHelper. The view object is cast to Activity and Context in
 * several places, so it must be an Activity implementing the contract's view.
 */
package com.obrodex.feifei.male.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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
import com.obrodex.feifei.male.util.CurrentLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailsPresenter extends BasePresenterImpl<OrderDetailsContact.View> implements OrderDetailsContact.Presenter {

    public OrderDetailsPresenter(OrderDetailsContact.View view) {
        super(view);
    }

    @Override
    public void getDetails() {
        // Fetches details for view.getToId(); the view receives only bean.getDetail(), and only
        // when the code check passes.
        Api.getInstance().orderDetails(view.getToId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Every request in these presenters passes its subscription to
                        // addDisposable before it runs, the same way as here.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailsBean>() {
                    @Override
                    public void accept(@NonNull OrderDetailsBean bean) throws Exception {
                        // Throwing here is how a non-"100" code becomes an error: RxJava's lambda
                        // observer catches the exception, disposes the subscription and passes it
                        // to the error consumer below, so setData is skipped.
                        if (!bean.getCode().equals("100")) {
                            throw new ApiException(bean.getMessage());
                        }
                        view.setData(bean.getDetail());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    @Override
    public void cancelOrder(String toId) {
        // Sends the cancel request with the fixed second argument "2"; on success a toast is shown
        // and view.success() is called, leaving any further refresh to the view.
        Api.getInstance().cancelOrder(toId, "2")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                        if (!baseJsonBean.getCode().equals("100")) {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                        ToastUtils.showShortToast("取消成功");
                        view.success();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    @Override
    public void showStartDialog(final String toId) {
        // The cast requires the view to be an Activity; a view that is not one would throw
        // ClassCastException here.
        DialogUtils dialogUtils = new DialogUtils((Activity) view, R.layout.dialog_start);
        dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
                // The dialog is dismissed before startOrder begins, so the location lookup and
                // request run after it is gone; the left button only dismisses.
                startOrder(toId);
            }
        }).show();
    }

    @Override
    public void showCancelDialog(final String toId) {
        DialogUtils dialogUtils = new DialogUtils((Activity) view, R.layout.dialog_cancel);
        // The content view is taken from DialogUtils before showViewDialog so its two text views
        // can be filled before the dialog appears.
        View v = dialogUtils.getView();
        TextView tvTitle = v.findViewById(R.id.dialog_normal_content);
        TextView tvContent = v.findViewById(R.id.tv_content);

        // Both credit figures are strings read from shared preferences and inserted into the text
        // as they are, without parsing.
        String cancelOrder = SharePreUtils.getString((Activity) view, "tsMemberCancelOrder", "");
        String moneyCredit = SharePreUtils.getString((Activity) view, "tsRunningmanTakeMoneyCredit", "");
        tvTitle.setText("取消此订单将会扣除您" + cancelOrder + "分信用分，您确认要取消？");
        tvContent.setText("1.跑腿端取消订单扣信用分" + cancelOrder + "分。\n\n" +
                "2.跑腿端信用分低于" + moneyCredit + "分，一月只能提现一次。\n\n" +
                "3.信用分等于0分时，跑男端不能接单，且不可提现。");

        // Unlike showStartDialog, the returned Dialog is kept in a variable so its window can be
        // resized after show().
        Dialog dialog = dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
                cancelOrder(toId);
            }
        });
        dialog.show();


        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Window的参数
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sets the dialog width to 80% of the screen width, truncated to int; on a 1080-pixel-wide
        // screen that gives 864 pixels.
        lp.width = (int) (ScreenSizeUtils.getInstance((Context) view).getScreenWidth() * 0.8F);
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void startOrder(final String toId) {
        CurrentLocation currentLocation = new CurrentLocation();
        // The request is only sent inside the location callback, so nothing happens until
        // CurrentLocation reports a position.
        currentLocation.getLocation((Context) view, new CurrentLocation.LocationListener() {
            @Override
            public void location(String lat, String lng) {
                // The callback supplies lat then lng, but startOrder takes lng before lat, so the
                // pair is passed in reverse order.
                Api.getInstance().startOrder(view.getTmiId(), toId, lng, lat)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                addDisposable(disposable);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseJsonBean>() {
                            @Override
                            public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                                if (!baseJsonBean.getCode().equals("100")) {
                                    throw new ApiException(baseJsonBean.getMessage());
                                }
                                ToastUtils.showShortToast("开始成功");
                                view.success();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                            }
                        });
            }
        });
    }

    @Override
    public void requestTimPermission() {
        // RxPermissions is built on the view cast to Activity, the same Activity requirement as
        // the dialogs.
        RxPermissions rxPermissions = new RxPermissions((Activity) view);
        rxPermissions
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                )
                .subscribe(new Observer<Boolean>() {
            // onSubscribe, onError and onComplete are left empty, so this subscription is not
            // passed to addDisposable and an error produces no message.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                // RxPermissions' request emits one combined value, true only when both the
                // storage-write and phone-state permissions are granted; only then is loginTim
                // called, otherwise the user is told to allow them in settings.
                if (granted){
                    view.loginTim();
                }else {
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
}
