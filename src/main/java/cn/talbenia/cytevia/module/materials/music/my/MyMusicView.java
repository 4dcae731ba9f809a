/*
 * Defines the callbacks MyMusicPresenter uses to report each request outcome. Positions, ids and
 * flags come back with the same values the presenter received.
 */
package cn.talbenia.cytevia.module.materials.music.my;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.Music;

import java.util.List;

public interface MyMusicView extends IBaseView {

    /**
     * 显示音乐列表分页结果
     */
    void showMusicPage(List<Music> resultList, int pageNo, boolean isEnd);

    /**
     * 显示删除音乐结果
     */
    void showDeleteResult(boolean result, int position, String... msg);

    void onDeleteMusic(int position);

    void showExpMusicList(List<Music> musicList);

    void showMusicLoadFailed();

    void showExpMusicFailed();

    void showMusicItems(List<Music> musicList);

    void showKeyError();

    void showOperationFailed();

    void showLoadError();

    void showUpdateResult(boolean result, int position);

    void onKeyReceived(String key, String fileName);

    /**
     * 显示音乐列表分页进度状态
     */
    void showPageState(int pageNo, boolean loadFailed, boolean isEnd);

    /**
     * isStar echoes the value passed to toggleFavorite on both success and failure.
     */
    void showToggleResult(boolean result, long musicId, int position, boolean isStar);

    void showOperationError();

    void appendMusicList(List<Music> musicList, boolean isEnd, boolean loadMore);

    /**
     * code is 200 or 160017, the only two values bindMusic forwards.
     */
    void onBindResult(int code, String localPath, String title);

}
