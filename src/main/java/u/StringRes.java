package u;

import com.cytevia.smartshot.R;

/**
 * String resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class StringRes {
    public static int already_copy_wx_public_num = R.string.already_copy_wx_public_num;
    public static int cancel = R.string.cancel;
    public static int hint = R.string.hint;
    public static int open_wx = R.string.open_wx;
}
