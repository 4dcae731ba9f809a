// Stand-in for the Meishe video SDK's capture filter (com.meicam.sdk): keeps its package id (or built-in name),
// intensity, the expression variables and the parameters the app sets; nothing is rendered.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Each typed getter reads back only what the matching setter stored under that name, so a name
 * never set or set with another type gives 0, false or null; getIndex finds the effect by identity
 * in the current context's list.
 */
public class NvsCaptureVideoFx {
    private final String packageId;
    private float filterIntensity = 1f;
    private final Map<String, Object> exprVars = new HashMap<>();
    private final Map<String, Object> params = new HashMap<>();
    private final String builtinName;

    NvsCaptureVideoFx(String packageId) {
        this(packageId, null);
    }

    NvsCaptureVideoFx(String packageId, String builtinName) {
        this.packageId = packageId;
        this.builtinName = builtinName;
    }

    /** Its place among the context's capture effects; -1 once removed. */
    public int getIndex() {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        for (int i = 0; context != null && i < context.getCaptureVideoFxCount(); i++) {
            if (context.getCaptureVideoFxByIndex(i) == this) {
                return i;
            }
        }
        return -1;
    }

    public String getCaptureVideoFxPackageId() {
        return packageId;
    }

    public String getBuiltinCaptureVideoFxName() {
        return builtinName;
    }

    public void setFloatVal(String name, double value) {
        params.put(name, value);
    }

    /** 0 when the parameter was never set. */
    public double getFloatVal(String name) {
        Object v = params.get(name);
        return v instanceof Double ? (Double) v : 0;
    }

    public void setBooleanVal(String name, boolean value) {
        params.put(name, value);
    }

    public boolean getBooleanVal(String name) {
        return Boolean.TRUE.equals(params.get(name));
    }

    public void setStringVal(String name, String value) {
        params.put(name, value);
    }

    public String getStringVal(String name) {
        Object v = params.get(name);
        return v instanceof String ? (String) v : null;
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public void setExprVar(String name, float value) {
        exprVars.put(name, value);
    }

    public void setExprObjectVar(String name, NvsColor value) {
        exprVars.put(name, value);
    }

    public void resetStartTime() {
    }
}
