/*
 * Scans the device's MediaStore images in a background AsyncLoader and groups them into folderMap
 * by the name of each image's parent directory. It then builds a folders list of ImageBean
 * summaries, headed by an "all pictures" entry. That entry holds every photo, sorted by
 * PhotoModifiedTimeComparator. Both structures are passed to the callback. Both fields are
 * replaced on each load, so a result from an earlier load keeps its own objects.
 */
package cn.talbenia.cytevia.module.materials.picture.local;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.common.AsyncLoader;
import app.common.IoUtils;
import app.image.PhotoModifiedTimeComparator;
import app.resources.StringResources;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.domain.ImageBean;
import cn.talbenia.cytevia.lib.common.domain.Photo;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * 本地图片Model
 */
public class LocalPictureModel extends BaseModel {
    /**
     * After a load, index 0 is the "all pictures" summary and the rest are per-folder summaries.
     */
    private LinkedList folders = new LinkedList();
    /**
     * Photos grouped by parent folder name; the map is replaced on every load.
     */
    private HashMap folderMap = new HashMap();

    /**
     * 加载本地图片
     */
    public void loadLocalPictures(final Context context, final LocalPicturesCallback callback) {
        new AsyncLoader() {
            @Override
            protected void onResult(Object result) {
                deliverResult((Void) result);
            }

            @Override
            protected Void doInBackground() {
                // A fresh map is created so that loading again does not add the same photos twice.
                folderMap = new HashMap();
                scanImages(context);

                // i counts the photos across all folders, so it equals the size of total.
                int i = 0;
                LinkedList total = new LinkedList();
                folders = new LinkedList();
                for (Map.Entry entry : (Set<Map.Entry>) folderMap.entrySet()) {
                    ImageBean folder = new ImageBean();
                    String key = (String) entry.getKey();
                    LinkedList photos = (LinkedList) entry.getValue();
                    total.addAll(photos);
                    folder.setFolderName(key);
                    folder.setImageCounts(photos.size());
                    // The cover is the first photo's content uri, not its file path, which is why
                    // the folder adapter parses it with Uri.parse. The lists are never empty,
                    // because scanImages creates a list only together with its first photo.
                    folder.setTopImagePath(((Photo) photos.get(0)).getUri());
                    folders.add(folder);
                    i += photos.size();
                }
                Collections.sort(total, new PhotoModifiedTimeComparator());

                ImageBean imageFolder = new ImageBean();
                imageFolder.setFolderName(context.getResources().getString(StringResources.all_picture));
                imageFolder.setImageCounts(i);
                // With no images found, the "all pictures" entry gets no cover path.
                if (!folders.isEmpty()) {
                    imageFolder.setTopImagePath(((ImageBean) folders.get(0)).getTopImagePath());
                }
                folders.add(0, imageFolder);
                // It is stored under the localized label. A real folder with the same name would
                // have its list replaced.
                folderMap.put(context.getResources().getString(StringResources.all_picture), total);

                return null;
            }

            protected void deliverResult(Void result) {
                callback.onLocalPicturesLoaded(folderMap, folders);
            }
        }.execute();
    }

    /**
     * 扫描本地图片
     */
    public void scanImages(Context context) {
        // Any exception ends the scan silently, keeping the photos already grouped, for example a
        // row whose path has no parent directory.
        try {
            ContentResolver cr = context.getContentResolver();
            // Queries all columns in the default order.
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            try {

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // Rows are read from last to first, so each folder's list starts with the last
                    // matching row in query order.
                    cursor.moveToLast();
                    while (!cursor.isBeforeFirst()) {
                        Photo photo = new Photo();
                        int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                        // The uri is built by appending the row's _ID to the external images base
                        // uri.
                        photo.setUri("content://media/external/images/media/" + cursor.getString(idIndex));
                        photo.setId(cursor.getString(idIndex));
                        final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        // The modified time is set only when the file exists. A failure here is
                        // printed, and the photo is still added.
                        try {
                            File f = new File(path);
                            if (f.exists()) {
                                photo.setModifieTime(f.lastModified());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        photo.setPath(path);
                        File parentDir = new File(path);
                        String folderName = parentDir.getParentFile().getName();

                        // The first photo seen for a folder creates its list.
                        if (!folderMap.containsKey(folderName)) {
                            LinkedList<Photo> photoList = new LinkedList();
                            photoList.add(photo);
                            folderMap.put(folderName, photoList);
                        } else {
                            ((LinkedList<Photo>) folderMap.get(folderName)).add(photo);
                        }
                        cursor.moveToPrevious();
                    }
                }
            }

            } finally {
                // The cursor is closed in finally, even when reading a row throws.
                IoUtils.close(cursor);
            }
        } catch (Exception e) {
            // 扫描异常时忽略错误
        }
    }
}
