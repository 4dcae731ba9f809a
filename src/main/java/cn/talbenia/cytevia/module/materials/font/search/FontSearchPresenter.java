/*
 * Fetches font search data through a FontModel and turns each JSON reply into one FontSearchView
 * call. Hot words, paged search results, a purchase step that yields a server callBackId, and a
 * confirm step keyed by a callback id each run as separate requests with their own callbacks.
 * Every success handler checks the reply's shape and falls back to that step's error or empty view
 * method. Every onFail runs super.onFail before the same fallback. The view and model come from
 * BasePresenter, and createModel supplies the model.
 */
package cn.talbenia.cytevia.module.materials.font.search;

import android.text.TextUtils;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.domain.Font;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import font.presenter.FontModel;
import app.common.JsonUtils;
import app.common.Logger;
import app.common.StringUtils;

/**
 * 搜索字体Presenter
 *
 */
public class FontSearchPresenter extends BasePresenter<FontSearchView, FontModel> {

    @Override
    protected FontModel createModel() {
        return new FontModel();
    }

    /**
     * 获取热搜词
     */
    public void loadHotSearchWords() {
        mModel.loadFontList(new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                // optString gives an empty string when list is missing, so a missing key takes the
                // same error path as an empty one.
                String hotWordsJsonStr = json.optString("list");
                if (!StringUtils.isEmpty(hotWordsJsonStr)) {
                    // The words arrive as a JSON string that is parsed again; a null parse result
                    // is reported as an error, not as an empty list.
                    List<String> hotWords = JsonUtils.parse(hotWordsJsonStr, new TypeToken<List<String>>() {
                    }.getType());
                    if (hotWords != null) {
                        mView.showHotWords(hotWords);
                    } else {
                        mView.showHotWordsError();
                    }
                } else {
                    mView.showHotWordsError();
                }
            }

            @Override
            protected void onFail(Response response) {
                // The base callback handles the failure first, and then the view gets the same
                // error as for a bad reply.
                super.onFail(response);
                mView.showHotWordsError();
            }
        });
    }

    /**
     * 加载字体列表
     */
    public void searchFonts(final int pageNo, String keyword, int groupId) {
        mModel.searchFontsByKeyword(pageNo, keyword, groupId, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    // getInt throws when code is missing, which lands in the catch below and shows
                    // the empty state.
                    if (json.getInt("code") == 200) {
                        boolean isEnd = false;
                        if (json.optJSONObject("map") != null) {
                            // With no map, or no end inside it, the result is treated as not being
                            // the last page.
                            isEnd = json.optJSONObject("map").optBoolean("end", false);
                        }
                        int pageNoToView;
                        if (json.optJSONObject("map") == null) {
                            pageNoToView = pageNo;
                        } else {
                            // The server's page number wins when it is present; otherwise the
                            // requested pageNo is kept.
                            pageNoToView = json.optJSONObject("map").optInt("pageNo", pageNo);
                        }
                        String fontListJsonStr = json.getString("list");
                        // Unlike the optional reads above, getJSONObject throws when map is
                        // absent, so a reply without map ends in showFontEmpty through the catch.
                        JSONObject mapObject = json.getJSONObject("map");
                        JSONObject obj = json.optJSONObject("obj");
                        String trackingId = "";
                        if(obj != null){
                            // optString falls back to an empty string, so trackingId stays empty
                            // when the key is absent.
                            trackingId = obj.optString("sTrackingId");
                        }
                        // count is required; a missing value throws and shows the empty state.
                        int count = mapObject.getInt("count");
                        if (fontListJsonStr != null) {
                            if (!TextUtils.isEmpty(fontListJsonStr)) {
                                List<Font> resultFonts = JsonUtils.parse(fontListJsonStr, new TypeToken<List<Font>>() {
                                }.getType());
                                if (resultFonts != null) {
                                    // The view receives the next page to request: a reply with
                                    // map.pageNo 3 gives 4, and when map has no pageNo a request
                                    // for page 1 gives 2.
                                    mView.showFontSearchResult(resultFonts, count, pageNoToView + 1, trackingId, isEnd);
                                } else {
                                    mView.showFontEmpty();
                                }
                            } else {//没有更多数据了
                                mView.showFontEmpty();
                            }
                        } else {
                            mView.showFontEmpty();
                        }
                    } else {
                        mView.showFontEmpty();
                    }
                } catch (Exception e) {
                    // Any exception in the block, including a missing required key, is logged with
                    // its message and ends in the empty state.
                    Logger.error("", e.getMessage());
                    mView.showFontEmpty();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showFontEmpty();
            }
        });
    }

    /**
     * 字体点击
     */
    public void purchaseFont(final Font font) {
        // The reply needs code 200 and a map with callBackId; that id goes to the view together
        // with the same Font.
        mModel.loadFontsByGroup(font.getId(), new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    if (json.getInt("code") == 200) {
                        JSONObject jsonObject = json.optJSONObject("map");
                        if (jsonObject != null) {
                            if (jsonObject.has("callBackId")) {
                                int callBackId = jsonObject.getInt("callBackId");
                                mView.showFontCallBack(callBackId, font);
                            } else {
                                mView.showCallbackError();
                            }
                        } else {
                            mView.showCallbackError();
                        }
                    } else {
                        mView.showCallbackError();
                    }
                } catch (JSONException e) {
                    Logger.error("", e.toString());
                    mView.showCallbackError();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showCallbackError();
            }
        });
    }

    /**
     * 确定字体
     */
    public void confirmFont(int callbackId, final Font font) {
        mModel.loadFontCategory(callbackId, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    if (json != null) {
                        // optInt gives 0 when code is missing, so such a reply takes the error
                        // path without throwing.
                        if (json.optInt("code") == 200) {
                            mView.showFontDownloadSuccess(font);
                        } else {
                            mView.showFontDownloadError(font);
                        }
                    } else {
                        mView.showFontDownloadError(font);
                    }
                } catch (Exception e) {
                    Logger.error("", e.getMessage());
                    mView.showFontDownloadError(font);
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showFontDownloadError(font);
            }
        });
    }
}
