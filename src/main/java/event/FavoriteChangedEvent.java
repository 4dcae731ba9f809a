package event;

/**
 * EventBus event: A favourite was added or removed; type says which list (2: music).
 */
public class FavoriteChangedEvent {
    private final int type;

    public FavoriteChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
