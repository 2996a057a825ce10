package com.obrodex.baselib.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and the requests in flight, which are disposed when the view goes away.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    protected V view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void addDisposable(Disposable d) {
        compositeDisposable.add(d);
    }

    @Override
    public void unDisposable() {
        compositeDisposable.clear();
    }

    /**
     * Disposes the requests in flight, so that no answer reaches a finished view.
     */
    @Override
    public void detach() {
        unDisposable();
    }

    /**
     * Requests on the io thread, answers on the main thread.
     */
    public <T> ObservableTransformer<T, T> toMainThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
