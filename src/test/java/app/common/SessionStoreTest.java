/*
 * Checks that the session id and cookie domain survive the cache folder being emptied, because the
 * preferences hold them too. It also checks that the account can be reloaded into a fresh manager.
 * Being logged in needs a session id, and for AccountManager it also needs an account whose
 * relType is not "tourist".
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import app.account.AccountManager;
import cn.talbenia.cytevia.lib.common.account.domain.Account;
import host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The session and the account the app keeps between starts: the cache first, the preferences behind it. */
@RunWith(AppTestRunner.class)
public class SessionStoreTest {

    @Test
    public void theSessionOutlivesAClearedCache() {
        SessionStore.setSessionId("s1");
        SessionStore.setCookieDomain(".studio.example");
        // Every file in the ACache folder beside the cache folder is deleted, so the reads below
        // must come from the preferences.
        for (File file : new File(RuntimeEnvironment.getApplication().getCacheDir().getParent(), "ACache").listFiles()) {
            file.delete();
        }
        assertEquals("s1", SessionStore.getSessionId());
        assertEquals(".studio.example", SessionStore.getCookieDomain());
        assertEquals("s1", CacheUtils.read("jsessionid"));
        // CacheUtils.read still returns "s1" after the files were deleted, and a stored session id
        // alone is enough for isLoggedIn.
        assertTrue(SessionStore.isLoggedIn());
    }

    @Test
    public void theAccountComesBackAtTheNextStartAndATouristIsNotLoggedIn() throws Exception {
        SessionStore.setSessionId("s2");
        Account account = new Account();
        account.setId("7");
        account.setRelType("tourist");
        AccountManager.getInstance().saveAccount(account);
        // The private "account" field is reached by reflection so it can be nulled below.
        Field held = AccountManager.class.getDeclaredField("account");
        held.setAccessible(true);
        held.set(AccountManager.getInstance(), null); // a new process holds none in memory
        assertEquals("7", AccountManager.getInstance().getAccount().getId());
        // The account is reloaded with id "7", but relType "tourist" keeps isLoggedIn false even
        // with session "s2" set.
        assertFalse(AccountManager.getInstance().isLoggedIn());

        // The same account saved again with a null relType counts as logged in.
        account.setRelType(null);
        AccountManager.getInstance().saveAccount(account);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        AccountManager.getInstance().logout();
        SessionStore.clearSessionId();
        // After logout, getAccount still returns an account, now with an empty id rather than
        // null.
        assertEquals("", AccountManager.getInstance().getAccount().getId());
        assertFalse(SessionStore.isLoggedIn());
    }
}
