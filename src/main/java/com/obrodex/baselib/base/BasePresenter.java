/*
 * Presenter contract for starting requests, managing RxJava disposables, and detaching from its
 * view.
 */
package com.obrodex.baselib.base;

import io.reactivex.disposables.Disposable;

public interface BasePresenter {

    /**
     * 开始请求
     */
    void start();

    void unDisposable();

    void detach();

    void addDisposable(Disposable d);
}
