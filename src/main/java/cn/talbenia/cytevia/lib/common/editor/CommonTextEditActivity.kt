/*
 * Runs a full-screen text editor that gets its starting text, an optional length limit, an
 * empty-result flag and a tag id from intent extras. On confirm it returns the edited text to the
 * caller through setResult. initView looks up the views, and setListener wires the clicks and a
 * text watcher before filling in the starting text. initData then applies the limit. Back and
 * cancel compare the current text with the starting text, and ask before discarding when they
 * differ.
 */
package cn.talbenia.cytevia.lib.common.editor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.MaxLengthFilter
import app.common.UiUtils
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.R
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument

/**
 * 通用文字编辑Activity
 */
class CommonTextEditActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

  /**
   * Sent back under the same key, and used as the baseline for change detection.
   */
  val textContent by bindIntentArgument("text_content", "")
  /**
   * When zero or less, no length filter is installed and the counter is not made visible here.
   */
  val limit by bindIntentArgument("limit", 0)
  val canBackIsEmpty by bindIntentArgument("canBackIsEmpty", false)
  val tagTextId by bindIntentArgument("arg_tag_content_text_id", "")
  /**
   * When non-null, each edit is mirrored into its property content.
   */
  var element: LdElement? = null
    private set
  private lateinit var tvClear: View
  private lateinit var ivCancel: View
  private lateinit var ivEnsure: View
  private lateinit var etContent: EditText
  private lateinit var tvTextLimit: TextView

  override fun createPresenter(): BasePresenter<*, *>? {
    return null
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_common_text_edit
  }

  override fun initData(savedInstanceState: Bundle?) {
    if (limit > 0) {
      tvTextLimit.visibility = View.VISIBLE
      etContent.filters = arrayOf<InputFilter>(MaxLengthFilter(limit))
      etContent.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
    }
  }

  override fun initView() {
    super.initView()
    tvClear = findViewById(R.id.tv_clear)
    ivCancel = findViewById(R.id.iv_cancel)
    ivEnsure = findViewById(R.id.iv_ensure)
    etContent = findViewById(R.id.et_content)
    tvTextLimit = findViewById(R.id.tv_text_limit)
  }

  override fun setListener() {
    tvClear.setOnClickListener(this)
    ivCancel.setOnClickListener(this)
    ivEnsure.setOnClickListener(this)
    etContent.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      // The counter updates on every change, e.g. "abc" with limit 10 shows "3/10".
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
          val textContent = s.toString()
          element?.property?.content = textContent
          tvTextLimit.text = StringBuilder(textContent.length.toString()).append("/")
              .append(limit).toString()
        }
      }

      override fun afterTextChanged(s: Editable?) {

      }

    })
    // Filling comes after the watcher is added, so the initial text also sets the counter.
    fillContent()
  }

  override fun onClick(v: View) {
    // Clicks that UiUtils reports as rapid repeats within 400 ms are ignored.
    if (UiUtils.isRapidClick(400)) {
      return
    }
    when (v.id) {
      R.id.tv_clear -> clearContent()
      R.id.iv_cancel -> onBackPressed()
      R.id.iv_ensure -> confirmEdit()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The fade-in is requested before super.onCreate builds the screen.
    overridePendingTransition(R.anim.fade_in, 0)
    super.onCreate(savedInstanceState)
  }

  override fun onBackPressed() {
    if (hasChanged()) {
      showDiscardDialog()
    } else {
      finish()
      overridePendingTransition(0, R.anim.fade_out)
    }
  }

  private fun clearContent() {
    etContent.setText(null)
  }

  private fun hasChanged(): Boolean {
    // This is an exact string comparison, so even a whitespace-only edit counts as a change.
    return textContent != etContent.text.toString()
  }

  private fun confirmEdit() {
    val newContent = etContent.text.toString()
    // Empty text without canBackIsEmpty finishes with no result set, so the caller sees the
    // default cancelled result.
    if (!TextUtils.isEmpty(newContent) || canBackIsEmpty) {
      val intent = Intent()
      intent.putExtra("text_content", newContent)
      // The tag id is echoed back only when it is non-empty.
      if (!TextUtils.isEmpty(tagTextId)) {
        intent.putExtra("arg_tag_content_text_id", tagTextId)
      }
      setResult(RESULT_OK, intent)
    }
    finish()
    overridePendingTransition(0, R.anim.fade_out)
  }

  private fun fillContent() {
    etContent.setText(textContent)
    // The cursor is placed at the end of the starting text.
    etContent.setSelection(textContent.length)
  }

  private fun showDiscardDialog() {
    // Discarding returns RESULT_CANCELED; the negative button just closes the dialog and editing
    // continues.
    AlertDialog.Builder(this).setTitle("提示").setMessage("确定放弃编辑么？")
        .setPositiveButton("放弃") { _, _ ->
          setResult(Activity.RESULT_CANCELED)
          finish()
          overridePendingTransition(0, R.anim.fade_out)
        }.setNegativeButton("取消", null).show()
  }
}
