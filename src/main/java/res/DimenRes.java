package res;

/**
 * Dimension resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class DimenRes {
    public static int dp_10 = R.dimen.dp_10;
    public static int dp_3 = R.dimen.dp_3;
    public static int dp_px_160 = R.dimen.dp_px_160;
    public static int dp_px_24 = R.dimen.dp_px_24;
    public static int dp_px_26 = R.dimen.dp_px_26;
    public static int dp_px_60 = R.dimen.dp_px_60;
    public static int dp_px_7 = R.dimen.dp_px_7;
}
