/*
 * Loads the wallet's withdrawal history page by page and refunds the deposit, both through Rx
 * requests whose disposables are registered with the base presenter. getData keeps the page number
 * in a field across calls and adjusts it before each request and again on failure. Results reach
 * the view through setData, together with the balance and the day, month and total earnings.
 * backMoney is a separate one-shot request that only reports its outcome with a toast and a view
 * callback.
 */
package com.obrodex.feifei.male.user.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.user.bean.WithdrawBean;
import com.obrodex.feifei.male.user.constact.MyWalletContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class MyWalletPresenter extends BasePresenterImpl<MyWalletContact.View> implements MyWalletContact.Presenter {

    /**
     * Page of history last requested; shared by every getData call and rolled back when a
     * load-more fails.
     */
    private int page = 1;


    public MyWalletPresenter(MyWalletContact.View view) {
        super(view);
    }

    @Override
    public void getData(final int type) {
        // 102 moves to the next page and 101 and 103 restart from page 1; any other type
        // re-requests the current page unchanged.
        switch (type) {
            case 102:
                page ++;
                break;
            case 101:
                page = 1;
                break;
            case 103:
                page = 1;
                break;
        }
        // Asks for page "page" with 15 records per page, so the second load-more after a refresh
        // asks for page 3.
        Api.getInstance()
                .withdrawHistory(view.getTmId(),
                        String.valueOf(page),
                        "2",
                        "15")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<WithdrawBean>() {
                    @Override
                    public boolean test(WithdrawBean withdrawBean) throws Exception {
                        // The filter runs after observeOn, so it is on the main thread and can
                        // call the view. On a non-"100" code it still fills the header figures,
                        // then throws so the error consumer finishes the refresh or load-more.
                        if (!withdrawBean.getCode().equals("100")){
                            // The balance comes from the value cached under "tmiAmount", falling
                            // back to "0.00" when nothing is stored.
                            String amount = SharePreUtils.getString((Context) view,"tmiAmount","0.00");
                            view.setData(null,amount,withdrawBean.getDayEarnings(),
                                    withdrawBean.getMonthEarnings(),withdrawBean.getAllEarnings());
                            throw new ApiException(withdrawBean.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<WithdrawBean>() {
                    @Override
                    public void accept(WithdrawBean withdrawBean) throws Exception {
                        // The list is cleared only on refresh (101 or 103) before new rows arrive,
                        // so load-more (102) appends to what is shown.
                        switch (type) {
                            case 102:
                                view.loadMoreComplete();
                                break;
                            case 101:
                                view.clearData();
                                view.refreshComplete();
                                break;
                            case 103:
                                view.clearData();
                                view.refreshComplete();
                                break;
                        }
                        view.setData(withdrawBean.getList(),withdrawBean.getAmount(),
                                withdrawBean.getDayEarnings(),withdrawBean.getMonthEarnings(),
                                withdrawBean.getAllEarnings());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        switch (type) {
                            case 102:
                                // Undoes the increment made before the request, so the next
                                // load-more asks for the same page again: page 3 becomes 4, the
                                // request fails, and page returns to 3.
                                page--;
                                view.loadMoreComplete();
                                break;
                            case 101:
                                view.clearData();
                                view.refreshComplete();
                                break;
                            case 103:
                                view.clearData();
                                view.refreshComplete();
                                break;
                        }
                        String error = ExceptionHelper.handleException(throwable);
                        LogUtils.e(error);
                    }
                });
    }


    @Override
    @SuppressLint("CheckResult")
    public void backMoney() {
        // Uses the base class's toMainThread transformer, so both consumers run on the main
        // thread; a failure is only logged.
        Api.getInstance().backMoney(view.getTmId(),"2")
                .compose(toMainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                         // "100" means the refund went through and the view is told via
                         // backSuccess; any other code shows the server's message instead.
                         if (baseJsonBean.getCode().equals("100")){
                             ToastUtils.showShortToast("保证金已退回您的充值账户");
                             view.backSuccess();
                         }else {
                             ToastUtils.showShortToast(baseJsonBean.getMessage());
                         }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String error = ExceptionHelper.handleException(throwable);
                        LogUtils.e(error);
                    }
                });
    }
}
