/*
 * View contract for showing a titled loading dialog and dismissing it.
 */
package com.obrodex.baselib.base;

public interface BaseView {

    void showLoadingDialog(String title);

    void dismissLoadingDialog();
}
