/*
 * Shows one tab of a music picker, chosen by the label passed through setArguments: bought, used
 * (uploaded, personal or team), local device audio, collection, or a topic or other list. initData
 * picks the presenter load for that label, and the presenter answers through the MyMusicView
 * callbacks, which append to the shared musicList and create MyMusicAdapter on first use with a
 * tab-specific mode code and a row click handler. The page field is shared by the refresh and
 * load-more listeners and those callbacks, so each callback must leave it pointing at the next
 * page to request. Row clicks go through playMusicItem, which may first ask for mobile-data
 * consent and then reports the chosen track to the host activity through MusicActionListener,
 * captured in onAttach. Cutting runs in a fixed order: duration lookup in the background,
 * CutMusicActivity for request 115, then fetchKey, then bindMusic with timed retries in
 * onBindResult.
 */
package cn.talbenia.cytevia.module.materials.music.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talbenia.cytevia.lib.base.base.BaseFragment;
import cn.talbenia.cytevia.lib.base.permission.PermissionHelper;
import cn.talbenia.cytevia.lib.common.Global;
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker;
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageInfo;
import cn.talbenia.cytevia.lib.common.domain.AppConfig;
import cn.talbenia.cytevia.lib.common.domain.FirstLableInfo;
import cn.talbenia.cytevia.lib.common.domain.MallMusic;
import cn.talbenia.cytevia.lib.common.domain.Music;
import cn.talbenia.cytevia.lib.common.network.UrlConfig;
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog;
import cn.talbenia.cytevia.lib.common.operationdialog.ModeEnum;
import cn.talbenia.cytevia.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.cytevia.lib.common.operationdialog.VisibleEnum;
import cn.talbenia.cytevia.module.materials.music.cut.CutMusicActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.MallNavigateEvent;
import event.MusicLocalEvent;
import event.MusicPlaybackEvent;
import event.MusicRefreshEvent;

import app.image.ImageLoader;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.LayoutConstants;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.callback.json.BuyVipDialogs;
import app.callback.json.JsonCallback;
import app.common.AsyncLoader;
import app.common.Logger;
import app.common.NetworkUtils;
import app.common.PrefsUtils;
import app.common.StringUtils;
import app.common.UiUtils;

import dialog.OperationDialogListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dialog.UnshelvedDialogHelper;

import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, as the adapter's listener for the per-row cut, use, delete and
 * collect buttons, and as the click listener for the capacity upgrade row.
 */
@SuppressLint("ValidFragment")
public class MyMusicFragment extends BaseFragment<MyMusicPresenter> implements MyMusicView, MyMusicAdapter.MusicItemListener, View.OnClickListener {

    /**
     * Preference key that, once stored as true, lets playMusicItem skip the mobile-data prompt on
     * every later preview.
     */
    private static final String PREFS_MUSIC_PLAY_NETWORK = "music_play_network_flag";
    TextView emptyText;
    TextView gotoMallText;
    SmartRefreshLayout refreshLayout;
    ListView listView;
    RelativeLayout emptyView;
    LinearLayout upgradeVipCapacityLayout;
    TextView usedSpaceText;
    LinearLayout upgradeCapacityLayout;
    private TextView upgradeCapacityText;
    private CloudStorageChecker storageChecker;
    private FirstLableInfo label;
    private MyMusicAdapter musicAdapter;
    private MusicActionListener actionListener;
    /**
     * Every loader appends to this one list, and each adapter is built over the same reference, so
     * changing it and calling notifyDataSetChanged is enough to update the rows. On the bought tab
     * its items are cast to MallMusic in playMusicItem.
     */
    private List musicList = new ArrayList();
    /**
     * Play icon of the most recently clicked row; MusicPlaybackEvent swaps its image, and is
     * ignored while this is still null.
     */
    private ImageView playIcon;
    /**
     * Index of the previewed or used row, or -1 when nothing is selected.
     */
    private int selectedPosition = -1;
    private int lastPosition = -1;
    private String fileType;
    /**
     * One-based page number for the next request: refresh handlers reset it to 1, and the list
     * callbacks advance it or set it from the presenter's value.
     */
    private int page = 1;
    private long topicId;
    /**
     * Counts bindMusic retries after a failed crop bind, compared against cropRoundTimes and set
     * back to 0 on success or when the retries run out.
     */
    private int cropRetryCount;
    private boolean isTeamShare;
    private boolean isTeamMaterial;
    /**
     * Its parity decides which icon the selected row shows. Trace for one row: the first click
     * sets it to 1 and shows the play icon, the second sees 1 (odd), shows pause and makes it 2,
     * and the third sees 2 (even), shows play and makes it 3.
     */
    private int playCount;

    /**
     * Maximum number of bind retries for a crop, 10 unless initData finds a positive value in
     * AppConfig.
     */
    private int cropRoundTimes = 10;

    /**
     * Material type passed to both team loaders, loadSharedFiles and loadSharedMusic.
     */
    private int materialType = 2;
    /**
     * Adapter mode used by appendMusicList: 6 for team material, 3 otherwise.
     */
    private int listViewType = 3;

    /**
     * Replaced in setArguments by the "product_type" value, which is 0 when the key is missing.
     */
    private int productType = -1;

