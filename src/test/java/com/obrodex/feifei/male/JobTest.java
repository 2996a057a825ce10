package com.obrodex.feifei.male;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obrodex.baselib.app.APP;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.feifei.male.main.activity.MainActivity;
import com.obrodex.feifei.male.user.activity.LoginActivity;
import com.obrodex.feifei.male.user.bean.UserDetailBean;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import server.FftServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    private static final AtomicInteger COUNTER = new AtomicInteger();

    static {
        if (System.getProperty("fft.server") == null) {
            System.setProperty("fft.server", FftServer.start(0).url());
        }
        System.setProperty("fft.location", "30.5728,104.0668");
    }

    /** Takes the network away (true) or gives it back: meanwhile each API call fails to connect. */
    protected static void offline(boolean off) {
        RxJavaPlugins.setOnObservableAssembly(!off ? null : observable ->
                "BodyObservable".equals(observable.getClass().getSimpleName())
                        ? Observable.error(new ConnectException("offline")) : observable);
    }

    @After
    public void online() {
        offline(false);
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

    /** Logs the seeded runner in through the login screen; returns the main screen's intent. */
    protected static Intent login() throws Exception {
        return login(PHONE, PASSWORD);
    }

    /** Logs a runner in through the login screen; returns the main screen's intent. */
    protected static Intent login(String phone, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_login_account, phone);
        type(login, R.id.et_login_psd, password);
        login.findViewById(R.id.btn_login).performClick();
        return waitForStart(login, MainActivity.class);
    }

    /** A phone number that nobody has registered. */
    protected static String newPhone() {
        long n = (System.nanoTime() / 1000 + COUNTER.incrementAndGet()) % 100000000L;
        return String.format("158%08d", n);
    }

    /** Registers a runner with the server, as RegisterPresenter does; returns the phone. */
    protected static String newRunner(String password) {
        String phone = newPhone();
        String code = Api.getInstance().getCode(phone, "1", "2").blockingFirst().getVcode();
        assertEquals("100", Api.getInstance().newRegister(phone, password, code, "2").blockingFirst().getCode());
        return phone;
    }

    /** The runner's record as the server holds it now. */
    protected static UserDetailBean.ListBean member(String tmiId) {
        return Api.getInstance().userDetail(tmiId).blockingFirst().getList().get(0);
    }

    /** Waits until the screen's presenter holds a text in this field (a sent code, an upload's address); returns it. */
    protected static String waitForPresenterField(Activity activity, String name) throws Exception {
        Field presenterField = BaseActivity.class.getDeclaredField("presenter");
        presenterField.setAccessible(true);
        final Object presenter = presenterField.get(activity);
        final Field field = presenter.getClass().getDeclaredField(name);
        field.setAccessible(true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String value = (String) field.get(presenter);
                return value != null && !value.isEmpty();
            }
        });
        return (String) field.get(presenter);
    }

    /** The application that the app runs in. */
    protected static Application app() {
        return APP.getMyApplication();
    }

    /** Runs the main looper on for this long (the clock moves, delayed tasks run). */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for a pop-up window other than the given one to show, and returns it. */
    protected static PopupWindow waitForPopup(final PopupWindow before) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow latest = shadowOf(app()).getLatestPopupWindow();
                return latest != null && latest != before && latest.isShowing();
            }
        });
        return shadowOf(app()).getLatestPopupWindow();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view under this one (itself included) of the type, with this text unless null. */
    protected static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null
                || view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out tall enough to hold all rows. */
    protected static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + rv.getMeasuredHeight());
    }

    /** The row whose texts contain the given text, or null. */
    protected static View rowWith(RecyclerView rv, String text) {
        layOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger pulls the list up from its end. */
    protected static void pullUp(RecyclerView rv, TwinklingRefreshLayout refresh) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle(100);
        // The last row may be taller than the list, and then only its top is in view.
        rv.scrollBy(0, 100000);
        assertFalse(rv.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 60, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    /** Whether no refresh header or load-more footer shows (only the list does). */
    protected static boolean footerGone(TwinklingRefreshLayout refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            View child = refresh.getChildAt(i);
            if (!(child instanceof RecyclerView) && child.getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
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
