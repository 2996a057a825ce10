/*
 * Splash screen that shows its layout for 1.5 seconds, then opens MainActivity and finishes
 * itself; it has no presenter.
 */
package com.obrodex.feifei.male.main.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.feifei.male.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

public class WelComeActivity extends BaseActivity{

    private Disposable timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come);
        // The empty Observable completes after the delay, which triggers doOnComplete. The
        // subscription is disposed with the screen, so leaving it first cancels the jump.
        timer = Observable.empty()
                .delay(1500, TimeUnit.MILLISECONDS)
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // delay emits on RxJava's computation scheduler, so this runs off the main
                        // thread.
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }
                }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.dispose();
    }

    /**
     * Returning null leaves BaseActivity with no presenter for this screen.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

}