    /**
     * Appends without clearing, so repeated calls keep growing the list. The first call builds the
     * adapter in mode 1 along with a debounced click handler, and later calls only notify the
     * adapter.
     */
    @Override
    public void showMusicItems(final List musicItems) {
        musicList.addAll(musicItems);
        if (musicAdapter == null) {
            musicAdapter = new MyMusicAdapter(getActivity(), musicList, 1);
            musicAdapter.setListener(this);
            listView.setAdapter(musicAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (UiUtils.isFastClick()) {
                        return;
                    }
                    // A row with an empty path cannot be previewed, so the click ends with a "file
                    // does not exist" toast.
                    if (TextUtils.isEmpty(((Music) musicList.get(position)).getPath())) {
                        UiUtils.showToastText("音乐文件不存在");
                        return;
                    }
                    playIcon = (ImageView) view.findViewById(ViewIds.iv_play);
                    // A click on the row already selected alternates between the play and pause
                    // icons using playCount parity. A click on a different row starts over at 1
                    // with the play icon.
                    if (selectedPosition == position) {
                        if (playCount % 2 == 0) {
                            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
                        } else {
                            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_pause, playIcon);

                        }
                        playCount++;
                    } else {
                        playCount = 1;
                        ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
                    }
                    playMusicItem(position);
                }
            });
        } else {
            musicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * page == 1 here means the result belongs to the first page, so the old rows are dropped and
     * the refresh spinner is finished. An empty later page ends load-more after 500 ms with the
     * no-more-data flag. page is incremented afterwards, so the next load-more asks for page 2,
     * then 3, and so on.
     */
    @Override
    public void showExpMusicList(List musicList) {
        if (page == 1) {
            this.musicList.clear();
            refreshLayout.finishRefresh();
        } else {
            if (musicList.isEmpty()) {
                refreshLayout.finishLoadMore(500, true, true);
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        page++;

        this.musicList.addAll(musicList);
        // The empty view is only hidden here. Showing it again is left to the ListView, whose
        // empty view was set in initData.
        if (this.musicList != null && !this.musicList.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        }
        if (musicAdapter == null) {
            // Mode 0 adapter; this click handler has no fast-click debounce.
            musicAdapter = new MyMusicAdapter(getActivity(), this.musicList, 0);
            musicAdapter.setListener(this);
            listView.setAdapter(musicAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (TextUtils.isEmpty(((Music) MyMusicFragment.this.musicList.get(position)).getPath())) {
                        UiUtils.showToastText("音乐文件不存在");
                        return;
                    }
                    // A row with expStatus 0 and status 3 opens the unshelved dialog instead of
                    // being previewed.
                    if (((Music) MyMusicFragment.this.musicList.get(position)).getExpStatus() == 0 && ((Music) MyMusicFragment.this.musicList.get(position)).getStatus() == 3) {
                        UnshelvedDialogHelper.showUnshelvedDialog(getChildFragmentManager());
                        return;
                    }
                    playIcon = (ImageView) view.findViewById(ViewIds.iv_play);
                    if (selectedPosition == position) {
                        if (playCount % 2 == 0) {
                            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
                        } else {
                            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_pause, playIcon);

                        }
                        playCount++;
                    } else {
                        playCount = 1;
                        ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
                    }
                    playMusicItem(position);
                }
            });
        } else {
            musicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The page argument is already the next page, so page - 1 == 1 means this result was for page
     * 1. For example, a first load that arrives with page 2 clears the old rows. The field is then
     * overwritten with that value rather than incremented.
     */
    @Override
    public void showMusicPage(List musicList, int page, boolean hasMore) {
        if (page - 1 == 1) {
            this.musicList.clear();
            refreshLayout.finishRefresh();
        } else {
            if (musicList.isEmpty()) {
                refreshLayout.finishLoadMore(500, true, true);
            } else {
                refreshLayout.finishLoadMore();
            }
        }

        this.page = page;
        this.musicList.addAll(musicList);
        if (this.musicList != null && !this.musicList.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        }
        if (musicAdapter == null) {
            musicAdapter = new MyMusicAdapter(getActivity(), this.musicList, 4);
            musicAdapter.setListener(this);
            listView.setAdapter(musicAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (TextUtils.isEmpty(((Music) MyMusicFragment.this.musicList.get(position)).getPath())) {
                        UiUtils.showToastText("音乐文件不存在");
                        return;
                    }
                    // On this tab, status 3 alone is enough to show the unshelved dialog.
                    if (((Music) MyMusicFragment.this.musicList.get(position)).getStatus() == 3) {
                        UnshelvedDialogHelper.showUnshelvedDialog(getChildFragmentManager());
                        return;
                    }
                    playIcon = (ImageView) view.findViewById(ViewIds.iv_play);
                    if (selectedPosition == position) {
                        if (playCount % 2 == 0) {
                            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
                        } else {
                            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_pause, playIcon);

                        }
                        playCount++;
                    } else {
                        playCount = 1;
                        ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
                    }
                    playMusicItem(position);
                }
            });
        } else {
            musicAdapter.notifyDataSetChanged();
        }
        // Load-more is finished a second time here, with hasMore choosing between the delayed
        // three-argument call and the single-flag call.
        if (hasMore) {
            refreshLayout.finishLoadMore(500, true, true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * A failed first page finishes the refresh as unsuccessful, and on the used tab it also shows
     * the empty view with the no-uploads text. Failures on later pages only finish load-more as
     * unsuccessful. label must already be set.
     */
    @Override
    public void showMusicLoadFailed() {
        if (page == 1) {
            if ("used".equals(label.getValue())) {
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText("还没有上传音乐");
            }
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Same split as the other failure callback: a first-page failure shows the empty view, and a
     * later-page failure only ends load-more.
     */
    @Override
    public void showExpMusicFailed() {
        if (page == 1) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showLoadError() {
    }

    @Override
    public void showOperationFailed() {
        // Generic load-failure toast taken from string resources.
        UiUtils.showStringResToast(StringResources.load_fail);
    }

    @Override
    protected MyMusicPresenter createPresenter() {
        return new MyMusicPresenter();
    }

    @Override
    protected int getRootView() {
        // Layout that holds the list, refresh layout, empty view and storage rows bound below.
        return LayoutConstants.fragment_select_music;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        emptyText = (TextView) view.findViewById(ViewIds.tv_no_select_music);
        gotoMallText = (TextView) view.findViewById(ViewIds.tv_goto_mall);
        refreshLayout = (SmartRefreshLayout) view.findViewById(ViewIds.prl_select_music);
        listView = (ListView) view.findViewById(ViewIds.lv_music);
        emptyView = (RelativeLayout) view.findViewById(ViewIds.rl_empty_view);
        upgradeVipCapacityLayout = (LinearLayout) view.findViewById(ViewIds.ll_upgrade_vip_capacity);
        usedSpaceText = (TextView) view.findViewById(ViewIds.tv_used_material_space);
        upgradeCapacityLayout = (LinearLayout) view.findViewById(ViewIds.ll_upgrade_capacity);
        upgradeCapacityText = (TextView) view.findViewById(ViewIds.tv_upgrade_capacity_text);
    }


    /**
     * Any non-null path that does not contain "http" is treated as relative, path-encoded and
     * prefixed with the asset base URL. MediaPlayer.prepare is synchronous, which is why
     * loadDurationAndCut calls this off the UI path. It returns milliseconds, or 0 for a null or
     * empty path or when an IOException is thrown.
     */
    public long getDuration(String musicUrl) {
        if (musicUrl != null && !musicUrl.contains("http")) {
            musicUrl = UrlConfig.assetUrl + StringUtils.encodePath(musicUrl);
        }
        long duration = 0;
        if (musicUrl != null && !musicUrl.isEmpty()) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(musicUrl);
                mediaPlayer.prepare();
                duration = mediaPlayer.getDuration();
                mediaPlayer.stop();
            } catch (IOException e) {
            }
            // The player is reset and released after the try block, so this cleanup runs whether
            // or not an IOException was caught.
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        return duration;
    }


    /**
     * Reads device audio from MediaStore only while the list is empty, keeping just the rows whose
     * MIME type is audio/mp3 or audio/mpeg. The IS_MUSIC column name is passed as the sort order.
     * Both branches rebind a fresh mode 2 adapter; the branch for an already-filled list adds a
     * one-second rapid-click guard.
     */
    private void loadLocalMusic() {
        String sortOrder = MediaStore.Audio.Media.IS_MUSIC;
        if (musicList == null || musicList.isEmpty()) {
            Cursor cursor = getActivity().getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, sortOrder);
            // A null cursor or a cursor with no rows leaves the list empty, and the adapter below
            // is still created, so the empty view appears.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String mime = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE));
                    if ("audio/mp3".equals(mime) || "audio/mpeg".equals(mime)) {
                        Music music = new Music();
                        music.setId(cursor.getInt(cursor
                                .getColumnIndex(MediaStore.Audio.Media._ID)));
                        music.setName(cursor.getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.TITLE)));
                        music.setPath(cursor.getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.DATA)));
                        music.setSize(cursor.getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.SIZE)));
                        music.setMusicType(1);
                        music.setTitle(music.getName());
                        // Builds the track's content URI from its MediaStore _ID, e.g. id 42 gives
                        // ".../audio/media/42".
                        String songUri = "content://media/external/audio/media/" + music.getId();
                        music.setUri(songUri);
                        musicList.add(music);
                    }
                }
            }
            // The cursor is closed once every row has been read, whether or not it held any rows.
            if (cursor != null) {
                cursor.close();
            }
            musicAdapter = new MyMusicAdapter(activity, musicList, 2);
            musicAdapter.setListener(this);
            listView.setAdapter(musicAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (TextUtils.isEmpty(((Music) musicList.get(position)).getPath())) {
                        UiUtils.showToastText("音乐文件不存在");
                        return;
                    }
                    playIcon = (ImageView) view.findViewById(ViewIds.iv_play);
                    if (selectedPosition == position) {
                        if (playCount % 2 == 0) {
                            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
                        } else {
                            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_pause, playIcon);

                        }
                        playCount++;
                    } else {
                        playCount = 1;
                        ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
                    }
                    playMusicItem(position);
                }
            });
        } else {
            // The list is already filled, so no new query is made; only the adapter and click
            // handler are rebuilt.
            musicAdapter = new MyMusicAdapter(activity, musicList, 2);
            musicAdapter.setListener(this);
            listView.setAdapter(musicAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (UiUtils.isRapidClick(1000)) {
                        return;
                    }
                    if (TextUtils.isEmpty(((Music) musicList.get(position)).getPath())) {
                        UiUtils.showToastText("音乐文件不存在");
                        return;
                    }
                    playIcon = (ImageView) view.findViewById(ViewIds.iv_play);
                    if (selectedPosition == position) {
                        if (playCount % 2 == 0) {
                            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
                        } else {
                            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_pause, playIcon);

                        }
                        playCount++;
                    } else {
                        playCount = 1;
                        ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
                    }
                    playMusicItem(position);
                }
            });
        }
    }

    /**
     * Acts only on the used tab when the label type is "true": it resets to page 1 and reloads.
     * label must be non-null here.
     */
    public void reloadUsed() {
        if (label.getValue().equals("used") && "true".equals(label.getType())) {
            page = 1;
            presenter().loadFavoriteMusic(true, page, false);
        }
    }

    /**
     * Reloads the first page of the collection tab with a page size of 30; MusicRefreshEvent calls
     * this.
     */
    void reloadCollection() {
        if (label != null && "collection".equals(label.getValue())) {
            page = 1;
            presenter().loadMusicPage(3, page, 30);
        }
    }

    /**
     * Runs after a successful crop bind and reloads page 1. It passes true as the last argument,
     * where the refresh and load-more paths pass false, and picks the first argument from the
     * label type.
     */
    void reloadMaterials() {
        if (label == null) {
            return;
        }
        page = 1;
        if ("true".equals(label.getType())) {
            presenter().loadFavoriteMusic(true, page, true);
        } else {
            presenter().loadFavoriteMusic(false, page, true);
        }
    }

    /**
     * Applies the crop retry limit and the upgrade text from AppConfig, then returns early when no
     * label was supplied, in which case no listeners are set and no load or EventBus registration
     * happens. Otherwise it shows the upgrade row only on the personal used and local tabs,
     * installs the refresh and load-more handlers, starts the first load for the label and begins
     * the storage lookup.
     */
    @Override
    protected void initData() {
        AppConfig appConfig = Global.INSTANCE.getAppConfig();
        if (appConfig != null && appConfig.getAudioCropRoundTimes() > 0) {
            cropRoundTimes = appConfig.getAudioCropRoundTimes();
        }
        if (appConfig != null) {
            // Assumes the member benefit chain down to the svip storage value is non-null whenever
            // AppConfig exists.
            String baseStorage = appConfig.getMemberBenefitLimit().getStorage().getSvip();
            upgradeCapacityText.setText("扩容至" + baseStorage);
        }
        // With the empty view attached to the ListView, it appears whenever the adapter is empty.
        // It starts hidden so nothing flashes before the first load.
        listView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        if (label == null) {
            return;
        }
        if (label.getValue().equals("used") || label.getValue().equals("local")) {
            if (isTeamMaterial) {
                upgradeVipCapacityLayout.setVisibility(View.GONE);
            } else {
                upgradeVipCapacityLayout.setVisibility(View.VISIBLE);
            }
        } else {
            upgradeVipCapacityLayout.setVisibility(View.GONE);
        }
        // Pull-to-refresh resets page to 1 and repeats the label's first-page load; the local tab
        // never reaches here because refresh is disabled for it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (label == null) {
                    return;
                }
                if ("bought".equals(label.getValue())) {
                    page = 1;
                    // A fileType of "4" switches the bought load to code 5; any other value uses
                    // 3.
                    if ("4".equals(fileType)) {
                        presenter().loadExpMusic(5, page);
                    } else {
                        presenter().loadExpMusic(3, page);
                    }
                } else if ("used".equals(label.getValue())) {
                    page = 1;
                    // Team material loads through the activity-scoped presenter, with isTeamShare
                    // choosing between shared files and shared music.
                    if (isTeamMaterial) {
                        if (isTeamShare) {
                            presenter(activity).loadSharedFiles(-1, materialType, page);
                        } else {
                            presenter(activity).loadSharedMusic(-1, materialType, page);
                        }
                    } else {
                        if ("true".equals(label.getType())) {
                            presenter().loadFavoriteMusic(true, page, false);
                        } else {
                            presenter().loadFavoriteMusic(false, page, false);
                        }
                    }
                } else if ("collection".equals(label.getValue())) {
                    page = 1;
                    presenter().loadMusicPage(3, page, 30);
                }
            }
        });
        // Load-more repeats the same choice as refresh but keeps the current page, relying on the
        // list callbacks to have already advanced it.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (label == null) {
                    return;
                }
                if ("bought".equals(label.getValue())) {
                    if ("4".equals(fileType)) {
                        presenter().loadExpMusic(5, page);
                    } else {
                        presenter().loadExpMusic(3, page);
                    }
                } else if ("used".equals(label.getValue())) {
                    if (isTeamMaterial) {
                        if (isTeamShare) {
                            presenter(activity).loadSharedFiles(-1, materialType, page);
                        } else {
                            presenter(activity).loadSharedMusic(-1, materialType, page);
                        }
                    } else {
                        if ("true".equals(label.getType())) {
                            presenter().loadFavoriteMusic(true, page, false);
                        } else {
                            presenter().loadFavoriteMusic(false, page, false);
                        }
                    }
                } else if ("collection".equals(label.getValue())) {
                    presenter().loadMusicPage(3, page, 30);
                }
            }
        });
        // On the bought tab the empty view gets a mall link that posts MallNavigateEvent instead
        // of navigating directly.
        if ("bought".equals(label.getValue())) {
            emptyText.setText("还没有已购音乐");
            gotoMallText.setVisibility(View.VISIBLE);
            gotoMallText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MallNavigateEvent());
                }
            });
            if ("4".equals(fileType)) {
                presenter().loadExpMusic(5, page);
            } else {
                presenter().loadExpMusic(3, page);

            }
        } else if ("used".equals(label.getValue())) {
            if (isTeamMaterial) {
                if (isTeamShare) {
                    presenter(activity).loadSharedFiles(-1, materialType, page);
                } else {
                    presenter(activity).loadSharedMusic(-1, materialType, page);
                }
            } else {
                emptyText.setText("还没有上传音乐");
                if ("true".equals(label.getType())) {
                    presenter().loadFavoriteMusic(true, page, false);
                } else {
                    presenter().loadFavoriteMusic(false, page, false);
                }
            }
        } else if ("local".equals(label.getValue())) {
            emptyText.setText("还没有本地音乐");
            // 本地音乐无上啦下拉
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            // Local music is read only after storage permission is granted, through
            // refreshLocalMusic.
            PermissionHelper.INSTANCE.requestStoragePermission(activity, this::refreshLocalMusic);
        } else if ("collection".equals(label.getValue())) {
            emptyText.setText("还没有收藏音乐");
            presenter().loadMusicPage(3, page, 30);
        } else {
            // A label with id 0 and a positive topicId loads that topic's music as a single list,
            // so paging is turned off. Other labels load by their value.
            if (label.getId().intValue() == 0 && topicId > 0) {
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
                presenter().loadMusicList(true, fileType, topicId + "");
            } else {
                presenter().loadMusicList(false, fileType, label.getValue());
            }
        }
        // The check prevents a second registration, which EventBus would reject, if initData runs
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Storage usage is fetched only for personal material; team tabs hide the upgrade row and
        // never create storageChecker.
        if (!isTeamMaterial) {
            storageChecker = new CloudStorageChecker(activity, productType);
            storageChecker.getInfo(this::updateStorageUsage);
        }
    }

    /**
     * Returns null in place of Unit so it can be passed as the Kotlin callback of the permission
     * helper.
     */
    private Unit refreshLocalMusic() {
        loadLocalMusic();
        return null;
    }

    /**
     * The callback argument is ignored, and the sizes are read back from storageChecker. The used
     * amount is shown in red through an HTML font tag.
     */
    private Unit updateStorageUsage(CloudStorageInfo ignored) {
        long fullSize = storageChecker.getInfo().getTotal();
        long occupiedSize = storageChecker.getInfo().getOccupied();
        String fullSizeTxt = formatSizeText(fullSize);
        String occupiedSizeTxt = formatSizeText(occupiedSize);
        usedSpaceText.setText(Html.fromHtml("素材空间已用 <font color='#F44033'>" + occupiedSizeTxt + "</font>/" + fullSizeTxt));
        return null;
    }

    /**
     * Converts bytes to megabytes and switches to gigabytes from 1024 MB, with one decimal. For
     * example, 1,610,612,736 bytes is 1536 MB and gives "1.5G", 524,288 bytes gives "0.5M", and 0
     * gives "0.0M".
     */
    private String formatSizeText(Long space) {
        float spaceM = space / 1024f / 1024f;
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
        if (spaceM >= 1024) {
            float spaceG = spaceM / 1024f;
            return df.format(spaceG) + "G";
        } else {
            return df.format(spaceM) + "M";
        }
    }

    /**
     * Opens the chooser dialog: option 0 measures the duration and opens the cutter, option 1 asks
     * before deleting, and any other value or a null music does nothing. invoke passes the untyped
     * Kotlin call on to the typed method.
     */
    private void showCutOrDeleteDialog(final Music music, final int position) {
        MusicCutAndDeleteDialogFragment dialogFragment = new MusicCutAndDeleteDialogFragment();
        dialogFragment.setCallback(new Function1() {
            public Unit onOptionSelected(Integer data) {
                if (music != null) {
                    if (data == 0) {
                        loadDurationAndCut(music, position);
                    } else if (data == 1) {
                        showDeleteConfirm(music, position);
                    }
                }
                return null;
            }

            @Override
            public Object invoke(Object data) {
                return onOptionSelected((Integer) data);
            }
        });
        dialogFragment.show(getChildFragmentManager(), "MyMusicFragment");
    }

    /**
     * The dialog cannot be cancelled by touching outside it. Only confirm acts, asking the
     * presenter to delete by the track id as a string and passing the row position along.
     */
    private void showDeleteConfirm(Music music, int position) {
        CyteviaCommonDialog mCyteviaCommonDialog = new CyteviaCommonDialog();
        mCyteviaCommonDialog.setCancelableFlag(false);
        mCyteviaCommonDialog.setButtonListener(new CyteviaCommonDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                presenter().deleteMusicItem(String.valueOf(music.getId()), position);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onBetween() {

            }
        });
        // Turns the shared dialog into a title-only confirmation with "think again" and "delete"
        // buttons, with the content view hidden.
        mCyteviaCommonDialog.setContentBinder(new CyteviaCommonDialog.ContentBinder() {
                    @Override
                    public void bind(TextView between, TextView title, TextView cancel, TextView confirm,
                                     TextView content) {
                        cancel.setText("我再想想");
                        cancel.setVisibility(View.VISIBLE);
                        title.setText("删除所选音乐？");
                        confirm.setText("确定删除");
                        content.setText("");
                        cancel.setTextColor(UiUtils.getColorById(ColorResourceIds.c_666666));
                        confirm.setTextColor(UiUtils.getColorById(ColorResourceIds.theme_blue));
                        confirm.setVisibility(View.VISIBLE);
                        content.setVisibility(View.GONE);
                    }
                }
        );
        // Shown with the fragment's own manager, while the chooser dialog uses the child manager.
        mCyteviaCommonDialog.show(getFragmentManager(), "CommonDialog");
    }

    @Override
    protected void setListener() {
        // Only the capacity upgrade row is wired here; the list and refresh listeners are set in
        // initData and the list callbacks.
        upgradeCapacityLayout.setOnClickListener(this);
    }


    /**
     * Clears the adapter highlight and tells the host (null, -1) only when a row was selected. The
     * fields are reset in every case, so the next click starts the icon cycle fresh.
     */
    public void resetSelection() {
        if (selectedPosition > -1 && musicAdapter != null) {
            musicAdapter.setSelectedPosition(-1);
            musicAdapter.notifyDataSetChanged();
            if (actionListener != null) {
                actionListener.selectMusic(null, -1);
            }
        }
        selectedPosition = -1;
        playCount = 1;
    }

    /**
     * A missing or empty message is replaced by a default failure text. On success the row is
     * marked favorite if its index still fits the list, since a refresh can shrink the list before
     * this callback arrives.
     */
    @Override
    public void showDeleteResult(boolean success, final int position, String... message) {
        dismissLoading();
        if (message == null || message.length <= 0 || TextUtils.isEmpty(message[0])) {
            message = new String[]{"收藏失败"};
        }
        if (success) {
            if (position < musicList.size()) {
                ((Music) musicList.get(position)).setFavorite(true);
                musicAdapter.notifyDataSetChanged();
            }
        }
        UiUtils.showToastText(success ? "收藏成功" : message[0]);
    }

    /**
     * Success with an index that still fits the list clears the favorite flag and shows the
     * confirmation toast; any other case only dismisses loading.
     */
    @Override
    public void showUpdateResult(boolean success, int position) {
        dismissLoading();
        if (success) {
            if (position < musicList.size()) {
                UiUtils.showToastText("取消收藏成功");
                ((Music) musicList.get(position)).setFavorite(false);
                musicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * On failure with the delete flag set, control passes to presenter().removeMusic and the
     * loading dialog is left open; other failures just dismiss it. Success marks the row favorite
     * when the index is in range. onCollectClick sets the flag to true and playMusicItem sets it
     * to false.
     */
    @Override
    public void showToggleResult(boolean success, long musicId, int position, boolean delete) {
        if (!success) {
            if (delete) {
                presenter().removeMusic(musicId, position);
            } else {
                dismissLoading();
            }
        } else {
            dismissLoading();
            if (position < musicList.size()) {
                ((Music) musicList.get(position)).setFavorite(true);
                musicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showKeyError() {
        // Error callback for the key step of the crop flow; it closes the loading dialog that was
        // opened in onActivityResult.
        dismissLoading();
        UiUtils.showToastText("音乐裁剪失败");
    }

    @Override
    public void showOperationError() {
        dismissLoading();
        UiUtils.showToastText("裁剪音乐失败");
    }

    @Override
    public void onKeyReceived(String originPath, String musicName) {
        presenter().bindMusic(originPath, musicName);
    }

    /**
     * Code 200 ends the crop and reloads the list. Any other code schedules another bind one
     * second later until cropRetryCount reaches cropRoundTimes. With the default 10 that means the
     * first call plus 10 retries, about ten seconds, before the failure toast.
     */
    @Override
    public void onBindResult(int code, final String originPath, final String musicName) {
        if (code == 200) {
            cropRetryCount = 0;
            reloadMaterials();
            dismissLoading();
            UiUtils.showToastText("裁剪音乐成功");
        } else {
            if (cropRetryCount < cropRoundTimes) {
                UiUtils.postDelayed(1000, new Runnable() {
                    @Override
                    public void run() {
                        retryCrop(originPath, musicName);
                    }
                });
            } else {
                // Reset when retries run out, so a later crop starts counting again from
                // zero.
                cropRetryCount = 0;
                dismissLoading();
                UiUtils.showToastText("裁剪音乐失败");
            }
        }
    }

    /**
     * The counter is increased after each retry is sent, so onBindResult compares 0, 1, ... 10 on
     * successive failures.
     */
    private void retryCrop(String originPath, String musicName) {
        presenter().bindMusic(originPath, musicName);
        cropRetryCount++;
    }

    /**
     * With emptyTip set, the list is left untouched: the first item goes straight to the host as
     * used music (type 4), or a toast appears when nothing came back. Otherwise it pages like
     * showExpMusicList, clearing on page 1 and incrementing page after appending.
     */
    @Override
    public void appendMusicList(List appendList, boolean hasMore, boolean emptyTip) {
        if (emptyTip) {
            if (!appendList.isEmpty()) {
                if (actionListener != null) {
                    actionListener.useMusic((Music) appendList.get(0), 4);
                }
            } else {
                UiUtils.showToastText("请到已上传音乐中选择使用");
            }
        } else {
            if (page == 1) {
                musicList.clear();
                refreshLayout.finishRefresh();
            }
            // 已经到了最后一页
            if (hasMore || appendList.isEmpty()) {
                refreshLayout.finishLoadMore(500, true, true);
            } else {
                refreshLayout.finishLoadMore();
            }

            page++;
            musicList.addAll(appendList);
            // The empty text is only set when the whole list is empty, with different wording for
            // team-shared and team-uploaded material.
            if (musicList.isEmpty()) {
                if (isTeamShare) {
                    emptyText.setText("团队还没有共享音乐");
                } else {
                    emptyText.setText("团队还没有上传音乐");
                }
            }
            // The mode is chosen once, when the adapter is first created; later calls only notify
            // it.
            if (musicAdapter == null) {
                if (isTeamMaterial) {
                    listViewType = 6;
                } else {
                    listViewType = 3;
                }
                musicAdapter = new MyMusicAdapter(getActivity(), musicList, listViewType);
                musicAdapter.setListener(this);
                listView.setAdapter(musicAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (TextUtils.isEmpty(((Music) musicList.get(position)).getPath())) {
                            UiUtils.showToastText("音乐文件不存在");
                            return;
                        }
                        playIcon = (ImageView) view.findViewById(ViewIds.iv_play);
                        if (selectedPosition == position) {
                            if (playCount % 2 == 0) {
                                ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
                            } else {
                                ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_pause, playIcon);

                            }
                            playCount++;
                        } else {
                            playCount = 1;
                            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
                        }
                        playMusicItem(position);
                    }
                });
            } else {
                musicAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onCutClick(Music music, int position) {
        // The row's cut button skips the chooser dialog and goes straight to the duration lookup.
        loadDurationAndCut(music, position);
    }

    /**
     * Records the row and passes the list item at that position (not the music argument) to the
     * host, with a code per tab: 3 bought, 4 used, 1 local, 0 collection. Other tabs only record
     * the selection.
     */
    @Override
    public void onUseClick(Music music, int position) {
        selectedPosition = position;
        if (actionListener != null) {
            if ("bought".equals(label.getValue())) {
                actionListener.useMusic((Music) musicList.get(position), 3);
            } else if ("used".equals(label.getValue())) {
                actionListener.useMusic((Music) musicList.get(position), 4);
            } else if ("local".equals(label.getValue())) {
                actionListener.useMusic((Music) musicList.get(position), 1);
            } else if ("collection".equals(label.getValue())) {
                actionListener.useMusic((Music) musicList.get(position), 0);
            }
        }
    }

    @Override
    public void onDeleteClick(Music music, int position) {
        // The delete button opens the cut-or-delete chooser rather than deleting straight away.
        showCutOrDeleteDialog(music, position);
    }

    /**
     * Removes the row only when the index is still within the list, then refreshes the adapter.
     */
    @Override
    public void onDeleteMusic(int position) {
        UiUtils.showToastText("删除成功");
        if (position < musicList.size()) {
            musicList.remove(position);
            musicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A favorite track goes through refreshStatus and any other through toggleFavorite with the
     * delete flag set. Each shows a loading dialog that the result callbacks dismiss.
     */
    @Override
    public void onCollectClick(Music music, int position) {
        if (music.isFavorite()) {
            showLoading("取消收藏中");
            presenter().refreshStatus(String.valueOf(music.getId()), position);
        } else {
            showLoading("收藏音乐中");
            presenter().toggleFavorite(music.getId(), position, true);
        }
    }

    /**
     * If the host activity does not implement MusicActionListener, the cast fails, the listener
     * stays null and every host notification is skipped by the null checks.
     */
    @Override
    public void onAttach(Activity activity) {
        try {
            actionListener = (MusicActionListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        super.onAttach(activity);
    }

    /**
     * For every tab except local, previewing on a connection that is not Wi-Fi, without stored
     * consent, shows the data-usage dialog and stops. Otherwise it marks the row and tells the
     * host, using code 1 for bought, 0 for used, 2 for local and 4 for collection.
     */
    private void playMusicItem(int position) {
        if (!"local".equals(label.getValue())) {
            if (!NetworkUtils.isWifi()
                    && !PrefsUtils.getBoolean(PREFS_MUSIC_PLAY_NETWORK, false)) {
                new OperationDialogFragment.Builder()
                        .configure(VisibleEnum.VISIBLE, VisibleEnum.GONE, "取消", "确定", null, "流量提醒", "你正在使用流量试听在线歌曲，可能产生一定的费用，你确定要继续吗？")
                        .setListener(new OperationDialogListener() {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                PrefsUtils.putBoolean(PREFS_MUSIC_PLAY_NETWORK, true);
                                // Consent has just been stored, so this second call passes the
                                // network check and goes on to preview.
                                playMusicItem(position);
                            }
                        }).build().showDialog(getFragmentManager());
                return;
            }
        }
        selectedPosition = position;
        musicAdapter.setSelectedPosition(position);
        musicAdapter.notifyDataSetChanged();
        if (actionListener != null) {
            if ("bought".equals(label.getValue())) {
                // Bought items must be MallMusic. Their favorite state is toggled with the delete
                // flag off before the host is told about the selection.
                final MallMusic mallMusic = (MallMusic) musicList.get(selectedPosition);
                presenter().toggleFavorite(mallMusic.getId(), selectedPosition, false);
                actionListener.selectMusic((Music) musicList.get(selectedPosition), 1);
            } else if ("used".equals(label.getValue())) {
                actionListener.selectMusic((Music) musicList.get(selectedPosition), 0);
            } else if ("local".equals(label.getValue())) {
                actionListener.selectMusic((Music) musicList.get(selectedPosition), 2);
            } else if ("collection".equals(label.getValue())) {
                actionListener.selectMusic((Music) musicList.get(selectedPosition), 4);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reads every setting straight from the bundle into fields. Missing keys give null, 0 or
     * false, so a missing "product_type" sets productType to 0 rather than keeping -1.
     */
    @Override
    public void setArguments(Bundle args) {
        label = (FirstLableInfo) args.getSerializable("lableInfo");
        fileType = args.getString("file_type");
        topicId = args.getLong("topicId");
        isTeamMaterial = args.getBoolean("is_team_material");
        isTeamShare = args.getBoolean("is_team_share");
        productType = args.getInt("product_type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initData registered.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MusicLocalEvent event) {
        if ("local".equals(label.getValue())) {
            showCopyrightDialog();
        }
    }

    /**
     * Does nothing until a row has been clicked. The event's count replaces playCount: -1 clears
     * the adapter highlight (returning when an adapter exists), even counts show the pause icon
     * and odd counts show the play icon.
     */
    @Subscribe
    public void onEvent(MusicPlaybackEvent event) {
        if (playIcon == null) {
            return;
        }
        playCount = event.getPlayCount();
        if (playCount == -1) {
            if (musicAdapter != null) {
                musicAdapter.setSelectedPosition(playCount);
                return;
            }
        }
        if (playCount % 2 == 0) {
            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_pause, playIcon);
        } else {
            ImageLoader.loadResourceId(getContext(), DrawableRes.select_music_play, playIcon);
        }
    }

    @Subscribe
    public void onEvent(MusicRefreshEvent event) {
        // Only type 2 events reload the collection tab.
        if (event != null && event.getType() == 2) {
            reloadCollection();
        }
    }

    /**
     * The flag is stored before the dialog is shown, so the notice appears once per install even
     * if it is dismissed right away.
     */
    public void showCopyrightDialog() {
        if (PrefsUtils.getBoolean("local_music_copyright_dialog_showed", false)) {
            return;
        }
        PrefsUtils.putBoolean("local_music_copyright_dialog_showed", true);
        OperationDialogFragment.Builder builder = new OperationDialogFragment.Builder()
                .setMode(ModeEnum.MODE_IMAGE_NO_TITLE)
                .setImageRes(DrawableRes.ic_music_copyright);
        builder.configureBackground(VisibleEnum.GONE, VisibleEnum.GONE, "我知道啦", null, null, null, "添加本地音乐至作品，将有可能因版权问题导致作品被关闭，请您慎重选择。", 16, ColorResourceIds.theme_blue, ColorResourceIds.lib_color_000000, DrawableRes.lib_shape_rect_blue_r4).build().showDialog(getFragmentManager());
    }

    @Override
    public void onClick(View v) {
        // The callback passed with the VIP dialog re-reads storage usage when the dialog reports
        // back.
        if (v.getId() == ViewIds.ll_upgrade_capacity) {
            BuyVipDialogs.showVipDialog(activity, 271, productType, false, false, new StorageUsageCallback());
        }
    }

    /**
     * Implemented by the host activity. selectMusic receives previews (and null, -1 on reset), and
     * useMusic receives tracks the user applies, each with a tab-specific type code.
     */
    public interface MusicActionListener {
        void selectMusic(Music musicBean, int type);

        void useMusic(Music musicBean, int type);
    }

    /**
     * Stores the presenter's page and treats page - 1 == 1 as a first-page result. A successful
     * first page clears the rows and shows the empty view, and a successful later page marks
     * load-more as having no more data. Failures finish the matching spinner as unsuccessful.
     */
    @Override
    public void showPageState(int page, boolean success, boolean hasMoreData) {
        this.page = page;
        if (page - 1 == 1) {
            if (success) {
                if (musicList != null) {
                    musicList.clear();
                }
                if (musicAdapter != null) {
                    musicAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh(true);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.finishRefresh(false);
            }
        } else {
            if (success) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 115 is the one startCutActivity uses. The cutter returns its range in
        // milliseconds, which is turned into whole seconds. For example, min 12,500 and max 47,900
        // give start 12 and duration 47 - 12 = 35. The loading dialog stays open until the key or
        // bind callbacks close it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 115: {
                    showLoading("裁剪中");
                    long start = data.getLongExtra("minvalue", 0);
                    long end = data.getLongExtra("maxvalue", 0);
                    int startSecond = (int) (start / 1000);
                    int duration = (int) (end / 1000) - startSecond;
                    String originPath = data.getStringExtra("path");
                    String musicName = data.getStringExtra("name");
                    presenter().fetchKey(originPath, startSecond, duration, musicName);
                    break;
                }
            }
        }
    }

    /**
     * Sends the measured duration as a string under both "size" and "bytesOfszie", with the limit
     * type and crop type fixed at 0 and 1.
     */
    private void startCutActivity(Music musicBean, long duration) {
        Logger.debugTagged("durationcrop", duration + "");
        Intent intent = new Intent(activity, CutMusicActivity.class);
        intent.putExtra("name", musicBean.getName());
        intent.putExtra("path", musicBean.getPath());
        intent.putExtra("audio_limit_type", 0);
        intent.putExtra("size", String.valueOf(duration));
        intent.putExtra("bytesOfszie", String.valueOf(duration));
        intent.putExtra("cropMusicType", 1);
        startActivityForResult(intent, 115);
    }

    /**
     * Shows a loading dialog and measures the duration through getDuration on the loader's
     * background step, which returns null for any exception. onResult then unboxes the value and
     * decides whether to open the cutter.
     */
    private void loadDurationAndCut(final Music musicBean, final int position) {
        showLoading("加载音乐中");
        new AsyncLoader() {

            @Override
            protected void onResult(Object duration) {
                onDurationLoaded((Long) duration);
            }

            protected void onDurationLoaded(Long duration) {
                // The loading dialog is always dismissed, and the cutter is opened only for a
                // non-null duration. A duration of 0 still opens the cutter.
                dismissLoading();
                if (duration != null) {
                    startCutActivity(musicBean, duration);
                }
            }

            @Override
            protected Long doInBackground() {
                try {
                    return getDuration(musicBean.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    // Refreshes the used storage text after the capacity upgrade dialog reports back.
    class StorageUsageCallback implements JsonCallback {

        @Override
        public void onResult(JSONObject data) {
            // The JSON payload is ignored; storage status is fetched again and the usage text is
            // redrawn from it.
            storageChecker.refreshStatus(this::updateStorage);
        }

        /**
         * Same formatting as updateStorageUsage, reading the refreshed totals from storageChecker.
         */
        private Unit updateStorage(CloudStorageInfo ignored) {
            long fullSize = storageChecker.getInfo().getTotal();
            long occupiedSize = storageChecker.getInfo().getOccupied();
            String fullSizeTxt = formatSizeText(fullSize);
            String occupiedSizeTxt = formatSizeText(occupiedSize);
            usedSpaceText.setText(Html.fromHtml("素材空间已用 <font color='#F44033'>" + occupiedSizeTxt + "</font>/" + fullSizeTxt));
            return null;
        }
    }
}
