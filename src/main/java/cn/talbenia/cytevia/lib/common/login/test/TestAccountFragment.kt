/*
 * Dialog that lists test accounts parsed from the bundled asset test_account.json and hands the
 * tapped one to a listener set by the caller. initData fills the accounts list, which the lazily
 * built adapter shares as its backing data. It then wires the RecyclerView and the title bar's
 * back button. Tapping a row passes that account to onAccountSelectedListener and closes the
 * dialog, while back closes it without a selection; no presenter is created.
 */
package cn.talbenia.cytevia.lib.common.login.test

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.IoUtils
import app.common.JsonUtils
import app.resource.AnimRes
import app.resource.LayoutRes
import app.resource.ResourceIds
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.widget.TitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class TestAccountFragment : BaseDialogFragment<BasePresenter<*, *>>() {
    /**
     * These lookups go through requireView, so touching them before the view exists throws.
     */
    private val rvAccounts by lazy { requireView().findViewById<RecyclerView>(ResourceIds.rv_accounts) }
    private val titleBar by lazy { requireView().findViewById<TitleBar>(ResourceIds.title_bar) }
    /**
     * The adapter receives this same list instance, so filling it in initData before the adapter
     * is attached populates the rows.
     */
    private val accounts: MutableList<TestAccount> = ArrayList()

    var onAccountSelectedListener: ((TestAccount) -> Unit)? = null

    private val mAdapter by lazy {
        object : BaseQuickAdapter<TestAccount, BaseViewHolder>(LayoutRes.item_test_account, accounts) {
            override fun convert(helper: BaseViewHolder?, item: TestAccount?) {
                helper ?: return
                item ?: return

                helper.setText(ResourceIds.tv_username, item.username)
                helper.setText(ResourceIds.tv_desc, item.desc)
            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                val account = accounts[position]
                onAccountSelectedListener?.invoke(account)
                // Allowing state loss keeps the dismissal from throwing if the host state was
                // already saved.
                this@TestAccountFragment.dismissAllowingStateLoss()
            }
        }
    }

    fun readAccountJson(): String {
        // use closes the asset stream after IoUtils reads it into a string, even when reading
        // throws.
        return requireActivity().assets.open("test_account.json").use {
            IoUtils.toString(it)
        }
    }

    override fun isNeedLightTitleBar(): Boolean {
        return true
    }

    override fun getRootView() = LayoutRes.fragment_test_account

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData() {
        val accountJson = readAccountJson()
        // The !! throws if parsing yields null, and an empty JSON array leaves the list empty.
        accounts.addAll(
            JsonUtils.parse<ArrayList<TestAccount>>(
                accountJson,
                object : TypeToken<ArrayList<TestAccount>>() {}.type
            )!!.toMutableList()
        )

        rvAccounts.run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
            val divider = DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            ).apply { setDrawable(ColorDrawable(Color.parseColor("#D8D8D8"))) }
            addItemDecoration(divider)
        }

        titleBar.setBackClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun setListener() {

    }

    override fun onStart() {
        super.onStart()
        // The dialog animation is applied on each start, and only when both the dialog and its
        // window are non-null.
        dialog?.window?.run {
            setWindowAnimations(AnimRes.animate_dialog)
        }
    }

    /**
     * The fixed serialVersionUID keeps serialized instances readable for as long as that number is
     * kept.
     */
    data class TestAccount(val username: String, val password: String, val desc: String) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
