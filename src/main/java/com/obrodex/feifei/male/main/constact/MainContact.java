/*
 * Pairs a main-screen presenter, which adds only a system-info request, with a view that adds
 * nothing to BaseView.
 */
package com.obrodex.feifei.male.main.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface MainContact {
    interface Presenter extends BasePresenter {
        void getSystemInfo();
    }

    interface View extends BaseView {

    }
}
