/*
 * Checks the file-backed key/value cache. One instance is kept per folder, a key returns the last
 * value written to it, and a value headed by a timestamp and a lifetime in seconds expires and is
 * deleted when read late. When a cache goes over its entry count or byte size, the entry read
 * least recently is dropped first. The private open(folder, maxBytes, maxCount) factory is reached
 * by reflection so small limits can be set.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The file cache under the session and the account: one per folder, entries by key, headed entries expire, least recently read go first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskCacheTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void keepsTheLastValueOfAKeyInOneCachePerFolder() {
        DiskCache cache = DiskCache.get(app);
        // A second get with the same context returns the same instance.
        assertSame(cache, DiskCache.get(app));
        assertNull(cache.getString("current_account"));
        cache.putString("current_account", "{\"id\":\"1\"}");
        cache.putString("current_account", "{\"id\":\"2\"}");
        assertEquals("{\"id\":\"2\"}", cache.getString("current_account"));
    }

    @Test
    public void headedEntriesLiveForTheirSecondsThenGo() {
        DiskCache cache = DiskCache.get(app);
        long now = System.currentTimeMillis();
        // The header is a 13-digit millisecond timestamp, a dash and a lifetime in seconds,
        // followed by a space and the value. "old" was written 61 s ago against a 60 s lifetime.
        cache.putString("live", String.format("%013d-60 fresh", now));
        cache.putString("old", String.format("%013d-60 stale", now - 61_000));
        assertEquals("fresh", cache.getString("live"));
        assertNull(cache.getString("old"));
        // The expired entry's file, named by the key's hashCode in the ACache folder beside the
        // cache folder, is gone after the late read.
        assertFalse(new File(app.getCacheDir().getParent() + "/ACache", "" + "old".hashCode()).exists());
    }

    @Test
    public void evictsTheLeastRecentlyReadOverItsLimits() throws Exception {
        Method open = DiskCache.class.getDeclaredMethod("open", File.class, long.class, int.class);
        open.setAccessible(true);
        // byCount allows 2 entries and 1000 bytes. bySize allows 10 bytes and 100 entries.
        DiskCache byCount = (DiskCache) open.invoke(null, new File(app.getCacheDir(), "count"), 1000L, 2);
        DiskCache bySize = (DiskCache) open.invoke(null, new File(app.getCacheDir(), "size"), 10L, 100);
        Thread.sleep(1000); // each cache counts its folder's files on its own thread first
        byCount.putString("a", "1");
        // The short sleeps make each access time differ, so the least recently read entry is
        // clear.
        Thread.sleep(5);
        byCount.putString("b", "2");
        Thread.sleep(5);
        // Reading "a" makes "b" the oldest. Putting "c" then makes three entries against a limit
        // of 2, so "b" is the one dropped.
        byCount.getString("a");
        Thread.sleep(5);
        byCount.putString("c", "3");
        assertEquals("1", byCount.getString("a"));
        assertNull(byCount.getString("b"));
        assertEquals("3", byCount.getString("c"));

        // Two 6-byte values come to 12 bytes, over the 10-byte limit, so the older "x" is dropped.
        bySize.putString("x", "123456");
        Thread.sleep(5);
        bySize.putString("y", "123456");
        assertNull(bySize.getString("x"));
        assertEquals("123456", bySize.getString("y"));
    }

    @Test
    public void rewritingAKeyKeepsItsOneSlot() throws Exception {
        Method open = DiskCache.class.getDeclaredMethod("open", File.class, long.class, int.class);
        open.setAccessible(true);
        DiskCache byCount = (DiskCache) open.invoke(null, new File(app.getCacheDir(), "rewrite"), 1000L, 2);
        Thread.sleep(1000); // the cache counts its folder's files on its own thread first
        byCount.putString("a", "1");
        // Writing "a" twice still counts as one entry. With "b" that is 2 entries, within the
        // limit, so nothing is dropped.
        byCount.putString("a", "2");
        Thread.sleep(5);
        byCount.putString("b", "3");
        assertEquals("2", byCount.getString("a"));
        assertEquals("3", byCount.getString("b"));
    }

    @Test
    public void aMissedKeyDoesNotStallTheNextEviction() throws Exception {
        Method open = DiskCache.class.getDeclaredMethod("open", File.class, long.class, int.class);
        open.setAccessible(true);
        DiskCache bySize = (DiskCache) open.invoke(null, new File(app.getCacheDir(), "miss"), 10L, 100);
        Thread.sleep(1000); // the cache counts its folder's files on its own thread first
        // A get for a key that was never stored comes first, and the put that follows must still
        // be able to evict.
        assertNull(bySize.getString("never-stored"));
        Thread.sleep(5);
        bySize.putString("x", "123456");
        Thread.sleep(5);
        // The put runs on a daemon thread with a 10 s join, so a put that never returns fails the
        // test instead of hanging the JVM.
        Thread put = new Thread(() -> bySize.putString("y", "123456"));
        put.setDaemon(true);
        put.start();
        put.join(10_000);
        assertFalse("the put that has to evict never returned", put.isAlive());
        assertNull(bySize.getString("x"));
        assertEquals("123456", bySize.getString("y"));
    }
}
