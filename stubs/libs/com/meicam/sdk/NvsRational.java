// Stand-in for the Meishe video SDK's ratio value (com.meicam.sdk): numerator and denominator, e.g. 9:16.
package com.meicam.sdk;

public class NvsRational {
    public int num;
    public int den;

    public NvsRational(int num, int den) {
        this.num = num;
        this.den = den;
    }
}
