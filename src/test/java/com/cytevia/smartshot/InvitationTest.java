/*
 * Tests the invitation page, reached from the tab at index 2 of the home screen. invitation signs
 * in with a phone number and opens the page. myCode also opens the invite dialog and reads the
 * code from it. redeem fills the redeem dialog's code box and submits it. Each test uses its own
 * numbers. The redeem test signs in as the inviter, then as a second user who redeems the code,
 * then as the inviter again to see the record.
 */
package com.cytevia.smartshot;

import static com.cytevia.smartshot.Shell.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.account.AccountManager;
import app.common.PrefsUtils;

import com.cytevia.smartshot.mine.invitation.InvitationActivity;
import com.cytevia.smartshot.mine.invitation.InvitationRecordActivity;

import host.AppTestRunner;
import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;

/** My invitation code, redeeming a friend's code, the reward records. */
@RunWith(AppTestRunner.class)
public class InvitationTest {

    private static InvitationActivity invitation(String phone) throws Exception {
        Shell.signIn(phone);
        Shell.main();
        Shell.tab("我的", 2);
        tap("邀请有礼");
        return Shell.next(InvitationActivity.class);
    }

    /** Opens "invite now" and returns the code it shows. */
    private static String myCode(String phone) throws Exception {
        InvitationActivity page = invitation(phone);
        tap("立即邀请");
        // The code view is reached through the root view of the view showing the copy label, that
        // is, within the open dialog.
        return ((TextView) Screen.withText("复制").getRootView().findViewById(R.id.tv_invitation_code)).getText().toString();
    }

    private static void redeem(String code) {
        // This opens the redeem dialog. Its code box is then found from the root of the submit
        // label.
        tap("填写邀请码");
        ((EditText) Screen.withText("提交").getRootView().findViewById(R.id.ev_invitation_code)).setText(code);
        tap("提交");
    }

    @Test
    public void myCodeIsShownCachedAndCopied() throws Exception {
        String code = myCode("13800000021");
        // The code is six characters, each a digit or a letter from A to F.
        assertTrue(code, code.matches("[0-9A-F]{6}"));
        // The cache key is the prefix followed by the user id, so each account keeps its own code.
        assertEquals(code, PrefsUtils.getString("invitation_code" + AccountManager.getInstance().getUserId(), ""));
        tap("复制");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aRedeemedCodeRewardsTheInviterWhoSeesItInTheRecords() throws Exception {
        String code = myCode("13800000022");
        // The second number signs in as the invitee, who redeems the inviter's code.
        invitation("13800000122");
        redeem(code);
        assertEquals("提交成功", Shell.toast());

        invitation("13800000022");
        tap("邀请记录");
        Shell.next(InvitationRecordActivity.class);
        assertNotNull(Screen.withText("Invitation reward: AI copywriting +3"));
        // The record shows the invitee's number masked: the first three and last four digits stay,
        // so 13800000122 appears as 138****0122.
        assertNotNull(Screen.withText("138****0122"));
    }

    @Test
    public void anEmptyOrOwnCodeIsRefused() throws Exception {
        String code = myCode("13800000023");
        tap("复制");
        // An empty code is refused with a prompt to enter one.
        redeem("");
        assertEquals("请输入邀请码", Shell.toast());
        ((EditText) Screen.withText("提交").getRootView().findViewById(R.id.ev_invitation_code)).setText(code);
        tap("提交");
        // Submitting the account's own code is refused as well.
        assertEquals("this is your own invitation code", Shell.toast());
    }
}
