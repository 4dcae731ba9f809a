/*
 * Asks FontModel.loadRecommended for one page of the font product type and turns the JSON reply
 * into one call on MyFontView. It calls showFontList with the paging facts, or showLoadError when
 * the reply has no usable list or the request fails.
 */
package myfont;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.cytevia.lib.common.domain.Font;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import font.presenter.FontModel;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import app.common.JsonUtils;

/**
 * Pages through the fonts the user owns (the user's value packages of the font product type).
 */
public class MyFontPresenter extends BasePresenter<MyFontView, FontModel> {

    @Override
    protected FontModel createModel() {
        return new FontModel();
    }

    public void loadMyFonts(final int pageNo, final int pageSize, int copyright) {
        mModel.loadRecommended(EnumProductTypeCode.FONT.getProductType(), pageNo, pageSize, copyright, new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                JSONObject obj = json.optJSONObject("obj");
                // The list comes from "obj.list" when "obj" is an object, and from a top-level
                // "list" otherwise.
                JSONArray array = obj != null ? obj.optJSONArray("list") : json.optJSONArray("list");
                // Parsing runs only when "code" is 200 and a list exists; otherwise fonts stays
                // null.
                List<Font> fonts = json.optInt("code") == 200 && array != null
                        ? JsonUtils.<List<Font>>parse(array.toString(), new TypeToken<List<Font>>() {
                        }.getType())
                        : null;
                if (fonts == null) {
                    mView.showLoadError();
                    return;
                }
                JSONObject paging = obj != null ? obj : json.optJSONObject("map");
                // Without paging data, a short page ends the list. For example, pageSize 20 with
                // 13 fonts gives end true, and 20 fonts gives false. An "end" key overrides that
                // guess.
                boolean end = paging == null ? fonts.size() < pageSize : paging.optBoolean("end", fonts.size() < pageSize);
                int totalPage = paging == null ? pageNo : paging.optInt("totalPage", pageNo);
                // The next page is always pageNo + 1, even when end is true.
                mView.showFontList(fonts, totalPage, pageNo + 1, end);
            }

            @Override
            protected void onFail(Response response) {
                // The base failure handling runs before the view shows its error.
                super.onFail(response);
                mView.showLoadError();
            }
        });
    }
}
