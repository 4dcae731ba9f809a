/*
 * Tests the Mine tab, opened as tab index 2 of the home screen. A signed-in user sees a name and
 * no login prompt. A tourist is sent to AccountActivity both from the login prompt and from
 * account security. The feedback, group and agreement entries are checked by the screen or url
 * they start, with the feedback screen matched by its class name string. The permission page is
 * built by hand from the recorded intent, so the test can pause and resume it and make it read the
 * permissions again.
 */
package com.cytevia.smartshot;

import static com.cytevia.smartshot.Shell.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.talbenia.cytevia.lib.common.login.AccountActivity;
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity;

import com.cytevia.smartshot.mine.privilege.PrivilegeManageActivity;

import host.AppTestRunner;
import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** From the Mine tab: the account shown, feedback, the user group, permissions, the agreements. */
@RunWith(AppTestRunner.class)
public class MineTest {

    @Test
    public void theMineTabShowsTheSignedInAccount() throws Exception {
        Shell.signIn("13800000018");
        MainActivity main = Shell.main();
        Shell.tab("我的", 2);
        // For 13800000018 the tab shows User 0018, and the login prompt is gone.
        assertNotNull(Screen.withText("User 0018"));
        assertNull(Screen.withText("点击登录"));
        // The vip tag is hidden and the open-vip entry is shown for this account.
        assertEquals(View.GONE, main.findViewById(R.id.ll_vip_identity_tag).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_open_vip).getVisibility());
    }

    @Test
    public void aTouristIsOfferedTheLogin() {
        Shell.agreed();
        Shell.main();
        Shell.tab("我的", 2);
        tap("点击登录");
        assertNotNull(Shell.started(AccountActivity.class));
        // Account security also sends a tourist to the login screen.
        tap("账号与安全");
        assertNotNull(Shell.started(AccountActivity.class));
    }

    @Test
    public void feedbackGroupAndAgreementsOpenTheirPages() {
        Shell.agreed();
        Shell.main();
        Shell.tab("我的", 2);
        tap("意见反馈");
        assertNotNull(Shell.startedNamed("cn.talbenia.cytevia.module.stable.webview.TencentWebViewActivity"));
        tap("加入视频交流群");
        assertEquals("https://landing.example/group", Shell.started(LinkWebViewActivity.class).getStringExtra("url"));
        tap("用户协议");
        assertEquals("https://pages.example/s/terms?appclient=true", Shell.started(LinkWebViewActivity.class).getStringExtra("url"));
        tap("隐私权政策和权限说明");
        Intent privacy = Shell.started(LinkWebViewActivity.class);
        assertEquals("https://legal.example/app/privacy.html?index=1", privacy.getStringExtra("url"));
    }

    @Test
    public void permissionsShowTheirStatusAndFollowTheSettings() {
        Shell.agreed();
        Shell.main();
        Shell.tab("我的", 2);
        tap("权限管理");
        ActivityController<PrivilegeManageActivity> page =
                Robolectric.buildActivity(PrivilegeManageActivity.class, Shell.started(PrivilegeManageActivity.class)).setup();
        TextView camera = page.get().findViewById(R.id.tv_privilege_camera_status);
        // Without the camera permission the status invites the user to turn it on. Tapping the row
        // opens the app's details in system settings.
        assertEquals("去开启", camera.getText().toString());
        tap(page.get().findViewById(R.id.ll_privilege_camera_setting));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page.get()).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The statuses are read again on resume, so pausing and resuming after the grant updates
        // the camera line.
        page.pause().resume();
        assertEquals("已开启", camera.getText().toString());
        // The microphone line stays off, because only the camera was granted.
        assertEquals("去开启", ((TextView) page.get().findViewById(R.id.tv_privilege_mic_status)).getText().toString());
        // Granting only the user-selected media permission is enough for the storage line to show
        // as on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        page.pause().resume();
        assertEquals("已开启", ((TextView) page.get().findViewById(R.id.tv_privilege_storage_status)).getText().toString());
    }
}
