/*
 * Runs every music request for the "my music" screen through MusicModel and turns each JSON reply
 * into one or more calls on MyMusicView. Each public method passes an anonymous ResponseCallback
 * (LoadingResponseCallback for deletion by code) that checks "code" 200, reads the payload and, on
 * a bad payload, often calls its own onFail(null) so failures reach the view from one place. Row
 * positions, ids and flags are captured as finals and handed back unchanged so the view can match
 * a reply to its request. The list loaders build Music objects, set a fixed musicType per source
 * (6, 3 or 4) and copy name into title.
 */
package cn.talbenia.cytevia.module.materials.music.my;

import android.text.TextUtils;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.domain.MallMusic;
import cn.talbenia.cytevia.lib.common.domain.Music;
import cn.talbenia.cytevia.lib.common.domain.ShareMusic;
import cn.talbenia.cytevia.lib.common.network.LoadingResponseCallback;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.module.materials.music.MusicModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import app.common.JsonUtils;
import app.common.Logger;
import app.common.StringUtils;
import app.common.UiUtils;

public class MyMusicPresenter extends BasePresenter<MyMusicView, MusicModel> {

    /**
     * Sends the id through loadMusicDetail and reports the outcome as a delete result. Code 200
     * gives showDeleteResult(true, position). A non-null "msg" gives false plus that message.
     * Anything else, including a parse exception, goes through onFail and yields false with no
     * message.
     */
    public void removeMusic(long id, final int position) {
        mModel.loadMusicDetail(id, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // The null and has() checks keep a missing response or missing code off the
                    // success path; getInt still throws if "code" is not numeric, which the catch
                    // turns into a failure.
                    if (response != null && response.has("code") && response.getInt("code") == 200) {
                        mView.showDeleteResult(true, position);
                    } else if (response != null && response.has("msg") && !response.isNull("msg")) {
                        mView.showDeleteResult(false, position, response.getString("msg"));
                    } else {
                        // Routing to onFail instead of calling the view directly keeps the failure
                        // reply identical for transport errors and unusable payloads.
                        onFail(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFail(null);
                }
            }

            @Override
            protected void onFail(Response response) {
                // The base handler runs first on every failure path, including the null Response
                // passed from onSuccess.
                super.onFail(response);
                mView.showDeleteResult(false, position);
            }
        });
    }

    @Override
    protected MusicModel createModel() {
        return new MusicModel();
    }

    /**
     * Needs both code 200 and "obj" equal to 1 to report success. For example {"code":200,"obj":0}
     * ends in showToggleResult(false, id, position, isStar). The requested isStar is echoed in
     * both outcomes.
     */
    public void toggleFavorite(final long id, final int position, final boolean isStar) {
        mModel.loadMusicStatus(id, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response != null && response.has("code") && response.getInt("code") == 200) {
                        // A non-numeric "obj" makes getInt throw, which the catch below converts
                        // into the failure result.
                        if (response.has("obj") && response.getInt("obj") == 1) {
                            mView.showToggleResult(true, id, position, isStar);
                        } else {
                            onFail(null);
                        }
                    } else {
                        onFail(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFail(null);
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showToggleResult(false, id, position, isStar);
            }
        });
    }

    /**
     * 拉取key
     */
    public void fetchKey(String musicCode, int start, int end, final String fileName) {
        // Calls cutMusic with the code and range, and passes the returned key and the untouched
        // fileName to onKeyReceived. Every other outcome ends in showKeyError.
        mModel.cutMusic(musicCode, start, end, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                // optInt gives 0 and optString gives "" when a field is absent, so {"code":200}
                // with no key still lands in showKeyError through the empty check.
                if (response.optInt("code") == 200) {
                    String key = response.optString("key");
                    if (StringUtils.isEmpty(key)) {
                        mView.showKeyError();
                        return;
                    }
                    mView.onKeyReceived(key, fileName);
                } else {
                    mView.showKeyError();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showKeyError();
            }
        });
    }

    /**
     * Only the reply code matters here: 200 reports showUpdateResult(true, position), and any
     * other code, parse error or transport failure reports false for the same position.
     */
    public void refreshStatus(String code, final int position) {
        mModel.loadMusicByCode(code, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response != null && response.has("code") && response.getInt("code") == 200) {
                        mView.showUpdateResult(true, position);
                    } else {
                        onFail(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFail(null);
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showUpdateResult(false, position);
            }
        });
    }

    /**
     * Unlike the other deletion path, this one needs only code 200 and calls
     * onDeleteMusic(position). optInt yields 0 for a missing code, which gives
     * showOperationFailed.
     */
    public void deleteMusicItem(String musicCode, final int position) {
        mModel.loadMusicByKey(musicCode, new LoadingResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                if (response.optInt("code") == 200) {
                    mView.onDeleteMusic(position);
                } else {
                    mView.showOperationFailed();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showOperationFailed();
            }
        });
    }

    /**
     * 翻页获取音乐列表
     */
    public void loadMusicPage(int category, final int currentPage, int pageSize) {
        // Page numbers given to the view are always one past a page index. Failures send
        // currentPage + 1. Success sends the server's map.pageNo + 1, which falls back to
        // currentPage + 1 when map or pageNo is absent. For example, currentPage 2 with map
        // {"pageNo":3,"end":false} gives showMusicPage(list, 4, false), and with no map it gives
        // page 3.
        mModel.loadMusicCategoryPage(category, currentPage, pageSize, new ResponseCallback(this) {

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // getInt throws when "code" is missing, which ends in the catch and reports a
                    // failed, ended page.
                    if (response != null && response.getInt("code") == 200) {
                        // Android's getString coerces a JSON array to its text, so listJson is the
                        // raw array that JsonUtils.parse reads into a LinkedList of MallMusic.
                        String listJson = response.getString("list");
                        if (TextUtils.isEmpty(listJson)) {
                            //加载失败
                            mView.showPageState(currentPage + 1, true, true);
                            return;
                        }
                        List<MallMusic> musicList = JsonUtils.parse(listJson, new TypeToken<LinkedList<MallMusic>>() {
                        }.getType());
                        if (musicList == null || musicList.isEmpty()) {
                            //加载失败
                            mView.showPageState(currentPage + 1, true, true);
                            return;
                        }
                        // end defaults to false unless map exists and carries "end": true.
                        boolean end = response.optJSONObject("map") != null && response.optJSONObject("map").optBoolean("end", false);
                        int pageNo = response.optJSONObject("map") == null ? currentPage : response.optJSONObject("map").optInt("pageNo", currentPage);
                        List<Music> audioList = new ArrayList<>();
                        for (MallMusic mallMusic : musicList) {
                            Music audio = new Music();
                            // Every converted item is marked favorite, tagged type 6, and given
                            // prices and the member-free flag from the MallMusic. Title is copied
                            // after setName so it matches the name.
                            audio.setFavorite(true);
                            audio.setName(mallMusic.getTitle());
                            audio.setPath(mallMusic.getPath());
                            audio.setBrand(mallMusic.getBrand());
                            audio.setId(mallMusic.getId());
                            audio.setDuration(mallMusic.getTrackTime());
                            audio.setMusicType(6);
                            audio.setStatus(mallMusic.getStatus());
                            audio.setmPrice(mallMusic.getmPrice());
                            audio.setDiscountPrice(mallMusic.getDiscountPrice());
                            audio.setMemberFreeFlag(mallMusic.isMemberFreeFlag());
                            audio.setMemberPrice(mallMusic.getMemberPrice());
                            audio.setPrice(mallMusic.getPrice());
                            audio.setTitle(audio.getName());
                            audioList.add(audio);
                        }
                        mView.showMusicPage(audioList, pageNo + 1, end);
                    } else {
                        //加载失败
                        mView.showPageState(currentPage + 1, true, true);
                    }
                } catch (Exception e) {
                    // After reporting the failed page, only the base onFail is called, not this
                    // callback's onFail, so showPageState is not sent a second time with
                    // loadFailed false.
                    e.printStackTrace();
                    mView.showPageState(currentPage + 1, true, true);
                    super.onFail(null);
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                // Transport failures pass loadFailed false, while the payload failures above pass
                // true; isEnd is true in both.
                mView.showPageState(currentPage + 1, false, true);
            }
        });
    }

    /**
     * 请求音乐列表
     */
    public void loadMusicList(boolean isLocal, final String order, String key) {
        // A non-200 code only shows a toast, and the "list" array is still parsed. A missing list
        // throws JSONException and ends in showLoadError. Parsed Music items reach showMusicItems
        // as they are, with no type or title changes.
        mModel.loadAudioFiles(isLocal, order, key, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response.getInt("code") != 200) {
                        UiUtils.showToastText("网络连接异常");
                    }
                    JSONArray musicArray = response.getJSONArray("list");
                    List<Music> musicList = JsonUtils.parse(musicArray.toString(), new TypeToken<List<Music>>() {
                    }.getType());
                    if (musicList != null) {
                        mView.showMusicItems(musicList);
                    } else {
                        mView.showLoadError();
                    }
                } catch (JSONException e) {
                    mView.showLoadError();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showLoadError();
            }
        });
    }

    /**
     * Reads the list nested under "obj", not at the top level as in the other loaders. A null
     * list, a null parse result, a non-200 code, a JSONException or a transport failure all end in
     * showExpMusicFailed.
     */
    public void loadExpMusic(int pageNo, int pageSize) {
        mModel.loadMusicPage(pageNo, pageSize, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response.getInt("code") == 200) {
                        JSONObject obj = response.getJSONObject("obj");
                        if (obj.isNull("list")) {
                            mView.showExpMusicFailed();
                            return;
                        }
                        JSONArray musicArray = obj.getJSONArray("list");
                        if (TextUtils.isEmpty(musicArray.toString())) {
                            mView.showExpMusicFailed();
                            return;
                        }
                        List<MallMusic> musicList = JsonUtils.parse(musicArray.toString(), new TypeToken<ArrayList<MallMusic>>() {
                        }.getType());
                        if (musicList == null) {
                            mView.showExpMusicFailed();
                        } else {
                            List<Music> audioList = new ArrayList<>();
                            for (MallMusic mallMusic : musicList) {
                                Music audio = new Music();
                                // Exp items are tagged type 3 and carry expStatus. They do not get
                                // the favorite flag, discount or member prices that loadMusicPage
                                // sets.
                                audio.setExpStatus(mallMusic.getExpStatus());
                                audio.setName(mallMusic.getTitle());
                                audio.setmPrice(mallMusic.getmPrice());
                                audio.setPrice(mallMusic.getPrice());
                                audio.setPath(mallMusic.getPath());
                                audio.setBrand(mallMusic.getBrand());
                                audio.setId(mallMusic.getId());
                                audio.setDuration(mallMusic.getTrackTime());
                                audio.setMusicType(3);
                                audio.setStatus(mallMusic.getStatus());
                                audio.setTitle(audio.getName());
                                audioList.add(audio);
                            }
                            mView.showExpMusicList(audioList);
                        }
                    } else {
                        mView.showExpMusicFailed();
                    }
                } catch (JSONException e) {
                    // The exception is logged with an empty tag before the view is told of the
                    // failure.
                    Logger.error("", e.toString());
                    mView.showExpMusicFailed();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showExpMusicFailed();
            }
        });
    }

    /**
     * Forwards update and currentPage to loadAudioPage. Music items are parsed straight from
     * "list", tagged type 4, and given title = name. They are appended with end from map.end
     * (default false). loadMore is only passed through to appendMusicList.
     */
    public void loadFavoriteMusic(boolean update, final int currentPage, final boolean loadMore) {
        mModel.loadAudioPage(update, currentPage, new ResponseCallback(this) {

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response == null) {
                        mView.showMusicLoadFailed();
                        return;
                    }
                    if (response.getInt("code") != 200) {
                        // A non-200 code both shows a toast and reports the load as failed, then
                        // stops.
                        UiUtils.showToastText("网络连接异常");
                        mView.showMusicLoadFailed();
                        return;
                    }
                    JSONArray musicArray = response.getJSONArray("list");
                    if (TextUtils.isEmpty(musicArray.toString())) {
                        mView.showMusicLoadFailed();
                        return;
                    }
                    List<Music> musicList = JsonUtils.parse(musicArray.toString(), new TypeToken<List<Music>>() {
                    }.getType());
                    if (musicList != null) {
                        for (Music music : musicList) {
                            music.setMusicType(4);
                            music.setTitle(music.getName());
                        }
                        boolean end = response.optJSONObject("map") != null && response.optJSONObject("map").optBoolean("end", false);
                        mView.appendMusicList(musicList, end, loadMore);
                    } else {
                        mView.showMusicLoadFailed();
                    }
                } catch (Exception e) {
                    // Any exception, such as a missing "list" or non-numeric code, is reported as
                    // the same failed load.
                    mView.showMusicLoadFailed();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showMusicLoadFailed();
            }
        });
    }

    /**
     * Same parsing and tagging as loadFavoriteMusic, but it pages a material by id through
     * loadMaterialMusic and always appends with loadMore false.
     */
    public void loadSharedMusic(long id, int pageNo, int pageSize) {
        mModel.loadMaterialMusic(id, pageNo, pageSize, new ResponseCallback(this) {

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response == null) {
                        mView.showMusicLoadFailed();
                        return;
                    }
                    if (response.getInt("code") != 200) {
                        UiUtils.showToastText("网络连接异常");
                        mView.showMusicLoadFailed();
                        return;
                    }
                    JSONArray musicArray = response.getJSONArray("list");
                    if (TextUtils.isEmpty(musicArray.toString())) {
                        mView.showMusicLoadFailed();
                        return;
                    }
                    List<Music> musicList = JsonUtils.parse(musicArray.toString(), new TypeToken<List<Music>>() {
                    }.getType());
                    if (musicList != null) {
                        for (Music music : musicList) {
                            music.setMusicType(4);
                            music.setTitle(music.getName());
                        }
                        boolean end = response.optJSONObject("map") != null && response.optJSONObject("map").optBoolean("end", false);
                        mView.appendMusicList(musicList, end, false);
                    } else {
                        mView.showMusicLoadFailed();
                    }
                } catch (Exception e) {
                    mView.showMusicLoadFailed();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showMusicLoadFailed();
            }
        });
    }

    /**
     * Pages a material's shared files through loadMaterialAudio. Each list entry is a ShareMusic
     * wrapper whose getFileDTO supplies the Music.
     */
    public void loadSharedFiles(long id, int pageNo, int pageSize) {
        mModel.loadMaterialAudio(id, pageNo, pageSize, new ResponseCallback(this) {

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response == null) {
                        mView.showMusicLoadFailed();
                        return;
                    }
                    if (response.getInt("code") != 200) {
                        UiUtils.showToastText("网络连接异常");
                        mView.showMusicLoadFailed();
                        return;
                    }
                    JSONArray musicArray = response.getJSONArray("list");
                    if (TextUtils.isEmpty(musicArray.toString())) {
                        mView.showMusicLoadFailed();
                        return;
                    }
                    List<ShareMusic> shararedFiles = JsonUtils.parse(musicArray.toString(), new TypeToken<List<ShareMusic>>() {
                    }.getType());
                    List<Music> musicList = new ArrayList<>();
                    // Wrappers with no file are skipped, so the appended list can be shorter than
                    // the page or empty and still be sent to appendMusicList. A null parse result
                    // makes this loop throw, and the catch reports a failed load.
                    for (ShareMusic shareMusic : shararedFiles) {
                        if (shareMusic.getFileDTO() != null) {
                            musicList.add(shareMusic.getFileDTO());
                        }
                    }
                    for (Music music : musicList) {
                        music.setMusicType(4);
                        music.setTitle(music.getName());
                    }
                    boolean end = response.optJSONObject("map") != null && response.optJSONObject("map").optBoolean("end", false);
                    mView.appendMusicList(musicList, end, false);
                } catch (Exception e) {
                    mView.showMusicLoadFailed();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showMusicLoadFailed();
            }
        });
    }

    /**
     * Codes 200 and 160017 both go to onBindResult with the code, path and title, so the view can
     * tell them apart. Every other code or transport failure gives showOperationError.
     */
    public void bindMusic(final String localPath, final String title) {
        mModel.loadMusicMeta(localPath, title, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                // optInt yields 0 for a missing code, which takes the error branch.
                int code = response.optInt("code");
                if (code == 200 || code == 160017) {
                    mView.onBindResult(code, localPath, title);
                } else {
                    mView.showOperationError();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showOperationError();
            }
        });
    }
}
