/*
 * Hosts a two-page font picker: a mall page at index 0 and a my-fonts page at index 1, shown in a
 * pager that is switched from the two tab labels. initData reads font_copyright, is_from_editor,
 * from_editor_type and text_content from the launching intent and forwards them to the pages as
 * fragment arguments. The mall page gets all four values, while the my-fonts page gets only
 * from_editor_type and font_copyright. The activity subscribes to the default EventBus in initData
 * and unsubscribes in onDestroy, and a FontUsedEvent closes it with the same slide-out animation
 * used by the back button.
 */
package cn.talbenia.cytevia.module.materials.font;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.UiUtils;
import app.resources.AnimResources;
import app.resources.ColorResourceIds;
import app.resources.LayoutConstants;
import app.resources.ViewIds;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.base.widget.CustomViewPager;
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity;
import cn.talbenia.cytevia.module.materials.font.adapter.SelectFontAdapter;
import cn.talbenia.cytevia.module.materials.font.mall.MallFontFragment;
import cn.talbenia.cytevia.module.materials.font.my.MyFontFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import event.FontUsedEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 字体库
 */
@Route(path = "/materials/font/select")
public class SelectFontActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {
    /**
     * Page order matters: onClick selects index 0 for the mall tab and index 1 for the my-fonts
     * tab, matching the order of the add calls in initData.
     */
    private ArrayList fragments = new ArrayList();
    /**
     * Static, so other code can read it without holding an instance; initData sets it to false and
     * onDestroy sets it back to true.
     */
    public static boolean sDestroyed = true;
    /**
     * Falls back to 2 when the launching intent carries no font_copyright extra; the value is only
     * forwarded to both pages.
     */
    private int fontCopyright = 2;
    /**
     * Falls back to 0 when the intent has no is_from_editor extra; only the mall page receives it.
     */
    private int isFromEditor = 0;
    public int fromEditorType = 0;

    @Override
    protected BasePresenter createPresenter() {
        // The activity works without a presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return LayoutConstants.activity_font_mall;
    }

    ImageView backButton;
    TextView genuineTab;
    TextView myTab;
    CustomViewPager viewPager;
    ImageView copyrightButton;

    /**
     * Must run before any of these view fields is dereferenced, which is why initData calls it
     * first.
     */
    private void initViews() {
        backButton = findViewById(ViewIds.rl_priview_pic_back);
        myTab = findViewById(ViewIds.tv_my);
        genuineTab = findViewById(ViewIds.tv_genuine_font);
        viewPager = findViewById(ViewIds.pager);
        copyrightButton = findViewById(ViewIds.iv_copyright_explain);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
        // Marks an instance as alive until onDestroy flips the flag back.
        sDestroyed = false;
        fontCopyright = getIntent().getIntExtra("font_copyright", 2);
        isFromEditor = getIntent().getIntExtra("is_from_editor", 0);
        String text = getIntent().getStringExtra("text_content");
        fromEditorType = getIntent().getIntExtra("from_editor_type", 0);
        // The pager is put in its no-scroll mode, and pages are changed explicitly with
        // setCurrentItem in onClick.
        viewPager.setNoScroll(true);
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
        // Initial tab styling matches page 0, the mall, being shown first.
        genuineTab.setTextColor(UiUtils.getColorById(ColorResourceIds.c_111111));
        genuineTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Clearing first keeps the list at exactly two pages if initData runs again on the same
        // instance.
        fragments.clear();
        Fragment fontMallFragment = new MallFontFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("font_copyright", fontCopyright);
        bundle.putInt("is_from_editor", isFromEditor);
        bundle.putInt("from_editor_type", fromEditorType);
        // Null when the intent has no text_content extra, and it is forwarded as null in that
        // case.
        bundle.putString("text_content", text);
        fontMallFragment.setArguments(bundle);
        Fragment myFontsFragment = new MyFontFragment();
        Bundle bundleMy = new Bundle();
        // Unlike the mall page, the my-fonts page gets no is_from_editor or text_content.
        bundleMy.putInt("from_editor_type", fromEditorType);
        bundleMy.putInt("font_copyright", fontCopyright);
        myFontsFragment.setArguments(bundleMy);
        fragments.add(fontMallFragment);
        fragments.add(myFontsFragment);
        // The adapter holds this same list, so its page count is the two fragments added above.
        pagerAdapter = new SelectFontAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    SelectFontAdapter pagerAdapter;

    @Override
    protected void setListener() {
        genuineTab.setOnClickListener(this);
        myTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
        copyrightButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Enter animation 0 means none; only the closing screen animates out with the slide-out
        // resource.
        overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
    }

    @Override
    public void onClick(View v) {
        // Clicks that UiUtils.isFastClick flags are dropped entirely, so rapid repeated taps do
        // not re-run a branch.
        if (UiUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.rl_priview_pic_back) {
            finish();
            overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
        } else if (id == ViewIds.tv_my) {
            // false switches pages without the smooth-scroll animation.
            viewPager.setCurrentItem(1, false);
            // Both tab branches restyle both labels, so exactly one tab is bold and uses the
            // selected colour after each click.
            myTab.setTextColor(UiUtils.getColorById(ColorResourceIds.c_111111));
            myTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            genuineTab.setTextColor(UiUtils.getColorById(ColorResourceIds.c_999999));
            genuineTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (id == ViewIds.tv_genuine_font) {
            genuineTab.setTextColor(UiUtils.getColorById(ColorResourceIds.c_111111));
            genuineTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myTab.setTextColor(UiUtils.getColorById(ColorResourceIds.c_999999));
            myTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewPager.setCurrentItem(0, false);
        } else if (id == ViewIds.iv_copyright_explain) {
            Intent intent = new Intent(this, LinkWebViewActivity.class);
            intent.putExtra("name", "字体版权许可与服务协议");
            intent.putExtra("url", "https://pages.example/ls/license?bt=app&appclient=true");
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        sDestroyed = true;
        // Paired with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(FontUsedEvent event) {
        // Any non-null FontUsedEvent closes the picker; nothing inside the event is inspected.
        if (event != null) {
            finish();
            overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
        }
    }
}
