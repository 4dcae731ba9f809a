/*
 * Lets the user pick a start and end point on an audio track with a range bar, preview it, and
 * then either return the chosen range or cut and upload the file. initData reads the track details
 * from the launching intent and prepares a MediaPlayer. Each handle move goes through
 * onRangeChanged, which recomputes cutStartMs and cutEndMs and checks the result against a time
 * limit or a 5 MB size limit. With cropMusicType 1, the track is streamed in a background task and
 * saving returns the range as result extras. In other modes, saving copies the selected byte span
 * into MUSIC_DIR, uploads it with CloudUploader, and finishes with the upload result.
 */
package cn.talbenia.cytevia.module.materials.music.cut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.cloud.CloudUploader;
import cn.talbenia.cytevia.lib.common.cloud.UploadCallback;
import cn.talbenia.cytevia.lib.common.network.UrlConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Locale;

import app.common.FileUtils;
import app.common.Logger;
import app.common.StringUtils;
import app.common.UiUtils;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.LayoutConstants;
import app.resources.StringResources;
import app.resources.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

public class CutMusicActivity extends BaseActivity<BasePresenter> implements CutMusicRangeBar.CutMusicListener, View.OnClickListener, MediaPlayer.OnCompletionListener {
    /**
     * Holds the cropped copy; the same name plus format path is written on save, uploaded, and
     * deleted on back.
     */
    private static final String MUSIC_DIR = FileUtils.getCacheDirPath() + "/cytevia/";
    TextView titleView;
    TextView sizeView;
    CutMusicRangeBar rangeBar;
    ImageView playButton;
    TextView cutStartView;
    TextView cutEndView;
    ImageView backButton;
    ImageView saveButton;
    TextView descriptionView;
    TextView limitView;
    private MediaPlayer player;
    private boolean playing;
    /**
     * Handle positions and bar width come from the range bar in its own pixel units; the cut times
     * are derived from their ratio to barWidth.
     */
    private int leftBarX;
    /**
     * Compared with leftBarX so that seeking happens only when the left handle actually moved, not
     * when only the right one did.
     */
    private int lastLeftBarX;
    private int rightBarX;
    private int barWidth;

    /**
     * Milliseconds from the prepared player, or the raw size extra when cropMusicType is 1.
     */
    private long duration;
    private long cutStartMs;
    private long cutEndMs;
    private float totalBytes;
    private String musicName;
    private String audioPath;
    private PhoneStatRec phoneStateReceiver;
    private String fileFormat;

