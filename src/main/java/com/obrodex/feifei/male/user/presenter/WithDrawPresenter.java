/*
 * withdraw() validates the view's input and opens a pay-password dialog; only the dialog's confirm
 * button calls request(), which sends the withdrawal and reports to the view on the main thread.
 * Every input is read from the view, not kept here.
 */
package com.obrodex.feifei.male.user.presenter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.constact.WithDrawContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Checks the card and the amount (above 0, within the balance), asks for the 6-character pay
 * password, then withdraws.
 */
public class WithDrawPresenter extends BasePresenterImpl<WithDrawContact.View> implements WithDrawContact.Presenter {

    public WithDrawPresenter(WithDrawContact.View view) {
        super(view);
    }

    @Override
    public void withdraw() {
        // Checks stop at the first failure, so only one toast shows; -1 means no card is chosen.
        if (view.getBankId() == -1) {
            ToastUtils.showShortToast("请选择银行卡");
            return;
        }
        String money = view.getMoney();
        // The empty check comes first so Double.valueOf never sees an empty string; "0" or "-5"
        // fail the second test.
        if (TextUtils.isEmpty(money) || Double.valueOf(money) <= 0) {
            ToastUtils.showShortToast("请输入提现金额");
            return;
        }
        // Both sides are parsed as doubles, so with a balance of "50" an amount of "50.01" is
        // refused and "50" passes.
        if (Double.valueOf(money) > Double.valueOf(view.getBalance())) {
            ToastUtils.showShortToast("可提余额不足");
            return;
        }
        // The view must be a Context, such as an Activity, or this cast fails.
        final DialogUtils dialogUtils = new DialogUtils((Context) view, R.layout.dialog_pay_psd);
        final EditText etPayPsd = dialogUtils.getView().findViewById(R.id.et_pay_psd);
        final Dialog dialog = dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                String payPsd = etPayPsd.getText().toString();
                // Only the length is checked; on a wrong length the dialog stays open so the
                // password can be retyped.
                if (payPsd.length() != 6) {
                    ToastUtils.showShortToast("请输入6位支付密码");
                    return;
                }
                dialog.dismiss();
                request(payPsd);
            }
        });
        dialogUtils.getView().findViewById(R.id.tv_forget_pay_psd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                view.forgetPsd();
            }
        });
        dialog.show();
    }

    private void request(String payPsd) {
        Api.getInstance().withdraw(view.getTmiId(), view.getMoney(), String.valueOf(view.getBankId()), payPsd)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("正在提现...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        // Any code but "100" is thrown as an ApiException with the server's
                        // message; RxJava routes it to the error consumer, so both outcomes close
                        // the loading dialog.
                        if ("100".equals(baseJsonBean.getCode())) {
                            view.success();
                        } else {
                            throw new ApiException(baseJsonBean.getMessage());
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
