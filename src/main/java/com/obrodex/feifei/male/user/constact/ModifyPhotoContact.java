/*
 * Declares the photo-change contract. The presenter requests permission, loads user details into
 * getUserInfoSuccess and uploads a chosen image file through modifyPhoto, which ends in success.
 */
package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.male.user.bean.UserDetailBean;

public interface ModifyPhotoContact {

    interface View extends BaseView {

        void success();

        String getTmId();

        void selectedImage();

        void getUserInfoSuccess(UserDetailBean.ListBean listBean);
    }

    interface Presenter extends BasePresenter {

        /**
         * imagePath is the picked image's file, uploaded as the new photo.
         */
        void modifyPhoto(String imagePath);

        void requestPermission();

        void getUserInfo();
    }
}
