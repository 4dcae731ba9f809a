package cn.talbenia.cytevia.module.editor.ldv.capture

import com.yanzhenjie.permission.AndPermission

/**
 * Can be called as a no-argument function. Calling it starts the AndPermission runtime
 * settings flow with request code 777.
 */
internal class PermissionSettingsLauncher(private val activity: CaptureVideoActivity) :
    () -> Unit {

    override fun invoke() {
        this.openPermissionSettings()
    }

    fun openPermissionSettings() {
        AndPermission.with(this.activity).runtime()
            .setting().start(777)
    }
}
