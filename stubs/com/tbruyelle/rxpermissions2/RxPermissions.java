/** Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2, not served by any registry here). */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks for runtime permissions and answers with one Boolean: true when every one is granted.
 */
public class RxPermissions {
    private static final int REQUEST_CODE = 0x7a;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits at once when nothing is missing; otherwise asks the system for the missing ones and
     * emits when the activity comes back from the request (it is paused while the system asks).
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                final Application application = activity.getApplication();
                // Unlike RxPermissions, which learns the answer from onRequestPermissionsResult
                // through a fragment it adds to the activity, this stub reads the answer from the
                // activity's lifecycle: a pause followed by a resume of the same activity counts
                // as the request being answered, and then every requested permission is checked
                // again, not only the missing ones.
                application.registerActivityLifecycleCallbacks(new LifecycleWatcher() {
                    private boolean paused;

                    @Override
                    public void onActivityPaused(Activity a) {
                        if (a == activity) {
                            paused = true;
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                        if (a == activity && paused) {
                            application.unregisterActivityLifecycleCallbacks(this);
                            emitter.onNext(allGranted(permissions));
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                        if (a == activity) {
                            application.unregisterActivityLifecycleCallbacks(this);
                            emitter.onComplete();
                        }
                    }
                });
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            }
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    /** Lifecycle callbacks with empty bodies. */
    private abstract static class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
        }
    }
}
