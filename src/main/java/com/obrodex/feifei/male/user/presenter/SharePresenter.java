/*
 * Asks for storage permission and then fetches update information so the view can offer a
 * download. downMale handles the permission result and only calls down when access is granted.
 * down shows a loading dialog while the request runs and hands the returned info to needUpdata.
 * The cast in downMale requires the view to be an Activity.
 */
package com.obrodex.feifei.male.user.presenter;

import android.Manifest;
import android.app.Activity;

import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.user.bean.AppVersionBean;
import com.obrodex.feifei.male.user.constact.ShareContact;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SharePresenter extends BasePresenterImpl<ShareContact.View> implements ShareContact.presenter {
    public SharePresenter(ShareContact.View view) {
        super(view);
    }

    @Override
    public void downMale() {
        // RxPermissions emits a single Boolean for the one permission requested; the empty
        // callbacks leave errors and completion unhandled.
        RxPermissions rxPermissions = new RxPermissions((Activity) view);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                // A refusal only toasts; down is not called, so nothing is requested.
                if (value) {
                    down();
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

    private void down() {
        // The dialog is opened in doOnSubscribe and closed first in both consumers, so it never
        // outlives the request.
        Api.getInstance().appUpdata("1")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppVersionBean>() {
                    @Override
                    public void accept(AppVersionBean appUpdataBean) throws Exception {
                        view.dismissLoadingDialog();
                        // Here the code is an int, not a string as in other responses; 100 means
                        // update info is present.
                        if (100 == appUpdataBean.getCode()) {
                            //需要更新
                            view.needUpdata(appUpdataBean.getInfo());
                        } else {
                            // RxJava routes an exception thrown in the success consumer to the
                            // error consumer, which shows this message in a toast.
                            throw new ApiException(appUpdataBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }


}
