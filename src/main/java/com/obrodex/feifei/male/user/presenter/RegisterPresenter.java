/*
 * Drives sign-up: it checks the form, fetches an SMS code, registers the account, then creates an
 * instant-messaging account and links it to the new user record. Each step starts the next from
 * its success callback: register → registerTimAccount → setTimAccount. The loading dialog opened
 * in register stays up until one of these steps ends the flow. The code returned by the server is
 * kept in the vcode field and checked locally before registering, and a 60-second countdown paces
 * resend requests.
 */
package com.obrodex.feifei.male.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.app.APP;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.base.VCodeBean;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.CheckUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.main.activity.TimLoginHelper;
import com.obrodex.feifei.male.user.bean.RegisterBean;
import com.obrodex.feifei.male.user.constact.RegisterContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenterImpl<RegisterContact.View> implements RegisterContact.Presenter {

    //验证码
    private String vcode = "";

    public RegisterPresenter(RegisterContact.View view) {
        super(view);
    }

    @Override
    public void register() {
        // Checks run in a fixed order and stop at the first failure with a toast: phone present,
        // phone format, password present, code fetched, code entered, code matches, both passwords
        // equal, agreement ticked.
        if (TextUtils.isEmpty(view.getPhone())){
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        if (!CheckUtils.checkPhone(view.getPhone())){
            ToastUtils.showShortToast("手机号码格式错误");
            return;
        }
        if (TextUtils.isEmpty(view.getPsd())){
            ToastUtils.showShortToast("请输入密码");
            return;
        }

        // vcode stays empty until getVcode succeeds, so registering is refused before a code has
        // been requested.
        if (TextUtils.isEmpty(vcode)){
            ToastUtils.showShortToast("请先获取验证码");
            return;
        }

        if (TextUtils.isEmpty(view.getVcode())){
            ToastUtils.showShortToast("请输入验证码");
            return;
        }

        // The typed code must equal the one the server returned to getVcode, character for
        // character.
        if (!view.getVcode().equals(vcode)){
            ToastUtils.showShortToast("验证码输入错误");
            return;
        }


        if (!view.getPsd().equals(view.getPsdAgain())){
            ToastUtils.showShortToast("两次密码输入不一致");
            return;
        }

        if (!view.isAgree()){
            ToastUtils.showShortToast("请勾选用户注册协议");
            return;
        }

        // A non-"100" code is turned into an ApiException in the filter, so the error consumer
        // closes the dialog and toasts the message.
        Api.getInstance().newRegister(view.getPhone(),view.getPsd(),view.getVcode(),"2")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog opens when the request subscribes and closes only in a later
                        // step or on an error.
                        view.showLoadingDialog("");
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<RegisterBean>() {
                    @Override
                    public boolean test(@NonNull RegisterBean registerBean) throws Exception {
                        if (!"100".equals(registerBean.getCode())) {
                            throw new ApiException(registerBean.getMessage());
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RegisterBean>() {
                    @Override
                    public void accept(@NonNull RegisterBean registerBean) throws Exception {
                        //注册成功之后进入到im注册
                        registerTimAccount(registerBean.getTmiId());
                        // The new user id is saved under "tmi_id"; the cast requires the view to
                        // be a Context.
                        SharePreUtils.put((Context) view,"tmi_id",registerBean.getTmiId());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    /**
     * 注册im账号
     */
    private void registerTimAccount(final int tmId){
        // The messaging account is the phone number with the fixed "fftp" suffix, and it shares
        // the app password; the cast requires the view to be an Activity.
        final String account = view.getPhone()+"fftp";
        TimLoginHelper.getInstance((Activity) view)
                .init()
                .register(account, view.getPsd(), new TimLoginHelper.LoginListener() {
                    @Override
                    public void status(boolean registStatus) {
                        // Only on success are the messaging credentials cached and the account
                        // linked on the server; the dialog stays open until setTimAccount ends.
                        if (registStatus){
                            //注册成功
                            SharePreUtils.put(APP.getMyApplication(),"tmiInstantCommunicationAccount", account);
                            SharePreUtils.put(APP.getMyApplication(),"tmiInstantCommunicationPassword", view.getPsd());
                            setTimAccount(tmId,account);
                        }else {
                            // If messaging registration fails, the user is still told sign-up
                            // succeeded and moves on, since the main account already exists.
                            view.nextStep();
                            ToastUtils.showShortToast("注册成功");
                            view.dismissLoadingDialog(); }
                    }
                });

    }

    //im注册成功  则将im唯一标识id 更新到我们的后台用户表
    private void setTimAccount(int tmId, String account){
        // Sends the messaging account and password for user tmId; both the success and the error
        // paths end the flow the same way.
        Api.getInstance().setTimAccount(String.valueOf(tmId),"2",account, view.getPsd())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<BaseJsonBean>() {
                    @Override
                    public boolean test(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                        if (!"100".equals(baseJsonBean.getCode())) {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        ToastUtils.showShortToast("注册成功");
                        view.nextStep();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed link is only logged: the dialog closes, the success toast shows
                        // and the view advances just as on success.
                        view.dismissLoadingDialog();
                        ToastUtils.showShortToast("注册成功");
                        view.nextStep();
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
    }


    @Override
    public void getVcode() {
        if (TextUtils.isEmpty(view.getPhone())){
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        // The disposable is added after subscribe rather than in doOnSubscribe; the result is the
        // same, tracking by the base presenter.
        Disposable d = Api.getInstance().getCode(view.getPhone(),"1","2")
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<VCodeBean>() {
                    @Override
                    public boolean test(@NonNull VCodeBean vcodeBean) throws Exception {
                        if (!"100".equals(vcodeBean.getCode())) {
                            throw new ApiException(vcodeBean.getMessage());
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VCodeBean>() {
                    @Override
                    public void accept(@NonNull VCodeBean vcodeBean) throws Exception {
                        // Keeps the returned code for register to compare against, then starts the
                        // resend countdown.
                        vcode = vcodeBean.getVcode();
                        timer.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
        addDisposable(d);
    }

    /**
     * Counts down 60 seconds in one-second ticks while the resend button is disabled, then
     * re-enables it.
     */
    private CountDownTimer timer=new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42500 ms left shows "42s后重发".
            view.setTime(false,millisUntilFinished/1000+"s后重发");
        }

        @Override
        public void onFinish() {
            view.setTime(true,"获取验证码");
        }
    };



    @Override
    public void detach() {
        // Cancels the countdown before the base detach so no tick or finish calls reach a detached
        // view.
        if (timer!=null){
            timer.cancel();
        }
        super.detach();
    }
}
