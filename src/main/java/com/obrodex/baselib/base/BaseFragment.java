package com.obrodex.baselib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Base of the pages: creates the presenter before onCreateView and calls visibleToUser() each
 * time the page becomes visible once its activity is created.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected Context mContext;
    protected P presenter;
    /**
     * onActivityCreated has run and the view is there.
     */
    private boolean isPrepared;
    /**
     * The first check waits for onStart, so that the subclass's onActivityCreated has finished.
     */
    private boolean isFirstCheck;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
    }

    public abstract P initPresenter();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        isFirstCheck = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isFirstCheck) {
            isFirstCheck = false;
            if (getUserVisibleHint()) {
                visibleToUser();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared && !isFirstCheck) {
            visibleToUser();
        }
    }

    /**
     * 页面可见: the page has become visible.
     */
    protected void visibleToUser() {
    }

    /**
     * The loading dialog is the activity's (every page sits in a BaseActivity).
     */
    @Override
    public void showLoadingDialog(String title) {
        ((BaseView) getActivity()).showLoadingDialog(title);
    }

    @Override
    public void dismissLoadingDialog() {
        ((BaseView) getActivity()).dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
