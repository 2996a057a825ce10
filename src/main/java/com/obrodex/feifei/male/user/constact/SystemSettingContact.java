/*
 * Declares two contracts. One compares the view's version code in checkVersion and passes update
 * info to needUpdate. The other sets a web page's toolbar and content from a type and an id.
 */
package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.male.user.bean.AppVersionBean;

public interface SystemSettingContact {

    interface view extends BaseView {

        int getVersionCode();

        void needUpdate(AppVersionBean.InfoBean infoBean);

    }

    interface presenter extends BasePresenter {

        void checkVersion();
    }

    interface WebView extends BaseView{

        int getType();

        void setToolBar(String title);

        void showWebContent(String content);


    }

    interface  WebPresenter extends BasePresenter{

        void setLayOut();

        void getData(String id);
    }

}
