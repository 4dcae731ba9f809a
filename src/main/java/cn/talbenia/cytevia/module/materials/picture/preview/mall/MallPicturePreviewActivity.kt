/*
 * Shows a swipeable preview of mall photos and lets the user favorite, buy or use the photo on
 * screen. The photo list does not travel in the intent: the companion copies it into ListStore,
 * readIntentExtras reads it back during initData, and onDestroy clears it. Each page selection
 * asks the presenter for order status and, in location 0, redraws the buttons. Clicks go to the
 * presenter, and its callbacks update the favorite state, open the VIP dialog or pass the chosen
 * image on. A used image goes either to an open SelectPictureActivity or back to the caller as an
 * activity result.
 */
package cn.talbenia.cytevia.module.materials.picture.preview.mall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.util.PreviewPageTransform
import cn.talbenia.cytevia.lib.common.domain.ImageInfo
import cn.talbenia.cytevia.lib.common.domain.MemberDealBean
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.finishWithResult
import cn.talbenia.cytevia.lib.common.vipdialog.vip.BuyVipDialogFragment
import cn.talbenia.cytevia.module.materials.picture.SelectPictureActivity
import cn.talbenia.cytevia.module.materials.picture.search.PictureSearchActivity

import com.alibaba.android.arouter.facade.annotation.Route

import e0.EventMessage

import app.state.ListStore

import app.image.ImageLoader

import app.resources.DrawableRes
import app.resources.LayoutConstants
import app.resources.ViewIds

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import statistics.StatisticsManager

import app.callback.json.JsonCallback

import dialog.UnshelvedDialogHelper

import app.common.ActivityStack
import app.common.Logger
import app.common.StringUtils
import app.common.UiUtils

import app.account.AccountManager

/**
 * The list comes from ListStore, not from this route's extras. When the store holds null,
 * readIntentExtras falls back to an empty list.
 */
@Route(path = "/materials/picture/preview")
class MallPicturePreviewActivity : BaseActivity<MallPicturePreviewPresenter>(), MallPicturePreviewView, View.OnClickListener {
    private lateinit var btnUse: Button
    private lateinit var rlPriviewPicBack: ImageView
    private lateinit var btnMemberUse: Button
    private lateinit var ivFavorite: ImageView
    private lateinit var llContainerUse: View
    private lateinit var llButtonContainer: View
    private lateinit var rlContainerParent: View
    private lateinit var previewViewpager: ViewPager
    private lateinit var tvPageIndicator: TextView
    private lateinit var rlPersionalCommercial: RelativeLayout
    private lateinit var llEnterpriseCommercial: LinearLayout
    private lateinit var tvLearnMore: TextView
    /**
     * Null until readIntentExtras runs. Later code dereferences it with !!, so the read in
     * initData must come before any pager setup.
     */
    private var photos: List<Photo>? = null
    /**
     * The index of the selected page. It starts from the "position" extra and is updated in
     * onPageSelected. currentPhoto ignores this field and reads the pager's currentItem instead.
     */
    private var position = 0
    private var fromLdEditor = false
    /**
     * Picks the scene label in reportUsage and the product_type in showBuyVipDialog.
     */
    private var fromEditorType = 0
    private var adapter: MallPicturePreviewAdapter? = null
    /**
     * Set by whichever commercial row was clicked, just before purchaseWithPoints.
     * showBuyVipDialog reads it later to choose between the professional and basic page flags.
     */
    private var isProfessional = false
    /**
     * 0 shows and drives the button area. 1 hides rlContainerParent and skips updateButtons.
     */
    private var location = 0
    /**
     * Holds the string "true" or "false", set only in onPhotoLoaded. It stays null on use paths
     * that never reach onPhotoLoaded, so those paths give hasCopyright false.
     */
    private var copyrightFlag: String? = null

