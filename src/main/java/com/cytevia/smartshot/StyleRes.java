package com.cytevia.smartshot;

/**
 * Style resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class StyleRes {
    public static int dialog_anim_pop_in_out = R.style.dialog_anim_pop_in_out;
}
