/*
 * Tests the account security screen, logging out and cancelling the account. accountSecurity opens
 * the home screen, switches to the tab labelled 我的 at index 2 and taps into account security, so
 * each test signs in first, with its own phone number. cancelSwitch replaces the global app config
 * with one parsed from JSON that sets only accountCancelSwitch. That flag decides whether the
 * confirm page offers self-service cancellation or only the phone route. The wipe page's countdown
 * is moved forward by advancing the clock with run.
 */
package com.cytevia.smartshot;

import static com.cytevia.smartshot.Shell.run;
import static com.cytevia.smartshot.Shell.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.account.AccountManager;
import app.common.JsonUtils;

import cn.talbenia.cytevia.lib.common.Global;
import cn.talbenia.cytevia.lib.common.domain.AppConfig;

import com.cytevia.smartshot.mine.account.AccountSecurityActivity;
import com.cytevia.smartshot.mine.wipeaccount.WipeAccountActivity;
import com.cytevia.smartshot.mine.wipeaccount.WipeAccountConfirmActivity;

import host.AppTestRunner;
import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Account security and logging out; cancelling the account, switched by the server's config. */
@RunWith(AppTestRunner.class)
public class AccountTest {

    private static AccountSecurityActivity accountSecurity() {
        Shell.main();
        Shell.tab("我的", 2);
        tap("账号与安全");
        return Shell.next(AccountSecurityActivity.class);
    }

    private static void cancelSwitch(boolean on) {
        // The JSON holds only this key, so every other AppConfig field keeps whatever parsing
        // leaves it as. The boolean is concatenated as the literal true or false.
        Global.INSTANCE.setAppConfig((AppConfig) JsonUtils.fromJson("{\"accountCancelSwitch\":" + on + "}", AppConfig.class));
    }

    @Test
    public void loggingOutReturnsToATouristSession() throws Exception {
        Shell.signIn("13800000019");
        AccountSecurityActivity page = accountSecurity();
        // The page shows the signed-in phone number.
        assertNotNull(Screen.withText("13800000019"));
        tap("退出登录");
        assertNotNull(Screen.withText("确定退出登录吗？"));
        // The confirm dialog must show only its own buttons, without one labelled 稍后.
        assertNull(Screen.withText("稍后"));
        tap("确定");
        // The page finishes asynchronously after confirming, so page::isFinishing is polled.
        assertTrue(Shell.until(page::isFinishing));
        // After logout the account manager holds a tourist, and the Mine tab offers the login
        // again.
        assertTrue(AccountManager.getInstance().isTourist());
        assertNotNull(Screen.withText("点击登录"));
    }

    @Test
    public void cancellingTheAccountAfterTheCountdownDeletesIt() throws Exception {
        Shell.signIn("13800000020");
        cancelSwitch(true);
        accountSecurity();
        tap("注销账号");
        WipeAccountConfirmActivity confirm = Shell.next(WipeAccountConfirmActivity.class);
        // With the switch on, the self-service block is visible and the phone line is hidden.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_account_cancel_by_self).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_account_cancel_phone).getVisibility());
        tap("下一步");
        Shell.next(WipeAccountActivity.class);
        // The clock moves 11 s and then 1 s more, 12 s in all. By then the countdown has run out
        // and what follows it has finished, before the toast is read.
        run(11000);
        run(1000);
        assertEquals("账号已注销", Shell.toast());
        assertTrue(AccountManager.getInstance().isTourist());
    }

    @Test
    public void theSwitchOffShowsOnlyThePhoneWayAndLeavingTheCountdownKeepsTheAccount() throws Exception {
        Shell.signIn("13800000021");
        cancelSwitch(false);
        accountSecurity();
        tap("注销账号");
        WipeAccountConfirmActivity confirm = Shell.next(WipeAccountConfirmActivity.class);
        // With the switch off the roles swap: only the phone line shows, and there is no next
        // button.
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_account_cancel_by_self).getVisibility());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_account_cancel_phone).getVisibility());
        assertNull(Screen.withText("下一步"));
        // Closing the confirm page returns to account security. There the switch is turned on and
        // cancellation is started again.
        tap(confirm.findViewById(R.id.iv_close));
        cancelSwitch(true);
        tap("注销账号");
        Shell.next(WipeAccountConfirmActivity.class);
        tap("下一步");
        // The host otherwise runs the countdown ring's frames, and its clock with them, to the end as the screen opens.
        ShadowChoreographer.setPaused(true);
        // The wipe page is built by hand from the intent Shell.started recorded. This lets the
        // test close and destroy it under its own control.
        ActivityController<WipeAccountActivity> wipe =
                Robolectric.buildActivity(WipeAccountActivity.class, Shell.started(WipeAccountActivity.class)).setup();
        tap(wipe.get().findViewById(R.id.iv_close));
        assertTrue(wipe.get().isFinishing());
        // Destroying the page must end its countdown. The 11 s advanced afterwards would otherwise
        // have been enough to cancel the account.
        wipe.pause().stop().destroy();
        run(11000);
        assertFalse(AccountManager.getInstance().isTourist());
        String id = AccountManager.getInstance().getUserId();
        // Refreshing the account from the server and still getting the same user id shows the
        // account survives on the server as well.
        Shell.account(callback -> AccountManager.getInstance().refreshAccount(callback));
        assertEquals(id, AccountManager.getInstance().getUserId());
    }
}
