/*
 * Shows a centered dialog with a title, message, note text and up to three buttons, filled by a
 * ContentBinder and/or by per-view blocks. The companion builders create the dialog, attach a
 * binder and optional ButtonCallbacks, and add it with a transaction that tolerates state loss.
 * After bindViews finds the views, setListener wires the buttons and runs the binder.
 * onViewCreated applies the blocks and hides blank parts, and onStart applies the cancel flags and
 * the window size. Each button tap calls the ButtonListener, if one is set, and then dismisses.
 */
package cn.talbenia.cytevia.lib.common.operationdialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import app.common.UiUtils
import app.resource.ColorResources
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.resource.StringResources

class CyteviaCommonDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    /**
     * Applied in setListener, separately from the blocks below, which run in onViewCreated.
     */
    private var contentBinder: ContentBinder? = null
    private var buttonListener: ButtonListener? = null

    /**
     * Runs last in onViewCreated, after every block and visibility change, and receives the dialog
     * itself.
     */
    private var readyBlock: ((CyteviaCommonDialog) -> Unit)? = null
    private var titleBlock: ((TextView) -> Unit)? = null
    private var messageBlock: ((TextView) -> Unit)? = null
    private var psBlock: ((TextView) -> Unit)? = null
    private var cancelBlock: ((TextView) -> Unit)? = null
    private var betweenBlock: ((TextView) -> Unit)? = null
    private var confirmBlock: ((TextView) -> Unit)? = null

    //按钮是否可以取消
    private var cancelable = true

    //是否允许点击外部取消弹框
    private var canceledOnTouchOutside = true

    fun setButtonListener(buttonListener: ButtonListener?) {
        this.buttonListener = buttonListener
    }

    fun setContentBinder(contentBinder: ContentBinder?) {
        this.contentBinder = contentBinder
    }

    fun setTitleBlock(titleBlock: (TextView) -> Unit) {
        this.titleBlock = titleBlock
    }

    fun setBetweenBlock(betweenBlock: (TextView) -> Unit) {
        this.betweenBlock = betweenBlock
    }

    /**
     * Assigned in bindViews. Touching any of these fields, for example through hideButtons, before
     * bindViews runs throws UninitializedPropertyAccessException.
     */
    private lateinit var llButtonContainer: View
    private lateinit var btnConfirm: TextView
    private lateinit var btnBetween: TextView
    private lateinit var btnCancel: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var tvPs: TextView
    private lateinit var dividerLeft: View
    private lateinit var deliverRight: View

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llButtonContainer = rootView.findViewById(ResourceIds.ll_button_container)
        btnConfirm = rootView.findViewById(ResourceIds.btn_confirm)
        btnBetween = rootView.findViewById(ResourceIds.btn_between)
        btnCancel = rootView.findViewById(ResourceIds.btn_cancel)

        tvTitle = rootView.findViewById(ResourceIds.tv_title)
        tvMessage = rootView.findViewById(ResourceIds.tv_message)
        tvPs = rootView.findViewById(ResourceIds.tv_ps)

        dividerLeft = rootView.findViewById(ResourceIds.divider_left)
        deliverRight = rootView.findViewById(ResourceIds.deliver_right)

    }

    override fun initData() {
    }

    override fun getRootView(): Int {
        return LayoutRes.dialog_common
    }

    /**
     * 隐藏按钮
     */
    fun hideButtons() {
        llButtonContainer.setVisibility(View.GONE)
    }

    fun setReadyBlock(block: ((CyteviaCommonDialog) -> Unit)?) {
        this.readyBlock = block
    }


    fun setConfirmBlock(block: (TextView) -> Unit) {
        this.confirmBlock = block
    }

    fun setCancelBlock(block: (TextView) -> Unit) {
        this.cancelBlock = block
    }


    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // These checks stop a repeated call from adding the same instance twice.
        // commitAllowingStateLoss lets the add go through even after the host's state is saved,
        // where commit() would throw.
        if (isAdded) return
        if (isVisible) return
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    override fun setListener() {
        btnConfirm.setOnClickListener(this)
        btnBetween.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        // With a null binder, the texts stay as the layout or the blocks leave them.
        contentBinder?.bind(tvTitle, tvMessage, btnCancel, btnBetween, btnConfirm)

    }

    override fun onClick(v: View) {

        // Taps flagged by isFastClick are dropped, with no listener call and no dismiss.
        if (UiUtils.isFastClick()) return
        when (v.id) {
            // In each branch the listener callback runs before dismiss, and a missing listener
            // still dismisses.
            ResourceIds.btn_cancel -> {
                if (buttonListener != null) {
                    buttonListener?.onCancel()
                }
                dismiss();
            }
            ResourceIds.btn_between -> {
                if (buttonListener != null) {
                    buttonListener?.onBetween()

                }
                dismiss();
            }
            ResourceIds.btn_confirm -> {
                if (buttonListener != null) {
                    buttonListener?.onConfirm()

                }
                dismiss();
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // The flags are read here rather than in their setters, so changing them after onStart has
        // no effect until the next start.
        dialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
        setCancelable(cancelable)
        val dialogWindow = dialog!!.window
        val lp: WindowManager.LayoutParams = dialogWindow!!.attributes
        lp.gravity = Gravity.CENTER
        // Fixed width of 280dp, converted to pixels for the screen's density, while the height
        // wraps the content.
        lp.width = UiUtils.dpToPx(280)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        titleBlock?.let { it(tvTitle) }
        messageBlock?.let { it(tvMessage) }
        psBlock?.let { it(tvPs) }
        cancelBlock?.let { it(btnCancel) }
        betweenBlock?.let { it(btnBetween) }
        confirmBlock?.let { it(btnConfirm) }
        // The middle button is hidden when its trimmed text is empty. For example, a text of only
        // spaces counts as empty.
        if (TextUtils.isEmpty(btnBetween.text.toString().trim())) {
            btnBetween.setVisibility(View.GONE);
        }
        // The left divider stays only when both the middle and cancel buttons are visible. With
        // NoticeBinder, which hides cancel, it is always hidden.
        if (btnBetween.visibility != View.VISIBLE || btnCancel.visibility != View.VISIBLE) {
            dividerLeft.setVisibility(View.GONE);
        }
        // The right divider depends on the confirm button's visibility alone.
        if (btnConfirm.visibility != View.VISIBLE) {
            deliverRight.setVisibility(View.GONE);
        }
        // With a blank title, the message gets a 12dp top margin, 16sp text and colour c_111111.
        // The cast assumes the message sits inside a LinearLayout.
        if (TextUtils.isEmpty(tvTitle.text.toString().trim())) {
            tvTitle.setVisibility(View.GONE);
            val layoutParams = tvMessage.getLayoutParams() as LinearLayout.LayoutParams?
            if (null != layoutParams) {
                layoutParams.topMargin = UiUtils.dpToPx(12)
                tvMessage.setLayoutParams(layoutParams);
            }
            tvMessage.setTextSize(16f);
            tvMessage.setTextColor(UiUtils.getColorById(ColorResources.c_111111));
        }

        readyBlock?.let { it(this) }

    }

    /**
     * No presenter, so the dialog only shows what its setters and binder provide.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    fun setMessageBlock(block: (TextView) -> Unit) {
        this.messageBlock = block
    }

    /**
     * 是否允许点击两边取消弹框
     */
    fun setCanceledOnTouchOutsideFlag(canceledOnTouchOutside: Boolean) {
        this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    /**
     * 按钮取消
     */
    fun setCancelableFlag(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    /**
     * setListener passes the buttons in the order cancel, between, confirm as leftBtn, betweenBtn
     * and rightBtn.
     */
    interface ContentBinder {
        fun bind(
            title: TextView,
            message: TextView,
            leftBtn: TextView,
            betweenBtn: TextView,
            rightBtn: TextView
        )
    }

    interface ButtonListener {
        fun onConfirm()
        fun onBetween()
        fun onCancel()

    }

    /**
     * Leaves betweenBtn untouched, so the middle button stays only if it already has non-blank
     * text when onViewCreated checks it.
     */
    class TitleMessageBinder(
        private val titleText: String?,
        private val messageText: CharSequence,
        private val leftText: String,
        private val rightText: String
    ) : ContentBinder {
        override fun bind(
            title: TextView,
            message: TextView,
            leftBtn: TextView,
            betweenBtn: TextView,
            rightBtn: TextView
        ) {
            title.text = titleText
            message.text = messageText
            leftBtn.text = leftText
            rightBtn.text = rightText
        }
    }

    /**
     * Hides the cancel button and puts rightText on confirm. A null rightText leaves the confirm
     * button visible with empty text.
     */
    class NoticeBinder(
        private val titleText: String?,
        private val messageText: String,
        private val rightText: String?
    ) : ContentBinder {
        override fun bind(
            title: TextView,
            message: TextView,
            leftBtn: TextView,
            betweenBtn: TextView,
            rightBtn: TextView
        ) {
            title.text = titleText
            message.text = messageText
            leftBtn.visibility = View.GONE
            rightBtn.text = rightText
        }
    }

    /**
     * Wraps two optional lambdas as a ButtonListener. onBetween does nothing, and a null lambda
     * makes its button only dismiss.
     */
    class ButtonCallbacks(
        private val cancelCallback: (() -> Unit)?,
        private val confirmCallback: (() -> Unit)?
    ) : ButtonListener {
        override fun onConfirm() {
            confirmCallback?.let {
                it()
            }
        }

        override fun onBetween() {
        }

        override fun onCancel() {
            cancelCallback?.let {
                it()
            }
        }
    }

    companion object {

        val TAG = CyteviaCommonDialog::class.java.simpleName

        /**
         * Builds the two-button dialog and shows it at once under TAG. Because the add transaction
         * runs later, block setters called on the returned instance can still take effect.
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            titleText: String? = null,
            msg: CharSequence,
            confirmStr: String = UiUtils.getStringById(StringResources.sure),
            cancelStr: String = UiUtils.getStringById(StringResources.cancel),
            leftCallback: (() -> Unit)? = null,
            rightCallback: (() -> Unit)? = null
        ): CyteviaCommonDialog {
            val dialog = CyteviaCommonDialog()
            dialog.setContentBinder(
                TitleMessageBinder(
                    titleText,
                    msg,
                    cancelStr,
                    confirmStr
                )
            )
            // Argument order: leftCallback runs on cancel and rightCallback (a trailing lambda) runs on confirm.
            dialog.setButtonListener(
                ButtonCallbacks(
                    leftCallback,
                    rightCallback
                )
            )
            dialog.show(fragmentManager, getTag())
            return dialog
        }

        fun showSimpleDialog(
            fragmentManager: FragmentManager,
            titleText: String? = null,
            msg: CharSequence,
            confirmStr: String = UiUtils.getStringById(StringResources.sure),
            cancelStr: String = UiUtils.getStringById(StringResources.cancel),
            leftCallback: (() -> Unit)? = null
        ): CyteviaCommonDialog {
            // Passes null for cancel and puts this function's leftCallback in the confirm slot. So
            // leftCallback runs when confirm is tapped, and cancel only dismisses.
            return showDialog(
                fragmentManager,
                titleText,
                msg,
                confirmStr,
                cancelStr,
                null,
                leftCallback
            )
        }

        /**
         * One-button notice without a title, whose confirm text is the literal given here.
         */
        fun showKnownDialog(fragmentManager: FragmentManager, msg: String) {
            showNoticeDialog(
                fragmentManager,
                msg,
                "知道了"
            )
        }

        fun showNoticeDialog(
            fragmentManager: FragmentManager,
            msg: String,
            leftText: String?
        ) {
            showNoticeDialogWithTitle(fragmentManager, null, msg, leftText)
        }

        fun showNoticeDialogWithTitle(
            fragmentManager: FragmentManager,
            titleText: String?,
            msg: String,
            leftText: String?
        ) {
            // No ButtonListener is set, so tapping the remaining button only dismisses the dialog.
            val dialog = CyteviaCommonDialog()
            dialog.setContentBinder(
                NoticeBinder(
                    titleText,
                    msg,
                    leftText
                )
            )
            dialog.show(fragmentManager, getTag())
        }

        /**
         * Every dialog shares this tag, and show only checks its own instance, so several
         * instances can be shown under it.
         */
        fun getTag(): String {
            return TAG
        }

    }


}
