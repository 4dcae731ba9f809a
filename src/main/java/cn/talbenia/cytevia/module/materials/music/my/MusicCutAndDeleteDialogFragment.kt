package cn.talbenia.cytevia.module.materials.music.my

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.AnimRes
import app.resources.LayoutConstants
import app.resources.ViewIds
import app.common.UiUtils
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter

/**
 * 音乐剪辑和删除的弹窗
 */
class MusicCutAndDeleteDialogFragment: BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        private val TAG = MusicCutAndDeleteDialogFragment::class.java.simpleName
    }

    lateinit var cutMusic: LinearLayout
    lateinit var deleteMusic: LinearLayout
    lateinit var tvClose: TextView
    var callback: ((Int) -> Unit)? = null
    private var actionType: Int = 3


    /**
     * Callback receives 0 for cut and 1 for delete, then the dialog closes;
     * dismissAllowingStateLoss avoids a crash if this fires after the state is saved.
     */
    private fun onCutClick() {
        callback?.invoke(0)
        dismissAllowingStateLoss()
    }

    private fun onDeleteClick() {
        callback?.invoke(1)
        dismissAllowingStateLoss()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvClose = rootView.findViewById(ViewIds.btn_cancel)
        cutMusic = rootView.findViewById(ViewIds.ll_cut_music)
        deleteMusic = rootView.findViewById(ViewIds.ll_delete_up_music)
    }

    override fun getRootView() = LayoutConstants.fragment_dialog_cut_delete_hint

    override fun initData() {
    }

    override fun onClick(v: View) {
        // Taps flagged by UiUtils.isFastClick are dropped before any action runs.
        if (UiUtils.isFastClick()) {
            return
        }
        val id = v.id
        when(id) {
            ViewIds.btn_cancel -> {
                // Cancel closes without invoking the callback.
                dismissAllowingStateLoss()
            }
            ViewIds.ll_cut_music -> {
                onCutClick()
            }
            ViewIds.ll_delete_up_music -> {
                onDeleteClick()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so its window can be styled here: closable by outside
        // touch, anchored at the bottom, full width, 239dp tall.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        if (window != null) {
            window.setWindowAnimations(AnimRes.animate_dialog)
            val attributes = window.attributes?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = UiUtils.dp2px(239)
            }
            window.attributes = attributes
        }
    }

    override fun setListener() {
        tvClose.setOnClickListener(this)
        cutMusic.setOnClickListener(this)
        deleteMusic.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>?  = null
}
