package cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene;

/** A named effect parameter with its current and default value. */
public class FxParams {
    /** The camera's beauty tab types, in tab order: skin, tone, enhance, sharpen, eyeball. */
    private static final int[] BEAUTY_TEMPLATE_TYPES = {17, 34, 51, 68, 85};

    public String key;
    public Object value;
    public Object defaultValue;

    public FxParams() {
    }

    public FxParams(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public static int[] getBeautyTemplateType() {
        return BEAUTY_TEMPLATE_TYPES.clone();
    }

    public double getDoubleValue() {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public Double getDefaultDoubleValue() {
        return defaultValue instanceof Number ? ((Number) defaultValue).doubleValue() : 0d;
    }
}
