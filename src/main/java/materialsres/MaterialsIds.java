package materialsres;

import com.cytevia.smartshot.R;

/**
 * View resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class MaterialsIds {
    public static int id_image = R.id.id_image;
}
