/*
 * Tests the splash screen's agreement dialogs. splash resets state with Shell.fresh, shows
 * SplashActivity and advances 1 s so that its dialog is up. Two stored ints, the old and the new
 * privacy protocol version, decide whether an updated policy is asked. The booleans newfeature and
 * user_agreement_shown record that the first agreement was accepted. Tests that call Shell.agreed
 * start past the first agreement, while the other two meet it.
 */
package com.cytevia.smartshot;

import static com.cytevia.smartshot.Shell.run;
import static com.cytevia.smartshot.Shell.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.common.PrefsUtils;

import com.cytevia.smartshot.splash.SplashActivity;

import host.AppTestRunner;
import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An updated policy asked again, and the agreement rules: versions, declining twice, the document links. */
@RunWith(AppTestRunner.class)
public class AgreementTest {

    private static SplashActivity splash() {
        Shell.fresh();
        SplashActivity splash = Shell.show(SplashActivity.class, null).get();
        run(1000);
        return splash;
    }

    @Test
    public void anUpdatedPolicyIsAskedAgainAndAccepted() {
        Shell.agreed();
        // With old 1 and new 2, the accepted version is behind the latest, so the update dialog
        // shows. Agreeing copies 2 into the old key.
        PrefsUtils.putInt("privilege_protocol_version_old", 1);
        PrefsUtils.putInt("privilege_protocol_version_new", 2);
        splash();
        assertNotNull(Screen.withText("隐私权政策和权限说明更新"));
        tap("同意");
        assertEquals(2, PrefsUtils.getInt("privilege_protocol_version_old", 0));
        // Advancing 1.5 s more lets the splash go on to the home screen.
        run(1500);
        assertNotNull(Shell.started(MainActivity.class));
    }

    /** The first version the server gives is taken as accepted; only a later, higher one asks again. */
    @Test
    public void theFirstServerVersionIsNotAsked() {
        Shell.agreed();
        splash();
        assertNull(Screen.withText("隐私权政策和权限说明更新"));
        // With no versions stored, the server's version 1 is written to both keys. Old then equals
        // new, so nothing is asked.
        assertEquals(1, PrefsUtils.getInt("privilege_protocol_version_new", 0));
        assertEquals(1, PrefsUtils.getInt("privilege_protocol_version_old", 0));
    }

    @Test
    public void decliningTwiceClosesTheApp() {
        SplashActivity splash = splash();
        tap("取消");
        // The first cancel shows a confirm hint instead of leaving.
        assertNotNull(Screen.withText(splash.getString(R.string.user_agreement_confirm_hint)));
        tap("取消");
        // The second cancel finishes the splash, and the agreement is left unaccepted.
        assertTrue(splash.isFinishing());
        assertFalse(PrefsUtils.getBoolean("newfeature", false));
    }

    @Test
    public void agreeingOnSecondThoughtsCountsAndTheLinksOpenTheDocuments() {
        splash();
        tap("《提词蛙用户服务协议》");
        // The document link in the agreement text starts an outside view intent for the terms
        // page.
        Intent terms = Shell.startedView();
        assertEquals("https://pages.example/s/terms?appclient=true", terms.getDataString());
        tap("取消");
        // Agreeing from the confirm hint counts as accepting. Both flags are set, and the dialog
        // goes away.
        tap("同意");
        assertTrue(PrefsUtils.getBoolean("newfeature", false));
        assertTrue(PrefsUtils.getBoolean("user_agreement_shown", false));
        assertNull(Screen.withText("同意"));
    }
}
