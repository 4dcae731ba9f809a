/*
 * Shows a cover template, fills it with caller-supplied texts and an image, and saves the rendered
 * result as a bitmap. The template and the cover data come from fragment arguments. initData edits
 * the template in place, scales the content frame to fit the available space, and hands the first
 * page to the page widget and the background widget. fillWorkContent must run before bindPages,
 * because fillWorkContent is what guarantees that at least one page exists. saveCover captures the
 * scaled frame, writes it to the cache and returns its path to the calling activity.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement
import cn.talbenia.cytevia.lib.common.domain.ld.LdPage
import cn.talbenia.cytevia.lib.common.domain.ld.LdWidgetType
import cn.talbenia.cytevia.lib.common.domain.ld.LdWork
import cn.talbenia.cytevia.lib.common.domain.ld.Properties
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument
import cn.talbenia.cytevia.module.editor.ldv.tailor.cover.SmartCoverData
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.CoverSettings
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdPageDefaults
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.NumberParser
import app.common.AsyncLoader
import app.common.StringUtils
import app.common.UiUtils
import kotlin.math.abs
import res.R

class SmartCoverFragment : BaseFragment<BasePresenter<*, *>>() {

    private lateinit var lpBgPage: LdPageBgWidget
    private lateinit var lpwPage: LdPageWidget
    private lateinit var flParentContent: FrameLayout
    private lateinit var flContentChild: FrameLayout
    private lateinit var viewBgColor: View

    private val ldWork: LdWork by bindFragmentArgument("smart_cover_template", LdWork())
    private val coverData: SmartCoverData by bindFragmentArgument("smart_cover_data", SmartCoverData())
    /**
     * This counts the keywords still unused while fillWorkContent walks the elements, and it goes
     * down by one as each keyword placeholder is filled.
     */
    private var keywordCount = 0

    override fun getRootView(): Int {
        return R.layout.item_smart_cover
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        lpBgPage = rootView.findViewById(R.id.lp_bg_page)
        lpwPage = rootView.findViewById(R.id.lpw_page)
        flParentContent = rootView.findViewById(R.id.fl_parent_content)
        flContentChild = rootView.findViewById(R.id.fl_content_child)
        viewBgColor = rootView.findViewById(R.id.view_bg_color)
    }

    override fun initData() {
        // fitContentSize reads the width and height of flParentContent, which stay zero until the
        // view has been laid out. For that reason this work is posted after a short delay rather
        // than run directly.
        UiUtils.postDelayed(100) {
            fillWorkContent(ldWork)
            fitContentSize(ldWork.width, ldWork.height)
            val pages = ldWork.pages
            if (pages != null) {
                bindPages(pages)
            }
        }
    }

    override fun setListener() {
        viewBgColor.setOnClickListener {
        }
    }

    override fun createPresenter(): SmartCoverPresenter? {
        return SmartCoverPresenter()
    }

    private fun fitContentSize(width: Int, height: Int) {
        CoverSettings.instance.apply {
            setPadding(width)
            setMargin(height)
        }
        val margin = UiUtils.dpToPx(16)
        val padding = UiUtils.dpToPx(0)
        val parentContentWidth = flParentContent.width - padding * 2
        val parentContentHeight = flParentContent.height - margin * 2
        // The fit uses the tighter ratio. With 1000 x 1500 px available and a 500 x 1000 work,
        // hRatio is 2.0 and vRatio is 1.5, so a ratio of 1.5 gives a 750 x 1500 frame. Inside
        // apply, a bare width or height means the parameter, so this. is needed to set the
        // settings fields.
        val vRatio = parentContentHeight * 1.0 / height
        val hRatio = parentContentWidth * 1.0 / width
        CoverSettings.instance.apply {
            if (hRatio < vRatio) {
                ratio = hRatio
                this.width = parentContentWidth
                this.height = (height * ratio).toInt()
            } else {
                ratio = vRatio
                this.height = parentContentHeight
                this.width = (width * ratio).toInt()
            }
        }
        // The content frame takes the fitted size, and that is also the size saveCover captures.
        flContentChild.layoutParams.width = CoverSettings.width
        flContentChild.layoutParams.height = CoverSettings.height
    }

    /**
     * Edits the template in place before anything is bound. It guarantees a non-empty page list
     * and gives every non-null page its properties. It then orders the elements and swaps the
     * placeholder texts and unlocked images for the cover data.
     */
    private fun fillWorkContent(work: LdWork) {
        val title = coverData.title
        val subtitle = coverData.subTitle
        val keywords = coverData.keywords
        keywordCount = keywords?.size ?: 0
        val frameImagePath = coverData.frameImagePath
        if (work.pages == null) {
            work.pages = arrayListOf()
        }
        work.pages?.let { pages ->
            if (pages.isEmpty()) {
                pages.add(LdPageDefaults.createPage(work.id))
            }

            var maxFontSize = 400
            for (page in pages) {
                if (page == null) {
                    continue
                }
                if (page.properties == null) {
                    page.properties = Properties()
                }
                // 模板数据
                val ldElements = page.elements ?: continue
                if (ldElements.size > 1) {
                    // Elements are sorted by ascending zIndex, so lower layers come first. The
                    // sort is stable, so elements with equal zIndex keep their template order.
                    ldElements.sortWith(ZIndexComparator())
                }
                for (element in ldElements) {
                    if (element == null) {
                        continue
                    }
                    if (CoverSettings.duration < element.id) {
                        CoverSettings.duration = element.id.toLong()
                    }
                    // A text element whose content is exactly the main-title, subtitle or keyword
                    // placeholder takes the matching cover data, when that data is present. Every
                    // branch strips HTML tags and one trailing newline.
                    if (element.type == LdWidgetType.TYPE_TEXT.value) {
                        element.property?.apply {
                            if (content == "这是主标题" && !TextUtils.isEmpty(title)) {
                                content = StringUtils.delHtmlTag(title)?.removeSuffix("\n")
                            } else if (content == "这是副标题" && !TextUtils.isEmpty(subtitle)) {
                                content = StringUtils.delHtmlTag(subtitle)?.removeSuffix("\n")
                            } else if (keywords != null && content == "这是关键词" && keywordCount > 0) {
                                keywordCount--
                                val keyword = keywords[keywordCount].keyword
                                content = StringUtils.delHtmlTag(keyword)?.removeSuffix("\n")
                            } else {
                                content = content?.let { StringUtils.delHtmlTag(it)?.removeSuffix("\n") }
                            }
                        }
                        element.css?.apply {
                            val widthNumber = NumberParser.parsePxValue(width)
                            val fontSizeNumber = NumberParser.parsePxValue(fontSize)
                            if (fontSizeNumber > maxFontSize) {
                                maxFontSize = fontSizeNumber.toInt()
                            }
                            // A text box narrower than its font size is widened. If the gap is
                            // under 30 px, the width becomes the font size. Otherwise both become
                            // the average, so a width of 100 px and a font size of 160 px both end
                            // up at 130 px.
                            if (widthNumber < fontSizeNumber) {
                                if (abs(fontSizeNumber - widthNumber) < 30f) {
                                    width = fontSize
                                } else {
                                    fontSize = "${(widthNumber + fontSizeNumber) / 2}px"
                                    width = fontSize
                                }
                            }
                        }
                    }
                    // Only images whose property exists with lock set to false take the frame
                    // image. Locked images and images without a property keep their source.
                    if (element.type == LdWidgetType.TYPE_IMAGE.value && element.property?.lock == false && !TextUtils.isEmpty(frameImagePath)) {
                        element.property?.src = frameImagePath
                    }
                }
            }
        }
    }

    /**
     * Null elements and elements without css count as zIndex 0.
     */
    private class ZIndexComparator : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            val element1 = o1 as LdElement?
            val element2 = o2 as LdElement?
            val zIndex1 = if (element1 != null) element1.css?.zIndex ?: 0 else 0
            val zIndex2 = if (element2 != null) element2.css?.zIndex ?: 0 else 0
            return Integer.compare(zIndex1, zIndex2)
        }
    }

    private fun bindPages(pages: List<LdPage?>) {
        // Only the first page is shown. pages[0] cannot be out of range here, because
        // fillWorkContent has already added a page to an empty list.
        val elements = pages[0]?.elements
        elements?.let {
            lpwPage.setLdPageData(it)
        }
        val background = pages[0]?.properties?.background
        background?.let {
            lpBgPage.setBgElement(it)
        }
    }

    fun saveCover() {
        // Renders flContentChild at its current width and height in the background and saves the
        // bitmap to the cache. On success, the path goes back to the activity as the "path" extra
        // with RESULT_OK and the activity finishes; otherwise a load error toast is shown. The
        // loading dialog is dismissed in both cases.
        showLoading(UiUtils.getStringById(R.string.cover_generating))
        object : AsyncLoader() {
            override fun doInBackground(): String? {
                val bitmap = MediaUtils.captureViewScaled(flContentChild, flContentChild.width, flContentChild.height)
                return if (bitmap != null) {
                    MediaUtils.saveBitmapToCache(bitmap)
                } else {
                    null
                }
            }

            override fun onResult(result: Any?) {
                val path = result as String?
                if (path != null) {
                    val data = Intent()
                    data.putExtra("path", path)
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                } else {
                    UiUtils.showStringResToast(R.string.load_error)
                }
                dismissLoading()
            }

        }.execute()
    }

}
