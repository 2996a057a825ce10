/*
 * Logs a user in by phone number and password, stores the returned profile in shared preferences,
 * and makes sure an instant-messaging account exists before reporting success to the view. login
 * validates the input, calls the login API on an IO thread and, on the main thread, either
 * finishes or hands off to registerTimAccount. registerTimAccount in turn calls setTimAccount to
 * send the new IM account to the server. The loading dialog opened at subscription stays up across
 * this chain and is closed by whichever step ends it. Every branch that gets past the login
 * request ends with loginSuccess, even when IM registration or the server update fails.
 */
package com.obrodex.feifei.male.user.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.app.APP;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.main.activity.TimLoginHelper;
import com.obrodex.feifei.male.user.bean.LoginBean;
import com.obrodex.feifei.male.user.constact.UserConstact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

public class LoginPresenter extends BasePresenterImpl<UserConstact.LoginView> implements UserConstact.LoginPresenter {

    public LoginPresenter(UserConstact.LoginView view) {
        super(view);

    }

    @Override
    public void login() {
        String account = view.getAccount();
        String password = view.getPassword();
        // The account is checked before the password, so only one toast shows, and neither empty
        // case starts a request.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShortToast("请输入手机号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast("请输入密码");
        } else {
            // subscribeOn moves the request and the filter and map steps onto an IO thread.
            // doOnSubscribe sits after it, so the dialog is shown on the calling thread before
            // that work is scheduled.
            Disposable disposable = Api.getInstance().login(view.getAccount(), view.getPassword(),
                    "2", "1", "")
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            view.showLoadingDialog("");
                        }
                    })
                    .filter(new Predicate<LoginBean>() {
                        @Override
                        public boolean test(@NonNull LoginBean loginBean) throws Exception {
                            // Any response code other than "100" becomes an ApiException, so the
                            // stream ends in the error consumer instead of the item being dropped
                            // and the stream completing with no callback.
                            if (!"100".equals(loginBean.getCode())) {
                                throw new ApiException(loginBean.getMessage());
                            }
                            return true;
                        }
                    })
                    .map(new Function<LoginBean, LoginBean.MemberBean>() {
                        @Override
                        public LoginBean.MemberBean apply(@NonNull LoginBean loginBean) throws Exception {
                            // This runs on the IO thread, before observeOn, so all these
                            // preference writes happen off the main thread. The member's fields
                            // are stored first, then the login credentials and three values from
                            // the top-level response.
                            saveData(loginBean.getMember());
                            SharePreUtils.put(APP.getMyApplication(), "tmLoginUser", view.getAccount());
                            SharePreUtils.put(APP.getMyApplication(), "tmLoginPass", view.getPassword());
                            SharePreUtils.put(APP.getMyApplication(), "goodReputation", loginBean.getGoodReputation());//好评等级
                            SharePreUtils.put(APP.getMyApplication(), "earningsDay", loginBean.getEarningsDay());//每日收益
                            SharePreUtils.put(APP.getMyApplication(), "dayCount", loginBean.getDayCount());//累计天数
                            return loginBean.getMember();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LoginBean.MemberBean>() {
                        @Override
                        public void accept(@NonNull LoginBean.MemberBean userinfoBean) throws Exception {
                            // The dialog stays open only when no IM account is stored; on that
                            // path registerTimAccount or setTimAccount closes it later.
                            if (!hasTimAccount()) {
                                registerTimAccount(userinfoBean.getTmiId());
                            } else {
                                view.loginSuccess();
                                view.dismissLoadingDialog();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // A failed login request only closes the dialog and logs the handled
                            // message; the view gets no success callback.
                            view.dismissLoadingDialog();
                            LogUtils.e(ExceptionHelper.handleException(throwable));
                        }
                    });
            addDisposable(disposable);
        }
    }

    /**
     * Registers an IM account named after the entered account with "fftp" appended, so 12345
     * becomes 12345fftp, using the login password. The cast requires the view to be an Activity.
     */
    private void registerTimAccount(final int tmId) {
        //注册IM账号
        final String account = view.getAccount() + "fftp";
        TimLoginHelper.getInstance((Activity) view)
                .init()
                .register(account, view.getPassword(), new TimLoginHelper.LoginListener() {
                    @Override
                    public void status(boolean isSuccess) {
                        // The credentials are saved before the server call, so hasTimAccount finds
                        // them on the next login even if setTimAccount fails.
                        if (isSuccess) {
                            SharePreUtils.put(APP.getMyApplication(), "tmiInstantCommunicationAccount", account);
                            SharePreUtils.put(APP.getMyApplication(), "tmiInstantCommunicationPassword", view.getPassword());
                            setTimAccount(tmId, account);
                        } else {
                            // A registration failure does not block login. Nothing is stored, so
                            // the next login tries to register again.
                            view.loginSuccess();
                            view.dismissLoadingDialog();
                        }
                    }
                });

    }

    //密码注册成功后通知后台
    private void setTimAccount(int tmId, String account) {
        // Sends the member id, the IM account and the password to the server while the dialog
        // opened in login is still showing; both result paths close it.
        Api.getInstance().setTimAccount(String.valueOf(tmId), "2", account, view.getPassword())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The disposable is only tracked here, because the dialog is already
                        // showing from login.
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<BaseJsonBean>() {
                    @Override
                    public boolean test(@NonNull BaseJsonBean bean) throws Exception {
                        if (!"100".equals(bean.getCode())) {
                            throw new ApiException(bean.getMessage());
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(@NonNull BaseJsonBean bean) throws Exception {
                        view.loginSuccess();
                        view.dismissLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Even when the server rejects the update or the call fails, login is
                        // reported as successful, since the IM credentials are already saved
                        // locally.
                        view.loginSuccess();
                        view.dismissLoadingDialog();
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    /**
     * Both stored values must be non-empty and must not be the literal text "null". Otherwise the
     * IM account counts as missing and login registers a new one.
     */
    private boolean hasTimAccount() {
        String timAccount = SharePreUtils.getString(APP.getMyApplication(), "tmiInstantCommunicationAccount", "");
        String timPwd = SharePreUtils.getString(APP.getMyApplication(), "tmiInstantCommunicationPassword", "");
        return !TextUtils.isEmpty(timAccount) && !TextUtils.isEmpty(timPwd) && !"null".equals(timAccount) && !"null".equals(timPwd);
    }

    /**
     * Copies each field declared on the object's own class, not inherited ones, into preferences,
     * using the field name as the key and its current value. setAccessible lets private fields be
     * read, and a null object writes nothing.
     */
    public void saveData(Object object) {
        if (object != null) {
            Field[] fields = object.getClass().getDeclaredFields();
            for (Field field : fields) {

                field.setAccessible(true);
                Object value = null;

                try {
                    // If a field cannot be read, its value stays null and is still written under
                    // the field's name.
                    value = field.get(object);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                String name = field.getName();

                SharePreUtils.put(APP.getMyApplication(), name, value);
            }

        }

    }

}
