package com.belnofen.shopbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.LoginApi;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.bean.UserBean;
import com.belnofen.shopbuy.preference.AccountPreferenceHelper;
import com.belnofen.shopbuy.ui.activity.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.Call;
import shopserver.ShopServer;

/**
 * Base of the tests: the shop server stand-in runs once per test run on a loopback port, and the
 * app is pointed at it before NetConstants is loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected static ShopServer server;

    static {
        // Port 0 lets the system pick a free port; the port actually bound is read back for the
        // host property.
        server = ShopServer.start(0);
        System.setProperty("shopbuy.host", "http://127.0.0.1:" + server.getPort() + "/");
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds with 50 ms pauses give about ten seconds before the test fails.
        for (int i = 0; i < 200; i++) {
            // The looper is idled before each check, so a reply that has already been posted is
            // handled before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not reached");
    }

    /** Lets replies in flight arrive, and moves the clock on by the given time. */
    protected static void settle(long millis) throws Exception {
        // Ten 50 ms pauses, about half a second of real time, let replies from the server threads
        // reach the main looper. The looper is drained after each pause.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With 0, only work that is already due runs. A larger value also fires delayed posts,
        // such as countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(View view) throws Exception {
        view.performClick();
        settle(0);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static MainActivity startMain(int tab) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.changeTabTo(tab);
        settle(0);
        return activity;
    }

    /** Opens the activity that the given one has just started, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The next started intent is consumed here. A second call for the same start gets null and
        // fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(0);
        return activity;
    }

    /** A screen opened with one extra and only created, so its first request is still on the way. */
    protected static <T extends Activity> ActivityController<T> created(Class<T> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        return Robolectric.buildActivity(type, intent).create();
    }

    /** Logs in through LoginApi and stores the account as LoginActivity does. */
    protected static UserBean login(final String phone, final String password) throws Exception {
        // The one-element array gives the callback somewhere to put its result. Errors are
        // ignored, so a failed login only shows up as a waitFor timeout.
        final UserBean[] user = new UserBean[1];
        LoginApi.login(phone, password, new BaseCallback<Result<UserBean>>() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Result<UserBean> response) {
                // A reply without data leaves the slot null, so the wait below runs out and the
                // test fails.
                user[0] = response.getData();
            }
        });
        waitFor(() -> user[0] != null);
        // Both the account and the phone and password are stored, so screens opened later treat
        // the user as logged in.
        new AccountPreferenceHelper().saveAccountInfos(user[0]);
        new AccountPreferenceHelper().putLoingAccountAndPass(phone, password);
        return user[0];
    }
}
