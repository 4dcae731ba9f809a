package cn.talbenia.cytevia.module.materials;

import static cn.talbenia.cytevia.module.materials.Materials.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import cn.talbenia.cytevia.lib.common.domain.Font;
import cn.talbenia.cytevia.module.materials.font.SelectFontActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytevia.smartshot.Shell;

import host.AppTestRunner;
import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import router.Router;

/**
 * The price filter of a mall (the sort is MusicMallTest's). The font mall, as its route opens it: the picture
 * mall is out of reach, its picker's "我的图片" tab lists four pages and builds one (a tall screen).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2600dp")
public class FontPriceFilterTest {

    /** The texts of the price tabs, in order. */
    private static String tabs(SelectFontActivity mall) {
        ViewGroup tabs = mall.findViewById(R.id.wrap_layout_price);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) out.append(((TextView) tabs.getChildAt(i)).getText()).append(';');
        return out.toString();
    }

    /** The titles of the fonts the mall's list holds. */
    private static String titles(SelectFontActivity mall) {
        RecyclerView list = mall.findViewById(R.id.font_girdview);
        StringBuilder out = new StringBuilder();
        for (Object font : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.append(((Font) font).getTitle()).append(';');
        return out.toString();
    }

    @Test
    public void aPriceTabReloadsTheListWithTheMatchingFonts() throws Exception {
        Materials.phone();
        Router.build("/materials/font/select").navigation(RuntimeEnvironment.getApplication());
        SelectFontActivity mall = Materials.open(SelectFontActivity.class);
        assertTrue("no fonts shown", Shell.until(() -> Screen.withText("Sans One") != null));
        assertEquals("the server's ranges after the app's 全部 and 会员免费", "全部;会员免费;1-50;50+;", tabs(mall));
        tap("Commercial");
        assertTrue(titles(mall), Shell.until(() -> titles(mall).equals("Brush Three;Script Four;")));

        tap("筛选");
        tap("会员免费");
        assertTrue(titles(mall), Shell.until(() -> titles(mall).equals("Script Four;")));
        tap("筛选");
        tap("1-50"); // a range drops the member filter
        assertTrue(titles(mall), Shell.until(() -> titles(mall).equals("Brush Three;")));
    }
}
