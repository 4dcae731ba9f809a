/*
 * Holds the public, mutable fields that describe one asset package, each starting at a fixed
 * default. It also holds two lookup arrays and a mapping from the asset's own type number to the
 * type code the asset package manager takes.
 */
package app.asset;

public class AssetInfo {
    public String assetName = "";
    public int priority = 1;
    public int version = 1;
    public int supportedRatios = 0;
    public String extra = "";
    public String previewPath = "";
    public String groupName = "";
    public String category = "";
    public int index = 0;
    public String iconPath = "";
    public String bundlePath = "";
    public String directoryPath = "";
    public boolean selected = false;
    public String label = "";
    public int scale = 1;
    public int resId = 0;
    public int reserved = 0;
    /**
     * AssetPackageRegistry sets this to 3 before a result is known, 4 when the package is ready
     * and 6 when unpacking or installing failed.
     */
    public int status = 0;
    public int assetType = 0;
    public String description = "";
    public int rank = 0;

    /**
     * The last value, 7807, is the bitwise OR of the eleven values before it, and both arrays have
     * twelve entries.
     */
    public static final int[] aspectRatio_List = {1, 2, 4, 16, 8, 512, 1024, 32, 64, 4096, 2048, 7807};
    public static final String[] aspect_list_skip = {"16:9", "1:1", "9:16", "3:4", "4:3",
            "21:9", "9:21", "18:9", "9:18", "7:6", "6:7", "通用"};

    // Maps this asset's type to the type code passed to the asset package manager
    public int getEngineType() {
        // Any assetType not listed keeps this default of 4, for example 0, 6, 11 or 13. Several
        // inputs share a result: 2, 9, 24, 25 and 26 give 0; 8, 10 and 35 give 5; 4 and 12 give 3.
        int type = 4;
        if (assetType == 1) {
            type = 4;
        } else if (assetType == 2) {
            type = 0;
        } else if (assetType == 3) {
            type = 2;
        } else if (assetType == 4) {
            type = 3;
        } else if (assetType == 30) {
            type = 16;
        } else if (assetType == 28) {
            type = 17;
        } else if (assetType == 29) {
            type = 18;
        } else if (assetType == 5) {
            type = 1;
        } else if (assetType == 8) {
            type = 5;
        } else if (assetType == 9) {
            type = 0;
        } else if (assetType == 10) {
            type = 5;
        } else if (assetType == 12) {
            type = 3;
        } else if (assetType == 15) {
            type = 6;
        } else if (assetType == 16) {
            type = 7;
        } else if (assetType == 18) {
            type = 9;
        } else if (assetType == 19) {
            type = 8;
        } else if (assetType == 20) {
            type = 10;
        } else if (assetType == 21) {
            type = 11;
        } else if (assetType == 22) {
            type = 12;
        } else if (assetType == 24 || assetType == 25 || assetType == 26) {
            type = 0;
        } else if (assetType == 31) {
            type = 19;
        } else if (assetType == 34) {
            type = 20;
        } else if (assetType == 33) {
            type = 21;
        } else if (assetType == 35) {
            type = 5;
        }
        return type;
    }

}
