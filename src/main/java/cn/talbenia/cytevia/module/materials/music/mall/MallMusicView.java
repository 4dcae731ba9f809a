package cn.talbenia.cytevia.module.materials.music.mall;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import java.util.List;

/**
 * Callbacks through which MallMusicPresenter reports the music list and the favourite requests.
 */
public interface MallMusicView extends IBaseView {

    /**
     * One page of MallMusic; hasMore is false on the last page.
     */
    void onMusicListLoaded(List list, int count, boolean hasMore, String traceId);

    void onLoadFailed();

    void onCollectResult(boolean success, int position, String... message);

    void onCancelCollectResult(boolean success, int position);

    /**
     * success is true when the track is already in the user's favourites.
     */
    void onMusicStatusUpdated(boolean success, long musicId, int position, boolean isAddToMine);
}
