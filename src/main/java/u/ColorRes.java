package u;

import com.cytevia.smartshot.R;

/**
 * Colour resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class ColorRes {
    public static int c_246dff = R.color.c_246dff;
    public static int c_333333 = R.color.c_333333;
    public static int c_666666 = R.color.c_666666;
    public static int theme_blue = R.color.theme_blue;
    public static int transparent = R.color.transparent;
}
