package cn.talbenia.cytevia.module.materials.picture;

import api.ProductApi;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.constants.EnumProductSearchCode;
import cn.talbenia.cytevia.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.cytevia.lib.common.constants.EnumSearchCode;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 素材图片Model层
 */
public class PictureModel extends BaseModel {
    private ProductApi api = HttpManager.getService(ProductApi.class);

    /**
     * sort is a boxed Integer and is passed through unchanged. Type and search codes come from the
     * PICTURE entries of EnumProductTypeCode and EnumSearchCode.
     */
    public void searchPictures(long categoryId, int pageIndex, int pageSize,
                               Integer sort, String keyword, int paid, ResponseCallback callback) {
        int proTypeCode = EnumProductTypeCode.PICTURE.getProductType();
        int searchCode = EnumSearchCode.PICTURE.getSearchCode();
        executeRequest(api.listProducts(categoryId, pageIndex, pageSize, proTypeCode, searchCode, sort, keyword, paid), callback);
    }

    public void fetchPictureList(int categoryId, ResponseCallback callback) {
        executeRequest(api.listHotSearchWords(categoryId, 10), callback);
    }

    public void fetchPictureDetail(long productId, ResponseCallback callback) {
        executeRequest(api.listAppCategories(productId), callback);
    }

    /**
     * The category id goes to getCategoryProperties as the single "categoryId" entry of a
     * parameter map.
     */
    public void fetchPicturesByCategory(String categoryId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        executeRequest(api.getCategoryProperties(params), callback);
    }

    public void fetchPictureTag(long categoryId, ResponseCallback callback) {
        executeRequest(api.dealMemberProduct(categoryId), callback);
    }

    /**
     * 根据关键词搜图片或图形
     *
     * @param isShape 是否是图形
     */
    public void searchPicturesOrShapes(String keyword, int categoryId, int pageIndex, int pageSize, boolean isShape,
                                       ResponseCallback callback) {
        // Picture codes are the default, and isShape swaps the product type and the search code
        // together. Both therefore always come from the same entry.
        int proTypeCode = EnumProductTypeCode.PICTURE.getProductType();
        int searchCode = EnumProductSearchCode.PICTURE.getSearchCode();
        if (isShape) {
            proTypeCode = EnumProductTypeCode.SHAPE.getProductType();
            searchCode = EnumProductSearchCode.SHAPE.getSearchCode();
        }
        // The final argument is always 0.
        executeRequest(api.searchProductsByKeyword(keyword, categoryId, proTypeCode, searchCode, pageIndex, pageSize, 0), callback);
    }
}
