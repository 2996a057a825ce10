package com.obrodex.feifei.male.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.util.CurrentLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Uploads the runner's position for the member id in the extra "tmiId": once at start, then every
 * {@link #PERIOD} ms until the service is destroyed. A round without a fix uploads nothing.
 */
public class UploadLocationService extends Service {

    public static final long PERIOD = 30 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String tmiId;

    private final Runnable upload = new Runnable() {
        @Override
        public void run() {
            new CurrentLocation().getLocation(UploadLocationService.this, new CurrentLocation.LocationListener() {
                @Override
                public void location(String lat, String lng) {
                    // A fix that arrives after onDestroy is not uploaded.
                    if (!disposables.isDisposed()) {
                        uploadLatLng(lat, lng);
                    }
                }
            });
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("tmiId") != null) {
            tmiId = intent.getStringExtra("tmiId");
        }
        // A second start restarts the loop instead of running two.
        handler.removeCallbacks(upload);
        handler.post(upload);
        return START_STICKY;
    }

    private void uploadLatLng(String lat, String lng) {
        // Only the newest upload is kept; an older one still pending is dropped.
        disposables.clear();
        Disposable disposable = Api.getInstance().uploadLatLng(tmiId, lng, lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean bean) throws Exception {
                        if (!"100".equals(bean.getCode())) {
                            LogUtils.e("uploadLatLng: " + bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("uploadLatLng: " + throwable);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(upload);
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
