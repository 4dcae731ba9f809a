package u;

import com.cytevia.smartshot.R;

/**
 * Drawable resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class DrawableRes {
    public static int ic_alipay = R.drawable.ic_alipay;
    public static int ic_pay_goods_selected = R.drawable.ic_pay_goods_selected;
    public static int ic_recently_buy = R.drawable.ic_recently_buy;
    public static int ic_wxpay = R.drawable.ic_wxpay;
    public static int selector_pay_grid = R.drawable.selector_pay_grid;
    public static int shape_bg_white_top_r12 = R.drawable.shape_bg_white_top_r12;
    public static int shape_rect_1593ff_r4_alpha5_add_stroke_blue = R.drawable.shape_rect_1593ff_r4_alpha5_add_stroke_blue;
    public static int shape_rect_gray_f5f6f9_r4 = R.drawable.shape_rect_gray_f5f6f9_r4;
}
