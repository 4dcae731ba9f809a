package cn.talbenia.cytevia.lib.common.network;

/**
 * The hosts and pages some screens read under these names. Each is the UrlConfig value of the
 * environment set when the app starts (read when this class first loads).
 */
public abstract class ApiConstants {

    public static final String APP_HOST = UrlConfig.appHost;

    /**
     * The asset host: file paths are relative to it, and its URLs are stored without it.
     */
    public static final String FILE_HOST = UrlConfig.assetUrl;

    public static final String CDN = UrlConfig.assetUrl;

    public static final String INVOICE_URL = UrlConfig.invoiceUrl;

    public static final String invoiceUrl = UrlConfig.invoiceUrl;

    /**
     * The page that opens from "开发票" after a VIP purchase.
     */
    public static final String BUY_VIP_CHARGEBACK = UrlConfig.invoiceUrl;
}
