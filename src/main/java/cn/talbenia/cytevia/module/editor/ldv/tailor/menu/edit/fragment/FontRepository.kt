/*
 * Requests one page of font products through ProductApi.listProductsWithCopyright, using a service
 * obtained once per repository from HttpManager. BaseModel.executeRequest delivers the result to
 * the given ResponseCallback. pageNum goes into the third argument and priceRange into the
 * seventh, while the remaining arguments stay fixed.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment

import api.ProductApi

import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.constants.EnumProductTypeCode
import cn.talbenia.cytevia.lib.common.constants.EnumSearchCode
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback

class FontRepository : BaseModel() {

    private val fontApi: ProductApi = HttpManager.getService(ProductApi::class.java)

    fun requestFonts(categoryId: Long, priceRange: String, pageNum: Int, callback: ResponseCallback) {
        executeRequest(fontApi.listProductsWithCopyright(categoryId, 1, pageNum,
                EnumProductTypeCode.FONT.productType, EnumSearchCode.FONT.searchCode, 1, priceRange, 8, 1), callback)
    }

}
