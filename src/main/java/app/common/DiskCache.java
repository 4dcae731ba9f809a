/*
 * Stores strings as files in an app-private directory under a 50,000,000-byte size budget,
 * evicting the least recently used file first. DiskCache resolves the directory and keeps one
 * instance per directory and process. Its get and put methods map keys to files through
 * LruFileCache, which tracks each file's last use time and running totals of size and count, and
 * deletes the oldest files when a write would exceed the budget. Reads check an optional expiry
 * header through CacheEntryUtils and delete expired entries.
 */
package app.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {

    /**
     * Maps the absolute directory path plus '_' and the process id to its DiskCache, so each
     * process gets its own instance and its own size totals.
     */
    private static Map instances = new HashMap();
    private LruFileCache lruCache;

    private DiskCache(File dir, long maxSize, int maxCount) {
        // Failing to create the directory throws, which createCache catches in order to fall back
        // to external storage.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + dir.getAbsolutePath());
        }
        lruCache = new LruFileCache(dir,maxSize,maxCount);
    }

    public static DiskCache get(Context ctx){
        return createCache(ctx,"ACache");
    }

    private static DiskCache createCache(Context context, String cacheName) {
        // Prefers a directory named ACache beside the cache directory, inside the app's data
        // directory; if that can't be made, it uses ACache inside the cache directory.
        File f = new File(context.getCacheDir().getParent() + File.separator + cacheName);
        if (!f.exists()) {
            if (!f.mkdirs()) {
                f = new File(context.getCacheDir() + File.separator + cacheName);
            }
        }
        try {
            // Limits are 1000*1000*50 = 50,000,000 bytes and no practical count limit.
            return open(f, 1000 * 1000*50, Integer.MAX_VALUE);
        } catch (Exception e) {
            Logger.errorThrowable(e);
            // If the chosen directory still can't be created, the external cache directory is
            // tried; a failure there propagates to the caller.
            return open(new File(context.getExternalCacheDir() + File.separator + cacheName), 1000 * 1000*50, Integer.MAX_VALUE);
        }
    }

    private static DiskCache open(File dir, long maxSize, int maxCount) {
        DiskCache manager = (DiskCache) instances.get(dir.getAbsoluteFile() + processSuffix());
        if (manager == null) {
            manager = new DiskCache(dir, maxSize, maxCount);
            instances.put(dir.getAbsolutePath() + processSuffix(), manager);
        }
        return manager;
    }

    private static String processSuffix(){
        return "_"+android.os.Process.myPid();
    }

    // An entry may start with a 13-digit save time, '-', and a lifetime in seconds, ended by a space.
    private abstract static class CacheEntryUtils {

        /**
         * Returns everything after the first space when the string starts with a valid header, and
         * otherwise the string unchanged; null passes through.
         */
        private static String stripHeader(String str) {
           if(str!=null){
               byte[] data = str.getBytes();
               if(isHeaderValid(data)){
                   return str.substring(str.indexOf(' ') + 1, str.length());
               }
               return str;
           }else{
               return str;
           }
        }

        /**
         * Copies bytes from..to-1; if to runs past the end of the array, the tail of the copy is
         * left zero.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0) throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0,
                    Math.min(original.length - from, newLength));
            return copy;
        }

        /**
         * Returns the 13-digit save time and the lifetime digits between '-' and the first space,
         * or null without a valid header.
         */
        private static String[] splitHeader(byte[] data) {
            if (isHeaderValid(data)) {
                String time = new String(copyRange(data, 0, 13));
                String len = new String(copyRange(data, 14, indexOfByte(data, ' ')));
                return new String[]{time, len};
            } else {
                return null;
            }
        }

        /**
         * Requires more than 15 bytes, 13 digits, '-' at index 13 and only digits up to the first
         * space after index 14, so the lifetime has at least one digit.
         */
        private static boolean isHeaderValid(byte[] bytes) {
            return null != bytes && bytes.length > 15 && '-' == bytes[13] && (indexOfByte(bytes, ' ') > 14)
                    && new String(copyRange(bytes, 0, indexOfByte(bytes, ' '))).matches("\\d{13}-\\d+");
        }

        private static int indexOfByte(byte[] array, char target) {
            int i = 0;
            for (byte b : array) {
                if (b == target) {
                    return i;
                }
                i++;
            }
            return -1;
        }

        private static boolean isExpired(String str) {
            return isBytesExpired(str.getBytes());
        }

        /**
         * An entry without a valid header never expires.
         */
        private static boolean isBytesExpired(byte[] data) {
            String[] split = splitHeader(data);
            if (null != split && split.length == 2) {
                String t = split[0];
                // Leading zeros are stripped before parsing; an all-zero time becomes empty, fails
                // to parse and so counts as not expired.
                while (t.startsWith("0")) {
                    t = t.substring(1, t.length());
                }
                long saveTime;
                long deleteAfter;
                try {
                    saveTime = Long.valueOf(t);
                    deleteAfter = Long.valueOf(split[1]);
                } catch (NumberFormatException e) {
                    return false;
                }
                // The lifetime is in seconds, so a lifetime of 60 expires 60,000 ms after the save
                // time.
                if (System.currentTimeMillis() > saveTime + deleteAfter * 1000) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }

    }

    private boolean removeFile(String key){
        return lruCache.deleteKey(key);
    }

    public String getString(String key) {
        // Reading touches the file first, so a read counts as a use for eviction even when the
        // entry turns out to be missing or expired.
        File file = lruCache.touchFile(key);
        if (!file.exists()) {
            return null;
        }
        String removeHeaderData = "";
        boolean expired = false;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = "";
            // readLine drops line terminators, so a value stored with newlines comes back with its
            // lines joined.
            while ((line = reader.readLine()) != null) {
                removeHeaderData = removeHeaderData + line;
            }
            if (CacheEntryUtils.isExpired(removeHeaderData)) {
                expired = true;
            } else {
                removeHeaderData = CacheEntryUtils.stripHeader(removeHeaderData);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Deletion happens after the reader is closed, and the caller sees null just as for a
        // missing key.
        if (expired) {
            removeFile(key);
            return null;
        }
        return removeHeaderData;
    }


    public void putString(String key, String value) {
        File file = lruCache.fileFor(key);
        // Overwriting an existing file first takes its size, count and time out of the totals, so
        // commitFile can add the new file without counting it twice.
        if (file.exists()) {
            lruCache.fileTimes.remove(file);
            lruCache.currentSize.addAndGet(-lruCache.fileSize(file));
            lruCache.currentCount.addAndGet(-1);
        }
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file),1024);
            writer.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs even if writing failed, so the totals then reflect whatever partial file is on
            // disk.
            lruCache.commitFile(file);
        }
    }

    /**
     * Tracks when each cache file was last used and the total size and count of files; touchFile,
     * commitFile, deleteKey and evictOldest update this state, and putString also adjusts it
     * directly.
     */
    public class LruFileCache {
        File cacheDir;
        /**
         * Synchronized map from file to last use time in ms; evictOldest removes the entry with
         * the smallest time.
         */
        private final Map fileTimes = Collections.synchronizedMap(new HashMap());
        private final long maxSize;
        private final int maxCount;
        private final AtomicLong currentSize;
        private final AtomicInteger currentCount;

        private LruFileCache(File cacheDir, long maxSize, int maxCount) {
            this.cacheDir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.currentSize = new AtomicLong();
            this.currentCount = new AtomicInteger();
            scanExisting();
        }

        private void scanExisting() {
            // Runs on a new thread, so right after construction the totals may not yet include
            // files already on disk.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = cacheDir.listFiles();
                    if (null != files) {
                        int size = 0;
                        int count = 0;
                        for (File file : files) {
                            size += fileSize(file);
                            count += 1;
                            fileTimes.put(file, file.lastModified());
                        }
                        currentSize.addAndGet(size);
                        currentCount.addAndGet(count);
                    }
                }
            }).start();

        }


        private long fileSize(File file) {
            return (null == file ? 0 : file.length());
        }

        private File touchFile(String key) {
            File file = fileFor(key);
            Long timeInMillis = System.currentTimeMillis();
            file.setLastModified(timeInMillis);
            fileTimes.put(file, timeInMillis);
            return file;
        }

        private File fileFor(String key) {
            // The file name is the decimal hashCode of the key, so two keys with equal hash codes
            // share one file.
            return new File(cacheDir, "" + key.hashCode());
        }

        private void commitFile(File file) {

            // Evicts oldest files until one more file fits under maxCount and counts the new file,
            // then evicts until its size fits under maxSize.
            while (currentCount.get() + 1 > maxCount) {
                long size = evictOldest();
                currentSize.addAndGet(-size);
                currentCount.addAndGet(-1);
            }
            currentCount.addAndGet(1);

            long size = fileSize(file);
            while (currentSize.get() + size > maxSize) {
                long freedSize = evictOldest();
                currentSize.addAndGet(-freedSize);
            }
            currentSize.addAndGet(size);
            Long timeInMillis = System.currentTimeMillis();
            file.setLastModified(timeInMillis);
            fileTimes.put(file, timeInMillis);
        }

        private boolean deleteKey(String key) {
            // Touching first puts the file into fileTimes; the totals change only if the delete
            // succeeds.
            File file = touchFile(key);
            long size = fileSize(file);
            boolean deleted = file.delete();
            if (deleted) {
                currentSize.addAndGet(-size);
                currentCount.addAndGet(-1);
                fileTimes.remove(file);
            }
            return deleted;
        }


        private long evictOldest() {
            // With nothing tracked there is nothing to free, so 0 is returned.
            if (fileTimes.isEmpty()) {
                return 0;
            }
            Set<Map.Entry<File, Long>> fileTimesSet = fileTimes.entrySet();
            // Iterating a synchronizedMap's entry set requires holding the map's own lock.
            synchronized (fileTimes) {
                File eldestFile = null;
                Long eldestFileAge = null;
                for (Map.Entry<File, Long> entry : fileTimesSet) {
                    if (null == eldestFile) {
                        eldestFile = entry.getKey();
                        eldestFileAge = entry.getValue();
                    } else {
                        long age = entry.getValue();
                        if (age < eldestFileAge) {
                            eldestFile = entry.getKey();
                            eldestFileAge = age;
                        }
                    }
                }
                // Size is measured before deletion; the entry is dropped from the map if the file
                // was deleted or was already gone.
                long evictedSize = fileSize(eldestFile);
                if (eldestFile != null && (eldestFile.delete() || !eldestFile.exists())) {
                    fileTimes.remove(eldestFile);
                }
                return evictedSize;
            }
        }
    }

}
