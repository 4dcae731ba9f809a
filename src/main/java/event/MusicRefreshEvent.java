package event;

/**
 * EventBus event: A music list must reload; type 2 is the collection.
 */
public class MusicRefreshEvent {
    private final int type;

    public MusicRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
