package alipay;

/**
 * Result of an Alipay payment.
 */
public interface AliPayCallback {
    void onPaySuccess();

    void onPayFailed();

    /** The payment was cancelled or is still being processed: nothing is paid yet. */
    void onPayProcessing();
}
