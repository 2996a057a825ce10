/*
 * Drives a two-step reset of the pay password: request an SMS code for the phone, check the
 * entered code, then submit a new six-character pay password. getVcode stores the code returned by
 * the server in the code field and starts a 60-step countdown on the request button. confirm
 * compares that stored value with the user's entry before moving the view to the next step, so
 * getVcode must succeed first. confirmChangePsd validates the new entries and sends them with the
 * member id and the entered code; on success it saves the new password in shared preferences.
 * Network work runs on the IO scheduler, and results are handled on the main thread.
 */
package com.obrodex.feifei.male.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.base.VCodeBean;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.RxCountDown;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.user.constact.UserConstact;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ForgetPayPsdPresenter extends BasePresenterImpl<UserConstact.ForgetPayPsdView> implements UserConstact.ForgetPsdPresenter {
    /**
     * Holds the code from the last successful getVcode call as a string. It stays null until then,
     * and confirm treats that as no code having been requested.
     */
    private String code;
    private String tmiId;

    public ForgetPayPsdPresenter(UserConstact.ForgetPayPsdView view) {
        super(view);
        // The view must be a Context for this cast to succeed. A missing stored id becomes "-1".
        tmiId = String.valueOf(SharePreUtils.getInt((Context) view, "tmiId", -1));
    }

    @Override
    public void getVcode() {
        String phone = view.getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        // The Disposable returned by subscribe is registered directly. No loading dialog is shown
        // for this request.
        addDisposable(Api.getInstance().getCode(phone, "2", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VCodeBean>() {
                    @Override
                    public void accept(@NonNull VCodeBean vcodeBean) throws Exception {
                        if ("100".equals(vcodeBean.getCode())) {
                            // Whatever getVcode returns is kept in its string form so that confirm
                            // can compare it with the text the user typed.
                            ForgetPayPsdPresenter.this.code = String.valueOf(vcodeBean.getVcode());
                            LogUtils.e("获取验证码成功");
                            // The countdown starts only after a success code, so a failed request
                            // leaves the button label unchanged.
                            startCountDown();
                        } else {
                            throw new ApiException(vcodeBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                }));
    }

    @Override
    public void confirm() {
        String btnText = view.getBtnText();
        String vcode = view.getVcode();
        // The button label selects the step. When it reads 下一步, the entered code is checked
        // against the stored one; any other label goes straight to showConfirm without checks.
        if (btnText.equals("下一步")) {
            if (TextUtils.isEmpty(code)){
                ToastUtils.showShortToast("请先获取验证码");
                return;
            }
            if (TextUtils.isEmpty(vcode)) {
                ToastUtils.showShortToast("请输入验证码");
                return;
            }
            // The comparison is exact, so an entry with extra spaces or a different case fails
            // against the stored string.
            if (!code.equals(vcode)) {
                ToastUtils.showShortToast("验证码输入错误");
                return;
            }
            view.showNext();
        } else {
            view.showConfirm();
        }
    }

    @Override
    public void confirmChangePsd() {
        String newPsd = view.getNewPsd();
        String newPsdAgain = view.getNewPsdAgain();
        view.getPhone();
        if (TextUtils.isEmpty(newPsd)) {
            ToastUtils.showShortToast("请输入新密码");
            return;
        }
        // Only the length is tested: "12345" fails and "123456" passes.
        if (newPsd.length() != 6) {
            ToastUtils.showShortToast("密码必须为6位数字");
            return;
        }
        if (TextUtils.isEmpty(newPsdAgain)) {
            ToastUtils.showShortToast("请再次输入新密码");
            return;
        }
        if (!newPsd.equals(newPsdAgain)) {
            ToastUtils.showShortToast("两次密码输入不一致");
            return;
        }
        // The code sent is read again from the view at this point, not taken from the stored code
        // field.
        Api.getInstance().forgetPayPass(tmiId, newPsd, view.getVcode())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog(null);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseJsonBean.getCode().equals("100")) {
                            // The new pay password is written to shared preferences under
                            // tmiPayPassword before the view is told the change succeeded.
                            SharePreUtils.putString((Context) view,"tmiPayPassword",newPsd);
                            view.changePsdSuccess();
                        } else {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    private void startCountDown() {
        // Each emitted value becomes the label n + "s后重试" with a false flag, and completion
        // restores the request label with true. The subscription is registered in onSubscribe so
        // that the base presenter holds it.
        RxCountDown.countdown(60).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull Integer integer) {
                view.setGetCodeText(integer + "s后重试", false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtils.showShortToast(ExceptionHelper.handleException(e));
            }

            @Override
            public void onComplete() {
                view.setGetCodeText("获取验证码", true);
            }
        });
    }
}
