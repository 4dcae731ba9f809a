/*
 * Checks the intro pager: it has three pages, and both its go view and its skip label lead to
 * AccountActivity. The go view acts only on the last page. Shell.fresh resets state before the
 * guide is shown directly.
 */
package com.cytevia.smartshot;

import static com.cytevia.smartshot.Shell.run;
import static com.cytevia.smartshot.Shell.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import cn.talbenia.cytevia.lib.common.login.AccountActivity;

import com.cytevia.smartshot.splash.GuideImageActivity;

import host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The three-page intro, opened by intent (nothing in the app opens it), leads on to the login. */
@RunWith(AppTestRunner.class)
public class GuideTest {

    @Test
    public void theLastPageLeadsToTheLogin() {
        Shell.fresh();
        GuideImageActivity guide = Shell.show(GuideImageActivity.class, null).get();
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pages.getAdapter().getCount());
        // On page 0 the go view does nothing, so no login screen is started.
        tap(guide.findViewById(R.id.view_go));
        assertNull(Shell.started(AccountActivity.class));

        pages.setCurrentItem(2);
        // Advancing 300 ms lets the page change settle before the go view is tapped again.
        run(300);
        tap(guide.findViewById(R.id.view_go));
        // The login must be started with this start_type, and the guide finishes behind it.
        assertEquals("shan_yan_login_or_phone_verify_login", Shell.started(AccountActivity.class).getStringExtra("start_type"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void skipLeadsToTheLogin() {
        Shell.fresh();
        Shell.show(GuideImageActivity.class, null);
        tap("跳过");
        assertNotNull(Shell.started(AccountActivity.class));
    }
}
