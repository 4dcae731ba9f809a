/*
 * Shows a layout element's image: ordinary images go through the shared image loader, while SVG
 * sources are downloaded to the cache directory, recolored and rasterized into a bitmap. For an
 * SVG, bindElement passes the element's color list to loadRemoteSvg, and the download callback
 * then calls buildBitmap. buildBitmap either fills an empty list with the colors found in the file
 * through extractFills, or, when colors are supplied, has rewriteSvg apply them to a freshly
 * parsed document before AndroidSVG renders it. Colors are matched by a gpId key, "gp_" or
 * "stroke_" followed by the color text, which extraction produces and rewriting compares against.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.common.Logger
import app.image.ImageLoader
import config.AppPaths
import cn.talbenia.cytevia.lib.base.util.SerializationUtils
import cn.talbenia.cytevia.lib.common.domain.ArtFontGradient
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement
import cn.talbenia.cytevia.lib.common.domain.ld.Property
import cn.talbenia.cytevia.lib.common.domain.ld.SvgFill
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import com.caverock.androidsvg.PreserveAspectRatio
import com.caverock.androidsvg.SVG
import java.io.File
import java.io.FileInputStream
import java.io.StringReader
import org.dom4j.Element
import org.dom4j.io.SAXReader
import org.dom4j.tree.DefaultElement
import org.xml.sax.InputSource

class LdShapeView : AppCompatImageView {
    /**
     * Set by bindElement; here only its id is read, to build the cached download's file name.
     */
    var ldElement: LdElement? = null

    companion object {
        /**
         * Element names counted as drawable shapes by isShapeElement; names are matched exactly,
         * case-sensitively.
         */
        private val SHAPE_TAGS = arrayOf("rect", "circle", "ellipse", "line", "polyline", "polygon", "path")

        /**
         * Cap on the rendered bitmap size, also used as the size while the view has not been
         * measured.
         */
        private const val MAX_WIDTH = 720
        private const val MAX_HEIGHT = 1280
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * Returns null if parsing or rendering throws. The fills list belongs to the caller and is
     * changed in place: an empty list receives the extracted colors and the file is then drawn
     * unchanged, so the first render only records colors.
     */
    private fun buildBitmap(file: File, fills: ArrayList<SvgFill>, gradient: ArtFontGradient?): Bitmap? {
        try {
            //控件本身大小
            var w = width
            var h = height
            //未测量时使用最大尺寸
            w = if (w > 0) w else MAX_WIDTH
            h = if (h > 0) h else MAX_HEIGHT
            // Scales by the smaller ratio so both sides fit the cap and the aspect ratio is kept:
            // a 1440x1000 view gives min(0.5, 1.28) = 0.5, so 720x500.
            if (w > 0 && h > 0 && (w > MAX_WIDTH || h > MAX_HEIGHT)) {
                val min = Math.min(MAX_WIDTH * 1.0f / w, MAX_HEIGHT * 1.0f / h)
                w = (w * min).toInt()
                h = (h * min).toInt()
            }

            var content: String? = null
            if (fills.isEmpty()) {
                fills.addAll(extractFills(file))
            } else {
                // A single supplied color without a key takes the key of the first color found in
                // the file, so rewriteSvg can find what to replace.
                if (fills.size == 1 && fills.get(0) != null && TextUtils.isEmpty(fills.get(0)!!.gpId)) {
                    val list = extractFills(file)
                    if (list.isNotEmpty() && list.get(0) != null) {
                        fills.get(0)!!.gpId = list.get(0)!!.gpId
                    }
                }
                content = rewriteSvg(file, fills, gradient)
            }

            // content is null when the list was empty or when rewriteSvg failed; the original file
            // is drawn in both cases.
            val svg = if (!TextUtils.isEmpty(content)) {
                SVG.getFromString(content!!)
            } else {
                SVG.getFromInputStream(FileInputStream(file))
            }

            //适应百分百拉伸
            svg.setDocumentPreserveAspectRatio(PreserveAspectRatio.STRETCH)

            //没有viewBox的SVG
            val svgWidth: Float = svg.documentWidth
            val svgHeight: Float = svg.documentHeight
            // A missing viewBox is set to the document's own size so that the 100% width and
            // height below, together with STRETCH, scale the whole drawing to fill the bitmap.
            if (svg.documentViewBox == null) {
                svg.setDocumentViewBox(0f, 0f, svgWidth, svgHeight)
            }
            svg.setDocumentWidth("100%")
            svg.setDocumentHeight("100%")
            // The canvas takes the bitmap size, so the 100% width and height resolve to w x h.
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            svg.renderToCanvas(Canvas(bitmap))
            return bitmap
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    /**
     * Collects the distinct colors in order of first appearance: first from top-level defs and
     * style blocks, then from each shape's style declarations and its fill and stroke attributes.
     * A parsing error is logged and whatever was found so far is returned.
     */
    private fun extractFills(file: File): ArrayList<SvgFill> {
        //一、提取所有 fill,并附上 gp_
        val fills = arrayListOf<SvgFill>()

        //将File加载成 document
        val reader = SAXReader()
        //不加载外部实体
        reader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
        try {
            val document = reader.read(file)
            val shapes = ArrayList<Element>()

            //获取svg根节点
            val rootEle = document.rootElement
            //1、收集 defs 和 style 标签
            val styles = collectFillContainers(rootEle)
            //2、收集所有shape标签
            shapes.addAll(collectShapes(rootEle))

            //3、样式主要来源 defs 和 style 以及 shape标签的style
            //3-1 defs style
            for (ele in styles) {
                val elements = ele.content()
                elements ?: continue
                for (element in elements) {
                    try {
                        // Only the text between the first '{' and the first '}' of each child node
                        // is read; a node without both braces throws in substring and is skipped
                        // after logging.
                        val start = element.text.indexOf('{')
                        val end = element.text.indexOf('}')

                        val defs = element.text.substring(start + 1, end)
                        val split = defs.split(";")
                        for (style in split) {
                            addFillIfAbsent(fills, parseFill(style))
                        }
                    } catch (e: Exception) {
                        Logger.errorThrowable(e)
                    }
                }
            }

            //3-2 tag
            for (ele in shapes) {
                val style = ele.attribute("style")
                val clazz = ele.attribute("class")
                val fillStyles = style?.value?.split(";")
                if (fillStyles?.isNotEmpty() == true) {
                    for (wrapper in fillStyles) {
                        addFillIfAbsent(fills, parseFill(wrapper))
                    }
                }

                var fillValue: String? = ele.attribute("fill")?.value?.trim()
                //没有fill表示fill为黑色
                if (style == null && clazz == null && TextUtils.isEmpty(fillValue) && ele.name != "g") {
                    fillValue = "#000"
                }

                if (!TextUtils.isEmpty(fillValue) && fillValue!!.lowercase().trim() != "none") {
                    val fill = SvgFill()
                    fill.fill = fillValue
                    // Key example: fill="#ff0000" gives gpId "gp_#FF0000".
                    fill.gpId = "gp_" + fillValue.uppercase()
                    addFillIfAbsent(fills, fill)
                }
                //同fill
                var strokeValue: String? = ele.attribute("stroke")?.value?.trim()
                if (!TextUtils.isEmpty(strokeValue) && strokeValue!!.lowercase().trim() != "none") {
                    val fill = SvgFill()
                    fill.fill = strokeValue
                    // Strokes use the "stroke_" prefix, so a stroke and a fill of the same color
                    // stay separate entries.
                    fill.gpId = "stroke_" + strokeValue.uppercase()
                    addFillIfAbsent(fills, fill)
                }
            }
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
        return fills
    }

    /**
     * Keeps only the first entry for each gpId; later entries with the same key are dropped and
     * null is ignored.
     */
    private fun addFillIfAbsent(fills: ArrayList<SvgFill>, svgFill: SvgFill?) {
        svgFill ?: return
        for (added in fills) {
            if (added?.gpId == svgFill.gpId) return
        }
        fills.add(svgFill)
    }

    /**
     * 解析出文本中的fill
     */
    private fun parseFill(txt: String): SvgFill? {
        // Checks for a fill declaration first, then a stroke one, and returns null when neither is
        // present or the value is none. Example: " fill: #abc " gives fill "#ABC" and gpId
        // "gp_#ABC".
        var wrapper = txt.trim()
        //fill 默认值是黑色，数据中约定 fill:none 表示无色
        if (wrapper.contains("fill:")) {
            val fillStr = wrapper.substringAfter("fill:").trim().uppercase()
            if (fillStr.lowercase().trim() != "none") {
                return SvgFill().apply {
                    fill = fillStr
                    gpId = "gp_$fillStr"
                }
            }
        }

        if (wrapper.contains("stroke:")) {
            val fillStr = wrapper.substringAfter("stroke:").trim().uppercase()
            if (fillStr.lowercase().trim() != "none") {
                return SvgFill().apply {
                    fill = fillStr
                    gpId = "stroke_$fillStr"
                }
            }
        }
        return null
    }

    /**
     * Returns the trimmed declaration, replaced by the new color only when its key equals gpId
     * exactly. rewriteSvg lowercases both the declarations and gpId before calling, so "fill:#ABC"
     * from the file matches the key "gp_#abc".
     */
    private fun replaceFill(txt: String, gpId: String?, svgFill: SvgFill): String {
        var wrapper = txt.trim()
        if (wrapper.contains("fill:")) {
            val fillStr = wrapper.substringAfter("fill:").trim()
            if ("gp_$fillStr" == gpId) {
                wrapper = "fill:" + svgFill.fill
            }
        }
        if (wrapper.contains("stroke:")) {
            val fillStr = wrapper.substringAfter("stroke:").trim()
            if ("stroke_$fillStr" == gpId) {
                wrapper = "stroke:" + svgFill.fill
            }
        }
        return wrapper
    }

    /**
     * Adds the declaration after any style the element already has, so earlier declarations stay.
     */
    private fun appendStyle(ele: Element, declaration: String) {
        // Trailing semicolons are stripped so the join gets exactly one separator: "fill:red;"
        // plus "stroke:blue" gives "fill:red;stroke:blue".
        val old = ele.attributeValue("style")?.trim()?.trimEnd(';')
        ele.addAttribute("style", if (TextUtils.isEmpty(old)) declaration else "$old;$declaration")
    }

    /**
     * 重写svg
     */
    private fun rewriteSvg(file: File, fills: ArrayList<SvgFill>, fontGradient: ArtFontGradient?): String? {
        // Parses the file again, applies each supplied color to matching declarations and
        // attributes, and returns the changed document as XML, or null on any error.
        val reader = SAXReader()
        //不加载外部实体
        reader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
        try {
            val document = reader.read(file)
            // Works on a deep copy so that assigning the gradient reference below leaves the
            // caller's list unchanged.
            var fillsCopy = SerializationUtils.deepClone(fills)
            val rootEle = document.rootElement

            //defs 和 style 以及 shape标签的style
            val styles = collectFillContainers(rootEle)
            val shapes = ArrayList<Element>()

            //2、收集所有shape标签
            shapes.addAll(collectShapes(rootEle))

            // With exactly one color and an enabled gradient that has colors, that color becomes a
            // reference to a linearGradient appended to the root, so every match of its key is
            // painted with the gradient.
            if (fillsCopy.size == 1 && fontGradient != null && fontGradient.enabled == true && fontGradient.colors != null) {
                val mainFill = fillsCopy[0]
                mainFill?.fill = "url(#Gradient_2czo79lesnz_665)"
                // 在SVG末尾添加渐变 <defs>
                rootEle.add(buildGradientDefs("Gradient_2czo79lesnz_665", fontGradient))
            }

            for (fill in fillsCopy) {
                // Lowercased to compare with the lowercased declarations and the lowercased keys
                // built for attributes below.
                val gpId = fill?.gpId?.trim()?.lowercase()

                //3-1 defs style
                for (ele in styles) {
                    val elements = ele.content()
                    elements ?: continue
                    for (element in elements) {
                        try {
                            val sb = StringBuilder()
                            val text = element.text
                            var start = text.indexOf('{')
                            var end = text.indexOf('}')
                            var last = 0
                            // Rewrites each '{...}' block in turn, copying the text between blocks
                            // unchanged and dropping empty declarations. Example:
                            // "a{fill:#F00}b{x:1}" with gpId "gp_#f00" and new color blue becomes
                            // "a{fill:blue;}b{x:1;}". The loop ends once no '{' with a later '}'
                            // remains.
                            do {
                                sb.append(text.substring(last, start))
                                sb.append('{')

                                val defs = text.substring(start + 1, end)
                                val split = defs.lowercase().split(";")
                                for (style in split) {
                                    val replace = replaceFill(style, gpId, fill!!)
                                    if (!TextUtils.isEmpty(replace)) {
                                        sb.append(replace)
                                        sb.append(";")
                                    }
                                }
                                sb.append('}')
                                last = end + 1
                                start = text.indexOf('{', last)
                                end = text.indexOf('}', start + 1)
                            } while (start >= 0 && end > start)
                            sb.append(text.substring(last))
                            element.text = sb.toString()
                        } catch (e: Exception) {
                            Logger.errorThrowable(e)
                        }
                    }
                }

                //3-2 tag
                for (ele in shapes) {
                    val style = ele.attribute("style")
                    val clazz = ele.attribute("class")
                    var fillValue: String? = ele.attribute("fill")?.value
                    //没有fill表示fill为黑色
                    if (style == null && clazz == null && TextUtils.isEmpty(fillValue) && ele.name != "g") {
                        fillValue = "#000"
                    }
                    // Example: fill="#FF0000" gives "gp_#ff0000", equal to the lowercased
                    // extracted key. The new color goes into style, which in SVG takes precedence
                    // over the fill attribute.
                    if (("gp_$fillValue").lowercase() == gpId) {
                        appendStyle(ele, "fill:" + fill.fill)
                    }
                    //同fill
                    var strokeValue: String? = ele.attribute("stroke")?.value
                    //没有stroke表示无描边
                    if (style == null && clazz == null && TextUtils.isEmpty(strokeValue) && ele.name != "g") {
                        // "none" yields the key "stroke_none", which extractFills never records,
                        // so unattributed shapes do not get a stroke from extracted colors.
                        strokeValue = "none"
                    }
                    if (("stroke_$strokeValue").lowercase() == gpId) {
                        appendStyle(ele, "stroke:" + fill.fill)
                    }

                    // Elements with a style attribute also have each declaration passed through
                    // replaceFill, and the attribute is rebuilt lowercased with every non-empty
                    // declaration ending in ';'.
                    if (style == null) continue
                    val fillStyles = style.value?.lowercase()?.split(";") ?: continue
                    val sb = StringBuilder()
                    for (fillStyle in fillStyles) {
                        val replace = replaceFill(fillStyle, gpId, fill!!)
                        if (!TextUtils.isEmpty(replace)) {
                            sb.append(replace)
                            sb.append(";")
                        }
                    }
                    ele.addAttribute("style", sb.toString())
                }
            }
            return document.asXML()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds a defs element holding one linearGradient with color0 at 0% and color1 at 100%.
     * Angles 0, 90, 180, 270 and 360 map to fixed endpoints in the default bounding-box units; a
     * null angle counts as 0.
     */
    private fun buildGradientDefs(gradientId: String, fontGradient: ArtFontGradient): DefaultElement {
        val defs = DefaultElement("defs")
        val linearGradient = DefaultElement("linearGradient")
        linearGradient.addAttribute("class", "gradient-direction")
        linearGradient.addAttribute("id", gradientId)
        val angle = fontGradient.angle ?: 0
        when (angle) {
            0 -> {
                linearGradient.addAttribute("x1", "1")
                linearGradient.addAttribute("y1", "1")
                linearGradient.addAttribute("x2", "1")
                linearGradient.addAttribute("y2", "0.0")
            }
            90 -> {
                linearGradient.addAttribute("x1", "0")
                linearGradient.addAttribute("y1", "0")
                linearGradient.addAttribute("x2", "1")
                linearGradient.addAttribute("y2", "0.0")
            }
            180 -> {
                linearGradient.addAttribute("x1", "1")
                linearGradient.addAttribute("y1", "0")
                linearGradient.addAttribute("x2", "1")
                linearGradient.addAttribute("y2", "1.0")
            }
            270 -> {
                linearGradient.addAttribute("x1", "1")
                linearGradient.addAttribute("y1", "0")
                linearGradient.addAttribute("x2", "0")
                linearGradient.addAttribute("y2", "0.0")
            }
            360 -> {
                linearGradient.addAttribute("x1", "1")
                linearGradient.addAttribute("y1", "1")
                linearGradient.addAttribute("x2", "1")
                linearGradient.addAttribute("y2", "0.0")
            }
            else -> {
                // Any other angle runs from (0,0) to (1, tan angle); for 45 degrees y2 comes out
                // very close to 1.
                val r = Math.tan(angle * Math.PI / 180)
                linearGradient.addAttribute("x1", "0")
                linearGradient.addAttribute("y1", "0")
                linearGradient.addAttribute("x2", "1")
                linearGradient.addAttribute("y2", "$r")
            }
        }
        val stop1 = DefaultElement("stop")
        stop1.addAttribute("class", "stop-color-1")
        stop1.addAttribute("offset", "0%")
        stop1.addAttribute("stop-color", fontGradient.colors!!.color0)
        linearGradient.add(stop1)
        val stop2 = DefaultElement("stop")
        stop2.addAttribute("class", "stop-color-2")
        stop2.addAttribute("offset", "100%")
        stop2.addAttribute("stop-color", fontGradient.colors!!.color1)
        linearGradient.add(stop2)
        defs.add(linearGradient)
        return defs
    }

    /**
     * Only direct children of the root are checked, so defs or style nested deeper are not
     * collected.
     */
    private fun collectFillContainers(rootEle: Element): List<Element> {
        val result = ArrayList<Element>()
        val iterator = rootEle.elementIterator()
        while (iterator.hasNext()) {
            val ele = iterator.next() as Element
            if ("defs" == ele.name || "style" == ele.name) {
                result.add(ele)
            }
        }
        return result
    }

    /**
     * Depth-first: each g is added before its descendants, and shapes are found at any depth under
     * nested g elements; children of other containers are not visited.
     */
    private fun collectShapes(rootEle: Element): List<Element> {
        val result = ArrayList<Element>()
        val iterator = rootEle.elementIterator()
        while (iterator.hasNext()) {
            val ele = iterator.next() as Element
            //如果是复杂制作下的SVG，则会有多层 g 标签(group:组合)下面找到所有的shape,以及其属性。（递归）
            if ("g" == ele.name) {
                result.add(ele)
                result.addAll(collectShapes(ele))
            } else if (isShapeElement(ele)) {
                result.add(ele)
            }
        }
        return result
    }

    private fun isShapeElement(ele: Element): Boolean {
        val name = ele.name
        if (!TextUtils.isEmpty(name)) {
            //过滤非shape元素
            for (i in SHAPE_TAGS.indices) {
                if (name == SHAPE_TAGS[i]) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 将url渲染为bitmap
     *
     * @param url 在线的svg链接
     */
    private fun loadRemoteSvg(url: String, fills: ArrayList<SvgFill>, gradient: ArtFontGradient?) {
        // The file name joins the current time, the bound element id and the URL hash, so repeated
        // downloads of one URL get separate files.
        val dir: String = AppPaths.CACHE_DIR
        HttpManager.downloadFile(
            url, dir,
            System.currentTimeMillis().toString() + ldElement?.id + url.hashCode(),
            object : HttpManager.DownloadListener {
                // A null file is ignored; a null bitmap from buildBitmap clears the image.
                override fun onSuccess(file: File?) {
                    file ?: return
                    val bitmap = buildBitmap(file, fills, gradient)
                    setImageBitmap(bitmap)
                }

                // A failed download leaves whatever image is already shown.
                override fun onFailure() {
                }
            }
        )
    }

    /**
     * Prefers pureSrc over url when it is non-empty; with no source nothing is loaded, though
     * ldElement is still replaced.
     */
    fun bindElement(element: LdElement) {
        ldElement = element
        val src = if (TextUtils.isEmpty(element.property?.pureSrc)) {
            element.property?.url
        } else {
            element.property?.pureSrc
        }
        src ?: return
        val srcNew = MediaUtils.normalizeCropUrl(src)
        // The property and its items list are created when missing so that the list passed on is
        // the one stored in the element, and colors extracted during rendering end up there.
        if (srcNew.endsWith(".svg")) {
            if (element.property == null) {
                element.property = Property()
            }
            if (element.property!!.items == null) {
                element.property!!.items = ArrayList()
            }
            loadRemoteSvg(srcNew, element.property!!.items!!, element.property!!.gradient)
        } else {
            ImageLoader.loadIfNotEmpty(context, srcNew, this)
        }
    }
}
