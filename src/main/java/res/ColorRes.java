package res;

/**
 * Colour resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class ColorRes {
    public static int c_999999 = R.color.c_999999;
    public static int c_FD5263 = R.color.c_FD5263;
}