    /**
     * Passes the chosen image path on and closes the preview. Nothing happens if the activity is
     * already finishing or the path is empty; for example, onUseResult's "" fallback stops here.
     */
    private fun addAndChangeImg(imgPath: String?) {
        if (isFinishing || TextUtils.isEmpty(imgPath)) {
            return
        }

        // Finds an open SelectPictureActivity. Its presence decides whether the image is handed
        // over directly or returned as a result.
        val activity = ActivityStack.findActivity(SelectPictureActivity::class.java) as SelectPictureActivity?
        if (activity == null) {
            // When the caller is the dynamic video editor and no picker is open, the preview
            // closes without setting any result.
            if ("valueFromVideoEditorDynamic" == intent.getStringExtra("from_where")) {
                finish()
                return
            }
            val photo = currentPhoto
            finishWithResult(Activity.RESULT_OK) {
                photo?.let { putExtra("result_photo", it) }
                putExtra("image_info", ImageInfo().apply { path = imgPath })
            }
        } else {
            val photo = currentPhoto
            photo.hasCopyright = photo.salePrice > 0 && "false" == copyrightFlag
            activity.selectPhoto(imgPath!!, photo)
            // Also closes a PictureSearchActivity if one is open, so the user lands back on the
            // picker.
            val pictureSearchActivity = ActivityStack.findActivity(PictureSearchActivity::class.java)
            pictureSearchActivity?.finish()
            finish()
        }
    }

    /**
     * Reacts to each page selection. Other code calls it by hand to refresh a page: setupViewPager
     * for page 0, and the VIP payment callback.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            // Ignores indexes beyond the list, which can happen when the list is empty and page 0
            // is reported by hand.
            if (position >= photos!!.size) {
                return
            }
            this@MallPicturePreviewActivity.position = position
            updatePageIndicator(position)
            val photo = photos!![this@MallPicturePreviewActivity.position]
            // The order status is requested on every selection, whatever the location value.
            presenter(this@MallPicturePreviewActivity).loadOrderStatus(photo.id, position)
            // Buttons are only driven in location 0. Location 1 hides the whole button area in
            // initData.
            if (this@MallPicturePreviewActivity.location == 0) {
                updateButtons(photo)
                // A priced photo that is not yet marked bought gets a paid-result check. Its
                // answer can arrive later through showTotalCount.
                if (photo.price > 0 && !photo.pictureBought) {
                    presenter(this@MallPicturePreviewActivity).handlePaidResult(photo.id, position)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * A presenter callback that clears the favorite state of the photo at that index. The icon
     * changes only if that page is still current.
     */
    override fun onPageChanged(position: Int) {
        photos?.let { it[position].collected = 0 }
        updateFavoriteIcon(0, position)
        UiUtils.showToastText("取消收藏成功")
    }

    /**
     * Stores the count as collected. updateFavoriteIcon treats only 1 as selected, so a value of 2
     * shows the unselected icon.
     */
    override fun updatePageProgress(favoriteTimes: Int, position: Int) {
        photos?.let { it[position].collected = favoriteTimes }
        updateFavoriteIcon(favoriteTimes, position)
    }

    @Subscribe
    fun onEvent(eventMessage: EventMessage) {
    }

    /**
     * Marks the photo at that index as favorited (collected = 1) and shows a toast.
     */
    override fun showPageIndex(position: Int) {
        photos?.let { it[position].collected = 1 }
        updateFavoriteIcon(1, position)
        UiUtils.showToastText("收藏成功")
    }

    override fun getLayoutId(): Int {
        return LayoutConstants.activity_preview_picture
    }

    override fun createPresenter(): MallPicturePreviewPresenter {
        return MallPicturePreviewPresenter()
    }

    /**
     * The order matters here. readIntentExtras must run before setupViewPager, because the adapter
     * and the indicator read photos.
     */
    override fun initData(savedInstanceState: Bundle?) {
        readIntentExtras()
        setTouchEnabled(false)
        setupViewPager(position)
        updatePageIndicator(position)
        if (location == 1) {
            rlContainerParent.visibility = View.GONE
        }
        tvLearnMore.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvLearnMore.paint.isAntiAlias = true
    }

    private fun readIntentExtras() {
        // The stored list is used as is; no copy is made here.
        photos = (ListStore.instance.mallPreviewPhotos ?: ArrayList<Photo>()) as List<Photo>
        position = intent.getIntExtra("position", 0)
        fromLdEditor = intent.getBooleanExtra("is_from_ld_editor", false)
        fromEditorType = intent.getIntExtra("from_editor_type", 0)
        Logger.info("mFromEditorType$fromEditorType")
        location = intent.getIntExtra("location", 0)
    }

