/*
 * Asks for calendar, camera and storage runtime permissions for an AppCompatActivity. If the first
 * listed permission is already granted, the caller's callback runs at once. Otherwise a
 * full-screen usage hint is shown, AndPermission runs the system request, and the callback runs
 * only on a grant. Every grant or denial handler dismisses the hint first, so the hint instance is
 * carried into each handler lambda. When AndPermission reports a camera or storage denial as
 * permanent, an AlertDialog offers to open the permission settings screen; a calendar denial just
 * dismisses the hint.
 */
package cn.talbenia.cytevia.lib.base.permission

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.common.Logger
import com.yanzhenjie.permission.AndPermission
import callback.VoidCallback

/**
 * A singleton with no fields: each request builds its own hint fragment and AndPermission chain,
 * and passes them to the handlers through lambdas.
 */
object PermissionHelper {

    // ---------------------------------------------------------
    // 公共入口：申请日历权限
    // ---------------------------------------------------------
    fun requestCalendarPermission(activity: AppCompatActivity, callback: VoidCallback?) {

        // Only WRITE_CALENDAR is checked, so if it is granted the callback runs right away and no
        // hint or request appears, even though the request below also asks for READ_CALENDAR.
        val hasDangerousPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR)

        if (hasDangerousPermission == PackageManager.PERMISSION_GRANTED) {
            callback?.invoke()
        } else {
            val hintContent = "用于读取、新建、删除日历日程服务，需要获取您设备的日历权限"
            // The hint is shown before the request starts, so it stays behind the system prompt
            // until a handler dismisses it.
            val fragment = PrivilegeUsageHintDialogFragment.show(activity.supportFragmentManager, "日历权限使用说明", hintContent)
            // A calendar denial goes to dismissOnly, so there is no settings prompt and the
            // callback is not invoked.
            AndPermission.with(activity)
                .runtime()
                .permission(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
                )
                .onGranted { permissions -> onCalendarGranted(fragment, callback, permissions) }
                .onDenied { permissions -> dismissOnly(fragment, permissions) }
                .start()
        }
    }


    // ---------------------------------------------------------
    // 公共入口：申请相机权限
    // ---------------------------------------------------------
    fun requestCameraPermission(activity: AppCompatActivity, callback: VoidCallback?) {

        // As with calendar, a granted CAMERA skips the hint and the request and runs the callback
        // directly.
        val hasDangerousPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)

        if (hasDangerousPermission == PackageManager.PERMISSION_GRANTED) {
            callback?.invoke()
        } else {
            val hintContent = "用于扫码、拍摄上传图片、视频等服务，需要获取您设备的相机权限"
            val fragment = PrivilegeUsageHintDialogFragment.show(activity.supportFragmentManager, "相机权限使用说明", hintContent)
            AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted { permissions -> onCameraGranted(fragment, callback, permissions) }
                .onDenied { permissions -> onCameraDenied(fragment, activity, permissions) }
                .start()
        }

    }

    // ---------------------------------------------------------
    // 公共入口：申请存储权限
    // ---------------------------------------------------------
    fun requestStoragePermission(activity: AppCompatActivity, callback: VoidCallback?) {

        val hasDangerousPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (hasDangerousPermission == PackageManager.PERMISSION_GRANTED) {
            callback?.invoke()
        } else {
            // The request covers both write and read, but only WRITE_EXTERNAL_STORAGE decides
            // whether the request is skipped.
            val hintContent = "用于预览作品的文件下载、编辑器内更换图片、图片裁剪、使用字体、更换音乐、作品设置换图、设置翻页方式、下载海报作品、下载视频作品，需要获取您设备的存储权限"
            val fragment = PrivilegeUsageHintDialogFragment.show(activity.supportFragmentManager, "存储权限使用说明", hintContent)
            AndPermission.with(activity)
                    .runtime()
                    .permission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .onGranted { permissions -> onStorageGranted(fragment, callback, permissions) }
                    .onDenied { permissions -> onStorageDenied(fragment, activity, permissions) }
                    .start()
        }
    }


    private fun dismissOnly(fragment: PrivilegeUsageHintDialogFragment, list: MutableList<String>) {
        fragment.dismiss()
    }

    /**
     * The hint is dismissed before the callback runs, so the full-screen hint no longer covers the
     * activity while the callback works.
     */
    private fun onCalendarGranted(fragment: PrivilegeUsageHintDialogFragment, callback: VoidCallback?, list: MutableList<String>) {
        fragment.dismiss()
        callback?.invoke()
    }


    private fun onCameraGranted(fragment: PrivilegeUsageHintDialogFragment, callback: VoidCallback?, list: MutableList<String>) {
        fragment.dismiss()
        callback?.invoke()
    }

    /**
     * A camera denial always removes the hint, and the callback never runs. The settings prompt
     * appears only when AndPermission reports CAMERA as always denied, so an ordinary denial ends
     * with no further UI.
     */
    private fun onCameraDenied(fragment: PrivilegeUsageHintDialogFragment, activity: AppCompatActivity, list: MutableList<String>) {
        fragment.dismiss()
        var hasAlwaysDenied = AndPermission.hasAlwaysDeniedPermission(activity, Manifest.permission.CAMERA)
        if (hasAlwaysDenied) {
            val msg = "请在权限管理中开启\"相机\"权限，否则将无法正常使用相关功能"
            showCameraSettingsPrompt(activity, msg)
        }
    }

    private fun onStorageGranted(fragment: PrivilegeUsageHintDialogFragment, callback: VoidCallback?, list: MutableList<String>) {
        fragment.dismiss()
        callback?.invoke()
    }

    private fun onStorageDenied(fragment: PrivilegeUsageHintDialogFragment, activity: AppCompatActivity, list: MutableList<String>) {
        fragment.dismiss()
        // Both storage permissions are passed here, so a permanent denial of either one is enough
        // to show the settings prompt.
        var hasAlwaysDenied = AndPermission.hasAlwaysDeniedPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )

        if (hasAlwaysDenied) {
            val msg = "请在权限管理中开启\"读写手机存储\"权限，否则将无法正常使用相关功能"
            showStorageSettingsPrompt(activity, msg)
        }
    }


        // ---------------------------------------------------------
    // 公共方法：相机权限【永久提示】
    // ---------------------------------------------------------
    /**
     * 该提示必须是在 用户选择{拒绝，并且勾选不再提示}才调用
     *
     * @param msg    消息
     */
    fun showCameraSettingsPrompt(activity: Activity?, msg: String) {
        // activity!! throws inside this try when activity is null, so a null activity, like any
        // failure to build or show the dialog, is only logged and no prompt appears.
        try {
            // The negative button passes a null listener, so it only closes the dialog.
            AlertDialog.Builder(activity!!)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("去开启") { di, i ->
                        openCameraSettings(
                                activity,
                                di,
                                i
                        )
                    }
                    .setNegativeButton("取消", null)
                    .show()
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }

    }


    // ---------------------------------------------------------
    // 私有方法：打开相机权限设置界面
    // ---------------------------------------------------------
    private fun openCameraSettings(activity: Activity, di: DialogInterface, i: Int) {
        // Opens the app's permission settings through AndPermission. start takes a request code:
        // 777 here and 999 in openStorageSettings.
        AndPermission.with(activity).runtime().setting().start(777)
    }


    // ---------------------------------------------------------
    // 公共方法：存储权限【永久提示】
    // ---------------------------------------------------------
    /**
     * 该提示必须是在 用户选择{拒绝，并且勾选不再提示}才调用
     *
     * @param msg    消息
     */
    fun showStorageSettingsPrompt(activity: Activity?, msg: String) {

        try {
            // The same dialog as the camera prompt; only the positive button's target,
            // openStorageSettings, differs.
            AlertDialog.Builder(activity!!)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("去开启") { di, i ->
                        openStorageSettings(
                                activity,
                                di,
                                i
                        )
                    }
                    .setNegativeButton("取消", null)
                    .show()
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }

    }

    // ---------------------------------------------------------
    // 私有方法：打开存储权限设置界面
    // ---------------------------------------------------------
    private fun openStorageSettings(activity: Activity, di: DialogInterface, i: Int) {
        AndPermission.with(activity).runtime().setting().start(999)
    }
}
