package com.obrodex.feifei.male;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrodex.baselib.app.APP;
import com.obrodex.feifei.male.user.activity.LoginActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.FftServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the server stand-in runs in-process on a free loopback port, and the
 * settings fft.server and fft.location point the app at it and at a fixed position.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /** The runner that the server's seed data holds: verified, deposit paid. */
    protected static final String PHONE = "13900000001";
    protected static final String PASSWORD = "123456";

    static {
        if (System.getProperty("fft.server") == null) {
            System.setProperty("fft.server", FftServer.start(0).url());
        }
        System.setProperty("fft.location", "30.5728,104.0668");
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the activity has started one of the given class, and returns its intent. */
    protected static Intent waitForStart(final Activity from, final Class<?> target) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(from).getNextStartedActivity();
                if (intent != null && intent.getComponent() != null
                        && intent.getComponent().getClassName().equals(target.getName())) {
                    started[0] = intent;
                }
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Opens the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                intent == null ? null : new Intent(intent).setClass(APP.getMyApplication(), type));
        return controller.setup().get();
    }

    /** Logs the seeded runner in through the login screen. */
    protected static void login() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_login_account, PHONE);
        type(login, R.id.et_login_psd, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitForStart(login, com.obrodex.feifei.male.main.activity.MainActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** All texts shown under a view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