    /**
     * Attaches the listener before setting the adapter and the current item. Any selection the
     * pager reports while setting currentItem therefore reaches pageChangeListener.
     */
    private fun setupViewPager(position: Int) {
        previewViewpager.setPageTransformer(false, PreviewPageTransform())
        previewViewpager.addOnPageChangeListener(pageChangeListener)
        adapter = MallPicturePreviewAdapter(this, photos!!)
        previewViewpager.adapter = adapter
        previewViewpager.currentItem = position
        adapter?.notifyDataSetChanged()
        // Selecting page 0 does not fire the listener, so report it by hand
        UiUtils.postDelayed(100) {
            // Only page 0 is reported by hand. Other start positions depend on the currentItem
            // change firing onPageSelected.
            if (position == 0) {
                pageChangeListener.onPageSelected(0)
            }
        }
    }

    /**
     * Branches are checked in order and the first match wins. Example: when fromLdEditor is set
     * and the user is not VIP, a paid photo still gets the plain use button. A VIP in the same
     * case falls through to the price checks.
     */
    private fun updateButtons(photo: Photo) {
        when {
            fromLdEditor && !isMemberVip() -> {
                btnUse.visibility = View.VISIBLE
                btnUse.text = "使用"
                llContainerUse.visibility = View.VISIBLE
                llButtonContainer.visibility = View.GONE
                btnMemberUse.visibility = View.GONE
            }
            photo.price == 0 || photo.pictureBought -> {
                btnUse.visibility = View.VISIBLE
                btnUse.text = "使用"
                llContainerUse.visibility = View.VISIBLE
                llButtonContainer.visibility = View.GONE
                btnMemberUse.visibility = View.GONE
            }
            // Member-free photos: a VIP sees the member use button. Everyone else sees only the
            // commercial purchase rows in llButtonContainer.
            photo.memberFreeFlag -> {
                btnUse.visibility = View.GONE
                llContainerUse.visibility = View.GONE
                if (isMemberVip()) {
                    llButtonContainer.visibility = View.GONE
                    btnMemberUse.visibility = View.VISIBLE
                    llContainerUse.visibility = View.VISIBLE
                    btnMemberUse.text = "使用"
                } else {
                    btnUse.visibility = View.GONE
                    llContainerUse.visibility = View.GONE
                    btnMemberUse.visibility = View.GONE
                    llButtonContainer.visibility = View.VISIBLE
                }
            }
            photo.memberDiscountFlag -> {
                btnUse.visibility = View.GONE
                llContainerUse.visibility = View.GONE
                if (isMemberVip()) {
                    btnMemberUse.visibility = View.VISIBLE
                    llContainerUse.visibility = View.VISIBLE
                    // Member-discount photos show the member price on the button for a VIP.
                    btnMemberUse.text = "会员${photo.memberPrice}秀点"
                    llButtonContainer.visibility = View.GONE
                } else {
                    btnMemberUse.visibility = View.GONE
                    llContainerUse.visibility = View.GONE
                    llButtonContainer.visibility = View.VISIBLE
                }
            }
            else -> {
                // The fallback is a purchase button labelled with salePrice.
                btnUse.visibility = View.VISIBLE
                btnUse.text = "${photo.salePrice}秀点购买"
                llContainerUse.visibility = View.VISIBLE
                llButtonContainer.visibility = View.GONE
                btnMemberUse.visibility = View.GONE
            }
        }
    }

    /**
     * Photo data is always updated by the callers. The icon changes only when the callback's index
     * is still the visible page, so replies for pages already swiped away don't change the icon.
     */
    private fun updateFavoriteIcon(collected: Int, position: Int) {
        if (previewViewpager.currentItem == position) {
            if (collected == 1) {
                ivFavorite.setImageResource(DrawableRes.ic_favorite_selected)
            } else {
                ivFavorite.setImageResource(DrawableRes.ic_favorite_unselected)
            }
        }
    }

