package event;

/**
 * EventBus event: An image was bought.
 */
public class ImagePurchasedEvent {
    private final String productId;

    public ImagePurchasedEvent(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
