package cn.talbenia.cytevia.lib.base.permission;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.AndPermission;

/**
 * Tells the user that a refused permission must be turned on in the system settings, and offers
 * to open them.
 */
public abstract class PermissionDialogUtils {
    private static final int SETTINGS_REQUEST_CODE = 999;

    public static void showPermissionDialog(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) ->
                        AndPermission.with(activity).runtime().setting().start(SETTINGS_REQUEST_CODE))
                .setNegativeButton("取消", null)
                .show();
    }
}
