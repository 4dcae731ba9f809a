package com.cytevia.smartshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.cytevia.smartshot.splash.SplashActivity;

import host.AppTestRunner;
import host.Screen;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: first launch shows the user-agreement dialog over the splash; agreeing signs in a
 * tourist and lands on MainActivity with its three tabs. Prints the screens' texts and writes
 * target/start-1-agreement.png and target/start-2-main.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartTest {

    /** Runs the main looper with the clock moved on, so delayed posts (the 500 ms dialog, the login hand-off) run. */
    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Screen.settle();
    }

    @Test
    public void agreeingLeadsFromTheAgreementToMain() throws Exception {
        new File("target").mkdirs();
        Shell.fresh();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        run(1000);
        List<String> texts = Screen.texts();
        System.out.println("start-1 texts: " + texts);
        Screen.png("target/start-1-agreement.png");
        assertTrue(texts.toString(), String.join("", texts).contains("欢迎使用提词蛙"));
        assertNotNull(Screen.withText("同意"));

        Screen.withText("同意").performClick();
        Intent next = Shell.await(MainActivity.class);
        assertNotNull("nothing started after agreeing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class, next).setup();
        run(1000);
        texts = Screen.texts();
        System.out.println("start-2 texts: " + texts);
        Screen.png("target/start-2-main.png");
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "热点", "我的")));
    }
}
