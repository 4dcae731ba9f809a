/*
 * Shows why the app uses the camera, microphone and storage, and whether each is granted. initData
 * fills the fixed texts. onResume rereads the grants each time the screen returns to the front.
 * Every settings row opens the system details page for this package, where the user changes
 * grants. Each status reads either enabled or a prompt to allow.
 */
package com.cytevia.smartshot.mine.privilege

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.UiUtils
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import com.cytevia.smartshot.R
import com.cytevia.smartshot.databinding.ActivityPrivilegeManageBinding
import com.hi.dhl.binding.viewbind.ActivityViewBinding

/**
 * 权限管理：相机、麦克风、存储权限的用途与开启状态，设置行跳转到系统的应用设置页。
 * 从设置页回来时（onResume）重新读取状态。
 */
class PrivilegeManageActivity : BaseActivity<BasePresenter<*, *>>() {

    private val binding by ActivityViewBinding(ActivityPrivilegeManageBinding::class.java, this)

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData(bundle: Bundle?) {
        binding.titleBar.setTitle(getString(R.string.privilege_manage))
        binding.tvPrivilegeCameraDesc.text = getString(R.string.camera_permission_detail)
        binding.tvPrivilegeMicDesc.text = getString(R.string.mic_permission_detail)
        binding.tvPrivilegeStorageDesc.text = getString(R.string.storage_permission_detail)
    }

    override fun setListener() {
        binding.titleBar.setBackClickListener { finish() }
        binding.llPrivilegeCameraSetting.setOnClickListener { openAppSettings() }
        binding.llPrivilegeMicSetting.setOnClickListener { openAppSettings() }
        binding.llPrivilegeStorageSetting.setOnClickListener { openAppSettings() }
    }

    override fun onResume() {
        super.onResume()
        // Camera and microphone each depend on a single permission.
        showStatus(binding.tvPrivilegeCameraStatus, Manifest.permission.CAMERA)
        showStatus(binding.tvPrivilegeMicStatus, Manifest.permission.RECORD_AUDIO)
        // On 13+ storage reads as on when any media permission that PermissionUtilsNew asks for is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showStatus(binding.tvPrivilegeStorageStatus, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        } else {
            // Below Android 13, storage is judged by WRITE_EXTERNAL_STORAGE alone.
            showStatus(binding.tvPrivilegeStorageStatus, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun showStatus(view: TextView, vararg permissions: String) {
        // One granted permission in the list is enough. For example, only
        // READ_MEDIA_VISUAL_USER_SELECTED being granted still reads as enabled.
        val granted = permissions.any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
        view.text = UiUtils.getStringById(if (granted) R.string.enabled else R.string.go_allow_permission)
    }

    private fun openAppSettings() {
        // A quick second tap is dropped so the settings page does not open twice.
        if (UiUtils.isFastClick()) return
        // The package URI points the settings screen at this app's own page rather than the app
        // list.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }
}
