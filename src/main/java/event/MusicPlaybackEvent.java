package event;

/**
 * EventBus event: the music player's state changed. The one value is read under three names by
 * the screens that show the player: the play state / click count (1 playing, 2 paused) or the
 * playing row (-1: nothing plays, clear the highlight).
 */
public class MusicPlaybackEvent {
    private final int value;

    public MusicPlaybackEvent(int value) {
        this.value = value;
    }

    public int getPlayState() {
        return value;
    }

    public int getPlayCount() {
        return value;
    }

    public int getPosition() {
        return value;
    }
}
