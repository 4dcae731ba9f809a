/*
 * Sends a tapped banner to a destination chosen by the numeric target code in its properties.
 * handleBannerClick blocks repeat taps and null input, then records in the static fromMessage
 * whether the caller is a splash or push-notification activity. It parses the target, falling back
 * to 0 when the value is missing or not a number, and hands off to one private helper for each
 * case. Helpers navigate by Router path with extras, start activities directly, or show dialog
 * fragments. Several then call finishLaunchActivity, so a splash or notification activity closes
 * once it has handed off.
 */
package banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountManager;
import app.callback.AccountCallback;
import app.common.JsonUtils;
import app.common.Logger;
import app.common.NetworkUtils;
import app.common.SessionStore;
import app.common.StringUtils;
import app.common.UiUtils;
import app.resource.AnimationIds;
import app.resource.StringResources;
import router.Router;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.account.domain.Account;
import cn.talbenia.cytevia.lib.common.domain.Banner;
import cn.talbenia.cytevia.lib.common.login.base.LoginFragment;
import cn.talbenia.cytevia.lib.common.share.CommonShareDialog;
import cn.talbenia.cytevia.lib.common.vipdialog.vip.BuyVipDialogFragment;
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 封装了banner跳转的工具类
 */
public abstract class BannerUtils {

    /**
     * Written by handleBannerClick before any helper runs, and read by openProductWebView,
     * openVipCenter and openVipCenterWithType. Because it is static and public, it holds the value
     * from the most recently dispatched click.
     */
    public static boolean fromMessage = false;

    /**
     * 手机浏览器打开
     */
    private static void openBrowser(Context context) {
        // Builds an implicit ACTION_VIEW intent for a fixed address so the system picks a browser
        // to show it. It is used only as the fallback for unknown target codes.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("https://link.example/s/banner");
        intent.setData(content_url);
        // If no installed app can handle the intent, startActivity throws, and the outer catch in
        // handleBannerClick logs the exception.
        context.startActivity(intent);
    }

    public static void handleBanner(Context context, Banner bannerItem, int position) {
        // Overload that passes no listener; all of the routing happens in handleBannerClick.
        handleBannerClick(context, bannerItem, position, null);
    }

