/*
 * Builds an image URL by adding an imageMogr2 query and then each added parameter as /name/value,
 * in insertion order.
 */
package app.common;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ImageUrlBuilder {
    private String baseUrl;
    private List<Pair<String,String>> params = new ArrayList<>();
    public ImageUrlBuilder(String url){
        this.baseUrl = url;
    }
    public void addParam(String param,String value){
        params.add(new Pair<>(param,value));
    }
    public String build(){
        if(!TextUtils.isEmpty(baseUrl)){
            StringBuilder sb = new StringBuilder(baseUrl);
            // Example: a.jpg with thumbnail=200x gives a.jpg?imageMogr2/thumbnail/200x; a base
            // that already contains imageMogr2 only has the pairs appended.
            if(!baseUrl.contains("imageMogr2")){
                sb.append("?imageMogr2");
            }
            for(Pair<String,String> pair: params){
                sb.append("/").append(pair.first).append("/").append(pair.second);
            }
            return sb.toString();
        }else{
            return "";
        }
    }
}
