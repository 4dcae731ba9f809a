/*
 * Checks appendParam. An empty link is returned unchanged. A missing parameter is added as the
 * first query item, and one that is already there gets its value set in place.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The parameter the web pages get (platform, userId): added first, or set where the link has it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlUtilsTest {

    @Test
    public void addsAParameterALinkLacks() {
        assertEquals("", UrlUtils.appendParam("", "platform", "2"));
        assertEquals("https://h.example/a?platform=2", UrlUtils.appendParam("https://h.example/a", "platform", "2"));
        // "platformId" is a different key than "platform", so "platform=2" is inserted ahead of
        // it.
        assertEquals("https://h.example/a?platform=2&platformId=1", UrlUtils.appendParam("https://h.example/a?platformId=1", "platform", "2"));
    }

    @Test
    public void setsAParameterTheLinkHas() {
        assertEquals("h.example/a?x=1&platform=2", UrlUtils.appendParam("h.example/a?x=1&platform=1", "platform", "2"));
        // A bare "platform" with no "=" is also treated as present and gets "=2" where it stands.
        assertEquals("h.example/a?platform=2&x=1", UrlUtils.appendParam("h.example/a?platform&x=1", "platform", "2"));
    }
}
