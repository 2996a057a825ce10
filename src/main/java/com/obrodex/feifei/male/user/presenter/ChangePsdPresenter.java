/*
 * Validates the old and new login passwords taken from the view and, if all checks pass, sends the
 * change request for the member id read once from shared preferences. The checks run in a fixed
 * order and stop at the first failure with a toast. The server is only called when every field is
 * filled, both passwords are 6 to 15 characters long and the two new entries match. The request
 * runs on the IO scheduler, and its result is handled on the main thread.
 */
package com.obrodex.feifei.male.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.user.constact.AboutPsdContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChangePsdPresenter extends BasePresenterImpl<AboutPsdContact.ChangePsdView> implements AboutPsdContact.ChangePsdPresenter {
    private String tmiId;

    public ChangePsdPresenter(AboutPsdContact.ChangePsdView view) {
        super(view);
        // Casting the view to Context means the view must be a Context such as an Activity. When
        // no id is stored, the default -1 becomes the string "-1".
        tmiId = String.valueOf(SharePreUtils.getInt((Context) view, "tmiId", -1));
    }

    @Override
    public void changePsd() {
        String oldPsd = view.getOldPsd();
        String newPsd = view.getNewPsd();
        String newPsdAgain = view.getNewPsdAgain();
        if (TextUtils.isEmpty(oldPsd)){
            ToastUtils.showShortToast("请输入旧密码");
            return;
        }
        // Both bounds are inclusive: lengths 6 and 15 pass, while 5 and 16 fail.
        if (oldPsd.length() > 15 || oldPsd.length() < 6){
            ToastUtils.showShortToast("请输入6-15位的字符");
            return;
        }
        if (TextUtils.isEmpty(newPsd)){
            ToastUtils.showShortToast("请输入新密码");
            return;
        }
        if (newPsd.length() > 15 || newPsd.length() < 6){
            ToastUtils.showShortToast("请输入6-15位的字符");
            return;
        }
        if (TextUtils.isEmpty(newPsdAgain)){
            ToastUtils.showShortToast("请再次输入新密码");
            return;
        }
        // Only the two new entries are compared with each other. The old password is not compared
        // with the new one here.
        if (!newPsd.equals(newPsdAgain)){
            ToastUtils.showShortToast("两次密码输入不一致");
            return;
        }
        Api.getInstance().changePassWord(tmiId,oldPsd,newPsd)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The Disposable returned by subscribe is not kept, so the subscription is
                        // registered here as soon as it exists.
                        addDisposable(disposable);
                        view.showLoadingDialog("正在修改中...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        if ("100".equals(baseJsonBean.getCode())) {
                            view.changePsdSuccess();
                        } else {
                            // The thrown ApiException reaches the error consumer, which closes the
                            // dialog and shows the server message as a toast.
                            throw new ApiException(baseJsonBean.getMessage());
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
