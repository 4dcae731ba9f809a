/*
 * Loads the data behind a font mall screen through FontModel and passes each result to
 * MallFontView. Each public method sends one model request with a ResponseCallback bound to this
 * presenter. onFail runs the base handling and then the matching view error method. onSuccess
 * passes on only code 200 payloads that parse into usable data and reports the same error
 * otherwise. The presenter keeps no fields of its own beyond mModel and mView, so the load methods
 * can be called in any order.
 */
package cn.talbenia.cytevia.module.materials.font.mall;

import android.text.TextUtils;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.domain.Font;
import cn.talbenia.cytevia.lib.common.domain.FontLibTabBean;
import cn.talbenia.cytevia.lib.common.domain.PriceRange;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import font.presenter.FontModel;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import app.common.JsonUtils;
import app.common.Logger;

public class MallFontPresenter extends BasePresenter<MallFontView, FontModel> {

    @Override
    protected FontModel createModel() {
        return new FontModel();
    }

    public void loadPriceRanges() {
        mModel.loadByCategory("60000001", new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showPriceRangesError();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                // The "obj" string is parsed as a PriceRange array. A non-200 code, a missing or
                // empty list, or any exception thrown while parsing or reordering goes to
                // showPriceRangesError, because every Exception is caught here.
                try {
                    if (response.getInt("code") == 200) {
                        List<PriceRange> ranges = JsonUtils.parse(response.getString("obj"), new TypeToken<ArrayList<PriceRange>>() {
                        }.getType());
                        if (ranges != null && !ranges.isEmpty()) {
                            // Only the first "全部" entry from the server is removed. The break is
                            // required: removing inside a for-each and then advancing the iterator
                            // would throw ConcurrentModificationException.
                            for (PriceRange range : ranges) {
                                if (range.getcKey().equals("全部")) {
                                    ranges.remove(range);
                                    break;
                                }
                            }
                            // 将“全部”放在首位
                            PriceRange priceAll = new PriceRange();
                            priceAll.setcKey("全部");
                            priceAll.setcValue("0a");
                            ranges.add(0, priceAll);
                            // 第二位为“会员免费”
                            PriceRange priceVip = new PriceRange();
                            priceVip.setcKey("会员免费");
                            priceVip.setcValue("0a");
                            ranges.add(1, priceVip);

                            // For example, server ranges [全部, A, B] become [全部, 会员免费, A, B], and
                            // both added entries carry the value "0a". A list that held only "全部"
                            // still reaches the view as the two added entries.
                            mView.showPriceRanges(ranges);
                        } else {
                            mView.showPriceRangesError();
                        }
                    } else {
                        mView.showPriceRangesError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showPriceRangesError();
                }
            }
        });
    }

    public void loadFontTabs() {
        // The whole response object, not a nested field, is mapped onto FontLibTabBean, and only a
        // non-empty tab list is shown. Only JSONException is caught here, unlike in
        // loadPriceRanges.
        mModel.loadFontDetail(759, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showFontTabsError();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response.getInt("code") == 200) {
                        FontLibTabBean tabBean = (FontLibTabBean) JsonUtils.fromJsonObject(response, FontLibTabBean.class);
                        if (tabBean != null && tabBean.getList() != null && !tabBean.getList().isEmpty()) {
                            mView.showFontTabs(tabBean.getList());
                        } else {
                            mView.showFontTabsError();
                        }
                    } else {
                        mView.showFontTabsError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.showFontTabsError();
                }
            }
        });
    }

    /**
     * The paging, price, sort and page-size arguments go to searchFonts unchanged. categoryId and
     * pageNo are final because the callback reads them: categoryId is echoed back to showFonts,
     * and pageNo is the fallback page number.
     */
    public void loadFontPage(final long categoryId, final int pageNo, int priceRange, int sortType,
                             String paramsAlter, int integrationSort, int pageSize) {
        mModel.searchFonts(categoryId, pageNo, priceRange, sortType, paramsAlter, integrationSort, pageSize, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showFontsError();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response.getInt("code") == 200) {
                        // optString returns an empty string when "list" is absent, so a missing
                        // list is reported as an error. A present but empty JSON array still
                        // parses to an empty list, and that empty list is shown.
                        String fontsStr = response.optString("list");

                        if (!TextUtils.isEmpty(fontsStr)) {
                            List<Font> fonts = JsonUtils.parse(fontsStr, new TypeToken<List<Font>>() {
                            }.getType());

                            if (fonts != null) {
                                // The end flag defaults to false, and the tracking id to an empty
                                // string, when the "map" object is missing.
                                boolean noMordeItem = response.optJSONObject("map") != null
                                        && response.optJSONObject("map").optBoolean("end", false);
                                JSONObject jsonMap = response.optJSONObject("map");
                                String sTrackingId = jsonMap != null ? jsonMap.optString("sTrackingId", "") : "";
                                // The server's map.pageNo is preferred, with the requested pageNo
                                // as the fallback, and the view receives that value plus one as
                                // the next page. For example, a request for page 2 with map
                                // {"pageNo":2,"end":false} calls showFonts with 3 and false; with
                                // no map it also passes 3.
                                int page = response.optJSONObject("map") == null ? pageNo : response.optJSONObject("map").optInt("pageNo", pageNo);
                                mView.showFonts(fonts, page + 1, noMordeItem, categoryId, sTrackingId);
                            } else {
                                mView.showFontsError();
                            }
                        } else {
                            mView.showFontsError();
                        }
                    } else {
                        mView.showFontsError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.showFontsError();
                }
            }
        });
    }

    /**
     * Requests by font.getId() and passes the integer "callBackId" from the response's "map" back
     * to the view, together with the same Font. A missing map or key, a non-200 code, or a
     * non-integer id all end in showFontCallbackError.
     */
    public void fetchFontCallback(final Font font) {
        mModel.loadFontCategory(font.getId(), new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showFontCallbackError();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response.getInt("code") == 200) {
                        final JSONObject json = response.optJSONObject("map");
                        if (json != null) {
                            if (json.has("callBackId")) {
                                int callBackId = json.getInt("callBackId");
                                mView.onFontCallback(callBackId, font);
                            } else {
                                mView.showFontCallbackError();
                            }
                        } else {
                            mView.showFontCallbackError();
                        }
                    } else {
                        mView.showFontCallbackError();
                    }
                } catch (JSONException e) {
                    Logger.error("", e.toString());
                    mView.showFontCallbackError();
                }
            }
        });
    }

    /**
     * Only id is sent; font is passed straight back to the view. A response counts as available
     * only when its code is 200. Because optInt yields 0 when the field is missing, a response
     * without a code counts as unavailable, as do a failed request, a null response and any
     * exception.
     */
    public void checkFontStatus(int id, final Font font) {
        mModel.loadFontsByGroup(id, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showFontUnavailable(font);
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response != null) {
                        if (response.optInt("code") == 200) {
                            mView.showFontAvailable(font);
                        } else {
                            mView.showFontUnavailable(font);
                        }
                    } else {
                        mView.showFontUnavailable(font);
                    }
                } catch (Exception e) {
                    Logger.error("", e.getMessage());
                    mView.showFontUnavailable(font);
                }
            }
        });
    }
}
