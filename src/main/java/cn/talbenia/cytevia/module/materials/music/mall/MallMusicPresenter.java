/*
 * Runs the music mall's list and favourite requests through MusicModel and turns each JSON reply
 * into a call on the view. A reply counts as a success only when its "code" is 200. Any other
 * code, or a failed request, reaches the view as a failure or a false result, after the base
 * callback's own onFail has run.
 */
package cn.talbenia.cytevia.module.materials.music.mall;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.domain.MallMusic;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.module.materials.music.MusicModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

import app.common.JsonUtils;

/**
 * Music mall list (one category, sorted and price-filtered, paged) and the favourite state of its
 * tracks.
 */
public class MallMusicPresenter extends BasePresenter<MallMusicView, MusicModel> {

    @Override
    protected MusicModel createModel() {
        return new MusicModel();
    }

    public void loadMusicList(long categoryId, int sort, String priceRange, int pageNo, int pageSize, int sourceType) {
        mModel.loadMallMusicList(categoryId, sort, priceRange, pageNo, pageSize, sourceType, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                // Gson fills the list from the "list" string; a non-200 code leaves it null, which
                // is reported as a failed load.
                List<MallMusic> list = json.optInt("code") == 200
                        ? JsonUtils.<List<MallMusic>>parse(json.optString("list"), new TypeToken<List<MallMusic>>() {
                        }.getType())
                        : null;
                if (list == null) {
                    mView.onLoadFailed();
                    return;
                }
                JSONObject map = json.optJSONObject("map");
                // Without a "map", the page counts as the last one, the count is the list's own
                // size and the tracking id is empty. A map that lacks "end" also means there are
                // no more pages.
                boolean end = map == null || map.optBoolean("end", true);
                mView.onMusicListLoaded(list, map == null ? list.size() : map.optInt("count"), !end,
                        map == null ? "" : map.optString("sTrackingId"));
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onLoadFailed();
            }
        });
    }

    /**
     * Asks whether the track is in the favourites; isAddToMine says the answer leads on to adding it.
     */
    public void checkMusicStatus(long musicId, final int position, final boolean isAddToMine) {
        mModel.loadMusicStatus(musicId, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                // Counts as collected only when the code is 200 and "obj" is 1; any other value
                // reads as not collected.
                boolean collected = json.optInt("code") == 200 && json.optInt("obj") == 1;
                mView.onMusicStatusUpdated(collected, musicId, position, isAddToMine);
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                // A failed check passes isAddToMine as false, whatever was asked.
                mView.onMusicStatusUpdated(false, musicId, position, false);
            }
        });
    }

    public void collectMusic(long musicId, final int position) {
        mModel.loadMusicDetail(musicId, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                // Passes the server's "msg" along with the result; the failure path uses the
                // overload without a message.
                mView.onCollectResult(json.optInt("code") == 200, position, json.optString("msg"));
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onCollectResult(false, position);
            }
        });
    }

    public void cancelCollectMusic(String musicId, final int position) {
        // Here the id arrives as a string, unlike the numeric ids in the other calls, and goes to
        // the model unchanged.
        mModel.loadMusicByCode(musicId, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                mView.onCancelCollectResult(json.optInt("code") == 200, position);
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onCancelCollectResult(false, position);
            }
        });
    }
}
