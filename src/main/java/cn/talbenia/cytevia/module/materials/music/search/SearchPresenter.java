/*
 * Sends music search, order, play-check, collect and paid-status requests through the model and
 * turns each JSON reply into calls on the search view. Each method hands one model call a
 * ResponseCallback built with this presenter. Most onSuccess handlers check the reply's code and
 * read map, obj or list, and each onFail calls the base handling and then a fallback view method.
 * Several methods call onFail(null) themselves from onSuccess when a reply is unusable, so a
 * rejected reply and a failed request reach the view the same way. createModel returns a
 * MusicSearchModel.
 */
package cn.talbenia.cytevia.module.materials.music.search;

import android.text.TextUtils;

import app.common.JsonUtils;
import app.common.Logger;
import app.common.StringUtils;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.domain.MallMusic;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SearchPresenter extends BasePresenter<MusicSearchView, MusicSearchModel> {

    /**
     * Loads one page of keyword results. On code 200, end and pageNo come from map, falling back
     * to false and the requested page, and the view receives pageNo + 1 as the next page: a
     * request for page 2 whose map says pageNo 2 passes 3. map and its count are required; if
     * either is missing, getJSONObject or getInt throws and the catch ends in onLoadComplete.
     */
    public void loadMusicPage(String keyword, final int page) {
        mModel.searchMusicByKeywordPage(keyword, page, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        boolean isReachEnd = false;
                        if (response.optJSONObject("map") != null) {
                            isReachEnd = response.optJSONObject("map").optBoolean("end", false);
                        }
                        int pageNo = page;
                        if (response.optJSONObject("map") != null) {
                            pageNo = response.optJSONObject("map").optInt("pageNo", page);
                        }
                        JSONObject jsonObject = response.getJSONObject("map");
                        String sTrackingId = "";
                        // sTrackingId stays "" when obj is absent, and optString also gives ""
                        // when obj lacks the key.
                        JSONObject objObject = response.optJSONObject("obj");
                        if (objObject != null) {
                            sTrackingId = objObject.optString("sTrackingId");
                        }
                        int count = jsonObject.getInt("count");
                        // isNull is true both for a missing list and for a JSON null, and either
                        // case ends in onLoadComplete with no results call.
                        if (!response.isNull("list")) {
                            JSONArray array = response.getJSONArray("list");
                            if (array == null || TextUtils.isEmpty(array.toString())) {
                                mView.showSearchResult(null, sTrackingId, count, pageNo + 1, isReachEnd);
                                return;
                            }

                            TypeToken<ArrayList<MallMusic>> typeToken = new TypeToken<ArrayList<MallMusic>>() {
                            };
                            List<MallMusic> musicList = (List<MallMusic>) JsonUtils.fromJsonType(
                                    array.toString(), typeToken.getType());
                            // A null or empty parsed list still reports count, next page and end
                            // to the view, but with a null list.
                            if (musicList != null && !musicList.isEmpty()) {
                                mView.showSearchResult(musicList, sTrackingId, count, pageNo + 1, isReachEnd);
                            } else {
                                mView.showSearchResult(null, sTrackingId, count, pageNo + 1, isReachEnd);
                            }
                        } else {
                            mView.onLoadComplete();
                        }
                    } else {
                        mView.onLoadComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.onLoadComplete();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onLoadComplete();
            }
        });
    }

    /**
     * On code 200 with a callBackId, the view gets that order id. Code 990033 passes the server
     * message to showOrderError. Every other outcome, including a network failure, ends in showNoMore.
     */
    public void createOrder(final MallMusic music) {
        mModel.fetchMusicCategories(music.getId(), new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // getInt throws when code is absent or not numeric, and the catch turns that
                    // into showNoMore.
                    int code = response.getInt("code");
                    String msg = response.optString("msg");
                    if (code == 200) {
                        JSONObject jsonObject = response.optJSONObject("map");
                        if (jsonObject != null) {
                            if (jsonObject.has("callBackId")) {
                                // A callBackId that cannot be read as an int also throws and ends
                                // in showNoMore.
                                int orderId = jsonObject.getInt("callBackId");
                                mView.updateMusicItem(orderId, music);
                            } else {
                                mView.showNoMore();
                            }
                        } else {
                            mView.showNoMore();
                        }
                    } else if (code == 990033) {
                        mView.showOrderError(msg);
                    } else {
                        mView.showNoMore();
                    }
                } catch (JSONException e) {
                    Logger.error("", e.toString());
                    mView.showNoMore();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showNoMore();
            }
        });
    }

    /**
     * Only code 200 calls onMusicBought. Every other outcome, including exceptions and failures,
     * calls onCheckPayResultFailed with the same item.
     */
    public void toggleCollect(int musicId, final MallMusic music) {
        mModel.fetchMusicDetail(musicId, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (null != response) {
                        // optInt returns 0 for a missing code, so a reply without one counts as
                        // failed.
                        if (response.optInt("code") == 200) {
                            mView.onMusicBought(music);
                        } else {
                            mView.onCheckPayResultFailed(music);
                        }
                    } else {
                        mView.onCheckPayResultFailed(music);
                    }
                } catch (Exception e) {
                    Logger.error("", e.getMessage());
                    mView.onCheckPayResultFailed(music);
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onCheckPayResultFailed(music);
            }
        });
    }

    public void loadMallMusicList(int orderType, int orderRule, int pageNo) {
        mModel.searchMusicByFilter(orderType, orderRule, pageNo, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        // With code 200 but a missing or null list, no view method is called at
                        // all.
                        if (!response.isNull("list")) {
                            JSONArray jsonArray = response.getJSONArray("list");
                            JSONObject map = response.optJSONObject("map");
                            // If map is absent, calling optString on null throws, and the catch
                            // reports showError.
                            String trackingId = map.optString("sTrackingId");
                            TypeToken<ArrayList<MallMusic>> typeToken = new TypeToken<ArrayList<MallMusic>>() {
                            };
                            List<MallMusic> musicList = (List<MallMusic>) JsonUtils
                                    .fromJsonType(jsonArray.toString(), typeToken.getType());
                            if (null != musicList && !musicList.isEmpty()) {
                                mView.showMusicList(musicList, trackingId);
                            } else {
                                mView.showError();
                            }
                        }
                    } else if (code == 403) {
                        mView.showError();
                    } else {
                        mView.showError();
                    }
                } catch (Exception e) {
                    Logger.error("", e.toString());
                    mView.showError();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showError();
            }
        });
    }

    public void loadPlayInfo(long music, final int position, final boolean isPlay) {
        mModel.fetchMusicPlayInfo(music, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response != null && response.has("code")) {
                        if (response.getInt("code") == 200) {
                            // Only code 200 with obj exactly 1 counts as success; an obj that
                            // cannot be read as an int makes getInt throw into the catch.
                            if (response.has("obj") && response.getInt("obj") == 1) {
                                mView.updatePlayState(true, music, position, isPlay);
                            } else {
                                // Calling onFail directly reuses the failure path, so the view
                                // gets updatePlayState(false, ...) with the same music, position
                                // and isPlay.
                                onFail(null);
                            }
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
                mView.updatePlayState(false, music, position, isPlay);
            }
        });
    }

    public void checkCollectable(String id, final int position) {
        mModel.fetchMusicByCategory(id, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // Success needs code 200; anything else, including a thrown exception, goes
                    // through onFail to updateCollection(false, position).
                    if (response != null && response.has("code") && response.getInt("code") == 200) {
                        mView.updateCollection(true, position);
                    } else {
                        onFail(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFail(null);
                }
            }

            protected void onFail(Response response) {
                super.onFail(response);
                mView.updateCollection(false, position);
            }
        });
    }

    public void loadSearchHistory() {
        mModel.fetchRecommendMusic(new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                // The code field is not checked here. A non-empty list value is read as its JSON
                // text and parsed as a list of strings for showHotWords.
                String data = json.optString("list");
                if (!StringUtils.isEmpty(data)) {
                    List<String> list = (List<String>) JsonUtils.fromJsonType(data, new TypeToken<List<String>>() {
                    }.getType());
                    // A null parse result falls back to hideLoading, as do an empty list value and
                    // a failed request.
                    if (list != null) {
                        mView.showHotWords(list);
                    } else {
                        mView.hideLoading();
                    }
                } else {
                    mView.hideLoading();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.hideLoading();
            }
        });
    }

    @Override
    protected MusicSearchModel createModel() {
        return new MusicSearchModel();
    }

    public void collectMusic(long musicId, final int position) {
        mModel.fetchMusicById(musicId, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // There are three outcomes. Code 200 gives showStatus(true, position). Any
                    // other reply with a non-null msg passes that message to the three-argument
                    // showStatus. The rest, including exceptions, end in showStatus(false,
                    // position) through onFail.
                    if (null != response && response.has("code") && response.getInt("code") == 200) {
                        mView.showStatus(true, position);
                    } else if (response != null && response.has("msg") && !response.isNull("msg")) {
                        mView.showStatus(false, position, response.getString("msg"));
                    } else {
                        onFail(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFail(null);
                }
            }

            protected void onFail(Response response) {
                super.onFail(response);
                mView.showStatus(false, position);
            }
        });
    }

    public void checkPaidStatus(String sTrackingId) {
        mModel.searchMusicByKeyword(sTrackingId, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                try {
                    // Only JSONException is caught here, so a missing code, map or paid value
                    // reports showError.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject map = jsonObject.getJSONObject("map");
                        int paid = map.getInt("paid");
                        // paid 1 calls setRefreshing(true); any other integer calls
                        // setRefreshing(false).
                        if (paid == 1) {
                            mView.setRefreshing(true);
                        } else {
                            mView.setRefreshing(false);
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.showError();
                }
            }

            protected void onFail(Response response) {
                super.onFail(response);
                mView.showError();
            }
        });
    }
}
