/*
 * Runs PictureModel requests for the picture search screen and passes the parsed results to the
 * attached view. It has three separate calls: a suggestion list, member-deal info for using a
 * material, and a paged search of pictures or shapes with 15 items per page. Every callback casts
 * mView to PictureSearchView, so the attached view must implement that interface.
 */
package cn.talbenia.cytevia.module.materials.picture.search;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.domain.MemberDealBean;
import cn.talbenia.cytevia.lib.common.domain.PageInfoBean;
import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.lib.common.network.LoadingResponseCallback;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.module.materials.picture.PictureModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import app.common.JsonUtils;
import app.common.StringUtils;

/**
 * 图片搜索
 */

public class PictureSearchPresenter extends BasePresenter {
    @Override
    protected PictureModel createModel() {
        return new PictureModel();
    }

    /**
     * The "list" field is itself a JSON string array. A missing or empty field, or a parse result
     * of null, leads to showEmpty, and so does a request failure after the base handling.
     */
    public void loadSuggestions(int type) {
        ((PictureModel) mModel).fetchPictureList(type, new LoadingResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                String strList = jsonObject.optString("list");
                if (!StringUtils.isEmpty(strList)) {
                    List<String> list = (List<String>) JsonUtils.fromJsonType(strList, new TypeToken<List<String>>(){}.getType());
                    if (list != null) {
                        ((PictureSearchView) mView).showSuggestions(list);
                    } else {
                        ((PictureSearchView) mView).showEmpty();
                    }
                } else {
                    ((PictureSearchView) mView).showEmpty();
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                ((PictureSearchView) mView).showEmpty();
            }
        });
    }

    /**
     * Code 200 with a "map" object gives a MemberDealBean, and showDeal is passed on as the
     * showTipsOnly flag. Code 990033 leads to showNotice, and any other code shows the server's
     * msg. A request failure shows a fixed retry message.
     */
    public void useMaterial(Long id, boolean showDeal){
        ((PictureModel) mModel).fetchPictureTag(id, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                JSONObject map = object.optJSONObject("map");
                String msg = object.optString("msg");
                int code = object.optInt("code");
                if (code == 200 && map != null) {
                    MemberDealBean dealBean = (MemberDealBean) JsonUtils.fromJsonObject(map, MemberDealBean.class);
                    ((PictureSearchView) mView).showMemberDeal(dealBean, showDeal);
                } else if(object.optInt("code") == 990033){
                    ((PictureSearchView) mView).showNotice(msg);
                } else {
                    ((PictureSearchView) mView).showMessage(msg);
                }
            }

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                ((PictureSearchView) mView).showMessage("使用失败，请重试");
            }
        });
    }

    /**
     * Fixed page size of 15; pageIndex is passed through unchanged.
     */
    public void searchPhotos(String keyword, int categoryId, int pageIndex, boolean isShape) {
        ((PictureModel) mModel).searchPicturesOrShapes(keyword, categoryId, pageIndex, 15, isShape, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject.optInt("code") == 200) {
                        // getJSONObject and getJSONArray throw when "map" or "list" is missing,
                        // and the catch below then reports showSearchError.
                        JSONObject jsonObj = jsonObject.getJSONObject("map");
                        PageInfoBean pageInfoBean = (PageInfoBean) JsonUtils.fromJsonObject(jsonObj, PageInfoBean.class);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        JSONObject objObject = jsonObject.optJSONObject("obj");
                        // The tracking id stays empty when "obj" is absent, and optString also
                        // yields empty for a missing key.
                        String sTrackingId = "";
                        if (objObject != null) {
                            sTrackingId = objObject.optString("sTrackingId");
                        }

                        List<Photo> photos = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject current = jsonArray.getJSONObject(i);
                            // Each list item is converted one by one, so a non-object entry throws
                            // and ends the whole page with showSearchError.
                            Photo photo = Photo.Companion.convertMall(current);
                            photos.add(photo);
                        }

                        ((PictureSearchView) mView).showPhotos(photos, pageInfoBean, sTrackingId);
                    } else {
                        ((PictureSearchView) mView).showSearchError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((PictureSearchView) mView).showSearchError();
                }
            }
        });
    }

}
