/*
 * Holds styleable ids for custom view attributes, copied from this package's R at class load and
 * not final. Each int[] is the attribute set handed to obtainStyledAttributes. Each int below it
 * with the same prefix is the position of one attribute in that array, used to read the value from
 * the returned TypedArray.
 */
package app.res;

/**
 * Styleable resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class StyleableIds {
    /**
     * Use these index fields only with a TypedArray obtained from this array; with another array
     * they point at a different attribute or past the end.
     */
    public static int[] ButtonIndicatorSeekbar = R.styleable.ButtonIndicatorSeekbar;
    public static int ButtonIndicatorSeekbar_bis_progress_value_float = R.styleable.ButtonIndicatorSeekbar_bis_progress_value_float;
    public static int ButtonIndicatorSeekbar_bis_show_unit = R.styleable.ButtonIndicatorSeekbar_bis_show_unit;
    public static int ButtonIndicatorSeekbar_bis_tick_num = R.styleable.ButtonIndicatorSeekbar_bis_tick_num;
    public static int ButtonIndicatorSeekbar_bis_unit = R.styleable.ButtonIndicatorSeekbar_bis_unit;
    public static int ButtonIndicatorSeekbar_bis_unit_color = R.styleable.ButtonIndicatorSeekbar_bis_unit_color;
    public static int ButtonIndicatorSeekbar_max_value = R.styleable.ButtonIndicatorSeekbar_max_value;
    public static int ButtonIndicatorSeekbar_min_value = R.styleable.ButtonIndicatorSeekbar_min_value;
    public static int ButtonIndicatorSeekbar_show_button = R.styleable.ButtonIndicatorSeekbar_show_button;
    /**
     * Index fields are positions within their own array, so the same numbers can appear under
     * ColorSelectWidget, LoadingView and TitleBar without clashing.
     */
    public static int[] ColorSelectWidget = R.styleable.ColorSelectWidget;
    public static int ColorSelectWidget_show_choice_color = R.styleable.ColorSelectWidget_show_choice_color;
    public static int ColorSelectWidget_show_submit_color = R.styleable.ColorSelectWidget_show_submit_color;
    public static int ColorSelectWidget_show_transparent = R.styleable.ColorSelectWidget_show_transparent;
    public static int[] LoadingView = R.styleable.LoadingView;
    public static int LoadingView_emptySrc = R.styleable.LoadingView_emptySrc;
    public static int LoadingView_emptyText = R.styleable.LoadingView_emptyText;
    public static int LoadingView_errorSrc = R.styleable.LoadingView_errorSrc;
    public static int LoadingView_errorText = R.styleable.LoadingView_errorText;
    /**
     * The TypedArray read with these indices must be recycled afterwards, as Android requires for
     * arrays from obtainStyledAttributes.
     */
    public static int[] TitleBar = R.styleable.TitleBar;
    public static int TitleBar_backInit = R.styleable.TitleBar_backInit;
    public static int TitleBar_backVisible = R.styleable.TitleBar_backVisible;
    public static int TitleBar_leftImage = R.styleable.TitleBar_leftImage;
    public static int TitleBar_rightImage = R.styleable.TitleBar_rightImage;
    public static int TitleBar_rightText = R.styleable.TitleBar_rightText;
    public static int TitleBar_rightTextColor = R.styleable.TitleBar_rightTextColor;
    public static int TitleBar_titleBg = R.styleable.TitleBar_titleBg;
    public static int TitleBar_titleColor = R.styleable.TitleBar_titleColor;
    public static int TitleBar_titleText = R.styleable.TitleBar_titleText;
}
