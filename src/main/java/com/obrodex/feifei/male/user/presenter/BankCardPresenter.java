/*
 * Loads and deletes the member's bank cards through the shared Api singleton and reports the
 * results to the attached view. Each request runs on the IO scheduler and shows a loading dialog
 * when subscribed. Its result arrives on the Android main thread, where the dialog is dismissed
 * before the response code is checked. A non-success code becomes an ApiException thrown inside
 * the success consumer, which RxJava routes to the error consumer. Each subscription is handed to
 * the base presenter through addDisposable.
 */
package com.obrodex.feifei.male.user.presenter;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.user.bean.BankCardBean;
import com.obrodex.feifei.male.user.constact.BankCardContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BankCardPresenter extends BasePresenterImpl<BankCardContact.View> implements BankCardContact.Presenter {

    public BankCardPresenter(BankCardContact.View view) {
        super(view);
    }

    @Override
    public void getCardData() {
        // doOnSubscribe sits below subscribeOn, so it fires on the thread that calls getCardData,
        // before the request moves to the IO scheduler.
        Disposable dis = Api.getInstance().bankCardList(view.getMemberId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BankCardBean>() {
                    @Override
                    public void accept(BankCardBean bankCardBean) throws Exception {
                        view.dismissLoadingDialog();
                        // Code "100" hands the list to the view and "199" clears it. Any other
                        // code, including a null one reaching the second test, ends up in the
                        // error consumer.
                        if ("100".equals(bankCardBean.getCode())) {
                            view.setCardData(bankCardBean.getList());
                        }else if (bankCardBean.getCode().equals("199")) {
                            view.cleanData();
                        }else {
                            // Throwing here instead of calling the view lets the error consumer
                            // below show the message, because RxJava passes an exception thrown in
                            // onNext on to onError.
                            throw new ApiException(bankCardBean.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        // ExceptionHelper turns the throwable, including the ApiException thrown
                        // above, into the text shown in the toast.
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
        addDisposable(dis);
    }

    @Override
    public void deleteCard(int tmbiId) {
        // The card id is sent as its decimal string, so 42 becomes "42".
        Disposable dis = Api.getInstance().deleteBankcard(String.valueOf(tmbiId))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        if ("100".equals(baseJsonBean.getCode())){
                            view.deleteCardOk();
                        }else {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        // A failed delete only closes the dialog and logs the converted message.
                        // No toast is shown, and the view gets no callback.
                        ExceptionHelper.handleException(throwable);
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
        addDisposable(dis);
    }
}