    /**
     * Gates saving; it is recomputed on every range change against either the time limit or the 5
     * MB limit.
     */
    private boolean sizeValid;
    //文件大小（bytes）
    private int fileSize;
    /**
     * Written by the poll handler from the player position and read by the start and end buttons
     * to snap a handle there.
     */
    private volatile long currentPosition;
    DecimalFormat sizeFormat = new DecimalFormat("#.##");
    private int cropMusicType = 0;
    //上传限制类型
    int audioLimitType = 0;
    /**
     * Minutes; a selection of audioTimeLimit * 60000 ms or more counts as too long.
     */
    int audioTimeLimit = 1;
    // 素材库是否选择文件夹
    private boolean isFolder = false;
    /**
     * Passed unchanged to both upload calls; -1 when the intent has no tag.
     */
    private long musicTagId = -1;
    private String teamId = "";
    private String userId = "";
    /**
     * Polls playback while playing: each message 1 moves the range bar's cursor and schedules
     * another in 500 ms, and the loop stops on its own once playing is false or the player is
     * gone.
     */
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (playing && player != null) {
                    currentPosition = player.getCurrentPosition();
                    rangeBar.setCurrentBarX(currentPosition);
                    //每半秒更新一次进度条的位置
                    playHandler.sendEmptyMessageDelayed(1, 500);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutConstants.activity_cut_music;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(ViewIds.tv_title);
        sizeView = (TextView) findViewById(ViewIds.tv_music_size);
        rangeBar = (CutMusicRangeBar) findViewById(ViewIds.range_bar);
        playButton = (ImageView) findViewById(ViewIds.play_music);
        cutStartView = (TextView) findViewById(ViewIds.tv_cut_start);
        cutEndView = (TextView) findViewById(ViewIds.tv_cut_end);
        backButton = (ImageView) findViewById(ViewIds.back_crop);
        saveButton = (ImageView) findViewById(ViewIds.save_crop_result);
        descriptionView = (TextView) findViewById(ViewIds.desciption);
        limitView = (TextView) findViewById(ViewIds.tv_limit_desc);
        setTouchEnabled(false);
        Intent intent = getIntent();
        // A missing extra defaults to 1, which selects the size check rather than the time check.
        audioLimitType = intent.getIntExtra("audio_limit_type", 1);
        musicName = intent.getStringExtra("name");
        audioPath = intent.getStringExtra("path");
        fileFormat = intent.getStringExtra("format");
        teamId = intent.getStringExtra("teamId");
        userId = intent.getStringExtra("userId");
        isFolder = intent.getBooleanExtra("is_folder", false);
        musicTagId = intent.getLongExtra("music_tag_id", -1);
        cropMusicType = intent.getIntExtra("cropMusicType", 0);
        audioTimeLimit = intent.getIntExtra("audio_time_limit", 1);
        String bytesSize = intent.getStringExtra("bytesOfszie");

        // A missing or non-numeric size extra is only logged and leaves fileSize at 0.
        try {
            fileSize = Integer.parseInt(bytesSize);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }

        titleView.setText(musicName);
        // In this mode the player is not given a source here; PlayMusicTask sets and prepares it
        // when playback starts.
        if (cropMusicType == 1) {
            player = new MediaPlayer();
            descriptionView.setVisibility(View.INVISIBLE);
            sizeView.setVisibility(View.INVISIBLE);
            limitView.setVisibility(View.INVISIBLE);
            totalBytes = fileSize;
            duration = fileSize;
            rangeBar.setCropMusicType(this.cropMusicType);
            rangeBar.setDuration(fileSize);
        } else {
            player = new MediaPlayer();
            try {
                // prepare() is synchronous, so duration is known right after it and can be handed
                // to the range bar.
                player.setDataSource(audioPath);
                player.prepare();
                duration = player.getDuration();
                rangeBar.setDuration(duration);
            } catch (IOException e) {
                e.printStackTrace();
                UiUtils.showToastText("音乐文件无法读取");
                finish();
            }
            if (audioLimitType == 0) {
                descriptionView.setText("当前音乐时长");
                limitView.setText("上传音乐需要小于" + audioTimeLimit + "分钟");
                // For 125000 ms this gives 125000 / 60000 = 2 and 125000 / 1000 % 60 = 5, shown as
                // "02:05".
                String time = String.format(Locale.US, "%02d:%02d", duration / 60000, duration / 1000 % 60);
                sizeView.setText(time);
            } else {
                descriptionView.setText("当前音乐大小");
                limitView.setText("上传音乐需要小于5Mb");
                UiUtils.showToastText("该音乐大小已超过5M，请裁剪后再使用");
                updateSizeText();
            }
        }

        // Registered here and unregistered in onDestroy, so that calls can pause playback while
        // this screen exists.
        phoneStateReceiver = new PhoneStatRec();
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(phoneStateReceiver, filter);
    }

    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        rangeBar.setCutMusicListener(this);
        playButton.setOnClickListener(this);
        cutStartView.setOnClickListener(this);
        cutEndView.setOnClickListener(this);
        // Only the player created in initData gets this here; updatePlayback attaches it again to
        // each new player in mode 1.
        player.setOnCompletionListener(this);
    }

    @Override
    public void onRangeChanged(int leftBarX, int rightBarX, int width) {
        this.leftBarX = leftBarX;
        this.rightBarX = rightBarX;
        this.barWidth = width;
        if (audioLimitType == 0) {
            long currentTime = (long) ((rightBarX - leftBarX) * 1.0 / width * duration);
            String time = String.format(Locale.US, "%02d:%02d", currentTime / 60000, currentTime / 1000 % 60);
            sizeView.setText(time);
            // With cropMusicType 1 no time limit applies, so any range is valid.
            if (cropMusicType != 1) {
                if (currentTime >= 60 * 1000 * audioTimeLimit) {
                    sizeValid = false;
                    sizeView.setTextColor(UiUtils.getColorById(ColorResourceIds.lib_color_f77d7d));
                } else {
                    sizeValid = true;
                    sizeView.setTextColor(UiUtils.getColorById(ColorResourceIds.lib_color_4dd4b1));
                }
            } else {
                sizeValid = true;
                sizeView.setTextColor(UiUtils.getColorById(ColorResourceIds.lib_color_4dd4b1));
            }
        } else {
            updateSizeText();
        }
        // Runs before updateCutTimes, so the seek uses the new leftBarX directly rather than
        // cutStartMs.
        if (this.leftBarX != lastLeftBarX) {
            lastLeftBarX = this.leftBarX;
            seekToCutStart();
        }
        updateCutTimes();
    }

    private void updateCutTimes() {
        // Example: leftBarX 250 on width 1000 with duration 200000 gives cutStartMs 50000.
        float leftRatio = leftBarX * 1.0f / barWidth;
        float rightRatio = rightBarX * 1.0f / barWidth;
        cutStartMs = (long) (duration * leftRatio);
        cutEndMs = (long) (duration * rightRatio);
    }

    private void updateSizeText() {
        // Example: fileSize 10485760 with half the bar selected gives 5242880, exactly 5 * 1024 *
        // 1024, so the selection is already rejected at the boundary.
        float ratio = (rightBarX - leftBarX) * 1.0f / barWidth;
        float finalSize = ratio * Long.valueOf(fileSize).longValue();
        if (finalSize >= 5 * 1024 * 1024) {
            sizeValid = false;
            sizeView.setTextColor(UiUtils.getColorById(ColorResourceIds.lib_color_f77d7d));
        } else {
            sizeValid = true;
            sizeView.setTextColor(UiUtils.getColorById(ColorResourceIds.lib_color_4dd4b1));
        }
        String mb = sizeFormat.format(finalSize / 1024f / 1024f) + "M";
        // The "#.##" pattern rounds anything below 0.005 MB to "0", so a tiny selection is shown
        // as 0.01M.
        if ("0M".equals(mb)) {
            mb = "0.01M";
        }
        sizeView.setText(mb);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.back_crop) {
            // Removes any cropped copy left in MUSIC_DIR under this name before leaving.
            File file = new File(MUSIC_DIR + musicName + fileFormat);
            if (file.exists()) {
                file.delete();
            }
            finish();
        } else if (id == ViewIds.save_crop_result) {
            // In this mode nothing is cut or uploaded; the caller receives the millisecond range
            // together with the source path and name.
            if (cropMusicType == 1) {
                Intent intent = new Intent();
                intent.putExtra("minvalue", cutStartMs);
                intent.putExtra("maxvalue", cutEndMs);
                intent.putExtra("path", audioPath);
                intent.putExtra("name", musicName);
                setResult(RESULT_OK, intent);
                finish();
            } else if (sizeValid) {
                saveCroppedFile();
            } else {
                if (audioLimitType == 0) {
                    UiUtils.showToastText("该音乐长度已超过" + audioTimeLimit + "分钟，请裁剪后再使用");
                } else {
                    UiUtils.showToastText("该音乐大小已超过5M，请裁剪后再使用");
                }
            }
        } else if (id == ViewIds.play_music) {
            togglePlay();
        } else if (id == ViewIds.tv_cut_start) {
            // Snaps the cut point to the last position sampled by the poll handler, which may
            // trail live playback by up to half a second.
            cutStartMs = currentPosition;
            rangeBar.setLeftBarX(currentPosition);
        } else if (id == ViewIds.tv_cut_end) {
            cutEndMs = currentPosition;
            rangeBar.setRightBarX(currentPosition);
        }
    }

    private void togglePlay() {
        // The flag flips before the icon and playback are updated, so both follow the new state.
        playing = !playing;
        playButton.setImageResource(playing ? DrawableRes.music_pause : DrawableRes.music_play);
        if (player == null) {
            player = new MediaPlayer();
        }
        updatePlayback();
    }

    private void updatePlayback() {
        // In mode 1 each toggle releases the current player and builds a new one, which is why the
        // completion listener is set again.
        if (cropMusicType == 1) {
            if (player == null) {
                player = new MediaPlayer();
            } else {
                player.stop();
                player.release();
                player = null;
                player = new MediaPlayer();
            }
            player.setOnCompletionListener(this);
            if (playing) {
                // Preparing a streamed source blocks, so PlayMusicTask runs it off the main thread
                // while polling starts at once.
                new Thread(new PlayMusicTask(player)).start();
                playHandler.sendEmptyMessage(1);
            } else {
                player.pause();
            }
        } else {
            if (playing) {
                player.start();
                playHandler.sendEmptyMessage(1);
            } else {
                player.pause();
            }
        }
    }

    private void seekToCutStart() {
        // Uses the same ratio as updateCutTimes; a target of 0 or 1 ms, such as the left handle at
        // the very start, neither seeks nor starts playback.
        int targetProgress = ((int) (duration * ((leftBarX * 1.0f) / barWidth)));
        if (targetProgress > 1) {
            player.seekTo(targetProgress);
            // Moving the left handle while paused also starts playback from the new start so the
            // user hears it.
            if (!playing) {
                player.start();
                playing = true;
                playHandler.sendEmptyMessage(1);
                playButton.setImageResource(playing ? DrawableRes.music_pause : DrawableRes.music_play);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Normally called while playing, so this turns the flag off; the cursor goes back to the
        // start of the bar.
        playing = !playing;
        rangeBar.setCurrentBarX(0);
        playButton.setImageResource(playing ? DrawableRes.music_pause : DrawableRes.music_play);
    }

    private void saveCroppedFile() {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // The dialog is dismissed by the catch block, by checkAndUpload on an empty range, or
            // by the upload callbacks.
            showLoadingDialog("正在上传音乐文件");
            fis = new FileInputStream(audioPath);
            // The buffer is sized from the size extra, not from the file on disk, and the whole
            // source is read into it.
            byte[] bytes = new byte[this.fileSize];
            File fileIntent = new File(MUSIC_DIR);
            // Cut times in milliseconds are converted to byte positions by multiplying by size,
            // the bytes per millisecond.
            int startOffset = (int) cutStartMs;
            int endOffset = (int) cutEndMs;
            // 每毫秒对应的字节数
            int size = (int) (fileSize / duration);
            // Worked example at 20 bytes per ms: cutStartMs 30000 gives startOffset 30000 and byte
            // offset 600000; cutEndMs 90000 gives cutLen (90000 - 30000) * 20 = 1,200,000 bytes.
            int cutLen = (endOffset - startOffset) * size;

            if (!fileIntent.exists()) {
                // mkdir creates only the last directory, so the parent cache directory has to
                // exist already.
                fileIntent.mkdir();
            }

            fos = new FileOutputStream(new File(MUSIC_DIR + musicName + fileFormat));
            fis.read(bytes);
            fos.write(bytes, startOffset * size, cutLen);
            fos.flush();
            fis.close();
            fos.close();
            // Both streams are closed before the upload reads the written file.
            checkAndUpload();
        } catch (Exception e) {
            // Either stream may still be null depending on where the failure happened;
            // closeQuietly skips nulls.
            closeQuietly(fis);
            closeQuietly(fos);
            Logger.error("", e.toString());
            UiUtils.showToastText("数据保存失败");
            dismissLoading();
        }
    }

    /**
     * Close errors are logged rather than thrown, so cleanup in a catch block cannot raise a
     * second exception.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.errorThrowable(e);
        }
    }

    private void checkAndUpload() {
        // Playback is stopped before uploading so the preview does not keep running behind the
        // loading dialog.
        if (playing && player != null) {
            playButton.setImageResource(DrawableRes.music_pause);
            player.pause();
            playing = false;
        }
        int start = (int) cutStartMs;
        int end = (int) cutEndMs;
        // Equal start and end mean an empty selection, so the dialog is dismissed and nothing is
        // uploaded.
        if (start == end) {
            dismissLoading();
            Toast.makeText(context, "上传音乐不能小于或者等于0Mb", Toast.LENGTH_SHORT).show();
        } else {
            uploadMusic(MUSIC_DIR + musicName + fileFormat);
        }
    }

    /**
     * Holds the player it was given, so a later toggle that replaces the field does not change
     * which player this task prepares.
     */
    private class PlayMusicTask implements Runnable {
        private final MediaPlayer taskPlayer;

        PlayMusicTask(MediaPlayer taskPlayer) {
            this.taskPlayer = taskPlayer;
        }

        @Override
        public void run() {
            try {
                if (taskPlayer == null) {
                    return;
                }
                String path;
                // A path without "http" is treated as relative and prefixed with
                // UrlConfig.assetUrl after formatting; any other path is used as is.
                if (audioPath != null && !audioPath.contains("http")) {
                    path = UrlConfig.assetUrl + StringUtils.formatPath(audioPath);
                } else {
                    path = audioPath;
                }
                // reset() returns the player to its idle state so a data source can be set on it.
                taskPlayer.reset();
                taskPlayer.setDataSource(path);
                taskPlayer.prepare();
                taskPlayer.start();
            } catch (Exception e) {
                Logger.errorThrowable(e);
            }
        }
    }

    public void uploadMusic(final String audioPath) {
        if(TextUtils.isEmpty(audioPath))
            return;
        // Folder uploads send the file into the tagged folder and return an empty OK result; other
        // uploads return the URL and metadata.
        if (isFolder) {
            CloudUploader.uploadToFolder(audioPath, "2", new UploadCallback<String>() {
                @Override
                public void onSuccess(String path, long fileId) {
                    dismissLoading();
                    // A null path from the uploader counts as failure; the screen stays open so
                    // the user can retry.
                    if (path == null) {
                        UiUtils.showStringResToast(StringResources.save_music_error);
                    } else {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }

                @Override
                public void onFail() {
                    dismissLoading();
                    UiUtils.showStringResToast(StringResources.save_music_error);
                }
            }, musicTagId);
        } else {
            CloudUploader.uploadWithTag(audioPath, "2", musicName, false, new UploadCallback<String>() {
                @Override
                public void onSuccess(String url, long id) {
                    try {
                        // Success returns musicPath, musicName and musicId, plus the same url,
                        // name and type 2 packed into one JSON string.
                        if (!TextUtils.isEmpty(url)) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("url", url);
                                object.put("name", musicName);
                                object.put("type", 2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String jsonString = object.toString();
                            Intent intent = new Intent();
                            intent.putExtra("musicPath", url);
                            intent.putExtra("musicName", musicName);
                            intent.putExtra("musicId", String.valueOf(id));
                            intent.putExtra("musicJSONString", jsonString);
                            setResult(RESULT_OK, intent);
                        } else {
                            dismissLoading();
                            Toast.makeText(context, "音乐保存失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Logger.error("", e.toString());
                    } finally {
                        // Runs in every case, so the screen closes even after an empty URL; in
                        // that case the error toast is shown and no result is set.
                        dismissLoading();
                        finish();
                    }
                }

                @Override
                public void onFail() {
                    dismissLoading();
                    UiUtils.showStringResToast(StringResources.save_music_error);
                }
            }, musicTagId);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData; playing is cleared so the poll handler stops
        // rescheduling.
        unregisterReceiver(phoneStateReceiver);
        playing = false;
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
            player = null;
        }
    }

    public class PhoneStatRec extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Playback pauses while the phone rings and during a call; other states, such as idle,
            // leave it as it is.
            switch (tm.getCallState()) {
                // 来电，即响铃
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null && player.isPlaying()) {
                        player.pause();
                    }
                    break;
                // 摘机，即接电话进行通话中
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null && player.isPlaying()) {
                        player.pause();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
