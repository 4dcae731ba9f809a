/*
 * Checks and requests the runtime permission that gives read access to media on the device's
 * Android version. On 13 and above, images or video (plus the user-selected partial access on 14
 * and above) are used; below 13, READ_EXTERNAL_STORAGE is used. Requests go through AndPermission.
 * An optional explanation dialog stays on screen while the system prompt is shown, and is
 * dismissed in both the granted and denied callbacks. When access is refused for good, a dialog
 * can send the user to the app's settings page.
 */
package cn.talbenia.cytevia.lib.common.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.common.Logger
import app.common.UiUtils
import app.resource.StringResources
import cn.talbenia.cytevia.lib.base.permission.PermissionHelper
import cn.talbenia.cytevia.lib.base.permission.PrivilegeUsageHintDialogFragment
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import com.yanzhenjie.permission.AndPermission

object PermissionUtilsNew {

    /**
     * The string is resolved once, when the object is first used, not on each request.
     */
    private val SETTING_HINT = UiUtils.getStringById(StringResources.storage_permission_setting_hint)

    /**
     * 检查并请求存储权限
     * @param activity 目标Activity
     * @param onGranted 权限获取成功回调
     */
    fun checkAndRequestPermission(
        activity: AppCompatActivity,
        requestIfDenied: Boolean = true,
        onGranted: (() -> Unit)? = null
    ) {
        // Any one of images, video or partial access counts as granted. This lets a user who
        // picked only some photos skip the request.
        val hasPermission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                val imagesGranted = ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED

                val videoGranted = ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_MEDIA_VIDEO
                ) == PackageManager.PERMISSION_GRANTED
                val partialGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    false
                }

                imagesGranted || videoGranted || partialGranted
            }
            else -> {
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

        // When permission is already held, the callback runs right away on the caller's thread and
        // no request is made.
        if (hasPermission) {
            onGranted?.invoke()
            return
        }

        // 权限未授予，触发权限申请
        if (requestIfDenied) {
            requestStoragePermission(activity, onGranted)
        }
    }

    /**
     * 请求存储权限
     * @param activity 目标Activity
     * @param onGranted 权限授予成功回调
     * @param showPrompt 是否展示隐私使用提示弹窗（默认 true）
     */
    fun requestStoragePermission(
        activity: AppCompatActivity,
        onGranted: (() -> Unit)? = null,
        showPrompt: Boolean = true,
        showSettings: Boolean = true
    ) {
        // The hint dialog is optional. Its reference is kept so each result callback can close it.
        var dialog: PrivilegeUsageHintDialogFragment? = null
        if (showPrompt) {
            dialog = PrivilegeUsageHintDialogFragment.show(
                activity.supportFragmentManager,
                UiUtils.getStringById(StringResources.storage_permission_hint),
                UiUtils.getStringById(StringResources.storage_permission_detail)
            )
        }
        when {
            // The value 34 is Android 14. Here, partial "selected photos" access is requested
            // along with images and video.
            Build.VERSION.SDK_INT >= 34 -> {
                AndPermission.with(activity).runtime().permission(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                ).onGranted { _ ->
                    dialog?.dismiss()
                    onGranted?.invoke()
                }.onDenied { permissions ->
                    dialog?.dismiss()
                    // A user who grants only selected photos ends up in onDenied. Partial access
                    // is still treated as success, so onGranted runs.
                    val status = ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                    if (status == PackageManager.PERMISSION_GRANTED) {
                        onGranted?.invoke()
                    } else if (AndPermission.hasAlwaysDeniedPermission(activity,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO) && showSettings) {
                        showGoSettingHint(activity, SETTING_HINT)
                    }
                }.start()
            }
            // The value 33 is Android 13. Only images and video are requested here.
            Build.VERSION.SDK_INT >= 33 -> {
                AndPermission.with(activity).runtime().permission(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                ).onGranted { _ ->
                    dialog?.dismiss()
                    onGranted?.invoke()
                }.onDenied { permissions ->
                    dialog?.dismiss()
                    if (AndPermission.hasPermissions(activity,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO)) {
                        if (showSettings) showGoSettingHint(activity, SETTING_HINT)
                    }
                }.start()
            }
            else -> {
                AndPermission.with(activity).runtime().permission(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ).onGranted { _ ->
                    dialog?.dismiss()
                    onGranted?.invoke()
                }.onDenied { permissions ->
                    dialog?.dismiss()
                    if (AndPermission.hasPermissions(activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Below Android 13, PermissionHelper's own storage settings prompt is used
                        // instead of showGoSettingHint.
                        if (showSettings) PermissionHelper.showStorageSettingsPrompt(activity, SETTING_HINT)
                    }
                }.start()
            }
        }
    }

    /**
     * A null activity, or one that is not an AppCompatActivity, fails at the cast. That error is
     * caught and logged, and no dialog is shown.
     */
    fun showGoSettingHint(activity: Activity?, msg: String) {
        try {
            CyteviaCommonDialog.showSimpleDialog(
                (activity as AppCompatActivity).supportFragmentManager,
                null,
                msg,
                UiUtils.getStringById(StringResources.go_allow_permission)
            ) {
                // The confirm button opens the app's permission settings through AndPermission,
                // using request code 999.
                AndPermission.with(activity).runtime().setting().start(999)
            }
        } catch (e: java.lang.Exception) {
            Logger.errorThrowable(e)
        }
    }

}
