/*
 * Runs a one-tap phone-number login through RichAuth and falls back to the verify-code login
 * fragment when a step fails. initData pre-logs in, startOneKeyLogin opens the SDK authorization
 * page styled by buildUiConfig, and the returned token goes to the presenter, whose result comes
 * back through flashSdkQuickLoginSuccess or flashSdkQuickLoginFail. The fragment keeps one
 * LoadingDialog and one UserAgreementDialog, each built on first use and reused afterwards. The
 * SDK page is configured not to close itself, so the success path and most exits call
 * closeOauthPage before handing control to the verify-code fragment.
 */
package cn.talbenia.cytevia.lib.common.login.tencent

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.common.PrefsUtils
import app.common.UiUtils
import app.dialog.UserAgreementDialog
import app.resource.ColorResources
import app.resource.DrawableIds
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.resource.StringResources

import cn.talbenia.cytevia.lib.base.widget.LoadingDialog
import cn.talbenia.cytevia.lib.common.domain.LoginActionBean
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.login.AgreementHelper
import cn.talbenia.cytevia.lib.common.login.base.BaseAccountFragment
import cn.talbenia.cytevia.lib.common.login.verifycodelogin.PhoneVerifyCodeLoginFragment
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity

import com.cmic.gen.sdk.view.AuthLoginCallBack
import com.rich.oauth.callback.AuthLoginClickListener
import com.rich.oauth.callback.AuthPageInListener
import com.rich.oauth.callback.CheckboxCheckedChangeListener
import com.rich.oauth.callback.CheckboxUnCheckedClickListener
import com.rich.oauth.callback.PreLoginCallback
import com.rich.oauth.callback.PressBackListener
import com.rich.oauth.callback.TokenCallback
import com.rich.oauth.core.RichAuth
import com.rich.oauth.core.UIConfigBuild
import com.rich.oauth.util.AuthConstants
import com.rich.oauth.util.RichLogUtil

import org.json.JSONObject

/**
 * 腾讯云一键登录Fragment
 */
class TencentLoginFragment : BaseAccountFragment<TencentLoginPresenter>(), TencentLoginView, View.OnClickListener {

    /**
     * Created on the first login-button press with that call's context, then reused. It is
     * separate from the base class indicator driven by showLoading and dismissLoading, which is
     * why failure paths close both.
     */
    private var loadingDialog: LoadingDialog? = null

    private var agreementDialog: UserAgreementDialog? = null

    /**
     * Only hides the dialog and keeps the instance, so showAgreementDialog can show the same one
     * again.
     */
    private fun hideAgreementDialog() {
        agreementDialog?.apply { if (isShowing) hide() }
    }