    private fun updatePageIndicator(position: Int) {
        // Example: index 2 of 5 photos shows "3/5".
        tvPageIndicator.text = "${position + 1}/${photos!!.size}"
    }

    /**
     * Reads the pager's current item. Only toggleFavorite and purchaseWithPoints check for an
     * empty list before calling it.
     */
    private val currentPhoto: Photo
        get() = photos!![previewViewpager.currentItem]

    /**
     * Assigns the lateinit views declared above. Touching any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initView() {
        super.initView()
        btnUse = findViewById(ViewIds.btn_use)
        rlPriviewPicBack = findViewById(ViewIds.rl_priview_pic_back)
        btnMemberUse = findViewById(ViewIds.btn_member_use)
        ivFavorite = findViewById(ViewIds.iv_favorite)
        llContainerUse = findViewById(ViewIds.ll_container_use)
        llButtonContainer = findViewById(ViewIds.ll_button_container)
        rlContainerParent = findViewById(ViewIds.rl_container_parent)
        previewViewpager = findViewById(ViewIds.preview_viewpager)
        tvPageIndicator = findViewById(ViewIds.tv_page_indicator)
        rlPersionalCommercial = findViewById(ViewIds.rl_personal_commercial)
        llEnterpriseCommercial = findViewById(ViewIds.ll_enterprise_commercial)
        tvLearnMore = findViewById(ViewIds.tv_lear_more)
    }

    override fun onUseResult(result: ResultBean<*, *, *>?) {
        // Takes authedPath from the member deal. A null path becomes "", which addAndChangeImg
        // ignores.
        val memberDealBean = result!!.map as MemberDealBean?
        addAndChangeImg(memberDealBean!!.authedPath ?: "")
    }

    override fun setListener() {
        rlPersionalCommercial.setOnClickListener(this)
        llEnterpriseCommercial.setOnClickListener(this)
        btnUse.setOnClickListener(this)
        rlPriviewPicBack.setOnClickListener(this)
        btnMemberUse.setOnClickListener(this)
        ivFavorite.setOnClickListener(this)
        tvLearnMore.setOnClickListener(this)
    }

    /**
     * Switches to the plain use button, but only when the adapter's primary view is tagged with
     * this index. A reply for a page that is no longer primary, or an untagged view, is dropped.
     */
    override fun showTotalCount(position: Int) {
        adapter?.primaryView?.let { view ->
            if (view.tag == null || (view.tag as Int) != position) return
            btnUse.visibility = View.VISIBLE
            btnUse.text = "使用"
            llContainerUse.visibility = View.VISIBLE
            btnMemberUse.visibility = View.GONE
            llButtonContainer.visibility = View.GONE
        }
    }

    /**
     * Handles the reply from loadPhotoAuth, which is called by purchaseWithPoints, onUseClick and
     * onMemberUseClick. If authorized, the image is used with flag "true". If not but the preview
     * came from the editor, the photo is still used with flag "false". Otherwise the VIP dialog
     * opens.
     */
    override fun onPhotoLoaded(photo: Photo, auth: Boolean, path: String?) {
        dismissLoading()
        if (auth) {
            copyrightFlag = "true"
            addAndChangeImg(path)
            reportUsage(photo)
        } else if (fromLdEditor) {
            copyrightFlag = "false"
            // This branch takes currentPhoto rather than the photo passed in. It then tries path
            // first and tmpPath second.
            val selectedPhoto = currentPhoto
            reportUsage(selectedPhoto)
            when {
                !StringUtils.isEmpty(selectedPhoto.path) -> addAndChangeImg(selectedPhoto.path)
                !StringUtils.isEmpty(selectedPhoto.tmpPath) -> addAndChangeImg(selectedPhoto.tmpPath)
                else -> {
                    dismissLoading()
                    UiUtils.showToastText("此图片暂时不支持使用")
                }
            }
        } else {
            copyrightFlag = "false"
            // Uses the position field, not the pager's current item.
            showBuyVipDialog(photos!![position])
        }
    }

    override fun showPhotoLoadFailed() {
        dismissLoading()
        UiUtils.showToastText("数据加载失败！")
    }

