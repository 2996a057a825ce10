/*
 * Loads the list of banks for a picker and checks the bank and card number before moving on to the
 * add-card step. getBankList turns the server list into a parallel list of display names with the
 * same indexes, and passes both to the view. confirm works only on what the view currently holds
 * and makes no request.
 */
package com.obrodex.feifei.male.user.presenter;

import android.text.TextUtils;

import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.user.bean.BankListBean;
import com.obrodex.feifei.male.user.constact.AddBankCardContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectBankPresenter extends BasePresenterImpl<AddBankCardContact.SelectBankView> implements AddBankCardContact.SelectBankPresenter {
    public SelectBankPresenter(AddBankCardContact.SelectBankView view) {
        super(view);
    }




    @Override
    public void getBankList() {
        // Requests the bank list with the fixed argument "01"; a transport error shows a toast
        // with the message from ExceptionHelper.
        Api.getInstance().bankList("01")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BankListBean>() {
                    @Override
                    public void accept(BankListBean bankListBean) throws Exception {
                        // A non-"100" code is ignored without any message, so the view gets
                        // nothing.
                        if ("100".equals(bankListBean.getCode())){
                            // Names are added in list order, so position i in mlist names the bank
                            // at position i of getList().
                            List<String> mlist=new ArrayList<>();
                            for (int i = 0; i < bankListBean.getList().size(); i++) {
                                mlist.add(bankListBean.getList().get(i).getTw_name());
                            }
                            view.showBankList(bankListBean.getList(),mlist);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    @Override
    public void confirm() {
        String bankName = view.getBankName();
        String bankNum = view.getBankNum();
        // The bank is checked before the card number, so when both are empty only the bank message
        // shows.
        if (TextUtils.isEmpty(bankName)){
            ToastUtils.showShortToast("银行选择不能为空");
            return;
        }
        if (TextUtils.isEmpty(bankNum)){
            ToastUtils.showShortToast("银行卡号输入不能为空");
            return;
        }
        view.toAddBank();
    }
}
