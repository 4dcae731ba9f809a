// Stand-in for the Meishe video SDK's camera capability record (com.meicam.sdk): what the stand-in camera offers.
package com.meicam.sdk;

public class NvsCaptureDeviceCapability {
    public boolean supportAutoFocus = true;
    public boolean supportExposureCompensation = true;
    public int minExposureCompensation = -4;
    public int maxExposureCompensation = 4;
    public float exposureCompensationStep = 0.5f;
}
