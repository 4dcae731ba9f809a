package res;

/**
 * Animation resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class AnimRes {
    public static int base_slide_in_from_bottom = R.anim.base_slide_in_from_bottom;
}
