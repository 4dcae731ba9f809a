package cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup;

import java.util.ArrayList;
import java.util.List;

/**
 * The effect parameters a makeup package carries: filter strengths by package id, and makeup groups
 * (lip, eyes, ...) each with its own parameters.
 */
public class MakeupParamContent {
    private ArrayList<Param> beautyParams = new ArrayList<>();
    private ArrayList<Param> shapeParams = new ArrayList<>();
    private ArrayList<Param> adjustParams = new ArrayList<>();
    private ArrayList<Param> microShapeParams = new ArrayList<>();
    private ArrayList<FilterParam> filterParams = new ArrayList<>();
    private ArrayList<MakeupGroup> makeupParams = new ArrayList<>();

    public void setBeautyParams(ArrayList<Param> beautyParams) {
        this.beautyParams = beautyParams;
    }

    public void setShapeParams(ArrayList<Param> shapeParams) {
        this.shapeParams = shapeParams;
    }

    public void setAdjustParams(ArrayList<Param> adjustParams) {
        this.adjustParams = adjustParams;
    }

    public void setMicroShapeParams(ArrayList<Param> microShapeParams) {
        this.microShapeParams = microShapeParams;
    }

    public List<FilterParam> getFilterParams() {
        return filterParams;
    }

    public List<MakeupGroup> getMakeupParams() {
        return makeupParams == null ? new ArrayList<>() : makeupParams;
    }

    /** One filter of the package and its strength. */
    public static class FilterParam {
        private String packageId;
        private double value;

        public String getPackageId() {
            return packageId;
        }

        public double getValue() {
            return value;
        }
    }

    /** One makeup part (its type, e.g. "lip") and its parameters. */
    public static class MakeupGroup {
        private String type;
        private List<Param> params = new ArrayList<>();

        public String getType() {
            return type;
        }

        public List<Param> getParams() {
            return params == null ? new ArrayList<>() : params;
        }
    }

    /** A named parameter: its key, its value type ("float", "string", ...) and the value. */
    public static class Param {
        private String key;
        private String type;
        private Object value;

        public String getKey() {
            return key;
        }

        public String getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }
    }
}
