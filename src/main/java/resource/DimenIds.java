package resource;

/**
 * Dimension resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class DimenIds {
    public static int crop_image_bottom_height = R.dimen.crop_image_bottom_height;
    public static int crop_image_top_height = R.dimen.crop_image_top_height;
}
