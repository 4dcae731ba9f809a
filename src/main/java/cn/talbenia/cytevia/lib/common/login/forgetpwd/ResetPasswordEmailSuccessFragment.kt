/*
 * Confirmation page reached after a reset email is sent. It shows the email argument, its OK
 * button opens PwdLoginFragment, and its close icon pops this fragment from AccountActivity.
 */
package cn.talbenia.cytevia.lib.common.login.forgetpwd

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.resource.LayoutRes
import app.resource.ResourceIds

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.login.base.BaseAccountFragment
import cn.talbenia.cytevia.lib.common.login.pwdlogin.PwdLoginFragment

class ResetPasswordEmailSuccessFragment : BaseAccountFragment<BasePresenter<*, *>>() {

    /**
     * Empty string when the email argument is absent, so tvEmail shows blank text instead of
     * failing.
     */
    val email: String by lazy {
        arguments?.getString("email", "") ?: ""
    }

    lateinit var btnOk: Button

    lateinit var tvEmail: TextView

    lateinit var tvTitle: TextView

    lateinit var ivClose: ImageView

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        btnOk = rootView.findViewById(ResourceIds.btn_ok)
        tvEmail = rootView.findViewById(ResourceIds.tv_email)
        tvTitle = rootView.findViewById(ResourceIds.tv_title)
        ivClose = rootView.findViewById(ResourceIds.iv_close)
    }

    override fun getRootView(): Int = LayoutRes.fragment_reset_password_email_success

    /**
     * Shows the close icon unconditionally, independent of showClose in the base class.
     */
    override fun initData() {
        tvTitle.text = "找回密码"
        ivClose.visibility = View.VISIBLE
        ivClose.setOnClickListener { onCloseClick(it) }
        tvEmail.text = email
    }

    override fun setListener() {
        btnOk.setOnClickListener { onOkClick(it) }
    }

    /**
     * Pushes a new PwdLoginFragment through showFragment instead of popping back; nothing happens
     * when the host is not AccountActivity.
     */
    private fun onOkClick(view: View) {
        val fragment = PwdLoginFragment()
        getAccountActivity()?.showFragment(fragment)
    }

    private fun onCloseClick(view: View) {
        getAccountActivity()?.popFragment()
    }

    companion object

}
