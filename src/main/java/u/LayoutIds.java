package u;

import com.cytevia.smartshot.R;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class LayoutIds {
    public static int fragment_dialog_get_award_code = R.layout.fragment_dialog_get_award_code;
    public static int fragment_open_vip_dialog = R.layout.fragment_open_vip_dialog;
    public static int fragment_recharge = R.layout.fragment_recharge;
    public static int item_goods_xiudian_pay = R.layout.item_goods_xiudian_pay;
    public static int item_pay_method = R.layout.item_pay_method;
}
