package com.cytevia.smartshot;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import api.AccountApi;
import app.account.AccountManager;
import app.callback.AccountCallback;
import app.common.PrefsUtils;
import app.common.SessionStore;
import app.common.StringUtils;
import cn.talbenia.cytevia.lib.common.Global;
import cn.talbenia.cytevia.lib.common.network.HttpManager;

import host.AppTestRunner;
import host.Screen;

import java.time.Duration;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Test steps shared by the shell's tests: moving the clock, the app's own sign-ins, the next screen, a tap. */
final class Shell {

    private Shell() {
    }

    /** Moves the clock on (delayed posts run) and lets the screen settle. */
    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Screen.settle();
    }

    /** Past the first-start agreement, with the tourist session the splash makes (a new device each time). */
    static void agreed() {
        PrefsUtils.putBoolean("newfeature", true);
        Global.INSTANCE.setChannelCode("device-" + UUID.randomUUID());
        AccountManager.getInstance().saveAccount(null);
        SessionStore.clearSessionId();
        AccountManager.getInstance().loginByDevice(new AccountCallback() {
        });
        run(500);
    }

    /** Signs in with a phone and its SMS code through the app's passport service, then loads the account. */
    static void signIn(String phone) throws Exception {
        agreed();
        AccountApi api = HttpManager.createPassportService(AccountApi.class);
        String key = api.requestPhoneToken(phone, "true").execute().body().optString("obj");
        String sign = StringUtils.sign(phone + key + "#" + phone + "#quickLogin");
        api.sendRegisterCode(phone, "1", sign, key).execute();
        String code = AppTestRunner.backend().smsCode(phone);
        JSONObject login = api.quickLogin(Map.of("phone", phone, "code", code)).execute().body();
        if (login.optInt("code") != 200) fail(login.toString());
        AccountManager.getInstance().refreshAccount(new AccountCallback() {
        });
        run(500);
    }

    /** The home screen, reached as the splash reaches it: by its route. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1000);
        return main;
    }

    /** The next screen the app started that is a {@code type}, built and shown; earlier ones are skipped. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = started(type);
        assertNotNull("not started: " + type.getSimpleName(), intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        run(500);
        return activity;
    }

    /** Waits (the app's requests run on their own threads) until a {@code type} is started; its intent, or null. */
    static Intent await(Class<?> type) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            run(100);
            intent = started(type);
        }
        return intent;
    }

    /** The next started intent for {@code type}, or null. */
    static Intent started(Class<?> type) {
        return startedNamed(type.getName());
    }

    static Intent startedNamed(String className) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    /** The next started intent that views a link (browser), or null. */
    static Intent startedView() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) return intent;
        }
        return null;
    }

    /** Taps the shown view with this text (past the app's double-tap guard). */
    static void tap(String text) {
        View view = Screen.withText(text);
        assertNotNull("no view shows " + text, view);
        tap(view);
    }

    /** A tap; inside a list it is a touch on the list at the view's centre, as the list's item listeners want. */
    static void tap(View view) {
        run(600);
        RecyclerView list = null;
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof RecyclerView) {
                list = (RecyclerView) p;
                break;
            }
        }
        if (list == null) {
            view.performClick();
        } else {
            int[] at = new int[2];
            int[] base = new int[2];
            view.getLocationInWindow(at);
            list.getLocationInWindow(base);
            float x = at[0] - base[0] + view.getWidth() / 2f, y = at[1] - base[1] + view.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        run(600);
    }
}
