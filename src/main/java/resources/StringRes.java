package resources;

/**
 * String resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class StringRes {
    public static int no_network = R.string.no_network;
}
