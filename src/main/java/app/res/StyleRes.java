package app.res;

/**
 * Style resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class StyleRes {
    public static int LibTransparentTheme = R.style.LibTransparentTheme;
    public static int MyTransparentTheme = R.style.MyTransparentTheme;
    public static int animate_dialog = R.style.animate_dialog;
    public static int editor_guide_dialog = R.style.editor_guide_dialog;
}
