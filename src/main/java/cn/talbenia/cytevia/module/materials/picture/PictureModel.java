/*
 * Builds ProductApi requests for the picture material screens and passes each one, with the
 * caller's callback, to the inherited executeRequest. The requests cover product listing, keyword
 * search for pictures or shapes, bought and collected pictures, similar-picture search, uploaded
 * folders and files, and work covers. Calls that take a parameter map send every value as a
 * String.
 */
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

    public void searchPictures(long categoryId, int pageIndex, int pageSize,
                               Integer sort, String keyword, int paid, ResponseCallback callback) {
        int proTypeCode = EnumProductTypeCode.PICTURE.getProductType();
        String searchCode = EnumSearchCode.PICTURE.getSearchCode();
        executeRequest(api.listProducts(categoryId, pageIndex, pageSize, proTypeCode, searchCode, sort, keyword, paid), callback);
    }

    public void fetchPictureList(int categoryId, ResponseCallback callback) {
        // Sends the category id to listHotSearchWords with a fixed count of 10.
        executeRequest(api.listHotSearchWords(categoryId, 10), callback);
    }

    public void fetchPictureDetail(long productId, ResponseCallback callback) {
        // Sends the product id to listAppCategories.
        executeRequest(api.listAppCategories(productId), callback);
    }

    public void fetchPicturesByCategory(String categoryId, ResponseCallback callback) {
        // The map carries a single entry, keyed "categoryId".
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
        int proTypeCode = EnumProductTypeCode.PICTURE.getProductType();
        int searchCode = EnumProductSearchCode.PICTURE.getSearchCode();
        // Picture codes are the default. isShape replaces the type code and the search code
        // together, so the two always belong to the same kind.
        if (isShape) {
            proTypeCode = EnumProductTypeCode.SHAPE.getProductType();
            searchCode = EnumProductSearchCode.SHAPE.getSearchCode();
        }
        executeRequest(api.searchProductsByKeyword(keyword, categoryId, proTypeCode, searchCode, pageIndex, pageSize, 0), callback);
    }

    /** 已购图片（用户的价值包） */
    public void getBoughtPictures(int pageNo, int pageSize, ResponseCallback callback) {
        executeRequest(api.listProPackages(EnumProductTypeCode.PICTURE.getProductType(), pageNo, pageSize, 0), callback);
    }

    /** 收藏的图片 */
    public void getCollectedPictures(int pageNo, int pageSize, ResponseCallback callback) {
        executeRequest(api.listMallFavorites(EnumProductTypeCode.PICTURE.getProductType(), pageNo, pageSize), callback);
    }

    /** 相似图片：以图片地址为关键词搜索 */
    public void searchSimilarPictures(String url, int searchCode, int productType, int pageNo, int pageSize, ResponseCallback callback) {
        // Unlike the other searches here, the caller chooses the search code and product type. The
        // remaining slots are 0.
        executeRequest(api.searchProducts(url, 0, productType, searchCode, 0, pageNo, pageSize, 0), callback);
    }

    /** 上传图片的文件夹 */
    public void getPictureFolders(ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Asks for the first page with a page size of 1000, so the folders arrive in one request.
        params.put("fileType", "1");
        params.put("pageNo", "1");
        params.put("pageSize", "1000");
        executeRequest(api.listFileItems(params), callback);
    }

    /** 某个文件夹里上传的文件 */
    public void getPhotos(long folderId, int fileType, int pageNo, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The folder id is sent as tagId, and the page size is fixed at 30.
        params.put("tagId", String.valueOf(folderId));
        params.put("fileType", String.valueOf(fileType));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "30");
        executeRequest(api.listFiles(params), callback);
    }

    /** 作品图片（作品封面） */
    public void getWorkPictures(int pageNo, int pageSize, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Uses the same fileType value as the folder request and adds bizType "work".
        params.put("fileType", "1");
        params.put("bizType", "work");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        executeRequest(api.listFiles(params), callback);
    }
}
