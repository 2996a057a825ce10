/*
 * Handles the add-bank-card form, with a verification-code step first. getVCode requests a code
 * for the entered phone, and on a "100" reply starts a 60-step countdown on the view's get-code
 * control. submit checks the fields in order, then posts them with tmiId and tmiCardNum, which are
 * read from preferences when the presenter is built. Any reply code other than "100" becomes an
 * ApiException for ExceptionHelper.
 */
package com.obrodex.feifei.male.user.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.obrodex.feifei.male.user.constact.AddBankCardContact;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddBankCardPresenter extends BasePresenterImpl<AddBankCardContact.View> implements AddBankCardContact.Presenter {

    /**
     * Member id read once from preferences as text. A missing key gives the default -1, so the
     * value is "-1".
     */
    private String tmiId;
    /**
     * Read from preferences with an empty-string default and sent to addBankCard unchanged.
     */
    private String tmiCardNum;
    /**
     * Vcode from the last successful getCode reply, as a string.
     */
    private String code;

    /**
     * view must be a Context, because the constructor casts it to read preferences; any other type
     * throws ClassCastException.
     */
    public AddBankCardPresenter(AddBankCardContact.View view) {
        super(view);
        tmiId = String.valueOf(SharePreUtils.getInt(((Context) view), "tmiId", -1));
        tmiCardNum = SharePreUtils.getString(((Context) view), "tmiCardNum", "");
    }

    @Override
    public void getVCode() {
        // An empty phone number only shows a toast. No request is sent and no countdown starts.
        if (TextUtils.isEmpty(view.getPhoneNum())) {
            ToastUtils.showShortToast("请输入手机号码");
        }else {
            // The request runs on the io scheduler, and its reply is handled on the main thread,
            // where the consumers update the view.
            Api.getInstance()
                    .getCode(view.getPhoneNum(), "2", "2")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<VCodeBean>() {
                        @Override
                        public void accept(@NonNull VCodeBean vcodeBean) throws Exception {
                            // A throw inside the success consumer sends the error to the error
                            // consumer. A non-"100" reply therefore ends in ExceptionHelper like a
                            // network error, and no countdown starts.
                            if (!"100".equals(vcodeBean.getCode())) {
                                throw new ApiException(vcodeBean.getMessage());
                            } else {
                                code = String.valueOf(vcodeBean.getVcode());
                                LogUtils.e("获取验证码成功");
                                startCountDown();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            ExceptionHelper.handleException(throwable);
                        }
                    });
        }
    }

    @Override
    public void submit() {
        // Fields are checked in order: card number, holder, branch name, branch address, reserved
        // phone, then code. The first empty one shows its toast and stops the submit. getBankId is
        // not checked.
        if (TextUtils.isEmpty(view.getBankNum())) {
            ToastUtils.showShortToast("请输入银行卡号");
        }else if (TextUtils.isEmpty(view.getPerson())){
            ToastUtils.showShortToast("请输入持卡人姓名");
        }else if (TextUtils.isEmpty(view.getBankName())){
            ToastUtils.showShortToast("请输入支行名称");
        }else if (TextUtils.isEmpty(view.getBankAddress())){
            ToastUtils.showShortToast("请输入支行地址");
        }
        else if (TextUtils.isEmpty(view.getPhoneNum())){
            ToastUtils.showShortToast("请输入银行预留手机号");
        }
        else if (TextUtils.isEmpty(view.getVCode())){
            ToastUtils.showShortToast("请输入验证码");
        }
        else {
            Api.getInstance()
                    .addBankCard(tmiId,view.getBankNum(),view.getPerson(),view.getBankId(),view.getBankName(),view.getBankAddress(),tmiCardNum,view.getPhoneNum(),view.getVCode())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            view.showLoadingDialog("");
                            addDisposable(disposable);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseJsonBean>() {
                        @Override
                        public void accept(BaseJsonBean baseJsonBean) throws Exception {
                            // On a non-"100" code the dialog stays open here; the error consumer
                            // receives the thrown ApiException and dismisses it.
                            if (!"100".equals(baseJsonBean.getCode())) {
                                throw new ApiException(baseJsonBean.getMessage());
                            }else {
                                view.dismissLoadingDialog();
                                ToastUtils.showShortToast("添加成功");
                                view.submitOk();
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
    }

    /**
     * Each countdown tick disables the get-code control and labels it with the number followed by
     * "s后重试". Completion enables it again with the label "获取验证码".
     */
    private void startCountDown() {
        //获取验证码倒计时
        RxCountDown.countdown(60)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The countdown goes to addDisposable like the submit request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        view.setGetCodeText(integer + "s后重试", false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ExceptionHelper.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                        view.setGetCodeText("获取验证码", true);
                    }
                });
    }
}
