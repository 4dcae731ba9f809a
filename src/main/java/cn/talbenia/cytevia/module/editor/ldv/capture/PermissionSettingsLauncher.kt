package cn.talbenia.cytevia.module.editor.ldv.capture

import permissions.PermissionRequester as FileProviderUtils

/**
 * Can be called as a no-argument function. Calling it starts the FileProviderUtils runtime
 * settings flow with request code 777.
 */
internal class PermissionSettingsLauncher(private val activity: CaptureVideoActivity) :
    () -> Unit {

    override fun invoke() {
        this.openPermissionSettings()
    }

    fun openPermissionSettings() {
        FileProviderUtils.with(this.activity).runtime()
            .setting().start(777)
    }
}
