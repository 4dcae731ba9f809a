/*
 * Combines a custom seek bar with optional plus and minus buttons, configured from XML attributes.
 * The BaseCustomView base takes its layout and styleable from getLayout and getStyleable.
 * initAttributes copies the attributes into private fields, and initData binds the child views and
 * applies those fields, so the attributes only take effect if initAttributes has run before
 * initData. Dragging the bar, or tapping plus or minus, goes through the seek listener to
 * eventCallback.onSeeking. setProgress swaps that listener out for a moment, so progress set from
 * code never reaches eventCallback.
 */
package cn.talbenia.cytevia.lib.base.widget.indicatorseekbar

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.res.IdRes
import app.res.LayoutIds
import app.res.StyleableIds
import cn.talbenia.cytevia.lib.base.base.BaseCustomView
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class ButtonIndicatorSeekbar : BaseCustomView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * These lateinit views are assigned in initData; calling setUnit, showUnit, setProgress or the
     * button methods before that throws UninitializedPropertyAccessException.
     */
    lateinit var eisIndicator: EqxIndicatorSeekBar
    lateinit var ivPlus: ImageView
    lateinit var ivMinus: ImageView

    override fun getLayout(): Int {
        return LayoutIds.base_view_button_indicator_seekbar
    }

    override fun getStyleable(): IntArray {
        return StyleableIds.ButtonIndicatorSeekbar
    }

    /**
     * Defaults used when no TypedArray is supplied; a tick count of -1 means no tick count is
     * applied.
     */
    private var showButton = false
    private var maxValue = 1f
    private var minValue = 0f
    private var bisTickNum = -1
    private var bisProgressValueFloat = false
    private var bisShowUnit: Boolean = false
    private var bisUnit: String = ""
    private var bisUnitColor: Int = -1

    override fun initAttributes(mTypeArray: TypedArray?) {
        // With no attributes, every field keeps its default above.
        if (mTypeArray == null) {
            return
        }
        showButton = mTypeArray.getBoolean(StyleableIds.ButtonIndicatorSeekbar_show_button, false)
        maxValue = mTypeArray.getFloat(StyleableIds.ButtonIndicatorSeekbar_max_value, 1f)
        minValue = mTypeArray.getFloat(StyleableIds.ButtonIndicatorSeekbar_min_value, 0f)
        bisTickNum = mTypeArray.getInt(StyleableIds.ButtonIndicatorSeekbar_bis_tick_num, -1)
        bisProgressValueFloat = mTypeArray.getBoolean(StyleableIds.ButtonIndicatorSeekbar_bis_progress_value_float, false)
        bisShowUnit = mTypeArray.getBoolean(StyleableIds.ButtonIndicatorSeekbar_bis_show_unit,false)
        // A missing unit string becomes an empty string, not null.
        bisUnit = mTypeArray.getString(StyleableIds.ButtonIndicatorSeekbar_bis_unit)?:""
        bisUnitColor = mTypeArray.getColor(StyleableIds.ButtonIndicatorSeekbar_bis_unit_color,-1)
    }

    override fun initData(mContext: Context?, mContentView: View) {
        eisIndicator = findViewById(IdRes.eis_indicator)
        ivPlus = findViewById(IdRes.iv_plus)
        ivMinus = findViewById(IdRes.iv_minus)

        eisIndicator.run {
            setMin(minValue)
            setMax(maxValue)
            // Only a positive tick count is applied, so 0 or the -1 default leaves the seek bar's
            // own tick setting in place.
            if(bisTickNum > 0){
                setTickCount(bisTickNum)
            }
            // The unit is shown and set only when enabled, but the unit color below is applied
            // either way.
            if(bisShowUnit){
                showUnit(bisShowUnit)
                setUnit(bisUnit)
            }
            setUnitColor(bisUnitColor)
            setIsProgressFloatByReflect(bisProgressValueFloat)
            setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {
                    seekParams?.run {
                        // Non-null seek parameters are forwarded to whichever callback is in
                        // eventCallback at that moment, so replacing eventCallback later still
                        // takes effect.
                        eventCallback.onSeeking(this)

                    }
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                }

            })
        }



        ivPlus.setOnClickListener {
            eisIndicator.run {
                // Steps progress up by one and notifies the listener; for example, progress 3
                // becomes 4 and reaches eventCallback.onSeeking.
                val progress = this.progress.plus(1)
                this.setProgressAndCallback(progress)
            }
        }

        ivMinus.setOnClickListener {
            eisIndicator.run {
                // Steps progress down by one, with the same notification as the plus button.
                val progress = this.progress.minus(1)
                setProgressAndCallback(progress)
            }
        }

        // The buttons stay wired in both cases; this only sets their visibility.
        if(showButton){
            showControlButtons()
        }else{
            hideControlButtons()
        }
    }

    fun setUnit(unit: String){
        eisIndicator.setUnit(unit)
    }

    /**
     * Keeps the stored field in step with the seek bar's maximum.
     */
    fun changeMaxValue(maxValue: Float){
        this.maxValue = maxValue
        eisIndicator.setMax(this.maxValue)
    }

    fun chnageMinValue(minValue: Float){
        this.minValue = minValue
        eisIndicator.setMin(this.minValue)
    }

    fun showUnit(showUnit: Boolean){
        eisIndicator.setShowUnit(showUnit)
    }

    /**
     * Sets the progress without notifying the seek change listener.
     */
    fun setProgress(progress: Float){
        // The saved listener is put back afterwards, so later drags and button taps still notify
        // eventCallback.
        val originEventCallback = eisIndicator.onSeekChangeListener
        eisIndicator.onSeekChangeListener = null
        eisIndicator.setProgress(progress)
        eisIndicator.onSeekChangeListener = originEventCallback

    }

    /**
     * 展示控制按钮
     */
    fun showControlButtons(){
        ivPlus.visibility = View.VISIBLE
        ivMinus.visibility = View.VISIBLE
    }

    /**
     * 隐藏控制按钮
     */
    fun hideControlButtons(){
        ivPlus.visibility = View.GONE
        ivMinus.visibility = View.GONE
    }

    /**
     * The default onSeeking does nothing; subclass it and override onSeeking to receive progress
     * changes.
     */
    open class EventCallback{
        open fun onSeeking(seekParams: SeekParams){

        }

    }

    /**
     * Starts as a no-op instance, so seek events are dropped until a subclass instance is
     * assigned.
     */
    var eventCallback: EventCallback = EventCallback()

}
