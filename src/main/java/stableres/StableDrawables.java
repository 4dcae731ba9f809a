package stableres;

import com.cytevia.smartshot.R;

/**
 * Drawable resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class StableDrawables {
    public static int ic_service_chat = R.drawable.ic_service_chat;
    public static int ic_service_phone = R.drawable.ic_service_phone;
}
