/*
 * Drives the launch screen and chooses between three starts: a first-run agreement dialog, a
 * protocol-update dialog when the stored version has risen, or the launch flow straight away. The
 * launch flow fetches an OAID when none is held and passes decideNextScreen as its completion
 * callback. It then configures CrashReport, reports a launch event and asks SplashPresenter for
 * app config and a plan id. decideNextScreen enters main either after a login check or after a
 * device login through UserInfoCallback. Separately, channel info is fetched by device id, and its
 * params are parsed into preferences.
 */
package com.cytevia.smartshot.splash;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.AccountManager;
import app.common.ActivityStack;
import app.common.DeviceInfo;
import app.common.JsonUtils;
import app.common.Logger;
import app.common.PrefsUtils;
import app.common.SessionStore;
import app.common.UiUtils;
import app.image.ImageLoader;
import app.startup.AppInitializer;

import channel.ChannelHelper;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.common.domain.Banner;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsInfo;

import com.cytevia.smartshot.AnimRes;
import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.MainActivity;
import com.cytevia.smartshot.SmartshotApi;
import com.cytevia.smartshot.ViewIds;
import com.cytevia.smartshot.main.MainUtils;
import com.tencent.bugly.crashreport.CrashReport;

import kotlin.Unit;

import router.Router;

import org.json.JSONObject;

import retrofit2.Response;

import statistics.StatisticsReporter;

import statusbar.StatusBarUtils;

public class SplashActivity extends BaseActivity<SplashPresenter> {
    /**
     * Paused and resumed with the activity and released in onDestroy; every use is null-checked.
     */
    private ValueAnimator animator;
    View thirdPartyJump;
    ImageView bannerImage;
    TextView jumpText;

    /**
     * Returns null as the Unit result so it can be passed as the dialog's confirm callback. The
     * flag is written synchronously so the next launch skips the agreement dialog even if the
     * process dies during init.
     */
    private Unit onNewFeatureAgreed() {
        PrefsUtils.putBooleanSync("newfeature", true);
        AppInitializer.init(getApplication());
        continueLaunch();
        // First-launch path: initData loads channel info only when the agreement flag was already
        // set.
        loadChannelInfo();
        return null;
    }

    /**
     * Copies the new protocol version into the old key so that isPrivilegeUpdated is false next
     * launch, e.g. old 2, new 3 becomes old 3, and 3 > 3 fails; unlike the first-run path it does
     * not re-run AppInitializer.
     */
    private Unit onPrivilegeAgreed() {
        PrefsUtils.putInt("privilege_protocol_version_old", PrefsUtils.getInt("privilege_protocol_version_new", 0));
        continueLaunch();
        return null;
    }

    /**
     * Single entry into the launch flow, shared by both dialog confirms and the no-dialog branch
     * of initData.
     */
    private void continueLaunch() {
        startLaunchFlow();
    }

    private void reportLaunchStatistic() {
        StatisticsInfo info = new StatisticsInfo();
        info.setE_t("launch");
        StatisticsReporter.sendStatisticsSafely(info);
    }

    /**
     * A null object, from a failed request or a missing device id, or an empty channelCode stores
     * the build channel from ChannelHelper instead; params are parsed and then stored only when an
     * object is present.
     */
    private void saveChannelAndParams(JSONObject obj) {
        String code = obj != null ? obj.optString("channelCode") : null;
        PrefsUtils.putStringSync("open_instal_channel_code",
                TextUtils.isEmpty(code) ? ChannelHelper.INSTANCE.getChannel() : code);

        if (obj != null) {
            String params = obj.optString("params");
            parseLaunchParams(params);
            PrefsUtils.putStringSync("app_data", params);
        }
    }

