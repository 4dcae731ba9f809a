/*
 * Hosts the login screens in one container: initData picks a login fragment from the start_type
 * extra and the Wi-Fi connection info, gives it the fragment_arguments bundle plus has_callback,
 * shows it and registers the WeChat API. Fragments ask for SMS or voice codes through
 * requestSmsCode or requestVoiceCode, which store a callback that onLoginSuccess runs when the
 * presenter reports success. WeChat login results come back as messages to loginHandler, which
 * calls loadAccountInfo. That either shows the two-second dialog for a phone registration or calls
 * finishLogin, which returns RESULT_OK or opens the main screen and tracks the login a second
 * later.
 */
package cn.talbenia.cytevia.lib.common.login

import app.account.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callback.AccountCallback
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.domain.Login
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.login.base.BaseAccountFragment
import cn.talbenia.cytevia.lib.common.login.base.LastLoginType
import cn.talbenia.cytevia.lib.common.login.shanyan.ShanYanLoginFragment
import cn.talbenia.cytevia.lib.common.login.tencent.TencentLoginFragment
import cn.talbenia.cytevia.lib.common.login.verifycodelogin.PhoneVerifyCodeLoginFragment
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.ChannelManager
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.lib.common.util.createEqxCommonDialog
import cn.talbenia.cytevia.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.common.ActivityStack
import app.common.Logger
import app.common.PrefsUtils
import app.common.UiUtils
import event.MessageEvent
import org.greenrobot.eventbus.EventBus
import resource.R
import router.Router

/**
 * 账号Activity，包括登录注册等
 */
class AccountActivity : BaseActivity<AccountPresenter>(), LoginView {
  var login: Login? = null
    private set
  private var wxApi: IWXAPI? = null
  private var lastBackPressTime: Long = 0
  /**
   * 0 tracks a login and 1 a register in trackLoginAndFinish, while any other value tracks
   * nothing; loadAccountInfo sets 2 on the register path because it sends its own register event.
   */
  private var loginType: Int = 0
  /**
   * Read from preferences once, on first access; the later putBoolean in loadAccountInfo does not
   * change this value for the running activity.
   */
  val isRegister: Boolean by lazy {
    PrefsUtils.getBoolean("is_phone_register", false)
  }
  /**
   * createIntent does not put has_callback, so only launchers that add it themselves get the
   * setResult path in finishLogin.
   */
  private val hasCallback: Boolean by bindIntentArgument("has_callback", false)
  private val shouldExitApp: Boolean by bindIntentArgument("should_exit_app", false)
  private val startType: String by bindIntentArgument("start_type", "")
  private val pendingParams = linkedMapOf<Any, Any>()
  /**
   * Holds the callback of the latest code request; a second request replaces the first, and before
   * any request it does nothing.
   */
  private var verifyCodeCallback: () -> Unit = {}

