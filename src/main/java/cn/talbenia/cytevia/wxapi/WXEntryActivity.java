/*
 * Receives WeChat's callbacks for the app. An authorization result yields a code, and a
 * WxPresenter exchanges that code for WeChat profile info when the static flag is 2, or for a
 * backend login for any other flag value. The SDK also routes other responses and show-message
 * requests into onResp and onReq. Callers set the static flag and the external Handler before the
 * callback arrives, and that Handler then receives the SUCCESS, FAIL or CANCEL codes. Results go
 * out as EventBus events and Handler messages, and most paths end by finishing the activity.
 */
package cn.talbenia.cytevia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import app.common.ActivityStack;
import app.common.UiUtils;
import app.common.Logger;
import app.resource.LayoutRes;
import app.resource.StringResources;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.common.domain.LoginActionBean;
import cn.talbenia.cytevia.lib.common.login.AgreementHelper;
import cn.talbenia.cytevia.lib.common.share.ShareSupport;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import router.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 微信登录及回调入口
 */
public class WXEntryActivity extends Activity implements WxLoginView, IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * Message codes sent to mHandler and the external Handler. SUCCESS and FAIL come from the
     * login result; CANCEL comes only from onResp when the user cancels.
     */
    public static final int WEIXIN_LOGIN_SUCCESS = 2;
    public static final int WEIXIN_LOGIN_FAIL = 3;
    /**
     * 用户取消操作时的状态码
     */
    public static final int WEIXIN_LOGIN_CANCEL = 4;
    /**
     * 外部Handler，根据微信回调处理消息状态
     *
     * @see WXEntryActivity#setHandler
     */
    private static Handler externalHandler;
    /**
     * 标志微信回调是获取信息还是登录
     */
    private static int flag = 1;
    /**
     * Created in onCreate. Its network callbacks report back through the WxLoginView methods
     * implemented below.
     */
    private WxPresenter mPresenter;
    /**
     * Uses the looper of the thread that constructs the activity, so messages posted by
     * handLoginResultData are handled after that method has already called finish(). SUCCESS posts
     * WxLoginEvent only while the static flag is 2. FAIL only shows a toast and does not finish by
     * itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WEIXIN_LOGIN_SUCCESS:
                    if (flag == 2) {
                        // 微信绑定回调
                        EventBus.getDefault().post(new WxLoginEvent());
                    }
                    finish();
                    break;
                case WEIXIN_LOGIN_FAIL:
                    Toast.makeText(getApplicationContext(), StringResources.weixin_relate_fail, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest delivery. New intents are parsed
        // only by handleIntent here and are not passed to the SDK, so onResp and onReq do not run
        // for them.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Reached only through the SDK's handleIntent in initData. Error codes other than OK and
        // user-cancel are ignored, and nothing here finishes the activity.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String clazz = resp.getClass().getName();
                // Mini-program launch results are dropped. Other successful non-auth responses
                // post ShareSupport, while auth responses are handled in handleIntent instead.
                if (clazz.contains("WXLaunchMiniProgram$Resp")) {
                    return;
                }
                if (!clazz.contains("SendAuth")) {
                    EventBus.getDefault().post(new ShareSupport());
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Only the external Handler hears about a cancel, because mHandler has no CANCEL
                // case.
                if (externalHandler != null) {
                    externalHandler.sendEmptyMessage(WEIXIN_LOGIN_CANCEL);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 接收微信发来的请求
     */
    @Override
    public void onReq(BaseReq baseReq) {
        // Only show-message requests are acted on; all other request types are ignored.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
    }

    /**
     * 收到微信展示消息请求时跳转到首页
     */
    @Subscribe
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        // 跳转到首页
        Router.build("/main/main").navigation();
        // Closes this activity after routing so it does not stay above the main screen.
        finish();
    }

    /**
     * 设置标志
     *
     * @param flag 获取信息/不获取
     */
    public static void setFlag(int flag) {
        // The field is static, so the value carries over to later authorizations until it is
        // changed. It is read in handleIntent and in mHandler.
        WXEntryActivity.flag = flag;
    }

    /**
     * 设置外部Handler，微信回调后根据返回值发送消息
     */
    public static void setHandler(Handler handler) {
        // Held statically until onDestroy clears it, so it must be set before the authorization
        // result arrives.
        WXEntryActivity.externalHandler = handler;
    }

    /**
     * 处理微信授权回调，根据标志获取微信信息或者登录
     */
    private void handleIntent(Intent intent) {
        if (mPresenter == null) {
            mPresenter = new WxPresenter();
            mPresenter.attachView(this);
        }
        // Any intent with extras produces a Resp, so only a missing intent or missing extras takes
        // the error branch below.
        final SendAuth.Resp sendAuthResp = (intent != null && intent.getExtras() != null) ? new SendAuth.Resp(intent.getExtras()) : null;
        if (sendAuthResp == null) {
            UiUtils.showToastText("网络连接异常");
            finish();
        } else {
            // Error codes other than cancel and OK fall to default, which leaves the activity
            // open.
            switch (sendAuthResp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    String code = sendAuthResp.code;
                    // A successful response without a code closes the activity without making any
                    // request.
                    if (code != null) {
                        // Flag 2 ends in getWxInfoSucceed or getWxInfoFail. Any other value,
                        // including the default 1, ends in uploadInfoSuccess or uploadInfoFail.
                        if (flag == 2) {
                            // 获取微信信息
                            mPresenter.getWxInfo(code);
                        } else {
                            // 微信登录
                            mPresenter.wxLoginBackend(code);
                        }
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 通过反射判断当前Activity是否为透明或浮动窗口
     */
    @SuppressWarnings("deprecation")
    private boolean isTranslucentOrFloating() {
        // Any reflection failure, such as the internal class or method being absent, is printed
        // and yields false.
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the platform's internal Window attribute array by reflection and resolves it
            // against this activity's theme.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (Boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @SuppressWarnings("deprecation")
    private boolean fixOrientation() {
        try {
            // Overwrites the activity's private ActivityInfo so a fixed requested orientation
            // becomes unspecified. Returns false if the field cannot be reached.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Android 8.0, Activity.onCreate rejects a fixed orientation for translucent or
        // floating activities. The orientation is therefore cleared here, and this must run before
        // super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }

        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the platform requires window features to be
        // requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPresenter = new WxPresenter();
        mPresenter.attachView(this);
        setContentView(LayoutRes.activity_wx_entry);
        initData();
    }

    protected void initData() {
        setFinishOnTouchOutside(false);
        // The same intent is parsed twice: first here for the authorization code, then by the SDK,
        // which dispatches it to onReq or onResp.
        handleIntent(getIntent());

        // The third argument enables signature checking for this API instance.
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only the handler; the static flag keeps its value for the next launch.
        externalHandler = null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void uploadInfoSuccess(JSONObject userInfo) {
        // Receives the full response object, whose code field decides success.
        handLoginResultData(userInfo);
    }

    @Override
    public void uploadInfoFail(String msg) {
        // The server message is dropped. The null object makes handLoginResultData throw into its
        // catch block, so only the external Handler is told and mHandler shows no toast.
        handLoginResultData(null);
    }

    @Override
    public void getWxInfoSucceed(JSONObject wxInfo) {
        // Profile info is delivered only as an EventBus event; neither Handler is messaged.
        EventBus.getDefault().post(new WeChatLoginSuccessEvent(wxInfo));
        finish();
    }

    @Override
    public void getWxInfoFail() {
        UiUtils.showToastText("数据加载失败，请重新尝试");
        finish();
    }

    /**
     * Decides success solely by a code of 200. For example, {code:200} sends SUCCESS to both
     * handlers, while {code:500,msg:"x"} sends FAIL to both and toasts x. A null or code-less
     * object throws, is logged, and sends FAIL only to the external Handler. Every path then
     * finishes.
     */
    private void handLoginResultData(JSONObject obj) {
        try {
            int code = obj.getInt("code");
            if (code == 200) {
                mHandler.sendEmptyMessage(WEIXIN_LOGIN_SUCCESS);
                if (externalHandler != null) {
                    externalHandler.sendEmptyMessage(WEIXIN_LOGIN_SUCCESS);
                }
            } else {
                mHandler.sendEmptyMessage(WEIXIN_LOGIN_FAIL);
                if (externalHandler != null) {
                    externalHandler.sendEmptyMessage(WEIXIN_LOGIN_FAIL);
                }
                String msg = obj.optString("msg");
                // A missing or blank msg produces no toast.
                if (!msg.isEmpty()) {
                    UiUtils.showToastText(msg);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            if (externalHandler != null) {
                externalHandler.sendEmptyMessage(WEIXIN_LOGIN_FAIL);
            }
        }
        finish();
    }

    /**
     * 微信授权登录成功事件
     */
    public static class WeChatLoginSuccessEvent {
        /**
         * Profile data taken from the auth response's map object. It is null when the no-argument
         * constructor is used.
         */
        public JSONObject wxInfo;

        public WeChatLoginSuccessEvent() {
        }

        public WeChatLoginSuccessEvent(JSONObject wxInfo) {
            this.wxInfo = wxInfo;
        }
    }

    @Override
    public void accountAbnormal(LoginActionBean action) {
        // The activity is finished first. The account limit page opens only when ActivityStack
        // reports a top activity, and only after that activity's loading indicator is dismissed.
        finish();
        BaseActivity top = ActivityStack.top();
        if (top != null) {
            top.dismissLoading();
            AgreementHelper.LoginActionDispatcher.openAccountLimitPage(action);
        }
    }


}
