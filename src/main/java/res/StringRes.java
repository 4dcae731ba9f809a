package res;

/**
 * String resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class StringRes {
    public static int account_balance_insufficient_string = R.string.account_balance_insufficient_string;
    public static int buy_success = R.string.buy_success;
    public static int coupon_uncanuse = R.string.coupon_uncanuse;
    public static int coupon_unnuse = R.string.coupon_unnuse;
    public static int custom_page_logo_success = R.string.custom_page_logo_success;
    public static int first_buy_pic_tip = R.string.first_buy_pic_tip;
    public static int lib_coupon_amount_limit = R.string.lib_coupon_amount_limit;
}
