/*
 * Lists invitation reward records through InvitationDialogPresenter, twenty at a time. pageNo is
 * the next page to ask for. A refresh resets it to 1, each success advances it, and a failure
 * leaves it unchanged so the same page is retried. records holds every page loaded since the last
 * refresh and backs RecordAdapter directly.
 */
package com.cytevia.smartshot.mine.invitation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import com.cytevia.smartshot.databinding.ActivityInvitationRecordBinding
import com.cytevia.smartshot.databinding.RvItemInvitationRecordBinding
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import invitation.InvitationView
import java.io.Serializable

/**
 * 一条邀请奖励记录：奖励说明与受邀账号
 */
data class InvitationRecord(var title: String? = null, var account: String? = null) : Serializable

/**
 * 邀请记录：分页列表，下拉刷新、上拉加载更多，没有记录时显示空视图
 */
class InvitationRecordActivity : BaseActivity<InvitationDialogPresenter>(), InvitationView {

    private val binding by ActivityViewBinding(ActivityInvitationRecordBinding::class.java, this)
    private val records = ArrayList<InvitationRecord>()
    /**
     * It starts at 1, matching the presenter's 1-based pages.
     */
    private var pageNo = 1

    override fun createPresenter() = InvitationDialogPresenter()

    override fun initData(bundle: Bundle?) {
        binding.rvInvitationRecord.layoutManager = LinearLayoutManager(this)
        binding.rvInvitationRecord.adapter = RecordAdapter()
        loadRecords()
    }

    override fun setListener() {
        binding.ivInviteBack.setOnClickListener { finish() }
        binding.srlInvitationRecord.setOnRefreshListener {
            pageNo = 1
            loadRecords()
        }
        // Load-more asks for the current pageNo, which the last success already advanced.
        binding.srlInvitationRecord.setOnLoadMoreListener { loadRecords() }
    }

    private fun loadRecords() {
        presenter(this).loadInvitationRecords(pageNo, 20)
    }

    override fun <T> onListLoaded(list: ArrayList<T>?, isMore: Boolean?, totalCount: Int) {
        // A first page replaces the list, so a refresh drops the old rows only once its answer
        // arrives.
        if (pageNo == 1) {
            records.clear()
        }
        // Entries are cast to InvitationRecord, the type the presenter parses them into.
        list?.forEach { records.add(it as InvitationRecord) }
        pageNo++
        binding.srlInvitationRecord.finishRefresh()
        // "No more data" is set unless isMore is exactly true, so a null flag also ends loading
        // more.
        binding.srlInvitationRecord.finishLoadMore(0, true, isMore != true)
        // The empty view shows whenever no records are held, whichever page just arrived.
        binding.llNoRecordView.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        binding.rvInvitationRecord.adapter?.notifyDataSetChanged()
    }

    override fun onRequestError(msg: String?) {
        // Both refresh and load-more are ended as failed, since either one may be pending.
        binding.srlInvitationRecord.finishRefresh(false)
        binding.srlInvitationRecord.finishLoadMore(false)
        showError(msg)
    }

    override fun onInvitationCodeGenerated(invitationCode: String?) {}

    override fun onSubmitSuccess() {}

    private inner class RecordAdapter : RecyclerView.Adapter<RecordHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RecordHolder(RvItemInvitationRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = records.size

        override fun onBindViewHolder(holder: RecordHolder, position: Int) {
            holder.binding.tvInvitationRecordTitle.text = records[position].title
            holder.binding.tvInvitationRecordAccount.text = records[position].account
        }
    }

    private class RecordHolder(val binding: RvItemInvitationRecordBinding) : RecyclerView.ViewHolder(binding.root)
}