    /**
     * banner点击统一处理入口
     */
    public static void handleBannerClick(final Context context, final Banner bannerItem, int position, BannerClickListener listener) {
        try {
            // Throttles rapid taps before anything else, so a double tap cannot start two
            // navigations. UiUtils decides how long the blocking window is.
            if (UiUtils.isRepeatClickDefault(0)) {
                return;
            }
            // A null context or banner ends the call silently. A banner whose properties are null
            // also does nothing, because the switch sits inside the property check.
            if (context == null || bannerItem == null) {
                return;
            }
            Banner.PropertiesData property = bannerItem.getProperties();
            bannerItem.getTitle();
            if (property != null) {
                // Computed once here, before dispatch, because the helpers forward this flag to
                // the pages they open or act on it.
                fromMessage = isFromNotification(context);
                int target = 0;
                try {
                    // Example: a target of " 45 " trims to 45 and opens the VIP center. A null
                    // target throws NullPointerException and "abc" throws NumberFormatException;
                    // both are caught, so target stays 0 and the URL branch runs.
                    target = Integer.parseInt(property.getTarget().trim());
                } catch (Exception e) {
                    target = 0;
                }
                // Any code not listed below, including negative numbers, falls to default and
                // opens the fixed browser address.
                switch (target) {
                    case 0:
                        // Whether anything opens depends on position and url; see openTargetUrl.
                        openTargetUrl(context, bannerItem, position, property.getUrl(), target);
                        break;
                    case 16:
                        openProductPageFromBanner(context, bannerItem);
                        break;
                    case 21: // 未登录时引导用户去登录界面
                        requireLogin(context);
                        break;
                    case 31:
                        openVipCenterWithType(context, property);
                        break;
                    case 39: // 小程序页面H5跳转
                        openMiniProgramWebView(context, property);
                        break;
                    case 43:
                        // Code 43 opens the product page only when properties.type is exactly "1".
                        // Any other type, including null, does nothing.
                        if (TextUtils.equals(bannerItem.properties.type, "1")) {
                            openProductPageFromBanner(context, bannerItem);

                        }
                        break;
                    case 45: // 会员中心
                        openVipCenter(context);
                        break;
                    case 47: // 首页
                        openMainPage(context);
                        break;
                    case 51: // 跳转微信小程序
                        launchWxMiniProgram(context, property);
                        break;
                    case 56:
                        openProductPageFromBanner(context, bannerItem);
                        break;
                    case 64: // banner 分享
                        shareBanner(context, bannerItem);
                        break;
                    case 82: // 点击购买功能权益
                        showBuyVipDialog(context, property);
                        break;
                    case 92:
                        openCreatePage(context, property);
                        break;
                    case 93:
                        openQuickCreate(context, property);
                        break;
                    default:
                        openBrowser(context);
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception thrown while dispatching ends up here and is only logged, so the tap
            // then has no visible effect.
            Logger.error("异常", e.toString());
        }
    }

    private static void openProductPageFromBanner(Context context, Banner banner) {
        // Shared entry for target codes 16, 43 and 56.
        openProductWebView(context, banner);
    }

    /**
     * 从启动页或推送通知页进入时，跳转后直接退出该 Activity
     */
    private static void finishLaunchActivity(Context context) {
        // Compares the runtime class's simple name only. The cast that follows relies on both
        // named activities being BaseActivity subclasses.
        if (context != null) {
            String launchName = context.getClass().getSimpleName();
            if ("SplashActivity".equals(launchName) || "JPushNotifyActivity".equals(launchName)) {
                ((BaseActivity) context).finish();
            }
        }
    }

    private static void openAiScriptDetail(Context context) {
        boolean isLogin = SessionStore.isLoggedIn();
        // An account that AccountManager reports as a tourist is treated the same as a logged-out
        // user: it gets a toast and the login dialog.
        if (isLogin && !AccountManager.getInstance().isTourist()) {
            Postcard postcard = Router.build("/stable/ai/category/detail");
            postcard.withBoolean("show_ai_text_insert", false);
            postcard.withBoolean("is_show_create_script", true);
            postcard.navigation();
        } else {
            UiUtils.showStringResToast(StringResources.ai_script_need_real_name);
            showLoginDialog(context);
        }
    }

    private static void openVideoPicker(Context context) {
        // Opens the picker with video shown and cutting enabled. The transition override then
        // makes it slide in from the bottom; it must come right after navigation, and it requires
        // context to be an Activity.
        Postcard postcard = Router.build("/materials/video/picture/select");
        postcard.withBoolean("show_video", true);
        postcard.withBoolean("is_cut_video", true);
        postcard.navigation();
        ((Activity) context).overridePendingTransition(AnimationIds.base_slide_in_from_bottom, 0);
    }

    /**
     * 未登录时弹出登录框，登录成功后更新账户状态；已登录时直接更新账户状态
     */
    private static void requireLogin(Context context) {
        // A null or empty session id means nobody is logged in. The login fragment needs a
        // FragmentActivity host for its fragment manager; without one the method returns quietly.
        // When a session exists, account info is refreshed at once.
        if (TextUtils.isEmpty(SessionStore.getSessionId())) {
            if (!(context instanceof FragmentActivity)) return;
            FragmentActivity activity = (FragmentActivity) context;
            LoginFragment fragment = LoginFragment.newInstance();
            // The callback refreshes account state only after a successful login. The lambda keeps
            // a reference to context until then.
            fragment.setLoginCallback(() -> onLoginSuccess(context));
            fragment.show(activity.getSupportFragmentManager(), "BannerUtils");
        } else {
            loadAccountInfo(context);
        }
    }

    private static void openProductWebView(Context context, Banner banner) {
        // trim runs before the emptiness check, so a URL made only of spaces counts as empty and
        // nothing opens. A null URL throws, and handleBannerClick catches it.
        String url = banner.getProperties().getUrl().trim();
        if (TextUtils.isEmpty(url)) return;
        Postcard postcard = Router.build("/main/webview/product");
        postcard.withString("url", url);
        // The property title wins. The banner's own title is used only when the property title is
        // null or empty.
        if (TextUtils.isEmpty(banner.getProperties().getTitle())) {
            postcard.withString("title", banner.getTitle());
        } else {
            postcard.withString("title", banner.getProperties().getTitle());
        }
        if (!StringUtils.isEmpty(banner.getProperties().getType())) {
            postcard.withString("type", banner.getProperties().getType());
        }
        // The whole properties object is serialized to JSON only when the subscribe status is
        // nonzero, handing the page the subscription details.
        if (banner.getProperties().getSubscribeStatus() != 0) {
            postcard.withString("json_subscribe_string", JsonUtils.toJson(banner.getProperties()));
        }
        postcard.withBoolean("frommessage", fromMessage);
        postcard.withBoolean("shareFlag", true);
        postcard.withLong("banner_id", banner.getId());
        postcard.withString("has_user_id", banner.getProperties().getHasUserId());
        postcard.navigation();
        // Navigation is requested before the launch activity is finished.
        finishLaunchActivity(context);
    }

    /**
     * true：从启动页或通知栏进入  false：其他页面，正常处理
     */
    private static boolean isFromNotification(Context context) {
        // Uses the same name test as finishLaunchActivity. A null context yields false.
        if (context != null) {
            String launchName = context.getClass().getSimpleName();
            if ("SplashActivity".equals(launchName) || "JPushNotifyActivity".equals(launchName)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private static void onLoginSuccess(Context context) {
        loadAccountInfo(context);
    }

    /**
     * 更新账户状态
     */
    private static void loadAccountInfo(Context context) {
        // A loading indicator appears only when the context also implements IBaseView; otherwise
        // the refresh runs with no indicator.
        IBaseView mLoadingView = context instanceof IBaseView ? (IBaseView) context : null;
        // When offline, no request is made. Any loading view is dismissed and the network error
        // toast is shown.
        if (NetworkUtils.isNetworkAvailable()) {
            if (mLoadingView != null) {
                mLoadingView.showLoading();
            }
            // Both callbacks dismiss the loading view, and each calls super first to keep the base
            // callback's behaviour. Only failure shows a toast.
            AccountManager.getInstance().refreshAccount(new AccountCallback() {
                @Override
                public void onFailure() {
                    super.onFailure();
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoading();
                    }
                    UiUtils.showStringResToast(StringResources.network_error);
                }

                @Override
                public void onSuccess(Account response) {
                    super.onSuccess(response);
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoading();
                    }
                }
            });
        } else {
            if (mLoadingView != null) {
                mLoadingView.dismissLoading();
            }
            UiUtils.showStringResToast(StringResources.network_error);
        }
    }

    /**
     * 打开首页
     */
    private static void openMainPage(Context context) {
        // Opens the main page, then closes a splash or notification launcher so that going back
        // does not return to it.
        Postcard postcard = Router.build("/main/main");
        postcard.navigation();
        finishLaunchActivity(context);
    }

    private static void showLoginDialog(Context context) {
        // Unlike requireLogin, this dialog gets no login callback, so account info is not
        // refreshed after a login made here.
        if (!(context instanceof BaseActivity)) return;
        LoginFragment fragment = LoginFragment.newInstance();
        fragment.show(((BaseActivity) context).getSupportFragmentManager(), "BannerUtils");
    }

    private static void openQuickCreate(Context context, Banner.PropertiesData property) {
        if (context == null || property == null) return;
        // Types "0" through "7" each pick a quick-create entry; any other value, including null,
        // does nothing. Only type "1" closes a launch activity afterwards.
        if ("0".equals(property.type)) {
            openVideoPicker(context);
        } else if ("1".equals(property.type)) {
            Router.build("/ldv/video/capture").navigation();
            finishLaunchActivity(context);
        } else if ("2".equals(property.type)) {
            Router.build("/main/quick/create/script").navigation();
        } else if ("3".equals(property.type)) {
            openAiScriptDetail(context);
        } else if ("4".equals(property.type)) {
            Router.build("/main/quick/text/withdraw").navigation();
        } else if ("5".equals(property.type)) {
            Router.build("/main/quick/hot/library").navigation();
        } else if ("6".equals(property.type)) { // 提词器全屏
            // Types "6" and "7" open the same script page in choose mode. They differ only in
            // autocue_target: board versus float.
            Postcard postcard = Router.build("/main/quick/create/script");
            postcard.withBoolean("is_choose_script", true);
            postcard.withString("autocue_target", "autocue_target_board");
            postcard.navigation();
        } else if ("7".equals(property.type)) { // 提词器浮窗
            Postcard postcard = Router.build("/main/quick/create/script");
            postcard.withBoolean("is_choose_script", true);
            postcard.withString("autocue_target", "autocue_target_float");
            postcard.navigation();
        }
    }

    private static void shareBanner(Context context, Banner banner) {
        // Sharing needs a BaseActivity host to provide the fragment manager; other contexts do
        // nothing. Null property fields go into the bundle as null.
        if (banner.getProperties() == null) return;
        if (context instanceof BaseActivity) {
            String title = banner.getProperties().title;
            String url = banner.getProperties().getUrl();
            String imgUrl = banner.getProperties().getImgUrl();
            String bannerDesc = banner.getProperties().getDesc();
            CommonShareDialog dialog = new CommonShareDialog();
            Bundle bundle = new Bundle();
            bundle.putString("share_title", title);
            bundle.putString("share_url", url);
            bundle.putString("share_cover", imgUrl);
            bundle.putString("share_desc", bannerDesc);
            dialog.setArguments(bundle);
            dialog.setContext(context);
            dialog.show(((BaseActivity) context).getSupportFragmentManager(), CommonShareDialog.TAG);
        }
    }

    private static void openTargetUrl(Context context, Banner banner, int position, String url, int target) {
        // Opens the product page when url is non-empty, or when position is 5201 whatever the url.
        // openProductWebView then rereads the properties URL and returns if it is empty after
        // trimming.
        if (position == 5201 || !TextUtils.isEmpty(url)) {
            openProductWebView(context, banner);
        }
    }

    private static void openCreatePage(Context context, Banner.PropertiesData property) {
        if (context == null || property == null) return;
        // Type "0" opens the create page unchanged and "1" passes category_index 1. Other types do
        // nothing.
        if ("0".equals(property.type)) {
            Router.build("/main/quick/create").navigation();
        } else if ("1".equals(property.type)) {
            Router.build("/main/quick/create").withInt("category_index", 1).navigation();
        }
    }

    private static void openVipCenter(Context context) {
        Postcard postcard = Router.build("/main/vip/center");
        // The frommessage extra is added only when true; otherwise it is absent, not false.
        if (fromMessage) {
            postcard.withBoolean("frommessage", true);
        }
        postcard.navigation();
        finishLaunchActivity(context);
    }

    /**
     * 在VIP中心打开不同类型的会员页面
     */
    private static void openVipCenterWithType(Context context, Banner.PropertiesData property) {
        Postcard postcard = Router.build("/main/vip/center");
        try {
            // Example: type "2" sets to_vip_page to 1, while "5" sets it to 0. A null or
            // non-numeric type throws, the empty catch swallows it, and the page opens with no
            // to_vip_page extra.
            int type = Integer.parseInt(property.getType());
            if (type == 2) {
                postcard.withInt("to_vip_page", 1);
            } else {
                postcard.withInt("to_vip_page", 0);
            }
        } catch (Exception e) {
        }
        if (fromMessage) {
            postcard.withBoolean("frommessage", true);
        }
        postcard.navigation();
        finishLaunchActivity(context);
    }

    private static void showBuyVipDialog(Context context, Banner.PropertiesData property) {
        BuyVipDialogFragment buyVipDialogFragment = new BuyVipDialogFragment();
        if (context == null || property == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Type "0" or "1" sets is_professional_vip_page; any other type leaves it out.
        // product_type is always 2, and benefit_id comes from the properties.
        if ("0".equals(property.type)) {
            bundle.putBoolean("is_professional_vip_page", false);
        } else if ("1".equals(property.type)) {
            bundle.putBoolean("is_professional_vip_page", true);
        }
        bundle.putString("vip_ads_title", "会员限时特惠全平台模板免费用");
        bundle.putInt("product_type", 2);
        bundle.putInt("benefit_id", property.getBenefitId());
        buyVipDialogFragment.setArguments(bundle);
        // The context must be a BaseActivity to supply the fragment manager; the fragment is shown
        // with an empty tag.
        buyVipDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "");
    }

    private static void openMiniProgramWebView(Context context, Banner.PropertiesData property) {
        // Opens the in-app web view with the name, URL, title, path and origin id.
        // to_wx_small_program is set to true for the page to read.
        Intent intent = new Intent(context, LinkWebViewActivity.class);
        intent.putExtra("name", property.getName());
        intent.putExtra("url", property.getUrl());
        intent.putExtra("title", property.getTitle());
        intent.putExtra("to_wx_small_program", true);
        intent.putExtra("path", property.getPath());
        intent.putExtra("wx_origin_id", property.getOriginId());
        context.startActivity(intent);
        finishLaunchActivity(context);
    }

    private static void launchWxMiniProgram(Context context, Banner.PropertiesData property) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
        // A new WeChat SDK API instance is created on each call from the given context and the app
        // id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The origin id from the properties fills userName. The path is set only when non-empty;
        // otherwise the request keeps its default.
        req.userName = property.getOriginId(); // 填小程序原始id
        if (!StringUtils.isEmpty(property.getPath())) {
            req.path = property.getPath(); //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = 0;// 可选打开 开发版(WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST)、体验版(WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW)和正式版(WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE)
        // The result of sendReq is not checked, so the launch activity is finished whether or not
        // the request was delivered.
        api.sendReq(req);
        finishLaunchActivity(context);
    }

    /**
     * Declares no methods, so an implementation carries no callbacks.
     */
    public interface BannerClickListener {
    }

}
