package stableres;

import com.cytevia.smartshot.R;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class StableLayouts {
    public static int activity_customer_service = R.layout.activity_customer_service;
    public static int activity_my_customer = R.layout.activity_my_customer;
    public static int item_customer_2 = R.layout.item_customer_2;
}
