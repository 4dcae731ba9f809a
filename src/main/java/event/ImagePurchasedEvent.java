package event;

/**
 * EventBus event: An image was bought.
 */
public class ImagePurchasedEvent {
    private final int productId;

    public ImagePurchasedEvent(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }
}
