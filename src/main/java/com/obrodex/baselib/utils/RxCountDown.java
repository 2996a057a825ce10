/*
 * Turns an interval into a countdown in seconds, delivered on the main thread.
 */
package com.obrodex.baselib.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * 倒计时
 */
public class RxCountDown {

    /**
     * The remaining seconds (time, time - 1, ..., 1), one a second on the main thread, then
     * completes.
     */
    public static Observable<Integer> countdown(final int time) {
        // The initial delay of 0 emits at once and take(time) stops after time ticks, so time 3
        // gives 3, 2, 1 and time 0 completes with nothing. The subscriber has to dispose to stop
        // early.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long passed) {
                        return time - passed.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
