/*
 * Shows a dialog where the user picks a virtual background photo. It asks the presenter for
 * categories, puts a local favorites tab in front of them, and lists the photos of the chosen tab
 * horizontally. Presenter results come back through the VirtualBgView callbacks, which refill the
 * shared photos list that PhotoAdapter draws, while favoritePhotos tracks favorites so the collect
 * icon can be set. The host callbacks are read only when events happen: a picked photo, or null
 * for removal, goes out through photoSelectCallback. Both adapters read categoryIndex,
 * selectedPhotoId and isCollected on every bind, so changes to them are followed by
 * notifyDataSetChanged on the adapter that shows them.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.bg

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.domain.PictureType
import cn.talbenia.cytevia.lib.common.util.ActionUtils
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.module.editor.ldv.databinding.FragmentDialogVirtualBgBinding
import app.common.UiUtils
import app.image.ImageLoader
import app.res2.ColorRes
import app.res2.DrawableRes
import app.res2.LayoutRes
import app.res2.StringIds
import app.res2.StyleRes
import app.res2.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import virtualbg.VirtualBgView

class VirtualBgDialogFragment :
    BaseDialogFragment<VirtualBgPresenter>(),
    VirtualBgView,
    View.OnClickListener {

    /**
     * Position of the selected category tab. Index 0 is the favorites tab that onCategoriesLoaded
     * inserts, so the default of 1 is the first server category, which is also the one loaded
     * first.
     */
    private var categoryIndex = 1

    /**
     * Backing list of photoAdapter. onPhotosLoaded and onCollectionLoaded refill it in place, so
     * the adapter keeps the same list instance.
     */
    private val photos = ArrayList<Photo>()

    /**
     * Favorites known so far: filled when the favorites tab loads and extended when a photo is
     * collected. It decides whether a photo picked in another tab is already collected.
     */
    private val favoritePhotos = ArrayList<Photo>()

    private val photoAdapter = PhotoAdapter(LayoutRes.rv_item_video_virtual_bg, photos)

    /**
     * Id of the highlighted photo; null means no background. PhotoAdapter compares it with
     * Photo.id, and the click handler uses it to skip picking the same photo again.
     */
    private var selectedPhotoId: String? = null

    private var photoSelectCallback: ((Photo?) -> Unit)? = null
    /**
     * Collect state of the selected photo only. PhotoAdapter shows the collect button only on the
     * selected item, so one flag is enough.
     */
    private var isCollected = false
    private var selectLocalCallback: (() -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null

    private val binding by FragmentViewBinding(FragmentDialogVirtualBgBinding::class.java, this)

    /**
     * Results arrive in onPhotosLoaded.
     */
    private fun loadPhotos(pictureType: PictureType) {
        presenter(this).loadPhotos(pictureType.id)
    }

    fun setPhotoSelectCallback(photoSelectCallback: ((Photo?) -> Unit)?) {
        this.photoSelectCallback = photoSelectCallback
    }

    fun getPhotoSelectCallback(): ((Photo?) -> Unit)? {
        return photoSelectCallback
    }

    fun setSelectLocalCallback(selectLocalCallback: (() -> Unit)?) {
        this.selectLocalCallback = selectLocalCallback
    }

    fun setOnDismissCallback(onDismissCallback: (() -> Unit)?) {
        this.onDismissCallback = onDismissCallback
    }

    fun setSelectedPhotoId(photoId: String?) {
        selectedPhotoId = photoId
    }

    fun getSelectedPhotoId(): String? {
        return selectedPhotoId
    }

    fun setCollected(isCollect: Boolean) {
        this.isCollected = isCollect
    }

    fun isCollected(): Boolean {
        return isCollected
    }

    override fun initData() {
        binding.category.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.picture.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.picture.adapter = photoAdapter

        //加载分类
        if (LocaleUtils.isEnglish()) {
            // The category id depends on the locale; results arrive in onCategoriesLoaded.
            presenter(this).getCategories(902214)
        } else {
            presenter(this).getCategories(902194)
        }

        // Builds the instruction text, whose tail is colored and made clickable to open the
        // tutorial page.
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.clear()
        spannableStringBuilder.append(getString(StringIds.background_recommended))
        val blueSpan = ForegroundColorSpan(Color.parseColor("#246DFF"))
        if (LocaleUtils.isEnglish()) {
            // The span covers the last 21 characters in English and the last 4 otherwise, so these
            // offsets must match the string resource; a shorter string would give a negative start
            // and setSpan would throw.
            spannableStringBuilder.setSpan(blueSpan, spannableStringBuilder.length - 21, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableStringBuilder.setSpan(blueSpan, spannableStringBuilder.length - 4, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Ignores rapid repeat taps, as the other handlers here do.
                if (UiUtils.isFastClick())
                    return
                ActionUtils.openWebProduct(getString(StringIds.virtual_background_tutorial), LINK)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        // LinkMovementMethod lets the ClickableSpan receive taps, and a transparent highlight
        // hides the pressed background.
        binding.instruction.movementMethod = LinkMovementMethod.getInstance()
        binding.instruction.highlightColor = ContextCompat.getColor(mActivity, android.R.color.transparent)
        if (LocaleUtils.isEnglish()) {
            // Uses the same range as the color span, so the blue text is exactly the link.
            spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length - 21, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length - 4, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.instruction.text = spannableStringBuilder
    }

    override fun setListener() {
        binding.selectLocal.setOnClickListener(this)
        binding.placeholder.setOnClickListener(this)
        binding.close.setOnClickListener(this)
        binding.removeBg.setOnClickListener(this)
        binding.category.addOnItemTouchListener(object: OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (UiUtils.isFastClick())
                    return
                // Tapping the current tab does nothing and avoids a reload.
                if (categoryIndex == position)
                    return
                val category = adapter.getItem(position) as PictureType? ?: return
                categoryIndex = position
                // Rebinds the tabs so CategoryAdapter moves the bold highlight to the new index.
                adapter.notifyDataSetChanged()
                // Tab 0 is favorites and uses the collection request; other tabs load by their
                // PictureType id.
                if (categoryIndex == 0) {
                    presenter(this@VirtualBgDialogFragment).loadFavorites()
                } else {
                    loadPhotos(category)
                }
            }
        })
        binding.picture.addOnItemTouchListener(object: OnItemClickListener() {
            // Only the collect button is registered as a child view in PhotoAdapter, and it is
            // visible only on the selected item, so isCollected refers to this photo.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (UiUtils.isFastClick())
                    return
                val photo = adapter?.getItem(position) as Photo? ?: return
                if (view.id == ViewIds.ll_bg_collection) {
                    // Toggles the state. A collected photo is removed through its favoriteId in
                    // the presenter; any other photo is added, with an empty path when authedPath
                    // is null.
                    if (isCollected()) {
                        presenter(this@VirtualBgDialogFragment).removeFromCollection(photo)
                    }else {
                        presenter(this@VirtualBgDialogFragment).addToCollection(photo, photo.title, photo.authedPath ?: "")
                    }
                }
            }

            // Picks a photo and works out its collect state. Example: in tab 0 every item is a
            // favorite, so collected becomes true and path is replaced by favoriteCover before the
            // photo reaches the host. In tab 2 the photo counts as collected only if some entry in
            // favoritePhotos has a favoriteId equal to its id.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (UiUtils.isFastClick())
                    return
                val photo = adapter.getItem(position) as Photo? ?: return
                if (getSelectedPhotoId() == photo.id)
                    return
                setSelectedPhotoId(photo.id)
                setCollected(false)
                if (categoryIndex == 0) {
                    setCollected(true)
                    photo.path = photo.favoriteCover
                } else {
                    for (fp in favoritePhotos) {
                        if (fp.favoriteId == photo.id) {
                            setCollected(true)
                        }
                    }
                }
                // Redraws the selection outline and collect button before the host is told.
                adapter.notifyDataSetChanged()
                getPhotoSelectCallback()?.invoke(photo)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.apply {
                setWindowAnimations(StyleRes.animate_dialog)
                // A transparent background and zero dim keep what lies behind the dialog visible;
                // tapping outside or pressing back cancels it.
                setBackgroundDrawable(ColorDrawable(0x00000000))
                statusBarColor = Color.TRANSPARENT
                setDimAmount(0.0f)
                navigationBarColor = UiUtils.getColorById(ColorRes.c_333333)
            }
        }
    }

    /**
     * Calls the host after the base dismissal, so it runs for close, placeholder and outside taps
     * alike.
     */
    override fun onDismiss(dialog: DialogInterface) {
       super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun isNeedLightTitleBar(): Boolean {
        return true
    }

    override fun createPresenter(): VirtualBgPresenter {
        return VirtualBgPresenter()
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun onClick(v: View) {
        if (UiUtils.isFastClick())
            return
        when (v.id) {
            ViewIds.iv_close, ViewIds.view_placeholder -> {
                // The state-loss variant avoids an exception if the host state is already saved.
                dismissAllowingStateLoss()
            }
            ViewIds.ll_select_local -> {
                selectLocalCallback?.invoke()
            }
            // Clears the background: the host receives null and no item stays highlighted.
            ViewIds.iv_remove_bg -> {
                photoSelectCallback?.invoke(null)
                setSelectedPhotoId(null)
                photoAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onPhotosUnavailable() {

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onPhotosLoaded(results: List<Photo>) {
        this.photos.clear()
        this.photos.addAll(results)
        photoAdapter.notifyDataSetChanged()
        binding.picture.scrollToPosition(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCategoriesLoaded(categories: ArrayList<PictureType>) {
        categories.apply {
            this.add(0, PictureType(0, resources.getString(StringIds.collection), null))
            binding.category.adapter = CategoryAdapter(LayoutRes.rv_item_video_virtual_bg_category, this)
            if (this.size > 1) {
                loadPhotos(this[1])
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCollectionLoaded(results: List<Photo>) {
        this.photos.clear()
        this.photos.addAll(results)
        favoritePhotos.clear()
        favoritePhotos.addAll(results)
        photoAdapter.notifyDataSetChanged()
        binding.picture.scrollToPosition(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCollectionAdded(photo: Photo) {
        UiUtils.showToastText(resources.getString(StringIds.in_collection))
        favoritePhotos.add(photo)
        setCollected(true)
        photoAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCollectionRemoved(photo: Photo) {
        UiUtils.showToastText(resources.getString(StringIds.cancel_collection))
        favoritePhotos.removeAll { it == photo || it.favoriteId == photo.id }
        if (categoryIndex == 0) {
            presenter(this).loadFavorites()
        }
        setCollected(false)
        photoAdapter.notifyDataSetChanged()
    }

    /**
     * Binds an item. The cover comes from favoriteCover in tab 0 and from path elsewhere, the
     * selection outline follows selectedPhotoId, and the collect button shows the shared
     * isCollected icon only on the selected item.
     */
    inner class PhotoAdapter(id: Int, data: ArrayList<Photo>) : BaseQuickAdapter<Photo, BaseViewHolder>(id, data) {
        override fun convert(helper: BaseViewHolder, item: Photo) {
            val ivCover = helper.getView<ImageView>(ViewIds.iv_cover)
            val viewSelected = helper.getView<View>(ViewIds.view_selected)
            val bgCollection = helper.getView<View>(ViewIds.ll_bg_collection)
            val ivCollection = helper.getView<ImageView>(ViewIds.iv_bg_collection)
            helper.addOnClickListener(ViewIds.ll_bg_collection)
            if (isCollected()) {
                ivCollection.setImageResource(DrawableRes.ic_in_bg_collection)
            } else {
                ivCollection.setImageResource(DrawableRes.ic_un_bg_collection)
            }

            if (categoryIndex == 0) {
                ImageLoader.loadIfNotEmpty(this@VirtualBgDialogFragment.context, MediaUtils.normalizeCropUrl(item.favoriteCover), ivCover)
            } else {
                ImageLoader.loadIfNotEmpty(this@VirtualBgDialogFragment.context, MediaUtils.normalizeCropUrl(item.path), ivCover)
            }
            viewSelected.isSelected = getSelectedPhotoId() == item.id
            if (viewSelected.isSelected) {
                bgCollection.visibility = View.VISIBLE
            } else {
                bgCollection.visibility = View.GONE
            }
        }
    }

    /**
     * Highlights the tab whose layout position equals categoryIndex; the click listener calls
     * notifyDataSetChanged so every tab rebinds.
     */
    inner class CategoryAdapter(id: Int, data: ArrayList<PictureType>) : BaseQuickAdapter<PictureType, BaseViewHolder>(id, data) {
        override fun convert(helper: BaseViewHolder, item: PictureType) {
            val tvCategory = helper.getView<TextView>(ViewIds.tv_category)
            tvCategory.text = item.name
            val position = helper.layoutPosition
            if (categoryIndex == position) {
                tvCategory.setTextColor(UiUtils.getColorById(ColorRes.white))
                tvCategory.setTypeface(null, Typeface.BOLD)
            }else {
                tvCategory.setTextColor(UiUtils.getColorById(ColorRes.c_cccccc))
                tvCategory.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    companion object {
        val TAG: String = VirtualBgDialogFragment::class.java.simpleName
        /**
         * Tutorial page opened by the instruction link.
         */
        private const val LINK = "https://lps.vendor.example/ls/vSa9ZELv?bt=yxy&eip=true&appclient=true"
    }
}
