package app.resource;

import com.cytevia.smartshot.R;

/**
 * Styleable resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class StyleableRes {
    public static int[] EqxShareItem = R.styleable.EqxShareItem;
    public static int EqxShareItem_item_icon = R.styleable.EqxShareItem_item_icon;
    public static int EqxShareItem_item_title = R.styleable.EqxShareItem_item_title;
}
