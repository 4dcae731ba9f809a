/*
 * Drives the camera request through AndPermission's bridge activity and checks three outcomes: a
 * grant, a refusal, and a request cut short. Each test first calls askForCamera, which leaves the
 * hint on screen with the action not yet run. Then asking builds the bridge from the intent the
 * request started, and answer feeds it one system result. The action's run count sits in a
 * one-element array so that the lambda can change it.
 */
package cn.talbenia.cytevia.lib.base.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.talbenia.cytevia.lib.common.editor.CommonTextEditActivity;

import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import host.Screen;

/** The camera request: the hint shows while the system asks; a grant runs the action, a permanent refusal offers the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {

    /**
     * JUnit creates a new instance for each test method, so the count starts at 0 in every test.
     */
    private final int[] runs = {0};

    private void askForCamera() {
        CommonTextEditActivity activity = Robolectric.buildActivity(CommonTextEditActivity.class).setup().get();
        PermissionHelper.INSTANCE.requestCameraPermission(activity, () -> {
            runs[0]++;
            // The callback is a Kotlin function type returning Unit, so the Java lambda has to
            // return Unit.INSTANCE itself.
            return kotlin.Unit.INSTANCE;
        });
        Screen.settle();
        assertTrue(Screen.texts().contains("相机权限使用说明"));
        assertEquals(0, runs[0]);
    }

    /** The screen that asks the system: AndPermission's bridge activity, started as the system starts it. */
    private Activity asking() {
        // Robolectric records the bridge's start on the application but does not launch it, so the
        // bridge is built here from that same intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(BridgeActivity.class, started).setup().get();
    }

    private void answer(int result) {
        Activity asking = asking();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The shadow delivers no result by itself, so the bridge's onRequestPermissionsResult is
        // called directly with the chosen result.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        Screen.settle();
    }

    @Test
    public void grantRunsTheAction() {
        askForCamera();
        // Setting the grant on the shadow makes checkSelfPermission agree with the granted result
        // passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(1, runs[0]);
        assertFalse(Screen.texts().contains("相机权限使用说明"));
    }

    @Test
    public void permanentRefusalOffersTheSettings() {
        askForCamera();
        // No grant is set on the shadow here, so the camera stays denied: the action does not run,
        // the hint goes away and the 去开启 offer appears.
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(0, runs[0]);
        assertFalse(Screen.texts().contains("相机权限使用说明"));
        assertTrue(Screen.texts().contains("去开启"));
    }

    @Test
    public void interruptedRequestDoesNotRunTheAction() {
        askForCamera();
        Activity asking = asking();
        // The platform passes empty permission and result arrays when a request is interrupted,
        // and the action must not run on them.
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        Screen.settle();
        assertEquals(0, runs[0]);
    }
}
