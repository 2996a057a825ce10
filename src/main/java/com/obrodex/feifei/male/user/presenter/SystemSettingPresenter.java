/*
 * Checks whether a newer app version exists and hands its info to the view when one does. The
 * filter drops non-100 responses after showing "已是最新版本". The success consumer then compares the
 * server version with the installed one. Any request failure shows a network error toast instead.
 */
package com.obrodex.feifei.male.user.presenter;

import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.user.bean.AppVersionBean;
import com.obrodex.feifei.male.user.constact.SystemSettingContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class SystemSettingPresenter extends BasePresenterImpl<SystemSettingContact.view> implements SystemSettingContact.presenter {
    public SystemSettingPresenter(SystemSettingContact.view view) {
        super(view);
    }

    @Override
    public void checkVersion() {
        // Asks for the current app version with the fixed argument "2".
        Api.getInstance()
                   .appVersion("2")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<AppVersionBean>() {
                    @Override
                    public boolean test(AppVersionBean versionBean) throws Exception {
                        boolean need = true;
                        if (100 != versionBean.getCode()) {
                            need = false;
                            ToastUtils.showShortToast("已是最新版本");
                        }
                        return need;
                    }
                })
                .subscribe(new Consumer<AppVersionBean>() {
                    @Override
                    public void accept(AppVersionBean versionBean) throws Exception {
                        try {
                            AppVersionBean.InfoBean infoBean = versionBean.getInfo();
                            // The server version is parsed as a double and compared with the
                            // installed code: "3" against 2 offers an update, "2" against 2 does
                            // not.
                            if (Double.valueOf(infoBean.getTv_version()) > view.getVersionCode()) {
                                //需要更新
                                view.needUpdate(infoBean);
                            } else {
                                //不需要更新
                                ToastUtils.showShortToast("已是最新版本");
                            }
                        } catch (NumberFormatException e) {
                            // A version string that cannot be parsed is treated as no update
                            // available.
                            ToastUtils.showShortToast("已是最新版本");
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast("网络错误");
                    }
                });
    }
}