  // 通过反射调用noteStateNotSaved，重置Fragment的状态保存标记
  private fun fixFragmentState() {
    // Failures in the lookup or the invoke are printed and swallowed, so popFragment still goes on
    // to pop.
    try {
      val noteStateNotSaved = fragmentManager.javaClass.getMethod("noteStateNotSaved")
      noteStateNotSaved.isAccessible = true
      noteStateNotSaved.invoke(fragmentManager)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun navigateToMain() {
    Router.build("/main/main").navigation()
  }

  override fun getLayoutId() = R.layout.activity_account

  override fun initData(bundle: Bundle?) {
    // Example: phone_verify_code_login, an empty start_type or any unknown value all give
    // PhoneVerifyCodeLoginFragment; the two combined types switch only on whether connectionInfo
    // is null.
    val fragment = when (startType) {
      // 根据wifi连接信息切换登录界面;获取到wifi信息时使用腾讯登录，否则使用验证码登录
      "tencent_login_or_phone_verify_login" -> {
        val wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo   //获取连接wifi的信息
        if (wifiInfo == null) {
          //获取不到wifi信息，使用手机验证码登录
          PhoneVerifyCodeLoginFragment()
        } else {
          //使用腾讯登录
          TencentLoginFragment()
        }
      }
      // 根据wifi连接信息切换登录界面;获取到wifi信息时使用闪验，否则使用验证码登录
      "shan_yan_login_or_phone_verify_login" -> {
        val wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo   //获取连接wifi的信息
        if (wifiInfo == null) {
          //获取不到wifi信息，使用手机验证码登录
          PhoneVerifyCodeLoginFragment()
        } else {
          //使用闪验登录
          ShanYanLoginFragment()
        }
      }
      // 使用手机验证码登录
      "phone_verify_code_login" -> {
        PhoneVerifyCodeLoginFragment()
      }
      else -> {
        //默认使用手机验证码登录
        PhoneVerifyCodeLoginFragment()
      }
    }
    // The bundle from createIntent already holds should_exit_app; when the extra is missing, a new
    // Bundle is used so has_callback still reaches the fragment.
    intent.getBundleExtra("fragment_arguments").run {
      val args = this ?: Bundle()
      args.putBoolean("has_callback", hasCallback)
      fragment.arguments = args
    }
    showFragment(fragment)
    // Must run before loginWithWeChat, which dereferences wxApi with !!.
    registerWeChat()
  }

  override fun createPresenter() = AccountPresenter()

  override fun setListener() {
  }

  override fun onLoginSuccess(result: ResultBean<*, *, *>, type: String) {
    dismissLoading()
    // Runs the callback stored by the last requestSmsCode or requestVoiceCode call.
    verifyCodeCallback()
  }

  /**
   * 显示对应的fragment
   *
   * @param fragment fragment to be shown
   */
  fun showFragment(fragment: Fragment) {
    //设置fragment显示样式
    (fragment as BaseAccountFragment<*>).showClose = true

    // ShanYan and phone-code fragments clear every fragment and hide the close button, so they act
    // as the root screen; any other account fragment stacks on top with close shown. A fragment
    // that is not a BaseAccountFragment makes the cast above throw.
    if (fragment is ShanYanLoginFragment) {//闪验登录
      removeAllFragments()
      fragment.showClose = false
    } else if (fragment is PhoneVerifyCodeLoginFragment) {//手机验证码登录
      removeAllFragments()
      fragment.showClose = false
    }
    supportFragmentManager.beginTransaction()
      .add(R.id.fl_fragment_container, fragment)
      .addToBackStack(fragment.javaClass.simpleName)
      .commitAllowingStateLoss()
    // Runs the pending remove and add commits now, so countAccountFragments sees the new state as
    // soon as this returns.
    supportFragmentManager.executePendingTransactions()
  }

  //删除所有Fragment
  fun removeAllFragments() {
    val fm = supportFragmentManager
    val fragments = fm.fragments
    val ft = fm.beginTransaction()
    // Removes every fragment held by the support manager, not only account fragments.
    for (f in fragments) {
      ft.remove(f)
    }
    ft.commitAllowingStateLoss()
  }

  fun popFragment() {
    fixFragmentState()
    supportFragmentManager.popBackStackImmediate()
  }

  /**
   * onBackPressed uses this count to tell whether the current screen is the only account screen.
   */
  fun countAccountFragments() = supportFragmentManager.fragments.count { it is BaseAccountFragment<*> }

  fun requestSmsCode(phoneNum: String, successCallback: () -> Unit) {
    verifyCodeCallback = successCallback
    presenter(this).getQuickLoginCode(phoneNum)
  }

  fun requestVoiceCode(phoneNum: String, successCallback: () -> Unit) {
    verifyCodeCallback = successCallback
    // Voice codes go through the presenter's getResetPasswordCode and share verifyCodeCallback
    // with SMS codes.
    presenter(this).getResetPasswordCode(phoneNum)
  }

  override fun finish() {
    super.finish()
    //关闭页面时，以向下消失的动画消失
    overridePendingTransition(
      0,
      R.anim.base_slide_out_to_bottom
    )
  }

  fun onLoginSucceed() {
    finishLogin()
  }

  fun finishLogin() {
    // Posted before finish and run about 1000 ms later on this instance, reading the hasCallback
    // and loginType it still holds.
    UiUtils.postDelayed(1000) { trackLoginAndFinish(this) }
    AccountManager.getInstance().reloadAccount()
    // With has_callback the caller gets RESULT_OK and a success toast; otherwise the main screen
    // opens before this activity closes.
    if (hasCallback) {
      UiUtils.showStringResToast(R.string.login_succeed)
      setResult(Activity.RESULT_OK)
      finish()
    } else {
      navigateToMain()
      finish()
    }
  }

  private fun trackLoginAndFinish(activity: AccountActivity) {
    if (activity.hasCallback) {
      EventBus.getDefault().post(MessageEvent(AccountManager.getInstance().account))
    }
    // Example: loginType 0 sends login and 1 sends register, while 2, set on the register path,
    // sends nothing here because loadAccountInfo already sent it.
    when (activity.loginType) {
      0 -> StatisticsTracker.sendButtonClick("login", ChannelManager.getInstance().getChannel())
      1 -> {
        StatisticsTracker.sendButtonClick("register", ChannelManager.getInstance().getChannel())
      }
      else -> {
        //啥都不用干
      }
    }
  }

  override fun onLoginFail(bean: ResultBean<*, *, *>?, type: String) {
    dismissLoading()
    // A null bean or a null or empty msg shows the fixed retry text; otherwise the server message
    // is shown.
    if (bean == null) {
      showInfo("获取验证码失败，请重试")
      return
    }
    if (bean.msg.isNullOrEmpty()) {
      showInfo("获取验证码失败，请重试")
    } else {
      showInfo(bean.msg)
    }
  }

  fun onEmptyCallback() {
  }

  /**
   * Load account info
   */
  fun loadAccountInfo() {
    AccountManager.getInstance().refreshAccountForced(
      true,
      object : AccountCallback() {
        override fun onFail() {
          super.onFail()
          showInfo("登录失败，请重试")
        }

        override fun onSuccess(account: Account?) {
          super.onSuccess(account)
          // A null account ends here with no message and no navigation.
          if (account == null) {
            return
          }
          Logger.info("loadAccountInfo")
          // A phone registration shows the binding dialog and sends the register event instead of
          // finishing the login.
          if (isRegister) {
            setLoginType(2)
            showCountdownDialog()
            StatisticsTracker.sendButtonClick("register", ChannelManager.getInstance().getChannel())
            PrefsUtils.putBoolean("is_phone_register")
          } else {
            onLoginSucceed()
          }
        }
      })
  }

  /**
   * 注册微信API
   */
  fun registerWeChat() {
    val appId = "YOUR_WECHAT_APP_ID"
    wxApi = WXAPIFactory.createWXAPI(this, appId, true)
    wxApi!!.registerApp(appId)
  }

  fun setLoginType(loginType: Int) {
    this.loginType = loginType
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Request code 101 counts as a login success, whatever resultCode and data hold.
    if (requestCode == 101) {
      onLoginSucceed()
    }
  }

  override fun onBackPressed() {
    // Example: with one account fragment and should_exit_app set, a press at 10000 ms shows the
    // hint; a second press at 12500 ms (2500 < 3000) exits the app, while one at 13500 ms resets
    // the time and shows the hint again. With any other fragment count the activity just finishes.
    if (countAccountFragments() == 1) {//设置点击两次退出app
      if (!shouldExitApp) {
        finish()
        return
      }
      val curTime = System.currentTimeMillis()
      if (curTime - lastBackPressTime < 3000) {
        ActivityStack.exitApp()
      } else {
        lastBackPressTime = curTime
        showInfo(UiUtils.getStringById(R.string.click_to_exit))
      }
    } else {
      finish()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    Logger.info("called......")
  }

  /**
   * 显示倒计时对话框
   */
  fun showCountdownDialog() {
    //倒计时两秒
    val dialog = createEqxCommonDialog {
      // The dialog only has a title and a message, and setReadyBlock hides the buttons, so the
      // timer below is what closes it.
      setContentBinder(object : CyteviaCommonDialog.ContentBinder {
        override fun bind(title: TextView, message: TextView, leftBtn: TextView, betweenBtn: TextView, rightBtn: TextView) {
          title.text = "提示"
          message.text = "根据国家法规对于账号实名的要求，在进行下一步操作前，请完成手机号绑定。"
        }
      })
      setReadyBlock { it.hideButtons() }
    }
    dialog.show(supportFragmentManager, CyteviaCommonDialog.getTag())
    AccountCountdownTimer(dialog).start()
  }

  /**
   * Built with the no-argument Handler constructor while the activity is constructed, so messages
   * run on the main thread's looper.
   */
  private val loginHandler: Handler = object : Handler() {
    override fun handleMessage(msg: Message) {
      // The message codes come through the handler given to WXEntryActivity. For code 0, the
      // account loads only when a stored login has code 200.
      when (msg.what) {
        0//微信登录成功
        -> if (login?.code == 200) {
          loadAccountInfo()//加载用户信息
        }
        1//微信登录失败
        -> {
          UiUtils.showStringResToast(R.string.login_fail)
          dismissLoading()
        }
        // Code 2 loads the account without checking login, code 4 only clears the loading state,
        // and unknown codes are ignored.
        2
        -> {
          loadAccountInfo()
          dismissLoading()
        }
        3//微信关联失败
        -> {
          UiUtils.showStringResToast(R.string.weixin_relate_fail)
          dismissLoading()
        }
        4
        -> dismissLoading()
        else -> {
        }
      }
    }
  }

  /**
   * 微信登录
   */
  fun loginWithWeChat() {
    // wxApi is set only by registerWeChat in initData; without WeChat installed, nothing is stored
    // or sent.
    if (!wxApi!!.isWXAppInstalled) {
      UiUtils.showStringResToast(R.string.no_weixin_app)
      return
    }
    PrefsUtils.putString(LastLoginType::class.java.simpleName, "WEIXIN")
    WXEntryActivity.setFlag(1)
    WXEntryActivity.setHandler(loginHandler)
    // Loading stays until loginHandler handles code 1, 2, 3 or 4; code 0 does not clear it.
    showLoading()
    // send oauth request
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    req.state = "wechat_sdk_demo_test"
    wxApi!!.sendReq(req)
  }

  /**
   * 账号倒计时
   */
  class AccountCountdownTimer(private val dialog: CyteviaCommonDialog)
    : CountDownTimer(2000, 1000) {
    /**
     * Ticks come every 1000 ms over 2000 ms and are ignored; only onFinish dismisses the dialog.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
      dialog.dismiss()
    }
  }

  companion object {
    /**
     * should_exit_app goes both to onBackPressed through the extra and to the first fragment
     * through fragment_arguments; has_callback is not set here.
     */
    fun createIntent(
      context: Context, startType: String,
      fromClassName: String,
      shouldExitApp: Boolean
    ) =
      Intent(
        context, AccountActivity::class.java
      ).apply {
        putExtra("start_type", startType)
        putExtra("should_exit_app", shouldExitApp)
        val args = Bundle()
        args.putBoolean("should_exit_app", shouldExitApp)
        putExtra("fragment_arguments", args)
      }

  }
}
