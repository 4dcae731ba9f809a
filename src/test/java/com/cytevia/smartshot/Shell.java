package com.cytevia.smartshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import api.AccountApi;
import app.account.AccountManager;
import app.callback.AccountCallback;
import app.common.PrefsUtils;
import app.common.SessionStore;
import app.common.StringUtils;
import app.startup.AppInitializer;
import cn.talbenia.cytevia.lib.common.Global;
import cn.talbenia.cytevia.lib.common.account.domain.Account;
import cn.talbenia.cytevia.lib.common.network.HttpManager;

import host.AppTestRunner;
import host.Screen;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Test steps shared by the shell's tests: moving the clock, the app's own sign-ins, the next screen, a tap. */
public final class Shell {

    private Shell() {
    }

    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** Moves the clock on (delayed posts run) and lets the screen settle; finished screens go, as the system ends them. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Screen.settle();
        for (Iterator<ActivityController<?>> it = shown.iterator(); it.hasNext(); ) {
            ActivityController<?> c = it.next();
            if (c.get().isFinishing()) {
                it.remove();
                c.pause().stop().destroy();
                Screen.settle();
            }
        }
    }

    /** Shows a screen built from this intent (null: the screen's plain start). */
    public static <T extends Activity> ActivityController<T> show(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        shown.add(c);
        run(500);
        return c;
    }

    /**
     * A new app in this test process: ARouter, set up once per process, is pointed at this test's
     * application (a phone has one application per process).
     */
    static void fresh() {
        shown.clear();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Past the first-start agreement, with the tourist session the splash makes (a new device each time). */
    public static void agreed() {
        fresh();
        PrefsUtils.putBoolean("newfeature", true);
        Global.INSTANCE.setChannelCode("device-" + UUID.randomUUID());
        AccountManager.getInstance().saveAccount(null);
        SessionStore.clearSessionId();
        AppInitializer.init(RuntimeEnvironment.getApplication());
        fresh();
        account(callback -> AccountManager.getInstance().loginByDevice(callback));
    }

    /** Runs an account request of the app's AccountManager and waits for its answer. */
    static void account(Consumer<AccountCallback> request) {
        boolean[] done = {false};
        request.accept(new AccountCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }

            @Override
            public void onSuccess(Account account) {
                done[0] = true;
            }
        });
        try {
            if (!until(() -> done[0])) fail("no answer from the account server");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in with a phone and its SMS code through the app's passport service, then loads the account. */
    public static void signIn(String phone) throws Exception {
        agreed();
        AccountApi api = HttpManager.createPassportService(AccountApi.class);
        String key = api.requestPhoneToken(phone, "true").execute().body().optString("obj");
        String sign = StringUtils.sign(phone + key + "#" + phone + "#quickLogin");
        api.sendRegisterCode(phone, "1", sign, key).execute();
        String code = AppTestRunner.backend().smsCode(phone);
        JSONObject login = api.quickLogin(Map.of("phone", phone, "code", code)).execute().body();
        if (login.optInt("code") != 200) fail(login.toString());
        account(callback -> AccountManager.getInstance().refreshAccount(callback));
    }

    /** The home screen, reached as the splash reaches it: by its route. */
    public static MainActivity main() {
        MainActivity main = show(MainActivity.class, null).get();
        run(500);
        return main;
    }

    /** The next screen the app started that is a {@code type}, built and shown; earlier ones are skipped. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = started(type);
        assertNotNull("not started: " + type.getSimpleName(), intent);
        return show(type, intent).get();
    }

    /** Waits (the app's requests run on their own threads) until a {@code type} is started; its intent, or null. */
    public static Intent await(Class<?> type) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            run(100);
            intent = started(type);
        }
        return intent;
    }

    /** Runs the app until the condition holds (answers come from the backend's thread); false if it never does. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
            run(100);
        }
        return condition.getAsBoolean();
    }

    /** The next started intent for {@code type}, or null. */
    public static Intent started(Class<?> type) {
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

    /** The latest toast's text (the app's toasts carry it in their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return "";
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(app.res.IdRes.tv_coupon_hint);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Taps the shown view with this text (past the app's double-tap guard). */
    public static void tap(String text) {
        View view = Screen.withText(text);
        assertNotNull("no view shows " + text, view);
        tap(view);
    }

    /** Taps a tab of the home screen by its word; the page shown is then the tab's, at this place among the pages. */
    public static void tab(String word, int page) {
        tap(word);
        ViewPager pages = Screen.withText(word).getRootView().findViewById(R.id.vp_main);
        assertEquals(word + " shows another page", page, pages.getCurrentItem());
    }

    /** A tap, as a finger gives it (see Screen.touch). */
    public static void tap(View view) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Screen.settle();
        Screen.touch(view);
        run(600);
    }
}
