/*
 * Drives a music-history panel widget that shows a current default track and a list of previously
 * played tracks, stored as a JSON array under the id "music_play_history" in the local database.
 * parseArgs takes the root view and an optional default-music JSONObject from the widget
 * arguments. initViews binds the views and calls loadCurrentMusic, which builds currentMusic and
 * then fills historyList. Item clicks, play/pause buttons and confirm dialogs send playback
 * requests to the constructor's Context, which must implement MusicPlayerCallback.
 * currentPlayingId, selectedMusic and the adapter's playing flag are the shared state that keeps
 * icons and list selection in step, and updateHistoryOrder reorders the list only while the panel
 * is hidden.
 */
package app.music.history;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import animation.AnimationCallback;
import animation.AnimatorHelper;

import app.cache.db.DaoOps;
import app.cache.db.JsonBean;
import utils.DisplayUtils;
import app.common.JsonUtils;
import app.common.Logger;
import app.common.StringUtils;
import app.common.UiUtils;
import app.resources.DrawableRes;
import app.resources.StringResources;
import app.resources.ViewIds;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.base.BaseWidget;
import cn.talbenia.cytevia.lib.base.db.JsonBeanDao;
import cn.talbenia.cytevia.lib.base.widget.RoundProgressBar;
import cn.talbenia.cytevia.lib.common.domain.MallMusic;
import cn.talbenia.cytevia.lib.common.domain.Music;
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog;

import event.MusicPlaybackEvent;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * 播放历史
 */
public class MusicHistoryPanel extends BaseWidget implements AdapterView.OnItemClickListener, MusicHistoryAdapter.MusicHistoryListener {
    /**
     * Action codes for updateHistoryOrder: ADD moves a track to the front (or second place behind
     * the current track), DEL removes it.
     */
    private static final int CHANGE_TYPE_ADD = 1;
    private static final int CHANGE_TYPE_DEL = 2;
    /**
     * Upper bound on history entries; after an insert updateHistoryOrder removes the entry at this
     * index, so a list that reached 51 goes back to 50.
     */
    private static final int MAX_HISTORY_COUNT = 50;

    private Context hostContext;
    /**
     * Receives every playback request; it is set from the constructor's Context by a cast, so a
     * Context not implementing MusicPlayerCallback fails with ClassCastException at construction.
     */
    private MusicPlayerCallback listener;

    private View historyRoot;
    private View historyListRoot;
    private ListView historyListView;
    /**
     * Backing list for the adapter and for the persisted JSON; buildHistoryList creates it lazily
     * as a LinkedList and refills it in place.
     */
    private List<MallMusic> historyList;
    private MusicHistoryAdapter historyAdapter;
    private TextView historyCountText;
    private TextView historyNoCurrentMusicText;
    private TextView noHistoryHint;
    private View clearAllHistoryButton;

    private ImageView historyDefaultPic;
    private ImageView historyDeleteDefaultButton;
    private LinearLayout historyDefaultDesParent;
    private TextView historyCurrentMusicNameText;
    private TextView historyCurrentMusicTimeText;


    private View selectedMusicLayout;
    private View currentMusicLayout;
    private ImageView playPauseButton;
    private ImageView historyListButton;
    private ImageView historyListOriginButton;
    private ImageView currentPlayPauseButton;
    private ImageView deleteCurrentMusicButton;
    private TextView selectMusicNameText;
    private TextView currentMusicNameText;
    private RoundProgressBar progressBar;
    private RoundProgressBar progressBarTwo;

    /**
     * Source of currentMusic; it is null when fewer than two widget arguments were given, which
     * leaves the panel without a current track.
     */
    private JSONObject defaultMusicJson;
    /**
     * True only after loadCurrentMusic built currentMusic from defaultMusicJson without an
     * exception; clearHistory(true) sets it back to false.
     */
    private boolean hasCurrentMusic;
    private MallMusic currentMusic;
    private MallMusic selectedMusic;

