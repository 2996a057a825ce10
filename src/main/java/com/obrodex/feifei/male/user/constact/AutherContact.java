/*
 * Declares the form contract used by AutherPresenter. The View supplies name, ID number, address
 * parts, sex checkboxes, second contact and worker, and shows three uploaded photos. The presenter
 * asks for permissions, uploads images and keeps the three photo URLs, which the setPath methods
 * can overwrite.
 */
package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface AutherContact {

    interface View extends BaseView {

        String getTmiName();

        String getCardNum();

        String getPid();

        String getCid();

        String getRid();

        String getAdress();

        boolean getManCheck();

        boolean getWomanCheck();

        String getPhoneNumTwo();

        String getWorker();

        void selectImage(int code);

        void upLoadImageOneSuccss(String imageUrl);

        void upLoadImageTwoSuccss(String imageUrl);

        void upLoadImageThereSuccss(String imageUrl);

        String getImageUrl();

        /**
         * AutherPresenter fills a photo slot only when this returns 114, 115 or 116; any other
         * value leaves every slot unchanged.
         */
        int getType();

        void commitSuccess();


    }

    interface presenter extends BasePresenter {

        void upDataPhoto();

        void confirm();

        /**
         * requestCode is handed to selectImage once permissions are granted.
         */
        void requestPermission(int requestCode);

        void setPathOne(String url);

        void setPathTwo(String url);

        void setPathThree(String url);
    }
}
