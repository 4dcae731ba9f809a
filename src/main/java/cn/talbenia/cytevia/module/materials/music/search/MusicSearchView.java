/*
 * Callbacks through which the music search screen is driven. They cover loading status, hot search
 * words, search results with page and total counts, purchase and pay-check outcomes, collection,
 * item and play-state updates, and list refresh and paging signals. Implementations must handle
 * each of them.
 */
package cn.talbenia.cytevia.module.materials.music.search;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.MallMusic;

import java.util.List;

/**
 * 音乐搜索View
 */
public interface MusicSearchView extends IBaseView {
    void showStatus(boolean isLoading, int tag, String... params);

    void showHotWords(List<String> list);

    void showSearchResult(List<MallMusic> list, String keyword, int page, int total, boolean loadMore);

    void onMusicBought(MallMusic music);

    void onCheckPayResultFailed(MallMusic music);

    void updateCollection(boolean isCollected, int position);

    void updateMusicItem(int position, MallMusic music);

    void updatePlayState(boolean isPlaying, long musicId, int duration, boolean isCompleted);

    void hideHotWords();

    void hideLoading();

    void showError();

    void showOrderError(String msg);

    void showMusicList(List<MallMusic> list, String keyword);

    void showNoMore();

    void setRefreshing(boolean refreshing);

    void onLoadComplete();
}