    /**
     * Starts true and is flipped by onShown and onHidden; updateHistoryOrder ignores every change
     * while it is false.
     */
    private boolean isHidden = true;
    /**
     * Counts taps on the same row so onItemClick alternates that row's selection: an even count
     * selects, an odd count deselects. onShown seeds it with 1 or 2 to match the playing state.
     */
    private int clickCount;
    // 控制历史界面选中的记录的位置
    private int selectedPosition = -1;
    /**
     * Id of the track this panel last started, or "-2" after a reset; prepareResume compares
     * against it to choose between stopping and starting, and other methods treat any value other
     * than "-2" as a track playing.
     */
    private String currentPlayingId = "-2";
    private ImageView itemPlayButton;

    /**
     * The Context must implement MusicPlayerCallback, since it is cast and stored as the listener.
     */
    public MusicHistoryPanel(Context context, Object... args) {
        super(context, args);
        hostContext = context;
        setListener((MusicPlayerCallback) context);
    }

    @Override
    protected View createRootView() {
        // Returns the view that parseArgs took from the first widget argument.
        return rootView;
    }

    @Override
    protected void prepareResume() {
        // Works as a toggle for selectedMusic: if its id matches currentPlayingId playback is
        // reset; otherwise event code 1 is posted, the pause icon and title are shown, and the
        // track's id is recorded. A track with an empty path is ignored.
        if (selectedMusic != null) {
            if (TextUtils.isEmpty(selectedMusic.getPath())) {
                return;
            }
            // For musicType 5 the comparison uses getItemID instead of getId; the same split
            // decides which id is stored at the end of this method.
            if (selectedMusic.getMusicType() == 5 && !StringUtils.isEmpty(currentPlayingId) && currentPlayingId.equals(String.valueOf(selectedMusic.getItemID()))) {
                resetPlayState();
                return;
            }
            if (!StringUtils.isEmpty(currentPlayingId) && currentPlayingId.equals(String.valueOf(selectedMusic.getId()))) {
                resetPlayState();
                return;
            }

            EventBus.getDefault().post(new MusicPlaybackEvent(1));
            playPauseButton.setImageResource(DrawableRes.ic_select_music_menu_pause_white);
            if (historyAdapter != null) {
                historyAdapter.setPlaying(true);
            }
            if (selectedMusic instanceof Music) {
                String title = ((Music) selectedMusic).getName();
                // A name ending in ".mp3" has its last four characters dropped, for example
                // "song.mp3" becomes "song".
                if (title.endsWith(".mp3")) {
                    title = title.substring(0, title.length() - 4);
                }
                selectMusicNameText.setText(title);
            } else if (selectedMusic instanceof MallMusic) {
                // Title preference for MallMusic: the title with a trailing ".mp3" removed, else
                // getName, else empty text.
                String name = selectedMusic.getTitle();
                if (!StringUtils.isEmpty(name) && name.endsWith(".mp3")) {
                    name = name.substring(0, name.length() - 4);
                }
                if (!StringUtils.isEmpty(name)) {
                    selectMusicNameText.setText(name);
                } else {
                    if (!StringUtils.isEmpty(selectedMusic.getName())) {
                        selectMusicNameText.setText(selectedMusic.getName());
                    } else {
                        selectMusicNameText.setText("");
                    }
                }
            }

            if (selectedMusic.getMusicType() == 5) {
                currentPlayingId = selectedMusic.getItemID();
            } else {
                currentPlayingId = String.valueOf(selectedMusic.getId());
            }
        }
    }

    /**
     * Undoes the playing state set by prepareResume: clears the adapter's playing flag, restores
     * the ic_music_history_pause_white icon, sets currentPlayingId back to "-2" and posts event
     * code 2.
     */
    private void resetPlayState() {
        if (historyAdapter != null) {
            historyAdapter.setPlaying(false);
        }
        playPauseButton.setImageResource(DrawableRes.ic_music_history_pause_white);
        currentPlayingId = "-2";
        EventBus.getDefault().post(new MusicPlaybackEvent(2));
    }

    @Override
    protected void onPaused() {
        // Swaps the bottom bar back to the current-music layout; onResumed does the reverse and
        // also sets currentMusic's status to 2.
        selectedMusicLayout.setVisibility(GONE);
        currentMusicLayout.setVisibility(VISIBLE);
    }


