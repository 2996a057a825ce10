/*
 * Loads a paged message list for the current member and deletes or updates single messages,
 * driving a list view through refresh, load-more and loading-dialog callbacks. getMsgList keeps
 * the current page in the page field. Its type argument chooses between a full reload and
 * appending the next page, for the request as well as for how results and errors reach the view.
 * delMessage and updataMessage each make one request and report back through the view, and each
 * treats a code other than "100" as an error.
 */
package com.obrodex.feifei.male.user.presenter;

import android.support.annotation.NonNull;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.user.bean.MessageListBean;
import com.obrodex.feifei.male.user.constact.MessageListContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter extends BasePresenterImpl<MessageListContact.view> implements MessageListContact.presenter {

    /**
     * One-based number of the page last requested. A reload resets it and a load-more advances it,
     * so paging depends on calls going through getMsgList in order.
     */
    private int page = 1;

    public MessagePresenter(MessageListContact.view view) {
        super(view);
    }

    @Override
    public void getMsgList(final int type) {
        // Type 101 shows the dialog and then falls through to 103's reset, so both reload from
        // page 1, while 102 advances the page. Any other type leaves page as it is and requests
        // the same page again.
        switch (type) {
            case 101:
                view.showLoadingDialog("");
            case 103:
                page = 1;
                break;
            case 102:
                page++;
                break;
        }
        // Requests the current page as text with a fixed page size of 15.
        Api.getInstance().getMessageList(view.getTmId(), "2", page + "", "15")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<MessageListBean>() {
                    @Override
                    public boolean test(@NonNull MessageListBean messageListBean) throws Exception {
                        // Code "100" with an empty list becomes an error, so a load-more past the
                        // last page ends in the error path and rolls the page back. Code "199"
                        // passes through as a normal result, and any other code fails.
                        if ("100".equals(messageListBean.getCode())) {
                            if (messageListBean.getList().size() <= 0) {
                                throw new ApiException("暂无数据");
                            }
                        } else {
                            if (!"199".equals(messageListBean.getCode())) {
                                throw new ApiException(messageListBean.getMessage());
                            }
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageListBean>() {
                    @Override
                    public void accept(MessageListBean messageListBean) throws Exception {
                        // A load-more appends the page to the view. Both reload types clear the
                        // view first and then set the new list.
                        switch (type){
                            case 102:
                                view.setData(messageListBean.getList());
                                view.loadMoreComplete();
                                break;
                            case 101:
                            case 103:
                                view.clearData();
                                view.setNewData(messageListBean.getList());
                                view.refreshComplete();
                                break;
                        }
                        view.dismissLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // For example, on page 3 a load-more moves page to 4; if it fails, page
                        // goes back to 3, so the next attempt asks for 4 again. Type 101 has no
                        // case here, and its dialog is closed below.
                        switch (type){
                            case 102:
                                page--;
                                view.loadMoreComplete();
                                break;
                            case 103:
                                view.refreshComplete();
                                break;
                        }

                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void delMessage() {
        // Deletes the message whose id the view currently reports, for the member id the view
        // reports.
        Api.getInstance().delMessage(view.getTmId(), view.getMessageId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("正在删除...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        // An exception thrown inside the success consumer is passed by RxJava to
                        // the error consumer below, which shows the handled message as a toast.
                        if (!baseJsonBean.getCode().equals("100")) {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                        view.delMessageSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        String msg = ExceptionHelper.handleException(throwable);
                        ToastUtils.showShortToast(msg);
                    }
                });
    }

    @Override
    public void updataMessage(int tmiMsgId, final int position) {
        // Requests one message's details. A "100" reply tells the view to refresh the row at
        // position.
        Api.getInstance().getMessageDetails(String.valueOf(tmiMsgId))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        if("100".equals(baseJsonBean.getCode())){
                            view.upDataSuccess(position);
                        }else {
                            // The exception reaches the error consumer, which closes the dialog;
                            // the view gets no callback for position.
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