    /**
     * The channel "development" also flags this device as a development device; if reading or
     * setting the channel throws, a fixed channel string is set instead, and a second failure is
     * only printed.
     */
    private void setCrashChannel() {
        try {
            String channel = ChannelHelper.INSTANCE.getChannel();
            CrashReport.setAppChannel(getApplicationContext(), channel);
            CrashReport.setIsDevelopmentDevice(getApplicationContext(), TextUtils.equals("development", channel));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                CrashReport.setAppChannel(getApplicationContext(), "eqx");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Reports the device id as the device model; an empty id is skipped and any exception is
     * logged rather than thrown.
     */
    private void setCrashDeviceModel() {
        try {
            String model = DeviceInfo.getDeviceId();
            if (!TextUtils.isEmpty(model)) {
                CrashReport.setDeviceModel(getApplicationContext(), model);
            }
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    /**
     * Confirming runs onNewFeatureAgreed; both dialogs use the same fragment tag.
     */
    private void showUserAgreementDialog() {
        UserAgreementDialogFragment dialog = new UserAgreementDialogFragment();
        dialog.setOnConfirm(this::onNewFeatureAgreed);
        dialog.show(getSupportFragmentManager(), UserAgreementDialogFragment.Companion.getFragmentTag());
    }

    /**
     * Same dialog class with the update title shown; confirming runs onPrivilegeAgreed.
     */
    private void showPrivilegeDialog() {
        UserAgreementDialogFragment dialog = new UserAgreementDialogFragment();
        dialog.setShowUpdateTitle(true);
        dialog.setOnConfirm(this::onPrivilegeAgreed);
        dialog.show(getSupportFragmentManager(), UserAgreementDialogFragment.Companion.getFragmentTag());
    }

    /**
     * Success reads the nested "obj" object, and optJSONObject yields null when it is absent,
     * which saveChannelAndParams treats like a failure, storing the fallback channel.
     */
    private void fetchChannelInfo(String deviceId) {
        SmartshotApi api = HttpManager.getService(SmartshotApi.class);
        api.getAwakenLog(deviceId).enqueue(new ResponseCallback(null) {

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                saveChannelAndParams(null);
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                JSONObject channelData = obj.optJSONObject("obj");
                saveChannelAndParams(channelData);
            }
        });
    }

    /**
     * Only params carrying "target" reach here; the parsed properties are wrapped in a Banner and
     * stored as JSON, and a null parse result stores nothing.
     */
    private void saveBannerData(JSONObject obj) {
        Banner.PropertiesData data = (Banner.PropertiesData) JsonUtils.fromJsonObject(obj, Banner.PropertiesData.class);
        if (data != null) {
            Banner banner = new Banner();
            banner.setProperties(data);
            PrefsUtils.putString("banner_data", JsonUtils.toJson(banner));
        }
    }

    /**
     * With no device id the request is skipped and the fallback channel is saved directly.
     */
    private void loadChannelInfo() {
        String deviceId = DeviceInfo.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            fetchChannelInfo(deviceId);
        } else {
            saveChannelAndParams(null);
        }
    }

    /**
     * Logged in: the account check runs in the background and main opens after 1 s regardless of
     * its outcome. Not logged in: after 500 ms a device login starts, and UserInfoCallback opens
     * main on success or failure.
     */
    private void decideNextScreen() {
        if (SessionStore.isLoggedIn()) {
            checkLogin();
            UiUtils.postDelayed(1000L, this::navigateToMainDelayed);
        } else {
            UiUtils.postDelayed(500L, this::fetchUserThenEnter);
        }
    }

    private void saveChannelCode(JSONObject obj) {
        String code = obj.optString("channelCode", "");
        PrefsUtils.putString("channelCode", code);
    }

    /**
     * Each key is optional; the presence of "target" chooses banner data over the channel code. An
     * unparsable params string is logged and nothing from it is stored.
     */
    private void parseLaunchParams(String params) {
        try {
            JSONObject obj = new JSONObject(params);
            if (obj.has("feedback")) {
                PrefsUtils.putString("feed_back", obj.optString("feedback"));
            }
            if (obj.has("code")) {
                PrefsUtils.putStringSync("LastPagePullNew", obj.optString("code"));
            }
            if (obj.has("url")) {
                PrefsUtils.putString("awaken_log_url", obj.optString("url"));
            }
            if (obj.has("target")) {
                saveBannerData(obj);
            } else {
                saveChannelCode(obj);
            }
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    /**
     * The clipboard flag chooses between opening a script from the clipboard and handling a target
     * sample; the activity then finishes with a fade-out.
     */
    private void openMain(boolean isOpenClipboard) {
        if (isOpenClipboard) {
            MainUtils.INSTANCE.openScriptFromClipboard(this);
        } else {
            MainUtils.INSTANCE.handleTargetSample(this);
        }
        finish();
        overridePendingTransition(0, AnimRes.fade_out);
    }

    /**
     * Routing starts first, possibly deferred until the OAID callback; crash setup, the launch
     * statistic and config loading run immediately either way, and the plan id request waits 1 s.
     */
    private void startLaunchFlow() {
        if (!DeviceInfo.hasOaid()) {
            OaidHelper.INSTANCE.fetchOaid(getApplicationContext(), this::onPrivacyAccepted);
        } else {
            decideNextScreen();
        }

        setCrashChannel();
        setCrashDeviceModel();
        reportLaunchStatistic();
        loadAppConfig();
        UiUtils.postDelayed(1000L, this::fetchTouTiaoPlan);
    }

    private void loadAppConfig() {
        presenter(this).loadAppConfig();
    }

    /**
     * Old version 0 means it was never recorded, so there is no prompt; SplashPresenter seeds it
     * from the first fetched version. Example: old 2 and new 3 gives true.
     */
    private boolean isPrivilegeUpdated() {
        int oldVer = PrefsUtils.getInt("privilege_protocol_version_old", 0);
        int newVer = PrefsUtils.getInt("privilege_protocol_version_new", 0);
        return oldVer > 0 && newVer > oldVer;
    }

    /**
     * The delayed post, the jump button and UserInfoCallback can all call this; once finish() has
     * run, isFinishing makes later calls return without routing again.
     */
    void navigateToMain() {
        if (isFinishing()) {
            return;
        }
        Router.build("/main/main").navigation();
        finish();
    }

    private void navigateToMainDelayed() {
        navigateToMain();
    }

    private void fetchUserThenEnter() {
        AccountManager.getInstance().loginByDevice(new UserInfoCallback(this));
    }

    private Unit onPrivacyAccepted() {
        decideNextScreen();
        return null;
    }

    private void fetchTouTiaoPlan() {
        presenter(this).requestTouTiaoPlanId();
    }

    private void openMainWithFlag(boolean isOpenClipboard) {
        openMain(isOpenClipboard);
    }

    private void showUserAgreement() {
        showUserAgreementDialog();
    }

    private void showPrivilegeUpdate() {
        showPrivilegeDialog();
    }

    private void onJumpClick(View v) {
        // Debounces rapid taps before skipping straight to main.
        if (UiUtils.isFastClick()) {
            return;
        }
        navigateToMain();
    }

    private void checkLogin() {
        presenter(this).checkLoginState();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        boolean newFeature = PrefsUtils.getBoolean("newfeature", false);
        boolean isOpenClipboard = getIntent().getBooleanExtra("create_script", false);
        // Saved to preferences as well as captured for openMain below.
        PrefsUtils.putBoolean("create_script", isOpenClipboard);
        // Returning users fetch channel info at once; on first run it is fetched after the
        // agreement is confirmed.
        if (newFeature) {
            loadChannelInfo();
        }

        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            // && binds tighter than ||, so this is: MainActivity is on the stack, or the intent is
            // a launcher MAIN intent; either one skips the splash flow and reopens main.
            if (ActivityStack.containsActivity(MainActivity.class) || intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action != null && action.equals(Intent.ACTION_MAIN)) {
                UiUtils.postDelayed(500L, () -> openMainWithFlag(isOpenClipboard));
                return;
            }
        }

        // The agreement takes priority over the protocol update, which takes priority over a
        // direct launch.
        if (!newFeature) {
            UiUtils.postDelayed(500L, this::showUserAgreement);
        } else if (isPrivilegeUpdated()) {
            UiUtils.postDelayed(500L, this::showPrivilegeUpdate);
        } else {
            continueLaunch();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        jumpText = findViewById(ViewIds.splash_jump_text);
        bannerImage = findViewById(ViewIds.splash_banner_image);
        thirdPartyJump = findViewById(ViewIds.jump_third);
    }

    @Override
    protected void preInit() {
        // Runs in preInit, so fullscreen and the status bar are set up before the rest of the
        // setup steps.
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        StatusBarUtils.initStatusBar(this);
    }

    @Override
    protected void setListener() {
        jumpText.setOnClickListener(this::onJumpClick);
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    /**
     * Releases the banner drawable and clears the image loader's memory cache as the splash goes
     * away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }

        if (bannerImage != null) {
            bannerImage.setImageDrawable(null);
            bannerImage = null;
        }
        ImageLoader.clearMemory();
    }

    // Back and home keys are swallowed while the splash is shown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps any running animation in step with the activity's visibility.
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (animator != null) {
            animator.resume();
        }
    }

}
