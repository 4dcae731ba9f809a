package event;

/**
 * EventBus event: A music track was bought from the given entrance.
 */
public class MusicPurchasedEvent {
    private final int entrance;

    public MusicPurchasedEvent(int entrance) {
        this.entrance = entrance;
    }

    public int getEntrance() {
        return entrance;
    }
}
