/*
 * A menu that lists broadcast templates in a horizontal strip and lets the user pick one and apply
 * it. getContentView binds the views and starts loadTemplates, whose response builds the adapter
 * through setTemplateView. Tapping an item sets selectedBean and notifies
 * fastPackItemSelectedCallback. The ensure button goes through tryApplyTemplate, which asks for
 * confirmation when a pack is already applied, and then applySelectedTemplate reports usage and
 * invokes applyFastPackCallback. setFastPackBean and setFastPackBenefitCnt touch lateinit views,
 * so getContentView must have run before either is called.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback
import app.common.JsonUtils
import app.common.Logger
import app.common.UiUtils
import app.image.ImageLoader
import app.res2.AppApi
import app.res2.LayoutRes
import app.res2.StringIds
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.util.ActionUtils
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.BaseCutMenu
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class FastPackMenu(context: Context, attrs: AttributeSet) : BaseCutMenu(context, attrs), View.OnClickListener {

    /**
     * Runs on each tap that changes the selection, before anything is applied.
     */
    var fastPackItemSelectedCallback: ((FastPackBean) -> Unit)? = null
    /**
     * Runs with the selected template after the menu hides and the usage report has been enqueued.
     */
    var applyFastPackCallback: ((FastPackBean) -> Unit)? = null

    private lateinit var ivCancel: View
    private lateinit var ivEnsure: View
    private lateinit var rvTemplate: RecyclerView
    private lateinit var llBuyVipHint: View
    private lateinit var tvBuyVipHint: TextView

    private var templateAdapter: TemplateAdapter? = null
    /**
     * selectedBean is the highlighted item, while appliedBean is what the caller passed to
     * setFastPackBean; when appliedBean is non-null, applying triggers a confirmation dialog.
     */
    private var selectedBean: FastPackBean? = null
    private var appliedBean: FastPackBean? = null

    override fun getMenuType() = "fast_pack"

    override fun getContentView(): View {
        return UiUtils.inflateLayoutWithContext(context, LayoutRes.menu_cut_video_fast_pack).also {
            ivCancel = it.findViewById(ViewIds.iv_cancel)
            ivEnsure = it.findViewById(ViewIds.iv_ensure)
            rvTemplate = it.findViewById(ViewIds.rv_template)
            llBuyVipHint = it.findViewById(ViewIds.ll_buy_vip_hint)
            tvBuyVipHint = it.findViewById(ViewIds.tv_buy_vip_hint)

            ivCancel.setOnClickListener(this)
            ivEnsure.setOnClickListener(this)
            llBuyVipHint.setOnClickListener(this)

            rvTemplate.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Loading is asynchronous, so templateAdapter stays null until the response arrives.
            loadTemplates()
        }
    }

    override fun onClick(v: View) {
        // Taps that come too quickly are dropped, which keeps an apply or dialog from running
        // twice.
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_cancel -> {
                hide()
            }
            ViewIds.iv_ensure -> {
                tryApplyTemplate()
            }
            ViewIds.ll_buy_vip_hint -> {
                BuyVipDialogs.showDefaultVipDialog(context, object : JsonCallback {
                    override fun onResult(json: JSONObject?) {
                        // The hint is hidden whenever the VIP dialog reports a result, whatever
                        // the JSON holds.
                        llBuyVipHint.visibility = View.GONE
                    }
                })
            }
        }
    }

    fun setFastPackBean(bean: FastPackBean?) {
        // Both fields start on the same bean, so the current pack shows as highlighted, and
        // applying any pack asks for confirmation; passing null clears both.
        appliedBean = bean
        selectedBean = bean

        // The safe call covers the case where the list has not loaded yet.
        templateAdapter?.notifyDataSetChanged()
        super.show()

        refreshVipHint()
    }

    fun setFastPackBenefitCnt(benefitCnt: Int) {
        tvBuyVipHint.text = ActionUtils.getFreeUseHint(benefitCnt)
    }

    private fun refreshVipHint() {
        val isVip = AccountManager.getInstance().isSpecialUser
        // The hint row is visible only for users who are not special users.
        if (!isVip) {
            llBuyVipHint.visibility = View.VISIBLE
        } else {
            llBuyVipHint.visibility = View.GONE
        }
    }

    private fun loadTemplates() {
        val param = HashMap<String, Int>()
        // Only the first page, of up to 50 templates, is requested.
        param["pageNo"] = 1
        param["pageSize"] = 50

        HttpManager.getService(AppApi::class.java)
                .getBroadcastTemplates(param)
                .enqueue(object : ResponseCallback(null) {
                    override fun onSuccess(obj: JSONObject) {
                        val json = obj.optString("list")
                        val type = object : TypeToken<ArrayList<FastPackBean>>() {}.type
                        // A missing or unparsable "list" ends here silently, so no adapter is
                        // created.
                        val result = JsonUtils.fromJsonType(json, type) as ArrayList<FastPackBean>? ?: return

                        // Errors raised while building the list are logged instead of thrown out
                        // of the network callback.
                        try {
                            setTemplateView(result)
                        } catch (e: Exception) {
                            Logger.errorThrowable(e)
                        }
                    }
                })
    }

    private fun applySelectedTemplate() {
        HttpManager.getService(AppApi::class.java)
                .countBroadcastTemplate(selectedBean?.id ?: -1)
                .enqueue(ApplyResultCallback())

        hide()
        // The !! relies on tryApplyTemplate having checked selectedBean first; the callback runs
        // while the report is still in flight.
        applyFastPackCallback?.invoke(selectedBean!!)
    }

    private fun tryApplyTemplate() {
        if (selectedBean == null) {
            UiUtils.showStringResToast(StringIds.please_select_template)
            return
        }

        // The first application goes straight through, while replacing an applied pack waits for
        // the dialog's confirm lambda.
        if (appliedBean == null) {
            applySelectedTemplate()
        } else {
            (context as AppCompatActivity).let {
                CyteviaCommonDialog.showSimpleDialog(
                        it.supportFragmentManager, null,
                        UiUtils.getStringById(StringIds.use_fast_pack_hint),
                        cancelStr = UiUtils.getStringById(StringIds.let_me_think)) {
                    applySelectedTemplate()
                }
            }
        }
    }

    private fun setTemplateView(data: ArrayList<FastPackBean>) {
        templateAdapter = TemplateAdapter(LayoutRes.rv_item_video_fast_pack, data)
        rvTemplate.adapter = templateAdapter

        rvTemplate.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (UiUtils.isFastClick()) {
                    return
                }

                val pack = adapter.getItem(position) as FastPackBean? ?: return
                // Tapping the pack that is already selected does nothing, so the callback fires
                // only on a change. The comparison uses data-class equality, so an equal copy also
                // counts as selected.
                if (selectedBean == pack) {
                    return
                }

                selectedBean = pack
                // A full refresh clears the old highlight and sets the new one.
                adapter.notifyDataSetChanged()
                fastPackItemSelectedCallback?.invoke(pack)
            }
        })
    }

    // The response of the usage report is not needed
    private class ApplyResultCallback : ResponseCallback(null) {
        override fun onSuccess(body: JSONObject) {
        }
    }

    inner class TemplateAdapter(layoutResId: Int, data: ArrayList<FastPackBean>) :
            BaseQuickAdapter<FastPackBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: FastPackBean) {
            val ivCover = helper.getView<ImageView>(ViewIds.iv_cover)
            val viewSelected = helper.getView<View>(ViewIds.view_selected)

            ImageLoader.loadIfNotEmpty(context, MediaUtils.normalizeCropUrl(item.coverUrl), ivCover)
            // Matching uses data-class equality, so a bean passed to setFastPackBean highlights
            // the list item with equal fields even when it is a different instance.
            viewSelected.isSelected = selectedBean == item
        }
    }

    override fun clear() {
    }

    override fun refresh() {
    }
}