    /**
     * Both commercial rows end in the same purchase flow. They differ only in the isProfessional
     * value read later by showBuyVipDialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.rl_priview_pic_back -> finish()
            ViewIds.btn_use -> onUseClick()
            ViewIds.btn_member_use -> onMemberUseClick()
            ViewIds.iv_favorite -> toggleFavorite()
            ViewIds.rl_personal_commercial -> {
                isProfessional = false
                purchaseWithPoints()
            }
            ViewIds.ll_enterprise_commercial -> {
                isProfessional = true
                purchaseWithPoints()
            }
            ViewIds.tv_lear_more -> onLearnMoreClick()
        }
    }

    /**
     * A photo with collected 1 goes to markFavorite. Any other value goes to confirmPurchase,
     * unless the photo is unshelved. The unshelved check applies only in that second case.
     */
    private fun toggleFavorite() {
        if (photos!!.isEmpty()) return
        val photo = currentPhoto
        val index = previewViewpager.currentItem
        if (photo.collected == 1) {
            presenter(this).markFavorite(photo.id, index)
        } else if (photo.isUnshelved) {
            UnshelvedDialogHelper.showUnshelvedDialog(supportFragmentManager)
        } else {
            presenter(this).confirmPurchase(photo.id, index)
        }
    }

    private fun onLearnMoreClick() {
    }

    /**
     * Treats AccountManager's isSpecialUser as VIP status for every button decision in this class.
     */
    private fun isMemberVip(): Boolean {
        return AccountManager.getInstance().isSpecialUser
    }

    /**
     * Does not buy anything itself. It requests authorization, and onPhotoLoaded decides between
     * using the photo and opening the VIP dialog.
     */
    private fun purchaseWithPoints() {
        if (photos!!.isEmpty()) return
        if (currentPhoto.isUnshelved) {
            UnshelvedDialogHelper.showUnshelvedDialog(supportFragmentManager)
            return
        }
        presenter(this).loadPhotoAuth(currentPhoto.id, currentPhoto)
    }

    /**
     * A priced SVG skips the member deal unless it is member-free and the user is VIP. A non-SVG
     * member-free photo goes straight to the deal, without showLoading. A discount photo goes to
     * the purchase flow. A photo with neither flag does nothing.
     */
    private fun onMemberUseClick() {
        val photo = currentPhoto
        when {
            photo.isUnshelved -> UnshelvedDialogHelper.showUnshelvedDialog(supportFragmentManager)
            photo.picUrl.contains(".svg") && photo.price > 0 -> if (!photo.memberFreeFlag || !AccountManager.getInstance().isSpecialUser) {
                presenter(this).loadPhotoAuth(photo.id, photo)
            } else {
                showLoading()
                reportUsage(photo)
                presenter(this).memberProductDeal(photo.id.toLong())
            }
            photo.memberFreeFlag -> {
                reportUsage(photo)
                presenter(this).memberProductDeal(photo.id.toLong())
            }
            photo.memberDiscountFlag -> purchaseWithPoints()
        }
    }

    /**
     * An SVG is first handed to the open picker with hasCopyright false. The method then still
     * runs the normal flow: authorization when salePrice is positive, otherwise direct use of path
     * or tmpPath.
     */
    private fun onUseClick() {
        val photo = currentPhoto
        if (photo.isUnshelved) {
            UnshelvedDialogHelper.showUnshelvedDialog(supportFragmentManager)
            return
        }
        val activity = ActivityStack.findActivity(SelectPictureActivity::class.java) as SelectPictureActivity?
        if (photo.picUrl.contains(".svg")) {
            photo.hasCopyright = false
            activity?.loadSvgImage(photo.picPath, photo)
        }
        showLoading()
        if (photo.salePrice > 0) {
            presenter(this).loadPhotoAuth(photo.id, photo)
        } else {
            reportUsage(photo)
            when {
                !StringUtils.isEmpty(photo.path) -> addAndChangeImg(photo.path)
                !StringUtils.isEmpty(photo.tmpPath) -> addAndChangeImg(photo.tmpPath)
                else -> {
                    // Loading was shown a few lines up, so it must be dismissed here when neither
                    // path is usable.
                    dismissLoading()
                    UiUtils.showToastText("此图片暂时不支持使用")
                }
            }
        }
    }

