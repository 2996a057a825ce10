/*
 * Handles an identity form with up to three uploaded photos; its fields are name, ID number,
 * address parts, sex and a second contact. requestPermission asks for camera and storage access,
 * and if all are granted it passes the request code to the view's selectImage. upDataPhoto uploads
 * the file at view.getImageUrl and stores the returned URL in pathOne, pathTwo or pathThree,
 * chosen by view.getType. confirm checks the form and posts it with those three URLs. The setPath
 * methods let the view overwrite a stored URL directly.
 */
package com.obrodex.feifei.male.user.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.base.UpLoadBean;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.user.constact.AutherContact;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AutherPresenter extends BasePresenterImpl<AutherContact.View> implements AutherContact.presenter {

    /**
     * Member id from preferences as text, "-1" when the key is absent.
     */
    private String tmiId;
    /**
     * Server URLs of the three photos. They are written by upDataPhoto or the setPath methods and
     * read only by confirm, and they stay null until one of those sets them.
     */
    private String pathOne;
    private String pathTwo;
    private String pathThree;


    public AutherPresenter(AutherContact.View view) {
        super(view);
        tmiId = String.valueOf(SharePreUtils.getInt(((Context) view), "tmiId", -1));
    }

    @Override
    public void upDataPhoto() {
        // Read once at the start, so the upload uses the path the view held when the call was
        // made.
        final String imageUrl = view.getImageUrl();
        // type is kept for this upload alone, so each result fills the slot it was started for.
        final int type = view.getType();

        addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {

                // Emits one path and never calls onComplete; the single upload result is all the
                // chain needs, and the presenter disposes it with the screen.
                e.onNext(imageUrl);
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<String, ObservableSource<UpLoadBean>>() {
            @Override
            public ObservableSource<UpLoadBean> apply(String path) throws Exception {

                // Runs on the io scheduler, so the File and the multipart body are built off the
                // main thread. The part goes under the form field "file" with the file's own name.
                File newFile = new File(path);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", newFile.getName(), requestFile);

                return Api.getInstance().uploadImage(filePart);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UpLoadBean>() {
            @Override
            public void accept(UpLoadBean upLoadBean) throws Exception {
                String imgUrl = upLoadBean.getUrl();

                // type is the request code of the photo slot being uploaded
                switch (type) {
                    // A type other than 114, 115 or 116 matches no case, so the uploaded URL is
                    // dropped and no path changes.
                    case 114:
                        // The view receives the local file path, while the field keeps the
                        // server's imgUrl for confirm.
                        view.upLoadImageOneSuccss(imageUrl);
                        pathOne = imgUrl;
                        break;
                    case 115:
                        view.upLoadImageTwoSuccss(imageUrl);
                        pathTwo = imgUrl;
                        break;
                    case 116:
                        view.upLoadImageThereSuccss(imageUrl);
                        pathThree = imgUrl;
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ExceptionHelper.handleException(throwable);
            }
        }));

    }

    @Override
    public void confirm() {

        String tmiName = view.getTmiName();
        String cardNum = view.getCardNum();
        String pid = view.getPid();
        String cid = view.getCid();
        String rid = view.getRid();
        String adress = view.getAdress();
        boolean man = view.getManCheck();
        boolean woman = view.getWomanCheck();
        // sex stays empty when neither box is checked. If both are checked, the woman check runs
        // last and wins, giving "2".
        String sex = "";
        if (man) {
            sex = "1";
        }
        if (woman) {
            sex = "2";
        }
        String phoneNumTwo = view.getPhoneNumTwo();
        String worker = view.getWorker();


        // Checks run in order: name, ID number, the four address parts together, sex, then second
        // contact. The first failure shows a toast and stops. worker and the three photo paths are
        // sent without a check.
        if (TextUtils.isEmpty(tmiName)) {
            ToastUtils.showShortToast("真实姓名不能为空");
        } else if (TextUtils.isEmpty(cardNum)) {
            ToastUtils.showShortToast("身份证号不能为空");
        } else if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(cid) || TextUtils.isEmpty(rid) || TextUtils.isEmpty(adress)) {
            ToastUtils.showShortToast("省市区和详细地址不能为空");
        } else if (TextUtils.isEmpty(sex)) {
            ToastUtils.showShortToast("请勾选您的性别");
        } else if (TextUtils.isEmpty(phoneNumTwo)) {
            ToastUtils.showShortToast("第二联系人不能为空");
        } else {
            Api.getInstance().runnningManAuthor(tmiId, pid, cid, rid, adress, sex, tmiName, cardNum, phoneNumTwo, worker, pathOne, pathTwo, pathThree).subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            view.showLoadingDialog(null);
                            addDisposable(disposable);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseJsonBean>() {
                        @Override
                        public void accept(BaseJsonBean baseJsonBean) throws Exception {
                            // The dialog is dismissed before the code check. A non-"100" code is
                            // then thrown into the error consumer, which dismisses it again and
                            // passes the ApiException to ExceptionHelper.
                            view.dismissLoadingDialog();
                            if (!"100".equals(baseJsonBean.getCode())) {
                                throw new ApiException(baseJsonBean.getMessage());
                            } else {
                                ToastUtils.showShortToast("提交审核成功");
                                // Stores 2 under tmiAutonymIfAttestation before commitSuccess, so
                                // any later read of that key sees the new value.
                                SharePreUtils.putInt(((Context) view), "tmiAutonymIfAttestation", 2);
                                view.commitSuccess();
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

    @Override
    public void requestPermission(final int requestCode) {
        // view must be an Activity, because RxPermissions is built from the cast; any other type
        // throws ClassCastException.
        RxPermissions rxPermission = new RxPermissions(((Activity) view));
        // RxPermissions emits one Boolean for the three permissions together, and it is true only
        // when all are granted.
        rxPermission.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // requestCode goes back unchanged, so selectImage receives the same
                            // code the caller passed in.
                            view.selectImage(requestCode);
                        } else {
                            ToastUtils.showShortToast("请前往设置中心允许权限！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setPathOne(String url) {
        // pathOne is shared with upDataPhoto's case 114, so whichever writes last decides what
        // confirm sends; the same holds for the other two slots.
        pathOne = url;
    }

    @Override
    public void setPathTwo(String url) {
        pathTwo = url;
    }

    @Override
    public void setPathThree(String url) {
        pathThree = url;
    }
}
