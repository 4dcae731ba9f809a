package res;

/**
 * Array resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class ArrayRes {
    public static int email_sufixs = R.array.email_sufixs;
}