    private fun reportUsage(photo: Photo) {
        // The first check wins. Example: fromLdEditor true with type 5 gives "print", not "form".
        // Type 4 alone gives "ls". Any unlisted type gives "h5".
        val sceneType = if (fromEditorType == 3 || fromLdEditor) "print" else when (fromEditorType) {
            4 -> "ls"
            5 -> "form"
            7 -> "video"
            else -> "h5"
        }
        StatisticsManager.getInstance().recordButton(photo.id, sceneType, StatisticsTracker.trackId, "image")
    }

    /**
     * Shows the server message when there is one, and a fixed retry message when the result is
     * null or has an empty msg.
     */
    override fun onCollectResult(result: ResultBean<*, *, *>?) {
        when {
            result == null -> showInfo("使用失败，请重试")
            TextUtils.isEmpty(result.msg) -> showInfo("使用失败，请重试")
            else -> showInfo(result.msg)
        }
    }

    /**
     * An empty method, so presenter calls to showToast show nothing.
     */
    override fun showToast(msg: String) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes 3 and 4 are passed back to this activity's caller with their data, and the
        // preview closes. Other codes are ignored.
        when (resultCode) {
            3 -> {
                setResult(3, data)
                finish()
            }
            4 -> {
                setResult(4, data)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this@MallPicturePreviewActivity)
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Clears the shared list so it is not kept after the preview ends, and empties the image
     * loader's memory cache.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImageLoader.clearMemory()
        EventBus.getDefault().unregister(this)
        ListStore.instance.mallPreviewPhotos = null
    }

    /**
     * Builds the arguments for the VIP purchase dialog from the photo and fromEditorType. After a
     * payment result, the callback re-runs onPageSelected for the position field, which reloads
     * order status and the buttons.
     */
    private fun showBuyVipDialog(photo: Photo) {
        val buyVipDialogFragment = BuyVipDialogFragment()
        val bundle = Bundle()
        if (isProfessional) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            bundle.putBoolean("is_basic_vip_page", true)
        }
        bundle.putString("vip_dialog_rights_media_id", "1406")
        // product_id is added only when the photo id is non-empty.
        if (!TextUtils.isEmpty(photo.id)) {
            bundle.putInt("product_id", photo.id.toInt())
        }
        bundle.putInt("benefit_id", 110001)
        // Each editor type maps to a product_type. Types not listed, such as 0 and 1, add no
        // product_type.
        when (fromEditorType) {
            2 -> bundle.putInt("product_type", 2)
            3 -> bundle.putInt("product_type", 7)
            4 -> bundle.putInt("product_type", 10)
            5 -> bundle.putInt("product_type", 11)
            6 -> bundle.putInt("product_type", 14)
            7 -> bundle.putInt("product_type", 15)
        }
        buyVipDialogFragment.setVipPayResult(object : JsonCallback {
            override fun onResult(result: JSONObject) {
                pageChangeListener.onPageSelected(position)
            }
        })
        buyVipDialogFragment.arguments = bundle
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        buyVipDialogFragment.show(fragmentTransaction, BuyVipDialogFragment.TAG)
        // Closes the loading shown by the use or auth flow now that the dialog has taken over.
        dismissLoading()
    }

    companion object {
        @JvmOverloads
        fun createIntent(context: Context, position: Int, mList: ArrayList<Photo>, location: Int = 0): Intent =
            createIntentWithLocation(context, position, mList, location)

        fun createIntentWithLocation(context: Context, position: Int, mList: ArrayList<Photo>, location: Int): Intent {
            val intentPreview = Intent(context, MallPicturePreviewActivity::class.java)
            intentPreview.putExtra("position", position)
            intentPreview.putExtra("location", location)
            // Stores a shallow copy. Later adds or removes on the caller's list don't reach the
            // preview, but the Photo objects are shared, so changes such as collected and
            // hasCopyright are visible to the caller.
            ListStore.instance.mallPreviewPhotos = ArrayList(mList)
            return intentPreview
        }
    }
}
