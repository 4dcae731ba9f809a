package res;

/**
 * Drawable resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class DrawableRes {
    public static int ic_buy_font = R.drawable.ic_buy_font;
    public static int ic_custom_loading_page_logo = R.drawable.ic_custom_loading_page_logo;
    public static int lib_default_share_image = R.drawable.lib_default_share_image;
}
