/*
 * Loads music categories, playable music details, paid status, and purchase and use results
 * through a MusicModel, and maps each JSON reply to one SelectMusicView call. Each public method
 * sends one request whose callback checks code 200 and the expected fields. Every other outcome
 * goes to that step's fallback, such as showNoMore, showLoadMore, hideProgress, showPurchaseFailed
 * or onCollectFailed, and every onFail runs super.onFail before its fallback. purchaseMallMusic
 * hands the view a server callBackId, and useMallMusic takes a callbackId for the model's useMusic
 * request.
 */
package cn.talbenia.cytevia.module.materials.music;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.domain.FirstLableInfo;
import cn.talbenia.cytevia.lib.common.domain.MallMusic;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.module.materials.music.my.SelectMusicView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import app.common.AppContext;
import app.common.JsonUtils;
import app.common.Logger;
import app.common.StringUtils;

public class SelectMusicPresenter extends BasePresenter<SelectMusicView, MusicModel> {

    @Override
    protected MusicModel createModel() {
        return new MusicModel();
    }

    public void loadMusicCategories(long folderId, int type) {
        // The root category id has a default value; type 2 swaps it for one of two other ids,
        // chosen by the app tag.
        int parentId = 890017;
        if(type==2) {
            if("smartshot_test".equals(AppContext.getAppTag())) {
                parentId = 890154;
            }else{
                parentId = 889980;
            }
        }
        mModel.loadCategories(parentId, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    if (json.getInt("code") == 200) {
                        // This local holds the Gson list type and hides the int parameter named
                        // type inside onSuccess.
                        java.lang.reflect.Type type = new TypeToken<List<FirstLableInfo>>() {
                        }.getType();
                        // getJSONArray throws when list is missing, and the catch turns that into
                        // showNoMore.
                        ArrayList<FirstLableInfo> firstLabelInfos = JsonUtils.parse(json.getJSONArray("list").toString(), type);
                        mView.showMusicList(firstLabelInfos);
                    } else {
                        mView.showNoMore();
                    }
                } catch (Exception e) {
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

    public void loadMusicSource(final String id, final String type, final boolean needPlay) {
        // needPlay plays no part in the request; it is passed unchanged to whichever view method
        // ends the call.
        mModel.loadMusicUrl(id, type, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                // optInt gives 0 for a missing code, so such replies fall to showLoadMore without
                // throwing.
                if (json.optInt("code") == 200) {
                    JSONObject result = json.optJSONObject("data");
                    if (result != null) {
                        // The requested type decides how data is read: video reads a bgm id, hd
                        // reads the audio fields, and any other type parses a nested bgAudio JSON
                        // string.
                        if("video".equals(type)){
                            // This id is the bgm id from the reply and hides the requested id for
                            // the rest of the branch.
                            String id = result.optString("bgm");
                            String bgmItemId ="";
                            // bgmItemId is optional and stays empty when the key is absent.
                            if(result.has("bgmItemId")){
                                bgmItemId = result.optString("bgmItemId");
                            }
                            if(!StringUtils.isEmpty(id)){
                                mView.showPurchaseState(id,bgmItemId,needPlay);
                            }else{
                                mView.showLoadMore(needPlay);
                            }
                        }else if("hd".equals(type)){
                            String url = result.optString("audioUrl");
                            String name = result.optString("audioName");
                            String materialId = result.optString("audioId");
                            // Both url and id are required, while a missing name is passed on as
                            // an empty string.
                            if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(materialId)) {
                                try {
                                    // Repackages the hd fields under new keys: audioUrl u,
                                    // audioName n and audioId 7 become url u, name n and id 7.
                                    JSONObject rspJsonObj = new JSONObject();
                                    rspJsonObj.put("name", name);
                                    rspJsonObj.put("url", url);
                                    rspJsonObj.put("id", materialId);
                                    mView.showMusicDetail(rspJsonObj,needPlay);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    mView.showLoadMore(needPlay);
                                }
                            }else{
                                mView.showLoadMore(needPlay);
                            }
                        }else {
                            String bgAudio = result.optString("bgAudio");
                            if(!StringUtils.isEmpty(bgAudio)){
                                try {
                                    // bgAudio holds a JSON object as text; text that does not
                                    // parse as an object falls back to showLoadMore.
                                    JSONObject rspJsonObj = new JSONObject(bgAudio);
                                    mView.showMusicDetail(rspJsonObj,needPlay);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    mView.showLoadMore(needPlay);
                                }
                            }else{
                                mView.showLoadMore(needPlay);
                            }
                        }

                    } else {
                        mView.showLoadMore(needPlay);
                    }
                } else {
                    mView.showLoadMore(needPlay);
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showLoadMore(needPlay);
            }
        });
    }

    public void checkMusicPaid(String id) {
        // Loading is shown before the request; only non-200 replies, parse errors and failures
        // call hideProgress here.
        mView.showLoading();
        mModel.loadMusicPaidStatus(id, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    if (json.getInt("code") == 200) {
                        // isNull is true both for an absent map and for a JSON null, and both
                        // count as not paid.
                        if (json.isNull("map")) {
                            mView.showPaidStatus(false);
                            return;
                        }
                        JSONObject map = json.getJSONObject("map");
                        // Only paid equal to 1 counts as paid; a missing paid throws and ends in
                        // hideProgress.
                        if (map.getInt("paid") == 1) {
                            mView.showPaidStatus(true);
                        } else {
                            mView.showPaidStatus(false);
                        }
                    } else {
                        mView.hideProgress();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.hideProgress();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.hideProgress();
            }
        });
    }

    public void purchaseMallMusic(final MallMusic music) {
        mModel.purchaseMusic(music.getId(), new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    int code = json.getInt("code");
                    // msg defaults to an empty string and is used only for code 990033.
                    String msg = json.optString("msg");
                    if (code == 200) {
                        JSONObject jsonObject = json.optJSONObject("map");
                        if (jsonObject != null) {
                            // A 200 reply still fails unless map carries callBackId, which goes to
                            // the view with the same MallMusic.
                            if (jsonObject.has("callBackId")) {
                                int callBackId = jsonObject.getInt("callBackId");
                                mView.showOrderSuccess(callBackId, music);
                            } else {
                                mView.showPurchaseFailed();
                            }
                        } else {
                            mView.showPurchaseFailed();
                        }
                    } else if (code == 990033) {
                        mView.showErrorMessage(msg);
                    } else {
                        mView.showPurchaseFailed();
                    }
                } catch (JSONException e) {
                    Logger.error("", e.toString());
                    mView.showPurchaseFailed();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showPurchaseFailed();
            }
        });
    }

    public void useMallMusic(int callbackId, final MallMusic music) {
        mModel.useMusic(callbackId, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    if (json != null) {
                        // optInt gives 0 when code is absent, so such a reply reports
                        // onCollectFailed without throwing.
                        if (json.optInt("code") == 200) {
                            mView.onCollectSuccess(music);
                        } else {
                            mView.onCollectFailed(music);
                        }
                    } else {
                        mView.onCollectFailed(music);
                    }
                } catch (Exception e) {
                    Logger.error("", e.getMessage());
                    mView.onCollectFailed(music);
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onCollectFailed(music);
            }
        });
    }
}
