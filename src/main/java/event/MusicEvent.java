package event;

/**
 * EventBus event: Music selection changed; the music picker refreshes.
 */
public class MusicEvent {
}
