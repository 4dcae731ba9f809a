/*
 * Maps names the code uses to view ids from the generated R class, copying each into a static int
 * once, when IdRes is first initialized. Callers read these fields instead of R.id; because the
 * fields are mutable, an assignment anywhere changes the id that every later reader gets.
 */
package u;

import com.cytevia.smartshot.R;

/**
 * View resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class IdRes {
    /**
     * Each field keeps the exact name of its R.id entry, so renaming or deleting that id in the
     * resources stops this class from compiling.
     */
    public static int common_tab_layout_vip = R.id.common_tab_layout_vip;
    public static int iv_app_vip_coupon = R.id.iv_app_vip_coupon;
    public static int iv_buy_vip = R.id.iv_buy_vip;
    public static int iv_get_award_close = R.id.iv_get_award_close;
    public static int iv_hot = R.id.iv_hot;
    public static int iv_icon = R.id.iv_icon;
    public static int iv_profession_vip_coupon = R.id.iv_profession_vip_coupon;
    public static int iv_vip_close = R.id.iv_vip_close;
    public static int ll_buy_vip = R.id.ll_buy_vip;
    public static int ll_copy_code = R.id.ll_copy_code;
    public static int ll_goods_item = R.id.ll_goods_item;
    public static int ll_pay_method_checked = R.id.ll_pay_method_checked;
    public static int ll_recharge = R.id.ll_recharge;
    public static int ll_use_pay_coupon = R.id.ll_use_pay_coupon;
    public static int lv_pay_method = R.id.lv_pay_method;
    public static int open_vip_viewpager = R.id.open_vip_viewpager;
    public static int rl_vip_dialog_title_bg = R.id.rl_vip_dialog_title_bg;
    public static int rv_goods = R.id.rv_goods;
    public static int tv_cytevia_wx = R.id.tv_cytevia_wx;
    public static int tv_dialog_vip_title = R.id.tv_dialog_vip_title;
    public static int tv_discount_flag = R.id.tv_discount_flag;
    public static int tv_exchange_code = R.id.tv_exchange_code;
    public static int tv_exchange_name = R.id.tv_exchange_name;
    public static int tv_money = R.id.tv_money;
    public static int tv_origin_xd = R.id.tv_origin_xd;
    public static int tv_title = R.id.tv_title;
    public static int tv_use_xiu_dian_coupon_price = R.id.tv_use_xiu_dian_coupon_price;
    public static int tv_vip_invoice = R.id.tv_vip_invoice;
    public static int tv_xd = R.id.tv_xd;
    /**
     * Of the numbered position views, only 1 and 4 have entries here; adding another needs a
     * matching R.id entry.
     */
    public static int view_position_1 = R.id.view_position_1;
    public static int view_position_4 = R.id.view_position_4;
}
