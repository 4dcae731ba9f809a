package app.resources;

import com.cytevia.smartshot.R;

/**
 * Style resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class AnimRes {
    public static int animate_dialog = R.style.animate_dialog;
}
