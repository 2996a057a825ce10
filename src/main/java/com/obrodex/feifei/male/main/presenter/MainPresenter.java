/*
 * Loads the server's system settings and caches four of them in shared preferences for other
 * screens to read. getSystemInfo asks the Api for the settings with argument "1", moves the result
 * to the main thread through the base presenter's toMainThread, and stores the fields when the
 * code is "100".
 */
package com.obrodex.feifei.male.main.presenter;

import android.annotation.SuppressLint;

import com.obrodex.baselib.app.APP;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.main.bean.SystemInfoBean;
import com.obrodex.feifei.male.main.constact.MainContact;

import io.reactivex.functions.Consumer;

public class MainPresenter extends BasePresenterImpl<MainContact.View> implements MainContact.Presenter {
    public MainPresenter(MainContact.View view) {
        super(view);
    }


    @Override
    @SuppressLint("CheckResult")
    public void getSystemInfo() {
        // On any other code the success consumer throws ApiException with the server message.
        // RxJava's two-consumer subscribe catches that throw and passes it to the error consumer,
        // so ExceptionHelper handles network failures and server rejections alike.
        Api.getInstance().systemInfo("1")
                .compose(toMainThread())
                .subscribe(new Consumer<SystemInfoBean>() {
                    @Override
                    public void accept(SystemInfoBean systemInfoBean) throws Exception {
                        if ("100".equals(systemInfoBean.getCode())) {
                            // Three of the values are stored as strings by concatenation, so a
                            // number such as 5 is saved as "5", while tsBond is stored as an int.
                            SharePreUtils.putString(APP.getMyApplication(), "tsMemberCancelOrder", systemInfoBean.getDetail().getTsRunningmanCancelOrder() + "");
                            SharePreUtils.putString(APP.getMyApplication(), "tsRunningmanTakeMoneyCredit", systemInfoBean.getDetail().getTsRunningmanTakeMoneyCredit() + "");
                            SharePreUtils.putInt(APP.getMyApplication(), "tsBond", systemInfoBean.getDetail().getTsBond());
                            SharePreUtils.putString(APP.getMyApplication(), "tsMoney", systemInfoBean.getDetail().getTsMoney() + "");
                        } else {
                            throw new ApiException(systemInfoBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }
}
