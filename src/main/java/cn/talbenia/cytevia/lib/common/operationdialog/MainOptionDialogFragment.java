/*
 * Shows a full-width promotional pop-up for a Banner, with an optional countdown to the banner's
 * end time. onCreateView binds the views, downloads the banner image with Glide and sizes the
 * image view to the screen width while keeping the image's aspect ratio, falling back to a still
 * bitmap when the file cannot be played as a GIF. The countdown runs through the handler:
 * updateCountDown redraws the fields and posts a message one second later, and handling that
 * message calls updateCountDown again, until the end time passes or onDestroyView clears the
 * handler. The banner and activity fields are read when the view is built and on click, so the
 * caller sets them before showing the dialog. The back key and outside touches do not close the
 * dialog; only the close icon or a tap on the image does.
 */
package cn.talbenia.cytevia.lib.common.operationdialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import banner.BannerUtils;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.common.domain.Banner;
import cn.talbenia.cytevia.wxapi.WxpayCancelGetCouponEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import app.image.ImageLoader;

import app.common.Logger;
import app.common.UiUtils;

import app.resource.ColorResources;
import app.resource.LayoutRes;
import app.resource.ResourceIds;

import statistics.StatisticsManager;

import java.io.File;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MainOptionDialogFragment extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Countdown fields filled by updateCountDown; the day value and its unit are hidden when less
     * than a full day remains.
     */
    TextView dayText;
    TextView dayUnitText;
    TextView hourText;
    TextView minuteText;
    TextView secondText;

    /**
     * End of the countdown in epoch milliseconds, parsed from the banner's end time in
     * onCreateView; it stays 0 when no countdown is set up.
     */
    long endTime;

    /**
     * Null until onCreateView runs, and updateCountDown does nothing while it is null.
     */
    View countDownLayout;

    /**
     * Set by the caller before showing; null leaves the image empty, skips the countdown and makes
     * a tap on the image only dismiss.
     */
    public Banner banner;
    public BaseActivity activity;

    /**
     * Every message triggers one countdown redraw whatever its content; updateCountDown posts the
     * next message itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateCountDown();
        }
    };

    private void updateCountDown() {
        if (countDownLayout == null) {
            return;
        }

        // Whole seconds left, truncated; an end time now or in the past gives zero or less, which
        // hides the countdown.
        long endTimeSeconds = (endTime - System.currentTimeMillis()) / 1000;
        if (endTimeSeconds > 0) {
            countDownLayout.setVisibility(View.VISIBLE);
            // Splits the remaining seconds into fields, e.g. 90061 s gives day 1, hour 90061/3600
            // % 24 = 1, minute 1501 % 60 = 1 and second 1, each printed two digits wide.
            int day = (int) (endTimeSeconds / (60 * 60 * 24));
            if (day > 0) {
                dayText.setVisibility(View.VISIBLE);
                dayUnitText.setVisibility(View.VISIBLE);
                dayText.setText(String.format("%02d", day));
            } else {
                dayText.setVisibility(View.GONE);
                dayUnitText.setVisibility(View.GONE);
            }
            int hour = (int) ((endTimeSeconds / 60) / 60 % 24);
            hourText.setText(String.format("%02d", hour));
            int minute = (int) (endTimeSeconds / 60 % 60);
            minuteText.setText(String.format("%02d", minute));
            int second = (int) (endTimeSeconds % 60);
            secondText.setText(String.format("%02d", second));
            // The handler is null after onDestroyView, so the loop stops reposting once the view
            // is gone.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        } else {
            countDownLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.close) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
            // host's state has been saved.
            dismissAllowingStateLoss();
        } else if (id == ResourceIds.iv_pop) {
            if (banner != null) {
                // A banner with a coupon id only posts the event; any other banner goes to
                // BannerUtils together with activity, so activity must be set.
                if (banner.getCouponId() != null) {
                    EventBus.getDefault().post(new WxpayCancelGetCouponEvent());
                } else {
                    BannerUtils.handleBanner(activity, banner, 5205);
                }
                // The statistics record is sent for both kinds of banner, and the dialog closes
                // even when banner is null.
                StatisticsManager.getInstance().recordBanner(activity, banner, 0);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog receives its content, which
        // happens after onCreateView returns; the transparent background lets the layout's own
        // shapes show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(UiUtils.getColorById(ColorResources.transparent)));
        View v = inflater.inflate(LayoutRes.dialog_main_pop, container, false);
        countDownLayout = v.findViewById(ResourceIds.ll_count_down);
        dayText = (TextView) v.findViewById(ResourceIds.tv_day);
        dayUnitText = (TextView) v.findViewById(ResourceIds.tv_day_unit);
        hourText = (TextView) v.findViewById(ResourceIds.tv_hour);
        minuteText = (TextView) v.findViewById(ResourceIds.tv_minute);
        secondText = (TextView) v.findViewById(ResourceIds.tv_second);
        final GifImageView gifView = (GifImageView) v.findViewById(ResourceIds.iv_pop);
        final int screenWidth = UiUtils.getScreenWidth();
        // The width is fixed to the screen width now; the height is set once the image's size is
        // known.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gifView.getLayoutParams();
        layoutParams.width = screenWidth;
        if (banner != null) {
            Glide.with(MainOptionDialogFragment.this).load(banner.getPath())
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, GlideAnimation<? super File> animation) {
                            displayGif(resource, animation);
                        }

                        public void displayGif(File file, GlideAnimation<? super File> animation) {
                            try {
                                GifDrawable gifDrawable = new GifDrawable(file);
                                int gifWidth = gifDrawable.getIntrinsicWidth();
                                int gifHeight = gifDrawable.getIntrinsicHeight();
                                // Keeps the aspect ratio at screen width, e.g. a 1080 px screen
                                // and a 600×800 GIF give 1080·800/600 = 1440; integer division
                                // truncates.
                                layoutParams.height = (screenWidth * gifHeight) / gifWidth;
                                gifView.setLayoutParams(layoutParams);
                                gifView.setImageDrawable(gifDrawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ImageLoader.loadBitmapForFragment(MainOptionDialogFragment.this, banner.getPath(),
                                        (Bitmap bitmap) -> fitBitmap(layoutParams, screenWidth, gifView, bitmap));
                            }
                        }

                        private void fitBitmap(LinearLayout.LayoutParams layoutParams, int screenWidth,
                                               GifImageView gifView, Bitmap bitmap) {
                            // A null bitmap leaves the view at its layout height with no image.
                            if (bitmap != null) {
                                int width = bitmap.getWidth();
                                layoutParams.height = (screenWidth * bitmap.getHeight()) / width;
                                gifView.setLayoutParams(layoutParams);
                                gifView.setImageBitmap(bitmap);
                            }
                        }
                    });
            if (banner.isCountDown()) {
                try {
                    // Parsed in the device's default time zone; a missing or malformed end time is
                    // logged and no countdown starts.
                    endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(banner.getEndPushTime()).getTime();
                    // The first redraw runs at once; later ones come from the handler.
                    updateCountDown();
                } catch (Exception e) {
                    Logger.errorThrowable(e);
                }
            }
        }
        gifView.setOnClickListener(this);
        ImageView closeImage = (ImageView) v.findViewById(ResourceIds.close);
        closeImage.setOnClickListener(this);
        // Registered so that onKey can consume the back key.
        getDialog().setOnKeyListener(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending messages and nulling the handler ends the one-second loop, so it no
        // longer reschedules after the views are destroyed.
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A wrap-content window centred on screen; outside touches are ignored and back is
        // consumed, so only onClick dismisses.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for back, on both its down and up events, consumes it so the dialog
        // cannot be closed that way; other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
