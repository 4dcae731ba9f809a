package cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene;

import java.util.ArrayList;
import java.util.List;

/** An effect node that also carries named parameters (e.g. the matte fill radius). */
public class CompoundFxInfo extends BaseFxInfo {
    private List<FxParams> params = new ArrayList<>();

    public CompoundFxInfo() {
    }

    public CompoundFxInfo(String name, String fxName, String type, int resourceId, double defaultStrength, List<FxParams> params) {
        super(name, fxName, type, resourceId, defaultStrength);
        this.params = params;
    }

    /** The parameter with this key, or null. */
    public FxParams findParam(String key) {
        if (params == null || key == null) {
            return null;
        }
        for (FxParams p : params) {
            if (key.equals(p.key)) {
                return p;
            }
        }
        return null;
    }
}
