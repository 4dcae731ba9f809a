/*
 * Issues font-related network requests through a ProductApi service obtained from HttpManager.
 * Each method builds one call from its arguments plus some fixed values and passes it, with the
 * caller's callback, to the inherited executeRequest. The methods share no state beyond the
 * service, so they can be called in any order.
 */
package font.presenter;

import api.ProductApi;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.constants.EnumProductSearchCode;
import cn.talbenia.cytevia.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.cytevia.lib.common.constants.EnumSearchCode;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import app.common.AppContext;

public class FontModel extends BaseModel
{
  /**
   * Obtained once per model instance and shared by all its methods.
   */
  private ProductApi service = HttpManager.getService(ProductApi.class);
  
  public void loadByCategory(String categoryId, ResponseCallback callback)
  {
    Map<String, String> map = new HashMap<>();
    // The request carries a single entry keyed categoryId.
    map.put("categoryId", categoryId);
    executeRequest(this.service.getCategoryProperties(map), callback);
  }
  
  public void loadFontList(ResponseCallback callback)
  {
    // Both arguments are fixed, so the callback is the only input.
    executeRequest(this.service.listHotSearchWords(93149, 10), callback);
  }
  
  public void loadFontDetail(int navigationId, ResponseCallback responseCallback)
  {
    executeRequest(this.service.listAppCategories(navigationId), responseCallback);
  }
  
  public void searchFonts(long navigationId, int categoryId, int pageIndex, int pageSize, String sortType, int fontCategoryType, int reserve, ResponseCallback responseCallback)
  {
    // Product type and search code are fixed to the FONT entries of their enums; the other
    // arguments pass through unchanged.
    executeRequest(this.service.listProductsWithCopyright(navigationId, categoryId, pageIndex, EnumProductTypeCode.FONT.getProductType(), EnumSearchCode.FONT.getSearchCode(), pageSize, sortType, fontCategoryType, reserve), responseCallback);
  }
  
  public void loadRecommended(int proType, int scene, int productType, int type, ResponseCallback callback)
  {
    executeRequest(this.service.listProPackages(proType, scene, productType, type), callback);
  }
  
  public void searchFontsByKeyword(int page, String keyword, int proType, ResponseCallback callback)
  {
      // The test tag picks the first resource id, and any other tag, null included, picks the
      // second; putting the constant first keeps a null tag from throwing.
      long resourceId = "smartshot_test".equals(AppContext.getAppTag()) ? 896668L : 897977L;
      // Page size is fixed at 30.
      executeRequest(this.service.searchProductsByKeyword(keyword, resourceId, EnumProductTypeCode.FONT.getProductType(), EnumProductSearchCode.FONT.getSearchCode(), page, 30, proType), callback);
  }
  
  public void loadFontsByGroup(int groupId, ResponseCallback callback)
  {
    executeRequest(this.service.dealMemberProduct(groupId), callback);
  }
  
  public void loadFontCategory(int categoryId, ResponseCallback callback)
  {
    executeRequest(this.service.verifyCallback(categoryId), callback);
  }
}
