/*
 * Builds a blank page model with fixed starting values. createPage fills an LdPage with an empty
 * element list and a Properties whose background comes from createBackground, which stacks the
 * layers built by createBottom, createMiddle and createTop. Every call constructs new objects, so
 * a caller can change the result without affecting pages built later. A private JSON template
 * describing a default text element sits beside the builders.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view

import cn.talbenia.cytevia.lib.common.domain.ld.Background
import cn.talbenia.cytevia.lib.common.domain.ld.Bottom
import cn.talbenia.cytevia.lib.common.domain.ld.LdPage
import cn.talbenia.cytevia.lib.common.domain.ld.Middle
import cn.talbenia.cytevia.lib.common.domain.ld.Properties
import cn.talbenia.cytevia.lib.common.domain.ld.Top

object LdPageDefaults {
    /**
     * Template for a text element of type 101: a property block with content, drop shadow, cube,
     * stroke and border-radius settings, and a css block placing it at left 56px, top 186px, sized
     * 280x19px with a 36px centred font.
     */
    private const val DEFAULT_TEXT_JSON = """{
                "type": 101,
                "property": {
                "content": "双击编辑文字",
                "fontstylename": "无样式",
                "type": 0,
                "dropShadow": {
                "color": "rgba(0,0,0,0.00)",
                "x": 0,
                "y": 0,
                "blur": 0,
                "transparency": 100,
                "lastTransparency": 100
            },
                "angle": 45,
                "cube": [
                {
                    "size": 0,
                    "color": "#FF2A6A"
                }
                ],
                "stroke": {
                "size": 0,
                "color": "#5D61FF",
                "distance": 0
            },
                "borderRadius": {
                "lt": true,
                "rt": true,
                "lb": true,
                "rb": true,
                "val": 0
            },
                "fontFamilyName": "默认字体",
                "fontStyleImgPath": "//static.example/h2/images/default_fontstyle.png"
            },
    "css": {
        "left": "56px",
        "top": "186px",
        "width": "280px",
        "height": "19px",
        "opacity": 1,
        "transform": "rotateZ(0deg)",
        "display": "block",
        "fontFamily": "",
        "fontSize": "36px",
        "fontWeight": "400",
        "fontStyle": "",
        "textAlign": "center",
        "textDecoration": "",
        "lineHeight": 1.2,
        "padding": "4px",
        "color": "#000000",
        "letterSpacing": "0px",
        "backgroundColor": "",
        "borderWidth": "0px",
        "borderStyle": "solid",
        "borderColor": "rgba(255,255,255,1)",
        "cursor": "move",
        "zIndex": 1,
        "border": "1px dashed transparent"
    },
    "id": 193
}"""

    /**
     * Only printId comes from the caller; id and sort are fixed at 1, so every page built here
     * shares id 1.
     */
    fun createPage(printId: Long): LdPage = LdPage().apply {
        this.id = 1L
        this.printId = printId
        this.elements = arrayListOf()
        this.sort = 1
        this.version = 1
        this.properties = Properties().apply {
            this.background = createBackground()
        }
    }

    fun createBackground(): Background = Background().apply {
        this.bottom = createBottom()
        this.middle = createMiddle()
        this.top = createTop()
    }

    fun createBottom(): Bottom = Bottom().apply {
        this.color = "#ffffff"
        // colors starts with two empty strings, so the list has length two rather than zero.
        this.colors = arrayListOf("", "")
        this.rotate = 0
        this.type = 0
    }

    fun createMiddle(): Middle = Middle().apply {
        this.opacity = 1.0
        this.size = 0.2
        this.src = ""
        this.type = 0
    }

    /**
     * Unlike the bottom layer's white color, the top layer starts with an empty color and opacity
     * 0.4.
     */
    fun createTop(): Top = Top().apply {
        this.color = ""
        this.colors = arrayListOf("", "")
        this.opacity = 0.4
        this.rotate = 0
        this.type = 0
    }
}
