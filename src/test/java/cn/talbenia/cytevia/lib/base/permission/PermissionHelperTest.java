package cn.talbenia.cytevia.lib.base.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import cn.talbenia.cytevia.lib.common.editor.CommonTextEditActivity;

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

    private final int[] runs = {0};

    private CommonTextEditActivity askForCamera() {
        CommonTextEditActivity activity = Robolectric.buildActivity(CommonTextEditActivity.class).setup().get();
        PermissionHelper.INSTANCE.requestCameraPermission(activity, () -> {
            runs[0]++;
            return kotlin.Unit.INSTANCE;
        });
        Screen.settle();
        assertTrue(Screen.texts().contains("相机权限使用说明"));
        assertEquals(0, runs[0]);
        return activity;
    }

    private void answer(CommonTextEditActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        Screen.settle();
    }

    @Test
    public void grantRunsTheAction() {
        CommonTextEditActivity activity = askForCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, runs[0]);
        assertFalse(Screen.texts().contains("相机权限使用说明"));
    }

    @Test
    public void permanentRefusalOffersTheSettings() {
        CommonTextEditActivity activity = askForCamera();
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(0, runs[0]);
        assertFalse(Screen.texts().contains("相机权限使用说明"));
        assertTrue(Screen.texts().contains("去开启"));
    }

    @Test
    public void interruptedRequestDoesNotRunTheAction() {
        CommonTextEditActivity activity = askForCamera();
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        Screen.settle();
        assertEquals(0, runs[0]);
    }
}
