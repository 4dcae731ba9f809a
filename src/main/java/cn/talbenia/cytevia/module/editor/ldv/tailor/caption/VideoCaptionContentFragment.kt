/*
 * Shows caption segments as a scrollable column of CaptionWordView rows, one per CaptionWrapper in
 * wordList, and lets the user focus, select, edit and delete them. Selections live in
 * selectedCaptions and are matched by start and end time rather than by reference, and the delete
 * button shows their count. Scrolling focuses the first row still visible and reports its time
 * range to the listener, while scrollToTime moves the list to follow a playback time. Deleting
 * removes the selected rows and repacks the remaining times back to back from zero. The views must
 * be bound before setWordList, resetWords or refreshWords run.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.caption

import cn.talbenia.cytevia.lib.base.widget.ScrollViewListener
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.StringUtils
import app.common.UiUtils
import app.res2.LayoutRes
import app.res2.StringIds
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.editor.CommonTextEditActivity
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.CaptionWrapper
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CaptionWordView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ObservableTouchableScrollView

class VideoCaptionContentFragment : BaseFragment<BasePresenter<*, *>>(), CaptionWordView.CaptionWordItemCallback {

    /**
     * Receives focus, edit, clear and delete events; stays null until setCaptionCallback is
     * called.
     */
    private var listener: CaptionCallback? = null
    /**
     * Last vertical offset reported by the scroll listener, read by findVisibleItem.
     */
    private var scrollY = 0
    /**
     * setWordList stores the caller's list itself, so the removals and retiming in the delete
     * handler act on that same list.
     */
    private var wordList = arrayListOf<CaptionWrapper>()
    private lateinit var loadingView: LoadingView
    private lateinit var deleteView: TextView
    private lateinit var scrollView: ObservableTouchableScrollView
    /**
     * Row currently highlighted; set to null when rows are rebuilt or the focused row is deleted.
     */
    private var focusedItem: CaptionWordView? = null
    private lateinit var wordsContainer: LinearLayout
    /**
     * Row whose text is sent to the editor; the edit result is written back to it when the editor
     * returns.
     */
    private var editingItem: CaptionWordView? = null
    /**
     * Height of a 16:9 frame at screen width, with integer division first: width 1080 gives 1080 /
     * 16 = 67, then 67 * 9 = 603.
     */
    private var videoHeight = UiUtils.getScreenWidth() / 16 * 9
    private var topMargin = UiUtils.getScreenHeight() / 5
    private lateinit var createVideoLayout: LinearLayout

    /**
     * Request code 806 must match the branch in onActivityResult.
     */
    private fun startTextEdit() {
        val intent = Intent(activity, CommonTextEditActivity::class.java)
        intent.putExtra("text_content", StringUtils.toSafeString(editingItem?.wordInfo?.word))
        intent.putExtra("canBackIsEmpty", true)
        startActivityForResult(intent, 806)
    }

    /**
     * Uses a half-open range [start_time, end_time) and returns the first match, so with rows
     * 1000..2000 and 2000..3000 the time 2000 picks the second row.
     */
    private fun findItemAt(start: Long): CaptionWordView? {
        captionItems.forEachIndexed { index, h5LdvTailorWordsBean ->
            val word = h5LdvTailorWordsBean.wordInfo
            val timeStampBegin = word.start_time
            if (start < word.end_time && timeStampBegin <= start) {
                return h5LdvTailorWordsBean
            }
        }

        return null
    }

    /**
     * Returns the first row whose bottom lies below scrollY; null only when there are no rows.
     */
    private fun findVisibleItem(): CaptionWordView? {
        captionItems.forEachIndexed { index, wordsContainerView ->
            if (wordsContainerView.bottom > scrollY) {
                return wordsContainerView
            }
            // If the offset is past every row's bottom, as when scrolled into the bottom padding,
            // the last row is still returned.
            if (index == captionItems.size - 1) {
                return wordsContainerView
            }
        }
        return null
    }

    private val selectedCaptions = arrayListOf<CaptionWrapper>()
    private fun isSelectedWrapper(word: CaptionWrapper): Boolean {
        selectedCaptions.forEach {
            if (it.start_time == word.start_time && it.end_time == word.end_time) {
                return true
            }
        }
        return false
    }

    /**
     * Compares start_time only and returns the first row that matches.
     */
    private fun findItemByStartTime(word: CaptionWrapper): CaptionWordView? {
        captionItems.forEach {
            val wrapper = it.wordInfo
            if (word.start_time == wrapper.start_time) {
                return it
            }
        }
        return null
    }

    private fun isInWordList(word: CaptionWrapper): Boolean {
        wordList.forEach {
            if (word.start_time == it.start_time && word.end_time == it.end_time) {
                return true
            }
        }
        return false
    }

    /**
     * Rows in wordList order, kept in step with the children of wordsContainer.
     */
    private val captionItems = arrayListOf<CaptionWordView>()

    /**
     * Format string filled with the selected count wherever the delete button text is set.
     */
    private val deleteFormat = UiUtils.getStringById(StringIds.delete_several_segments)

    /**
     * The edited text is stored as returned, including null, then the row label is refreshed and
     * the listener is told.
     */
    private fun updateEditedWord(data: String?) {
        val targetWrapper = editingItem
        targetWrapper?.let {
            it.wordInfo.word = data
            it.updateToneLabel()
            listener?.onCaptionSelected(it.wordInfo)
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        loadingView = rootView.findViewById(ViewIds.loading_caption)
        deleteView = rootView.findViewById(ViewIds.tv_delete_fragment)
        createVideoLayout = rootView.findViewById(ViewIds.ll_create_video)
        wordsContainer = rootView.findViewById(ViewIds.ll_words_container)
        scrollView = rootView.findViewById(ViewIds.scroll_view)
    }

    override fun getRootView() = LayoutRes.fragment_video_title_content

    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * The bottom padding is screen height minus videoHeight minus 180dp; for example 2340 - 603 -
     * 540 (180dp at density 3) gives 1197 px.
     */
    override fun initData() {
        var layoutParams = createVideoLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = topMargin
        wordsContainer.setPadding(0, UiUtils.dpToPx(8), 0, UiUtils.getScreenHeight() - videoHeight - UiUtils.dpToPx(180))
    }


    /**
     * 更改字幕内容
     */
    fun refreshItem(wordWrap: CaptionWrapper) {
        // Matches rows with == (equals) on the wrapper, not by time as the selection helpers do.
        captionItems.forEach {
            if (it.wordInfo == wordWrap) {
                it.updateToneLabel()
            }
        }
    }

    /**
     * 刷新字幕数据
     */
    fun refreshWords() {
        // Drops selections whose times are no longer in wordList so the delete count covers only
        // current captions.
        val iterator = selectedCaptions.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (!isInWordList(it))
                iterator.remove()
        }
        captionItems.clear()
        wordsContainer.removeAllViews()

        wordList.forEach {
            val isSelected = isSelectedWrapper(it)
            val wordsContainerView = CaptionWordView(requireContext(), it, isSelected)
            wordsContainerView.captionWordItemCallback = this
            wordsContainer.addView(wordsContainerView)
            captionItems.add(wordsContainerView)
        }
        if (selectedCaptions.size > 0) {
            deleteView.visibility = View.VISIBLE
            val deleteString = String.format(deleteFormat, selectedCaptions.size)
            deleteView.text = deleteString
        } else {
            deleteView.visibility = View.GONE
        }
        // No row is highlighted again until the next scroll event.
        focusedItem = null
    }

    /**
     * Rebuilds the list, selecting again the captions marked as repeated tone or stop
     */
    fun resetWords() {
        // Unlike refreshWords, this discards manual selections and selects only the wrappers
        // flagged repeatToneStop.
        selectedCaptions.clear()
        captionItems.clear()
        wordsContainer.removeAllViews()
        wordList.forEach {
            if (it.repeatToneStop) {
                selectedCaptions.add(it)
            }
        }
        wordList.forEach {
            val isSelected = isSelectedWrapper(it)
            val wordsContainerView = CaptionWordView(requireContext(), it, isSelected)
            wordsContainerView.captionWordItemCallback = this
            wordsContainer.addView(wordsContainerView)
            captionItems.add(wordsContainerView)
        }
        if (selectedCaptions.size > 0) {
            deleteView.visibility = View.VISIBLE
            val deleteString = String.format(deleteFormat, selectedCaptions.size)
            deleteView.text = deleteString
        } else {
            deleteView.visibility = View.GONE
        }
        // Only switches to the list when it has items; an empty list leaves the visibility as it
        // was.
        if (wordList.size > 0) {
            createVideoLayout.visibility = View.GONE
            wordsContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Skips scrolling while ms is within 50 ms of the focused row; for example, with the focused
     * row at 1000..2000, ms 2040 does nothing.
     */
    fun scrollToTime(ms: Long) {
        focusedItem?.let {
            if (ms <= it.wordInfo.end_time + 50 && it.wordInfo.start_time - 50 <= ms) {
                return
            }
        }
        findItemAt(ms)?.let {
            // Offsets 10 px past the row top, whereas smoothScrollToTime uses the exact top.
            scrollView.scrollTo(0, it.top + 10)
        }
    }

    fun smoothScrollToTime(ms: Long) {
        focusedItem?.let {
            if (ms <= it.wordInfo.end_time + 50 && it.wordInfo.start_time - 50 <= ms) {
                return
            }
        }
        findItemAt(ms)?.let {
            scrollView.smoothScrollTo(0, it.top)
        }
    }

    /**
     * Does not clear captionItems, wordsContainer or selectedCaptions first, unlike resetWords;
     * rows are appended to what is already there.
     */
    fun setWordList(wordList: ArrayList<CaptionWrapper>) {
        this.wordList = wordList
        wordList.forEach {
            if (it.repeatToneStop) {
                selectedCaptions.add(it)
            }
        }
        this.wordList.forEach {
            val isSelected = isSelectedWrapper(it)
            val wordsContainerView = CaptionWordView(requireContext(), it, isSelected)
            wordsContainerView.captionWordItemCallback = this
            wordsContainer.addView(wordsContainerView)
            captionItems.add(wordsContainerView)
        }
        if (selectedCaptions.size > 0) {
            deleteView.visibility = View.VISIBLE
            val deleteString = String.format(deleteFormat, selectedCaptions.size)
            deleteView.text = deleteString
        } else {
            deleteView.visibility = View.GONE
        }
        if (this.wordList.size > 0) {
            createVideoLayout.visibility = View.GONE
            wordsContainer.visibility = View.VISIBLE
        } else {
            createVideoLayout.visibility = View.VISIBLE
            wordsContainer.visibility = View.GONE
        }
        // The first row starts focused, matching a start at the top of the list.
        if (captionItems.isNotEmpty()) {
            focusedItem = captionItems[0]
            focusedItem!!.setFocusedStatus(true)
        }
        // The toast reports how many captions were selected automatically because of
        // repeatToneStop.
        if (selectedCaptions.size > 0) {
            UiUtils.showToast(String.format(UiUtils.getStringById(StringIds.recognize_several_tone_and_stop), selectedCaptions.size))
        }
    }

    /**
     * Unchecking removes every selection with the same start_time, so duplicates added by repeated
     * checks go too.
     */
    override fun onSelectedChanged(hasChecked: Boolean, item: CaptionWordView) {
        if (hasChecked) {
            selectedCaptions.add(item.wordInfo)
        } else {
            val iterator = selectedCaptions.iterator()
            while (iterator.hasNext()) {
                val it = iterator.next()
                if (it.start_time == item.wordInfo.start_time) {
                    iterator.remove()
                }
            }
        }
        if (selectedCaptions.size > 0) {
            deleteView.visibility = View.VISIBLE

            val deleteString = String.format(deleteFormat, selectedCaptions.size)
            deleteView.text = deleteString
        } else {
            deleteView.visibility = View.GONE
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 806 is applied.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                806 -> updateEditedWord(data?.getStringExtra("text_content"))
            }
        }
    }

    fun setCaptionCallback(listener: CaptionCallback) {
        this.listener = listener
    }

    override fun setListener() {
        // Each scroll reruns findVisibleItem; if that row is already focused nothing happens,
        // otherwise focus moves and its time range is reported.
        scrollView.scrollViewListener = ScrollViewListener { _, _, y, _, _ ->
            this.scrollY = y
            val currentFocusedItem = findVisibleItem()
            if (currentFocusedItem?.focused == true) {
                return@ScrollViewListener
            }
            focusedItem?.setFocusedStatus(false)
            focusedItem = currentFocusedItem
            if (currentFocusedItem != null) {
                currentFocusedItem.setFocusedStatus(true)
                val wordInfo = currentFocusedItem.wordInfo
                listener?.onCaptionTimeChanged(wordInfo.start_time, wordInfo.end_time)
            }
        }
        // Any touch on the scroll view tells the listener through onCaptionCleared.
        scrollView.onTouchListener = {
            listener?.onCaptionCleared()
        }
        deleteView.setOnClickListener {
            val leftCaptionsCount = wordList.size - selectedCaptions.size // 剩余的片段数量
            // Selecting all captions is refused; for example, 5 captions with 5 selected leaves 0
            // and shows a toast.
            if (leftCaptionsCount < 1) {
                UiUtils.showStringResToast(StringIds.keep_one_seg_at_least)
                return@setOnClickListener
            }
            // The block runs only when the user confirms in the dialog.
            CyteviaCommonDialog.showSimpleDialog(
                    activity.supportFragmentManager, "", UiUtils.getStringById(StringIds.delete_seg_hint)
            ) {
                // Passes the live selectedCaptions list, which is cleared further down in this
                // block.
                listener?.onCaptionsLoaded(selectedCaptions)
                selectedCaptions.forEach {
                    // Rows are found by start_time here, before the retiming below changes those
                    // times.
                    val wordsContainerView = findItemByStartTime(it)
                    wordsContainerView?.let { container ->
                        wordsContainer.removeView(container)
                        captionItems.remove(container)
                        if (focusedItem == container) focusedItem = null
                        wordList.remove(container.wordInfo)
                    }
                }
                // Keeps each duration and packs the segments from zero; for example, remaining
                // segments 3000..5000 and 8000..9000 become 0..2000 and 2000..3000.
                var lastDuration = 0L
                wordList.forEachIndexed { index, captionWrapper ->
                    if (index == 0) {
                        val uniqDuration = captionWrapper.end_time - captionWrapper.start_time
                        lastDuration += uniqDuration
                        captionWrapper.start_time = 0L  //第一个片段start_time应该为 0
                        captionWrapper.end_time = uniqDuration   // 第一个片段end_time应该等于时长
                    } else {
                        val uniqDuration = captionWrapper.end_time - captionWrapper.start_time
                        captionWrapper.start_time = lastDuration    // 其余片段start_time应该等于上一个片段的end_time
                        lastDuration += uniqDuration
                        captionWrapper.end_time = lastDuration
                    }
                }
                deleteView.text = String.format(deleteFormat, 0)
                deleteView.visibility = View.GONE
                selectedCaptions.clear()
                // Wrapper times changed in place, so every remaining row redraws its time label.
                captionItems.forEach {
                    it.updateTimeLabel()
                }
            }
        }
    }

    /**
     * Remembers the tapped row so updateEditedWord knows which caption to change.
     */
    override fun onTitleContentClick(item: CaptionWordView) {
        this.editingItem = item
        startTextEdit()
    }
}
