/*
 * Loads text content for an in-app page and sets the page title from the type the view reports.
 * getData fetches content by catalogue id and shows only the first returned item. setLayOut maps a
 * few fixed type codes to toolbar titles. The two methods do not depend on each other.
 */
package com.obrodex.feifei.male.user.presenter;

import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.user.bean.InformationBean;
import com.obrodex.feifei.male.user.constact.SystemSettingContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class WebPresenter extends BasePresenterImpl<SystemSettingContact.WebView> implements SystemSettingContact.WebPresenter {

    public WebPresenter(SystemSettingContact.WebView view) {
        super(view);

    }

    @Override
    public void getData(String cataId) {
        Api.getInstance().information(cataId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<InformationBean>() {
                    @Override
                    public boolean test(InformationBean informationBean) throws Exception {
                        // Both a "100" code and at least one item are required; otherwise an
                        // exception sends the flow to the error consumer.
                        if (informationBean.getCode().equals("100") && informationBean.getList().size() > 0) {
                            return true;
                        } else {
                            throw new ApiException(informationBean.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<InformationBean>() {
                    @Override
                    public void accept(InformationBean informationBean) throws Exception {
                        // Only the content of the first item is shown; any further items are
                        // ignored.
                        view.showWebContent(informationBean.getList().get(0).getTiContent());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The string from handleException is discarded, so a failure leaves the
                        // page empty with no message.
                        ExceptionHelper.handleException(throwable);

                    }
                });
    }

    @Override
    public void setLayOut() {
        int type = view.getType();
        // Types 112, 113, 118 and 119 each get a title; any other type leaves the toolbar
        // unchanged.
        switch (type) {
            case 112:
                view.setToolBar("使用帮助");
                break;
            case 113:
                view.setToolBar("关于我们");
                break;
            case 118:
                view.setToolBar("服务协议");
                break;
            case 119:
                view.setToolBar("用户协议");
                break;
        }
    }
}
