package com.obrodex.baselib.base;

/**
 * Base of the activities that are left by a swipe; the same API as BaseActivity.
 */
public abstract class BaseSwipActivity<P extends BasePresenter> extends BaseActivity<P> {
}
