/*
 * Wraps network requests for products, materials, keywords and an image task: each public method
 * builds one Retrofit Call from one of four service proxies and hands it, with the caller's
 * ResponseCallback, to executeRequest inherited from BaseModel. The one exception downloads a file
 * through HttpManager with a progress listener. The proxies are created once per repository
 * instance when its fields initialize, and no method keeps state between calls.
 */
package app.res2;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.cytevia.lib.common.constants.EnumSearchCode;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import api.PrintApi;
import api.ProductApi;
import config.AppPaths;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ResourceRepository extends BaseModel {
    /**
     * AppApi is built by two HttpManager factories: material-list calls use this proxy, and
     * keyword calls use keywordApi.
     */
    private AppApi materialApi = HttpManager.createAppService(AppApi.class);
    private AppApi keywordApi = HttpManager.getService(AppApi.class);
    private ProductApi productApi = HttpManager.getService(ProductApi.class);
    private PrintApi wordApi = HttpManager.createP1Service(PrintApi.class);

   /**
    * Sends an addFavorite request; fileUrl is parsed with Long.parseLong, so a null or non-numeric
    * value throws NumberFormatException before any request is made.
    */
   public void requestBroadcastTemplate(int themeId,String fileUrl,String fileName,String fileType,ResponseCallback callback)
   {
       executeRequest(productApi.addFavorite(themeId,Long.parseLong(fileUrl),fileName,fileType),callback);
   }

   public void requestWordTask(String imagePath,ResponseCallback callback)
   {
       executeRequest(wordApi.matteImage(imagePath),callback);
   }

   public void requestWithToken(String url, String path, HttpManager.DownloadListener downloadListener)
   {
       // The file is written under AppPaths.ADUIO_PATH at the given path, where AudioInfo looks for
       // it, and progress goes to downloadListener.
       HttpManager.downloadFile(url, AppPaths.ADUIO_PATH,path,downloadListener);
   }

   public void requestMusicList(long categoryId,int offset,int pageSize,ResponseCallback callback)
   {
       // Product type and search code come from the MUSIC enums and the last three arguments are
       // fixed, whereas requestPictureList takes those three from its caller.
       executeRequest(productApi.listProducts(categoryId,offset,pageSize,EnumProductTypeCode.MUSIC.getProductType(),EnumSearchCode.MUSIC.getSearchCode(),5,"0a0",8),callback);
   }

   public void requestPictureList(long categoryId,int offset,int pageSize,Integer productTypeCode,String searchCode,int filter,ResponseCallback callback)
   {
       executeRequest(productApi.listProducts(categoryId,offset,pageSize,EnumProductTypeCode.PICTURE.getProductType(),EnumSearchCode.PICTURE.getSearchCode(),productTypeCode,searchCode,filter),callback);
   }

   public void requestKeywordGenerate(RequestBody requestBody,ResponseCallback callback)
   {
       // titleLength is fixed at 11 and hasSubTitle at true.
       executeRequest(keywordApi.generateKeywords(requestBody,11,true),callback);
   }

   public void requestMaterialCategory(ResponseCallback callback)
   {
       // Query values are strings; pageSize 200 with type 20 and category 5 selects the material
       // list sent to the callback.
       Map<String,String> map=new HashMap<>();
       map.put("pageSize","200");
       map.put("type","20");
       map.put("category","5");
       executeRequest(materialApi.getMaterialList(map),callback);
   }


   public void requestProduct(int themeCode,ResponseCallback callback)
   {
       executeRequest(productApi.listFavorites(themeCode),callback);
   }

   public void requestTypeTwoList(ResponseCallback callback)
   {
       Map<String,String> map=new HashMap<>();
       map.put("pageSize","200");
       // Same query as requestMaterialCategory but with type 2 and no category parameter.
       map.put("type","2");
       executeRequest(materialApi.getMaterialList(map),callback);
   }

   public void requestTypeTwentyOneList(ResponseCallback callback)
   {
       Map<String,String> map=new HashMap<>();
       map.put("pageSize","200");
       map.put("type","21");
       map.put("category","2");
       executeRequest(materialApi.getMaterialList(map),callback);
   }

   public void requestDetail(long taskId,ResponseCallback callback)
   {
       executeRequest(productApi.getMallCategory(taskId),callback);
   }

   public void requestKeywordResult(long backId,ResponseCallback callback)
   {
       executeRequest(keywordApi.getKeywordResult(backId),callback);
   }
    public void requestByCodeAndName(int productionCode,String taskUueId,ResponseCallback callback)
    {
        executeRequest(productApi.cancelFavorite(productionCode,taskUueId),callback);
    }
}
