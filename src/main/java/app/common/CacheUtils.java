/*
 * Reads and writes named strings through the shared DiskCache, storing null content as an empty
 * string.
 */
package app.common;

public abstract class CacheUtils {
    public static String read(String cacheName){
        return DiskCache.get(UiUtils.getAppContext()).getString(cacheName);
    }
    public static void write(String cacheName,String content){
        content = content==null?"":content;
        DiskCache.get(UiUtils.getAppContext()).putString(cacheName,content);
    }
}