    @Override
    protected void onResumed() {
        if (currentMusic != null) {
            currentMusic.setStatus(2);
        }
        selectedMusicLayout.setVisibility(VISIBLE);
        currentMusicLayout.setVisibility(GONE);
    }

    @Override
    protected void initListeners() {
        try {
            // An exception while attaching is logged and swallowed, so a view missing from the
            // layout leaves the listeners after it unattached.
            historyListButton.setOnClickListener(this);
            historyListOriginButton.setOnClickListener(this);
            historyDeleteDefaultButton.setOnClickListener(this);
            currentPlayPauseButton.setOnClickListener(this);
            deleteCurrentMusicButton.setOnClickListener(this);
            currentPlayPauseButton.setOnClickListener(this);
            playPauseButton.setOnClickListener(this);
            historyListView.setOnItemClickListener(this);
            clearAllHistoryButton.setOnClickListener(this);
            // A touch that reaches the history root itself hides the panel and is consumed, so it
            // does not pass on to the views beneath.
            historyRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    MusicHistoryPanel.this.hide();
                    return true;
                }
            });
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all the logic stays in this widget.
        return null;
    }

    @Override
    protected View createTouchView() {
        return rootView.findViewById(ViewIds.menu_selected_music_root);
    }

    @Override
    protected void onBeforeClick(int viewId) {
        // Deleting the default track and clearing the history both go through showConfirmDialog
        // first; the two play/pause buttons act at once.
        if (viewId == ViewIds.iv_history_delete_current_default_music) {
            showConfirmDialog(viewId, "取消", "确定", "提示", "删除当前音乐？");
        } else if (viewId == ViewIds.iv_play_pause) {
            togglePlayPause();
        } else if (viewId == ViewIds.iv_current_play_pause) {
            toggleCurrentPlayPause();
        } else if (viewId == ViewIds.tv_clear_all_history) {
            showConfirmDialog(viewId, "取消", "清空", "提示", "清空播放历史？");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Rapid repeated taps are dropped by UiUtils.isFastClick.
        if (UiUtils.isFastClick()) {
            return;
        }
        if (listener != null) {
            itemPlayButton = view.findViewById(ViewIds.iv_play);
            // Tapping the same row again alternates its selection using clickCount: after a first
            // tap clickCount is 1, so a second tap (odd) deselects and makes it 2, and a third tap
            // selects again. Tapping a different row always selects it and resets clickCount to 1.
            if (selectedPosition == index) {
                if (clickCount % 2 == 0) {
                    historyAdapter.setSelection(index, true);
                } else {
                    historyAdapter.setSelection(index, false);
                }
                clickCount++;
            } else {
                clickCount = 1;
                historyAdapter.setSelection(index, true);
            }
            selectedPosition = index;
            // The first tap on a MallMusic entry switches the bottom bar to the selected layout
            // through onResumed; setting resumed stops that from repeating until onDeleteClick
            // clears it.
            if (historyList.get(index) instanceof MallMusic) {
                if (!resumed) {
                    onResumed();
                    resumed = true;
                }
                selectedMusic = historyList.get(index);
            } else {
                // LocalMusic
                selectedMusic = (Music) historyList.get(index);
            }
            // The icon reflects the adapter's playing flag as it stands before playSelectedMusic
            // sends the track to the listener.
            if (historyAdapter.isPlaying()) {
                playPauseButton.setImageResource(DrawableRes.ic_select_music_menu_pause_white);
            } else {
                playPauseButton.setImageResource(DrawableRes.ic_music_history_pause_white);
            }
            playSelectedMusic();
        }
    }

    // 当使用操作界的播放按钮操作音乐时，播放历史的选择状态需要响应
    public void togglePlayPause() {
        // Flips the adapter's playing flag, then sends selectedMusic to the listener again through
        // playSelectedMusic.
        if (historyAdapter != null) {
            historyAdapter.setPlaying(!historyAdapter.isPlaying());
        }
        playSelectedMusic();
    }

    // 当使用操作界面的播放按钮操作音乐时，播放当前播放中的音乐
    private void toggleCurrentPlayPause() {
        // currentMusic's status alternates between 1 and 2; both branches pass the same track to
        // listener.playMusic, and the current button's icon and row 0's selection follow the new
        // status.
        if (currentMusic == null) {
            return;
        }
        if (currentMusic.getStatus() == 1) {
            if (listener != null) {
                listener.playMusic(currentMusic);
            }
            currentMusic.setStatus(2);
            currentPlayPauseButton.setImageResource(DrawableRes.ic_music_history_pause_white);
            if (historyAdapter != null) {
                historyAdapter.setSelection(0, false);
            }
        } else if (listener != null && currentMusic.getStatus() == 2) {
            listener.playMusic(currentMusic);
            currentMusic.setStatus(1);
            currentPlayPauseButton.setImageResource(DrawableRes.ic_select_music_menu_pause_white);
            if (historyAdapter != null) {
                historyAdapter.setSelection(0, true);
            }
        }
    }

    /**
     * If a track is recorded as playing, it is first sent to the listener again, then the panel
     * hides. The list is cleared only when non-empty: passing true also drops currentMusic and
     * hasCurrentMusic, while false, null or no argument clears just the list. Nothing is written
     * to the database here; persisting is left to saveHistory.
     */
    public void clearHistory(Object... obj) {
        if (!"-2".equals(currentPlayingId)) {
            playSelectedMusic();
        }
        hide();
        if (historyList != null && historyList.size() > 0) {
            if (obj != null && obj.length > 0 && obj[0] != null) {
                // obj[0] must be a Boolean; any other type fails this cast.
                boolean shouldDeleteDefaultMusic = (boolean) obj[0];
                if (shouldDeleteDefaultMusic) {
                    historyList.clear();
                    hasCurrentMusic = false;
                    currentMusic = null;
                } else {
                    historyList.clear();
                }
            } else {
                historyList.clear();
            }
            if (historyAdapter != null) {
                historyAdapter.setItems(historyList);
            }
            pause();
            historyRoot.setVisibility(GONE);
        }
    }

    /**
     * Shows the selected-track layout and routes selectedMusic to playLocalMusic when it is a
     * Music, otherwise to playMusic, which then receives null if nothing has been selected yet.
     */
    public void playSelectedMusic() {
        selectedMusicLayout.setVisibility(VISIBLE);
        currentMusicLayout.setVisibility(GONE);
        if (listener != null) {
            if (selectedMusic instanceof Music) {
                listener.playLocalMusic((Music) selectedMusic);
            } else {
                listener.playMusic(selectedMusic);
            }
        }
    }

    public boolean isPanelVisible() {
        // Reports the inherited visible flag.
        return visible;
    }

    /**
     * Builds currentMusic from defaultMusicJson: "name" becomes the title, "url" the path and "id"
     * the id (optInt, so a non-numeric id gives 0), with musicType 2 and status 2. Without JSON
     * the current button becomes unclickable and shows "无音乐"; a JSON error clears hasCurrentMusic.
     * In every case the history list is rebuilt afterwards.
     */
    private void loadCurrentMusic() {
        try {
            if (defaultMusicJson == null) {
                currentPlayPauseButton.setClickable(false);
                currentMusicNameText.setText("无音乐");
                historyDeleteDefaultButton.setVisibility(GONE);
                hasCurrentMusic = false;
            } else {
                currentMusic = new MallMusic();
                if (defaultMusicJson.has("name")) {
                    currentMusic.setTitle(defaultMusicJson.getString("name"));
                }
                if (defaultMusicJson.has("url")) {
                    currentMusic.setPath(defaultMusicJson.getString("url"));
                }
                if (defaultMusicJson.has("id")) {
                    currentMusic.setId(defaultMusicJson.optInt("id"));
                }
                // setCurrentMusic ignores tracks with this musicType, so this track cannot replace
                // selectedMusic through it.
                currentMusic.setMusicType(2);
                currentMusic.setStatus(2);
                currentPlayPauseButton.setClickable(true);
                currentPlayPauseButton.setImageResource(DrawableRes.ic_music_history_pause_white);
                String name = currentMusic.getTitle();
                if (!StringUtils.isEmpty(name) && name.endsWith(".mp3")) {
                    name = name.substring(0, name.length() - 4);
                }
                currentMusicNameText.setText(name);
                historyDeleteDefaultButton.setVisibility(VISIBLE);
                historyNoCurrentMusicText.setVisibility(GONE);
                historyDefaultDesParent.setVisibility(VISIBLE);
                historyDefaultPic.setVisibility(VISIBLE);
                hasCurrentMusic = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasCurrentMusic = false;
        }

        buildHistoryList();
    }

    /**
     * Clears and refills historyList in place, so an adapter holding this list sees the new
     * entries; it also fills the current-track header. Entries come from the JSON array stored
     * under "music_play_history": musicType 1, 4 or 5 decode as Music, 0 or 3 as MallMusic, and
     * any other type is skipped. A parse error or a missing "musicType" key ends the loop and
     * keeps the entries read so far.
     */
    private List<MallMusic> buildHistoryList() {
        if (historyList == null) {
            historyList = new LinkedList<MallMusic>();
        }
        historyList.clear();
        if (hasCurrentMusic && currentMusic != null) {
            historyDefaultDesParent.setVisibility(VISIBLE);
            historyDefaultPic.setVisibility(VISIBLE);
            historyNoCurrentMusicText.setVisibility(GONE);
            String name = currentMusic.getTitle();
            // Falls back to getName when the title is empty; the time text falls back from
            // duration to track time and then to "未知".
            if (StringUtils.isEmpty(name)) {
                name = currentMusic.getName();
            }

            historyCurrentMusicNameText.setText(name);
            if (!StringUtils.isEmpty(currentMusic.getDuration())) {
                historyCurrentMusicTimeText.setText(currentMusic.getDuration());
            } else if (!StringUtils.isEmpty(currentMusic.getTrackTime())) {
                historyCurrentMusicTimeText.setText(currentMusic.getTrackTime());
            } else {
                historyCurrentMusicTimeText.setText("未知");
            }
        } else {
            historyNoCurrentMusicText.setVisibility(VISIBLE);
            historyDefaultDesParent.setVisibility(GONE);
            historyDefaultPic.setVisibility(GONE);
        }

        try {
            JsonBean json = DaoOps.query(JsonBean.class, JsonBeanDao.Properties.Id, "music_play_history");
            if (json != null && !TextUtils.isEmpty(json.getJson())) {
                JSONArray jArray = new JSONArray(json.getJson());
                if (jArray.length() > 0) {
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObj = jArray.getJSONObject(i);
                        int musicType = jObj.getInt("musicType");
                        if (musicType == 1 || musicType == 4 || musicType == 5) {
                            // 本地音乐
                            Music localMusic = (Music) JsonUtils.fromJsonObject(jObj, Music.class);
                            historyList.add(localMusic);
                        } else if (musicType == 0 || musicType == 3) {
                            MallMusic mallMusic = (MallMusic) JsonUtils.fromJsonObject(jObj, MallMusic.class);
                            historyList.add(mallMusic);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyList;
    }

    public void setPanelVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    /**
     * Both ring bars always move together; resetting sets each to its own current maximum.
     */
    public void resetProgress() {
        progressBar.setValue(progressBar.getMax());
        progressBarTwo.setValue(progressBarTwo.getMax());
    }

    public void setProgress(int progress) {
        progressBar.setValue(progress);
        progressBarTwo.setValue(progress);
    }

    public void setMaxProgress(int max) {
        progressBar.setMax(max);
        progressBarTwo.setMax(max);
    }

    /**
     * Positions past the end are ignored. When a track is recorded as playing, selectedMusic is
     * sent to the listener again and the bar returns to the current-music layout with resumed
     * cleared. The row is then removed, the adapter's selection cleared and the count refreshed;
     * an empty list shows the no-history hint.
     */
    @Override
    public void onDeleteClick(int position) {
        if (position >= historyList.size()) {
            return;
        }
        if (!"-2".equals(currentPlayingId)) {
            playSelectedMusic();
            resumed = false;
            onPaused();
        }
        historyList.remove(position);
        historyAdapter.setSelectedPosition(-1);
        // The music_play_history string resource is a format string that takes the entry count.
        historyCountText.setText(String.format(UiUtils.getStringById(StringResources.music_play_history), historyList.size()));
        if (historyList.size() == 0) {
            noHistoryHint.setVisibility(VISIBLE);
            historyListView.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayClick(int position) {
        if (listener != null && selectedMusic != null) {
            listener.notifyMusicChanged(selectedMusic, selectedMusic.getMusicType());
        }
    }

    /**
     * Null tracks and tracks of musicType 2 are ignored. A non-empty track time is copied into
     * duration so the header can show it; the track then becomes selectedMusic before resume() is
     * called.
     */
    public void setCurrentMusic(MallMusic music) {
        if (music != null) {
            if (music.getMusicType() == 2) {
                return;
            }
            if (!StringUtils.isEmpty(music.getTrackTime())) {
                music.setDuration(music.getTrackTime());
            }
            selectedMusic = music;
            resume();
        }
    }

    /**
     * Serialises the whole historyList and inserts it under the "music_play_history" id that
     * buildHistoryList reads back.
     */
    public void saveHistory() {
        String buff = JsonUtils.toJson(historyList);
        DaoOps.insert(JsonBean.class, new JsonBean("music_play_history", buff));
    }

    /**
     * Changes are dropped while the panel is shown. DEL removes the track and shows the empty hint
     * when nothing is left. ADD moves the track to the front, or to index 1 when the current
     * default track occupies index 0, and records that index in selectedPosition.
     */
    public void updateHistoryOrder(MallMusic music, int action) {
        if (!isHidden) {
            return;
        }
        switch (action) {
            case CHANGE_TYPE_DEL:
                historyList.remove(music);
                if (historyList.isEmpty()) {
                    noHistoryHint.setVisibility(VISIBLE);
                    historyListView.setVisibility(GONE);
                }
                break;
            case CHANGE_TYPE_ADD:
                if (hasCurrentMusic) {
                    // 当前音乐
                    if (music.equals(currentMusic)) {
                        selectedPosition = -1;
                        if (historyAdapter != null) {
                            historyAdapter.setSelection(selectedPosition, false);
                        }
                        return;
                    }

                    // 其他音乐
                    if (!historyList.isEmpty()) {
                        // Keeps the current track first. Example: for [cur, a, b], adding b
                        // removes it to give [cur, a], then inserts it at 1 to give [cur, b, a],
                        // with selectedPosition 1.
                        if (currentMusic.equals(historyList.get(0))) {
                            historyList.remove(music);
                            selectedPosition = 1;
                            historyList.add(1, music);
                        } else {
                            historyList.remove(music);
                            selectedPosition = 0;
                            historyList.add(0, music);
                        }
                    } else {
                        selectedPosition = 0;
                        historyList.add(0, music);
                    }
                } else {
                    historyList.remove(music);
                    selectedPosition = 0;
                    historyList.add(0, music);
                }
                // One removal per call is enough, because each ADD grows the list by at most one
                // entry.
                if (historyList.size() > MAX_HISTORY_COUNT) {
                    historyList.remove(MAX_HISTORY_COUNT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the list from the database and hands it back to the adapter; nothing happens before
     * the first show creates the adapter.
     */
    public void refreshHistoryList() {
        if (historyAdapter != null) {
            historyAdapter.setItems(buildHistoryList());
        }
    }

    // 同步当前播放状态
    public void syncCurrentPlayState() {
        // With a current track and resumed false, the current track is marked status 2 and its
        // button icon reset. Otherwise, if a selected track is recorded as playing,
        // currentPlayingId goes back to "-2" and the bar icon is reset. Unlike resetPlayState, no
        // event is posted.
        if (hasCurrentMusic) {
            if (!resumed) {
                // 当前暂停
                if (currentMusic != null) {
                    currentMusic.setStatus(2);
                }
                currentPlayPauseButton.setImageResource(DrawableRes.ic_music_history_pause_white);
            } else {
                if (!"-2".equals(currentPlayingId)) {
                    currentPlayingId = "-2";
                    playPauseButton.setImageResource(DrawableRes.ic_music_history_pause_white);
                }
            }
        } else {
            if (!"-2".equals(currentPlayingId)) {
                currentPlayingId = "-2";
                playPauseButton.setImageResource(DrawableRes.ic_music_history_pause_white);
            }
        }

    }

    @Override
    protected void onShown() {
        // The clear-all button is hidden for an empty list; historyList already exists because
        // initViews ran loadCurrentMusic, which always calls buildHistoryList.
        clearAllHistoryButton.setVisibility(historyList.isEmpty() ? GONE : VISIBLE);
        // The adapter is created on the first show and reused afterwards; it is given historyList
        // itself and registered as both its delete and play listener.
        if (historyAdapter == null) {
            historyAdapter = new MusicHistoryAdapter(context, historyList, this);
            historyAdapter.setListener(this);
            historyListView.setAdapter(historyAdapter);
        }
        // The selection follows playback: with an id recorded the remembered row is selected and
        // clickCount becomes 1, so the next tap on it deselects; otherwise the row is deselected
        // and clickCount becomes 2.
        if (!"-2".equals(currentPlayingId)) {
            clickCount = 1;
            historyAdapter.setSelection(selectedPosition, true);
        } else {
            clickCount = 2;
            historyAdapter.setSelection(selectedPosition, false);
        }
        historyAdapter.setItems(historyList);
        historyRoot.setVisibility(VISIBLE);
        // Fades the root in first and slides the list by heightRatio once the fade ends; onHidden
        // runs the same two steps in reverse and hides the root after the final fade.
        helper.animateAlpha(historyRoot, 0, 1, AnimatorHelper.shortDuration, new AnimationCallback() {

            @Override
            public void onEnd(Animator animator) {
                helper.animateTranslationY(historyListRoot, 0, heightRatio, AnimatorHelper.shortDuration, null);
            }
        });
        historyCountText.setText(String.format(UiUtils.getStringById(StringResources.music_play_history), historyList.size()));
        if (historyList.size() == 0) {
            historyListView.setVisibility(GONE);
            noHistoryHint.setVisibility(VISIBLE);
        } else {
            noHistoryHint.setVisibility(GONE);
            historyListView.setVisibility(VISIBLE);
        }

        // 通知历史面板已显示
        EventBus.getDefault().post(new MusicPlaybackEvent(-1));
        isHidden = false;
    }

    @Override
    protected void onHidden() {
        helper.animateTranslationY(historyListRoot, heightRatio, 0, AnimatorHelper.shortDuration, new AnimationCallback() {

            @Override
            public void onEnd(Animator animator) {
                helper.animateAlpha(historyRoot, 1, 0, AnimatorHelper.shortDuration, new AnimationCallback() {

                    @Override
                    public void onEnd(Animator animator) {
                        historyRoot.setVisibility(GONE);
                    }
                });
            }
        });
        // isHidden becomes true at once, before the animations finish, so updateHistoryOrder
        // accepts changes during the closing animation.
        isHidden = true;
    }

    @Override
    protected void parseArgs(Object... args) {
        // args[0] must be a View and args[1], when present, a JSONObject; with no second argument
        // defaultMusicJson is reset to null.
        if (args != null && args.length > 0) {
            rootView = (View) args[0];
        }
        if (args != null && args.length > 1) {
            defaultMusicJson = (JSONObject) args[1];
        } else {
            defaultMusicJson = null;
        }
    }

    @Override
    protected void initData() {
        // Pixel offsets converted from dp; the negative heightRatio is the slide distance that
        // onShown and onHidden use.
        widthRatio = -DisplayUtils.dpToPx(46);
        heightRatio = -DisplayUtils.dpToPx(459);
    }

    public void setListener(MusicPlayerCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        // Bottom-bar views come from contentView and panel views from rootView, so both must be
        // set before this runs.
        selectedMusicLayout = contentView.findViewById(ViewIds.rl_selected_music);
        currentMusicLayout = contentView.findViewById(ViewIds.rl_current_music);

        currentPlayPauseButton = contentView.findViewById(ViewIds.iv_current_play_pause);
        currentMusicNameText = contentView.findViewById(ViewIds.tv_current_music_name);
        deleteCurrentMusicButton = contentView.findViewById(ViewIds.iv_delete_current_music);

        playPauseButton = contentView.findViewById(ViewIds.iv_play_pause);
        selectMusicNameText = contentView.findViewById(ViewIds.tv_select_music_name);
        historyListButton = contentView.findViewById(ViewIds.iv_history_list);
        historyListOriginButton = contentView.findViewById(ViewIds.iv_history_list_origin);
        progressBar = contentView.findViewById(ViewIds.rpb);
        progressBarTwo = contentView.findViewById(ViewIds.rpb_two);

        historyRoot = rootView.findViewById(ViewIds.rl_selected_music_history_root);
        historyListRoot = rootView.findViewById(ViewIds.ll_history_list_root);
        noHistoryHint = rootView.findViewById(ViewIds.tv_history_no_hint);
        historyListView = rootView.findViewById(ViewIds.lv_history);
        historyCurrentMusicNameText = rootView.findViewById(ViewIds.tv_history_current_music_name);
        historyCurrentMusicTimeText = rootView.findViewById(ViewIds.tv_history_current_music_time);
        historyDefaultPic = rootView.findViewById(ViewIds.iv_history_current_default_pic);
        historyDeleteDefaultButton = rootView.findViewById(ViewIds.iv_history_delete_current_default_music);
        historyDefaultDesParent = rootView.findViewById(ViewIds.ll_history_default_des_parent);
        historyNoCurrentMusicText = rootView.findViewById(ViewIds.tv_history_no_current_music);
        historyCountText = rootView.findViewById(ViewIds.tv_history_count);
        clearAllHistoryButton = rootView.findViewById(ViewIds.tv_clear_all_history);
        // 加载当前播放的音乐信息
        loadCurrentMusic();
    }

    @Override
    protected void onAfterClick(int viewId) {
        // Of these branches only the two list buttons act; the origin button opens the panel only
        // while the selected-track layout is hidden.
        if (viewId == ViewIds.iv_delete_current_music) {

        } else if (viewId == ViewIds.tv_select_music_use) {
        } else if (viewId == ViewIds.iv_history_list) {
            show();
        } else if (viewId == ViewIds.iv_history_list_origin) {
            if (selectedMusicLayout.getVisibility() == View.GONE) {
                show();
            }
        }
    }

    /**
     * Builds a two-button dialog whose binder fills the texts and hides the middle text; only
     * confirm acts, deleting the default track through the listener or clearing the history.
     * context must be a BaseActivity to supply the fragment manager.
     */
    private void showConfirmDialog(final int viewId, final String cancelText, final String confirmText, String title,
                                   final String centerText) {
        CyteviaCommonDialog confirmDialog = new CyteviaCommonDialog();
        confirmDialog.setContentBinder((titleText, messageText, cancelButton, betweenText, confirmButton) -> {
            titleText.setText(title);
            fillDialogTexts(cancelText, centerText, confirmText, titleText, messageText, cancelButton, betweenText, confirmButton);
        });
        confirmDialog.setButtonListener(new CyteviaCommonDialog.ButtonListener() {

            @Override
            public void onConfirm() {
                if (viewId == ViewIds.iv_history_delete_current_default_music) {
                    if (listener != null) {
                        listener.deleteDefaultMusic();
                    }
                } else if (viewId == ViewIds.tv_clear_all_history) {
                    clearHistory();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onBetween() {
            }
        });
        confirmDialog.show(((BaseActivity) context).getSupportFragmentManager(),
                CyteviaCommonDialog.Companion.getTag());
    }

    /**
     * The caller sets the title; this shows the cancel button, hides the between text and fills
     * the message and both button labels.
     */
    private static void fillDialogTexts(final String cancelText, final String centerText, final String confirmText, TextView titleText, TextView messageText, TextView cancelButton, TextView betweenText, TextView confirmButton) {
        cancelButton.setVisibility(View.VISIBLE);
        betweenText.setVisibility(View.GONE);
        cancelButton.setText(cancelText);
        messageText.setText(centerText);
        confirmButton.setText(confirmText);
    }


    /**
     * Implemented by the Context passed to the constructor; every playback, deletion and change
     * notice from this panel goes through it.
     */
    public interface MusicPlayerCallback {

        void playMusic(MallMusic music);

        void playLocalMusic(Music music);

        void deleteDefaultMusic();

        void notifyMusicChanged(MallMusic music, int musicType);
    }
}
