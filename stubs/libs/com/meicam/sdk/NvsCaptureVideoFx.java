// Stand-in for the Meishe video SDK's capture filter (com.meicam.sdk): keeps its package id, intensity and the
// expression variables the app sets; nothing is rendered.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsCaptureVideoFx {
    private final String packageId;
    private float filterIntensity = 1f;
    private final Map<String, Object> exprVars = new HashMap<>();

    NvsCaptureVideoFx(String packageId) {
        this.packageId = packageId;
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
