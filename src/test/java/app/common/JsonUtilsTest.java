/*
 * Checks JsonUtils reading server text into Account beans, with a TypeToken for lists. It covers
 * round trips through toJson and fromJson, and shows that truncated, mismatched or null input
 * gives null rather than an exception.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import cn.talbenia.cytevia.lib.common.account.domain.Account;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server's answers read into the app's beans: lists and objects, and nothing from bad or missing text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonUtilsTest {

    /**
     * The anonymous TypeToken subclass keeps the List<Account> element type, which a plain class
     * literal would lose.
     */
    private static final Type ACCOUNTS = new TypeToken<List<Account>>() {
    }.getType();

    @Test
    public void readsListsAndObjects() throws Exception {
        List<Account> accounts = JsonUtils.parse("[{\"id\":\"1\",\"relType\":\"tourist\"},{\"id\":\"2\"}]", ACCOUNTS);
        assertEquals(2, accounts.size());
        assertEquals("tourist", accounts.get(0).getRelType());
        assertEquals("2", accounts.get(1).getId());
        // fromJsonObject returns Object, so the result needs the cast.
        Account account = (Account) JsonUtils.fromJsonObject(new JSONObject("{\"id\":\"3\"}"), Account.class);
        assertEquals("3", account.getId());
        assertEquals("3", ((Account) JsonUtils.fromJson(JsonUtils.toJson(account), Account.class)).getId());
    }

    @Test
    public void badOrMissingTextGivesNull() {
        assertNull(JsonUtils.fromJson("{\"id\":", Account.class));
        // A JSON object given a list type gives null, as the truncated text above does.
        assertNull(JsonUtils.parse("{\"id\":\"1\"}", ACCOUNTS));
        assertNull(JsonUtils.fromJson((String) null, Account.class));
        assertNull(JsonUtils.fromJsonObjectType(null, ACCOUNTS));
        // Null in gives null out on every entry point, including toJson.
        assertNull(JsonUtils.toJson(null));
    }
}
