/*
 * Changes the member's profile photo and reads the member's details for the photo screen.
 * modifyPhoto compresses the chosen image, uploads it, then sends the returned URL to the profile
 * update call, and saves the URL locally once the server accepts it. The URL travels from the
 * upload step to the final consumer through the imgUrl field. requestPermission asks for camera
 * and storage access and lets the view pick an image only when all three are granted. The
 * presenter casts its view to Context and Activity, so the view must be an Activity.
 */
package com.obrodex.feifei.male.user.presenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.base.UpLoadBean;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.user.bean.UserDetailBean;
import com.obrodex.feifei.male.user.constact.ModifyPhotoContact;
import com.tbruyelle.rxpermissions2.RxPermissions;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ModifyPhotoPresenter extends BasePresenterImpl<ModifyPhotoContact.View> implements ModifyPhotoContact.Presenter {

    /**
     * Set on the IO thread after the upload succeeds and read on the main thread once the profile
     * update succeeds.
     */
    private String imgUrl;
    private String tmiId;

    public ModifyPhotoPresenter(ModifyPhotoContact.View view) {
        super(view);
        // Read once at construction from preferences; a missing id gives -1, which getUserInfo
        // sends as the text "-1".
        tmiId = String.valueOf(SharePreUtils.getInt((Context) view, "tmiId", -1));
    }

    @Override
    public void modifyPhoto(final String imagePath) {
        // Emits the path once without completing, which is enough here because the subscriber only
        // handles items and errors.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(imagePath);
            }
        })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<UpLoadBean>>() {
                    @Override
                    public ObservableSource<UpLoadBean> apply(String path) throws Exception {
                        File file = new File(path);
                        // Compression and upload run on the IO thread set by the first
                        // subscribeOn. The compressed copy, not the original file, is sent as the
                        // form field "file".
                        File newFile = new Compressor((Context) view).compressToFile(file);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", newFile.getName(), requestFile);
                        return Api.getInstance().uploadImage(body);
                    }
                })
                .filter(new Predicate<UpLoadBean>() {
                    @Override
                    public boolean test(UpLoadBean upLoadBean) throws Exception {
                        // A failed upload stops the chain here, so no profile update is sent and
                        // imgUrl keeps its earlier value.
                        if (!"100".equals(upLoadBean.getCode())) {
                            throw new ApiException(upLoadBean.getMessage());
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<UpLoadBean, ObservableSource<BaseJsonBean>>() {
                    @Override
                    public ObservableSource<BaseJsonBean> apply(UpLoadBean upLoadBean) throws Exception {
                        imgUrl = upLoadBean.getUrl();
                        // Only the avatar URL is set; the other profile arguments are passed
                        // empty.
                        return Api.getInstance().updateUserInfo(view.getTmId(), imgUrl, "", "", "", "");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("加载中...");
                    }
                })
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(@NonNull BaseJsonBean bean) throws Exception {
                        // A rejected update is thrown to the error consumer, which closes the
                        // dialog and toasts the handled message. On success the new URL is stored
                        // under "tmiHeadPortrait" before the view is told.
                        if (!"100".equals(bean.getCode())) {
                            throw new ApiException(bean.getMessage());
                        } else {
                            ToastUtils.showShortToast("修改成功");
                            SharePreUtils.putString((Context) view, "tmiHeadPortrait", imgUrl);
                            view.success();
                            view.dismissLoadingDialog();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        String msg = ExceptionHelper.handleException(throwable);
                        ToastUtils.showShortToast(msg);
                        LogUtils.e(msg);

                    }
                });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission() {
        // RxPermissions emits a single Boolean that is true only if all three permissions are
        // granted, and only then is the view asked to pick an image.
        new RxPermissions((Activity) view)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) { // Access
                            view.selectedImage();
                        } else { // Not access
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
    public void getUserInfo() {
        // Uses the id read in the constructor, not a value taken from the view.
        Api.getInstance().userDetail(tmiId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserDetailBean>() {
                    @Override
                    public void accept(UserDetailBean userDetailBean) throws Exception {
                        // Only the first entry of the list is passed on. A code other than "100"
                        // or an empty list is thrown to the error consumer, which shows it as a
                        // toast.
                        if ("100".equals(userDetailBean.getCode()) && userDetailBean.getList().size() > 0) {
                            view.getUserInfoSuccess(userDetailBean.getList().get(0));
                        } else {
                            throw new ApiException(userDetailBean.getMessage());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }
}
