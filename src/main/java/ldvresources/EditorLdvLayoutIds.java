package ldvresources;

import com.cytevia.smartshot.R;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class EditorLdvLayoutIds {
    public static int activity_editor_ldv_module_entrance = R.layout.activity_editor_ldv_module_entrance;
}