    /**
     * Called from several failure paths, some of which can run before the dialog exists. A null or
     * hidden dialog is a no-op, and any exception from dismiss is only printed.
     */
    private fun dismissLoadingDialog() {
        try {
            loadingDialog?.run { if (isShowing) dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 添加一键登录界面自定义view,包括返回按钮、运营商说明和其他登录方式入口
     *
     * @param layoutResID 自定义布局layout
     */
    private fun createAuthPageView(context: Context, layoutResID: Int): View {
        // The wrapper only supplies parent layout params for inflation with attachToRoot false.
        // The inflated view, not the wrapper, is returned.
        val relativeLayout = RelativeLayout(context)
        relativeLayout.layoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        val inflater = LayoutInflater.from(context)
        // The cast requires the layout's root to be a RelativeLayout; any other root throws
        // ClassCastException here.
        val view = inflater.inflate(layoutResID, relativeLayout, false) as RelativeLayout
        val backButton = view.findViewById<ImageView>(ResourceIds.cmcc_ouath_navi_return)
        backButton.setOnClickListener { onBackClick(it) }
        val tvText = view.findViewById<TextView>(ResourceIds.cmcc_ouath_state_text)
        // Operator codes "1" to "3" each set their own label. Any other code leaves whatever text
        // the layout defines.
        when (RichAuth.getInstance().getOperatorType(context)) {
            "1" -> tvText.text = "手机认证服务由中国移动提供"
            "2" -> tvText.text = "手机认证服务由中国联通提供"
            "3" -> tvText.text = "手机认证服务由中国电信提供"
        }
        view.findViewById<View>(ResourceIds.cmcc_ouath_other_way).setOnClickListener { onOtherWayClick(this, it) }
        return view
    }

    /**
     * Closes both the SDK page and both loading indicators before switching, because this button
     * bypasses the SDK's own back handling.
     */
    private fun onBackClick(v: View) {
        RichLogUtil.e("退出页面")
        RichAuth.getInstance().closeOauthPage() // 点击返回按钮时关闭页面
        dismissLoadingDialog()
        dismissLoading()
        switchToVerifyCodeLogin()
    }

    private fun onOtherWayClick(thisRef: TencentLoginFragment, view: View) {
        RichLogUtil.e("退出页面")
        RichAuth.getInstance().closeOauthPage() // 点击其他方式时返回主动跳转的非一键登录界面
        thisRef.switchToVerifyCodeLogin()
    }

    /**
     * Builds a fresh config on each call, including a newly inflated custom content view, so it is
     * called once per login attempt.
     */
    private fun buildUiConfig(): UIConfigBuild {
        val builder = UIConfigBuild.Builder()
        // 授权页面自定义视图
        builder.setAuthContentView(createAuthPageView(requireContext(), LayoutRes.oauth_root_view))

        // 页面
        builder.setStatusBar(Color.WHITE, true)
        builder.setFitsSystemWindows(true)

        // 号码
        builder.setNumberColor(Color.BLACK)
        builder.setNumberSize(25, true)
        builder.setNumberOffsetX(0)
        // The vertical offsets stack the number at 244, the privacy text at 344 and the login
        // button at 392.
        builder.setNumberOffsetY(244)

        // 登陆按钮
        builder.setLoginBtnBg(DrawableIds.lib_shape_gradient_blue_r)
        builder.setLoginBtnText("本机号码 一键登录/注册")
        builder.setLoginBtnTextSize(16)
        builder.setLoginBtnTextBold(true)
        // The width is the screen width in dp minus the two 30dp margins below. For example, a
        // 360dp screen gives a 300dp button.
        builder.setLoginBtnWidth(UiUtils.pxToDp(UiUtils.getScreenWidth()) - 60)
        builder.setLoginBtnHight(44)
        builder.setLoginBtnTextColor(Color.WHITE)
        builder.setLogBtnOffsetY(392)
        builder.setLogBtnMarginLeft(30)
        builder.setLogBtnMarginRight(30)

        // 隐私协议勾选
        builder.setProtocolSelected(false)
        // With the box unchecked, pressing login goes to the custom second dialog registered
        // through setUncheckDialogAuthLoginListener instead of a plain tip.
        builder.setUnCheckWay(AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG)
        builder.setCheckTipText("请勾选同意服务条款")

        // 协议
        builder.setProtocol("示例宝用户服务协议", "https://h5.demoapp.example/s/user-agreement?appclient=true")
        builder.setSecondProtocol("隐私权政策和权限说明", "https://lib.demoapp.example/app/private_prompter.html?index=1")

        // 隐私协议
        builder.setPrivacyContentText("阅读并同意\$\$运营商条款\$\$、示例宝用户服务协议、隐私权政策和权限说明")
        builder.setPrivacyBookSymbol(true)
        builder.setPrivacyOffsetY(344)
        builder.setPrivacyMarginLeft(28)
        builder.setPrivacyMarginRight(28)
        builder.setPrivacyTextSize(12)
        builder.setPrivacyColor(UiUtils.getColorById(ColorResources.theme_blue), UiUtils.getColorById(ColorResources.c_999999))
        builder.setIsGravityCenter(false)

        builder.setCheckBoxLocation(0)
        builder.setCheckBoxImageWidth(16)
        builder.setCheckBoxImageheight(16)

        //授权页
        builder.setPrivacyNavTextSize(15)
        builder.setPrivacyNavReturnBackClauseLayoutResID(LayoutRes.title_layout)
        builder.setClauseStatusColor(Color.WHITE)

        // Because the page stays open, the token callbacks and the presenter results close it
        // explicitly through closeOauthPage.
        builder.setAutoClosAuthPage(false) // 设置是否自动关闭授权页
        builder.setAppLanguageType(0) // 设置app语言类型
        builder.setBottomNavigationHidden(false) // 设置授权页面底部虚拟按键是否隐藏

        // 一键登录点击监听
        builder.setAuthLoginClickListener(object : AuthLoginClickListener {
            override fun onLoginClickComplete(context: Context, jsonObject: JSONObject?) {
                RichLogUtil.e(javaClass.name, "onLoginClickComplete")
            }

            override fun onLoginClickStart(context: Context, jsonObject: JSONObject?) {
                RichLogUtil.e(javaClass.name, "onLoginClickStart")
                // The dialog is shown with the SDK page's context and stays up until a success or
                // failure path dismisses it.
                showLoadingDialog(context)
            }
        })

        // 一键登录页面拉起监听
        builder.setAuthLoginPageInListener(object : AuthPageInListener {
            // If the page cannot open, the flow drops straight to verify-code login and never
            // reaches the token callback.
            override fun onAuthPageInFailure(msg: String) {
                dismissLoadingDialog()
                dismissLoading()
                switchToVerifyCodeLogin()
            }

            override fun onAuthPageInSuccess(msg: String) {
                RichLogUtil.e("AuthSDK", "进入授权页面成功")
                dismissLoadingDialog()
            }

        })

        // 一键登录 checkBox 选中状态变化监听
        builder.setOnCheckboxCheckedChange(CheckedChangeListener())
        // 一键登录 checkBox 未选中点击状态监听
        builder.setCheckboxUnCheckedClickListener(UncheckedClickListener())

        // 未勾选隐私协议时点击一键登录按钮以后展示一个自定义的二验弹窗.
        builder.setUncheckDialogAuthLoginListener { context, back -> onUncheckDialogLogin(this, context, back)

        }
        // 授权页面返回监听
        builder.setOnPressBackListener(object : PressBackListener {
            // The hardware back press only switches fragments. It neither closes the SDK page nor
            // clears the loading indicators, unlike onBackClick.
            override fun onPressBackListener() {
                RichLogUtil.e(javaClass.name, "返回监听")
                switchToVerifyCodeLogin()
            }
        })
        return builder.build()
    }

    /**
     * Receives the SDK's callback, which must be invoked later to let login continue once the user
     * confirms.
     */
    private fun onUncheckDialogLogin(thisRef: TencentLoginFragment, context: Context, back: AuthLoginCallBack) {
        thisRef.prepareAgreementText(context, back)
    }

    /**
     * 一键登录
     */
    private fun startOneKeyLogin() {
        // Requires the preceding preLogin to have succeeded; initData only calls this from
        // onPreLoginSuccess.
        RichAuth.getInstance().login(activity, buildUiConfig(), object : TokenCallback {
            override fun onTokenSuccessResult(token:String, carrier:String) {
                RichLogUtil.e("token:$token")
                // The loading dialog stays up here; the presenter's outcome arrives through
                // flashSdkQuickLoginSuccess or flashSdkQuickLoginFail.
                presenter(this@TencentLoginFragment).flashSdkQuickLoginNew(token)
            }

            override fun onTokenFailureResult(error:String) {
                dismissLoadingDialog()
                dismissLoading()
                RichAuth.getInstance().closeOauthPage()
                switchToVerifyCodeLogin()
            }
        })
    }

    /**
     * Only reached for registration logins, from flashSdkQuickLoginSuccess.
     */
    private fun requestNewUserGift() {
        presenter(this).submitDeviceInfo()
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are dropped before the view id is checked.
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ResourceIds.tv_cancel -> hideAgreementDialog()
            ResourceIds.tv_confirm -> hideAgreementDialog()
        }
    }

    private fun showAgreementDialog(context: Context, confirmText: SpannableStringBuilder, back: AuthLoginCallBack) {
        // The dialog is built once. Its text stays bound to the first call's confirmText, and
        // the confirm action is rebound to the current back on every call.
        if (agreementDialog == null) {
            agreementDialog = UserAgreementDialog.create(context, confirmText)
        }
        // Passing true tells the SDK to proceed with login as if the box had been checked.
        agreementDialog?.setConfirmAction { back.onAuthLoginCallBack(true) }
        agreementDialog?.show()
    }

    /**
     * 未勾选复选框的自定义隐私协议弹框
     */
    private fun prepareAgreementText(context: Context, back: AuthLoginCallBack) {
        // The same color is applied to all three clause spans below.
        val protocolColor = Color.parseColor("#246DFF")

        var ispText = ""
        var ispUrl = ""
        when (RichAuth.getInstance().getOperatorType(context)) {
            "1" -> { // 移动
                ispText = "中国移动认证服务条款"
                ispUrl = "https://wap.cmpassport.com/resources/html/contract.html"
            }
            "2" -> { // 联通
                ispText = "中国联通认证服务条款"
                ispUrl = "https://msv6.wosms.cn/html/oauth/protocol2.html"
            }
            "3" -> { // 电信
                ispText = "中国电信认证服务条款"
                ispUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
            }
        }
        // 运营商条款长度加上书名号
        val msgIdlEnd = ispText.length + 2
        // Wraps the operator label in book-title marks, which is why the end offset adds 2 to the
        // label length.
        val privacyOne = "《$ispText》"
        val privacyTwo = "《示例宝用户服务协议》"
        val privacyThree = "《隐私权政策和权限说明》"

        // The prefix is 17 characters, so sOne is 17. With a 10-character operator label, oneEnd
        // is 29, sTwo is 30 after "和", twoEnd is 41, sThree is 42 after "、", and threeEnd is 54.
        val stringBuilder = StringBuilder("为了保障你的合法权益，请阅读并同意")
        val sOne = stringBuilder.length
        stringBuilder.append(privacyOne).append("和")
        val sTwo = stringBuilder.length
        stringBuilder.append(privacyTwo).append("、")
        val sThree = stringBuilder.length
        stringBuilder.append(privacyThree).append("并授权示例宝获得本机号码")
        val style = SpannableStringBuilder(stringBuilder)

        // With no matched operator the label is empty, so the first span covers only the two
        // book-title marks.
        val oneEnd = sOne + msgIdlEnd
        val twoEnd = sTwo + privacyTwo.length
        val threeEnd = sThree + privacyThree.length
        style.setSpan(ForegroundColorSpan(protocolColor), sOne, oneEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(ForegroundColorSpan(protocolColor), sTwo, twoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(ForegroundColorSpan(protocolColor), sThree, threeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Each clause gets a color span and a click span over the same range. The dialog's text
        // view must enable link movement for the clicks to fire.
        style.setSpan(WebLinkSpan(context, ispText, ispUrl), sOne, oneEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The span over the second clause opens the user agreement through AgreementHelper.
        style.setSpan(CarrierClauseSpan(context), sTwo, twoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(PrivacyClauseSpan(context), sThree, threeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        showAgreementDialog(context,style,back)
    }

    /**
     * 显示登录等待进度条
     */
    private fun showLoadingDialog(context: Context) {
        try {
            // Dismissing and then showing again re-presents a dialog already on screen instead of
            // stacking a second one.
            if (loadingDialog != null && loadingDialog!!.isShowing()) {
                loadingDialog!!.dismiss()
            }
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.newInstance(context, StringResources.logging_in)
            }
            loadingDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 验证码登录
     */
    private fun switchToVerifyCodeLogin() {
        // A new instance is created on every call, so repeated fallbacks each hand a fresh
        // fragment to the activity. Nothing happens if no account activity is attached.
        val fragment = PhoneVerifyCodeLoginFragment()
        getAccountActivity()?.let { it.showFragment(fragment) }
    }

    /**
     * A missing activity ends handling before the SDK page is closed or any state is written.
     */
    override fun flashSdkQuickLoginSuccess(resultBean: ResultBean<*, *, *>) {
        if (activity == null) return
        (resultBean.map as LoginActionBean?)?.takeIf {
            // Only an action string containing "_register_" is treated as a new account. A null
            // map or null action skips the gift steps.
            it.action?.contains("_register_") == true
        }?.let {
            // Sets the stored flag and the login type before submitting device info, so both are
            // in place first.
            PrefsUtils.put("new_user_gift", true)
            getAccountActivity()?.let {
                it.setLoginType(1)
            }
            requestNewUserGift()
        }
        // The loading dialog is not dismissed on this path.
        dismissLoading()
        RichAuth.getInstance().closeOauthPage()
        getAccountActivity()?.let {
            it.onLoginSucceed()
        }
    }

    /**
     * For a null result and for non-empty messages the user sees a toast and then the verify-code
     * fallback.
     */
    override fun flashSdkQuickLoginFail(resultBean: ResultBean<*, *, *>?) {
        dismissLoadingDialog()
        dismissLoading()
        RichAuth.getInstance().closeOauthPage()
        // A null result gets the generic message because there is no code or msg to read.
        if (resultBean == null) {
            showInfo("一键登录失败,请使用其他方式登录")
        } else {
            // For 110540 the method returns early, without the switch, so
            // opening the account-limit page is the only follow-up.
            if (resultBean.code == 110540) {
                if (resultBean.map != null) {
                    AgreementHelper.openAccountLimitPage(resultBean.map!! as LoginActionBean)
                } else {
                    showInfo("一键登录失败,请使用其他方式登录")
                }
                return
            }
            if (TextUtils.isEmpty(resultBean.msg)) {
                showInfo("一键登录失败,请使用其他方式登录")
            } else {
                showInfo(resultBean.msg)
            }
        }
        // Repeats the earlier dismissLoading before switching; reached by every branch except the
        // 110540 early return.
        dismissLoading()
        switchToVerifyCodeLogin()
    }

    override fun getRootView() = LayoutRes.fragment_shan_yan_login

    override fun setListener() {

    }

    /**
     * The base indicator shown here stays up through preLogin and is cleared either by a failure
     * path or after login completes.
     */
    override fun initData() {
        showLoading()
        RichAuth.getInstance().setDebugMode(false)
        // Sets the SDK's timeout before preLogin, so it applies to this pre-login and the login
        // that follows.
        RichAuth.getInstance().setOverTime(8000)

        RichAuth.getInstance().preLogin(requireActivity(), object : PreLoginCallback {
            override fun onPreLoginSuccess() {
                startOneKeyLogin()
            }

            // The SDK page was never opened at this point, so there is nothing to close before
            // switching.
            override fun onPreLoginFailure(errorMsg: String) {
                dismissLoading()
                switchToVerifyCodeLogin()
            }
        })
    }

    override fun createPresenter() = TencentLoginPresenter()

    /**
     * Only logs the checkbox state; acceptance is tracked by the SDK itself.
     */
    class CheckedChangeListener : CheckboxCheckedChangeListener {
        override fun onCheckboxCheckedChange(isChecked: Boolean) {
            RichLogUtil.e(CheckedChangeListener::class.java.name, isChecked)
        }
    }

    /**
     * Only logs; the unchecked case is handled by the second dialog configured in buildUiConfig.
     */
    class UncheckedClickListener : CheckboxUnCheckedClickListener {
        override fun onCheckboxChecked(viewContext: Context, jsonObject: JSONObject) {
            RichLogUtil.e(UncheckedClickListener::class.java.name, false)
        }
    }

    /**
     * Opens the given name and url in LinkWebViewActivity. Starting it from a non-activity context
     * would need a new-task flag, which is not set here.
     */
    class WebLinkSpan(
        private val context: Context,
        private val name: String,
        private val url: String
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (UiUtils.isFastClick()) return
            val intent = Intent(context, LinkWebViewActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Keeps the span's color from the ForegroundColorSpan and removes only the default
            // underline; the same applies to the other two spans.
            ds.isUnderlineText = false
        }
    }

    class CarrierClauseSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (UiUtils.isFastClick()) return
            AgreementHelper.openUserAgreement(context)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    class PrivacyClauseSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (UiUtils.isFastClick()) return
            AgreementHelper.openPrivacyPolicy(context)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
