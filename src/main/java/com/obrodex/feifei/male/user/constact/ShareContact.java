/*
 * Declares a contract in which downMale's result reaches the view as an AppVersionBean.InfoBean
 * through needUpdata.
 */
package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.male.user.bean.AppVersionBean;

public interface ShareContact {

    interface View extends BaseView {

        void needUpdata(AppVersionBean.InfoBean infoBean);
    }

    interface presenter extends BasePresenter {

        void downMale();
    }
}
