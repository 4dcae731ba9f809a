package event;

/**
 * EventBus event: Local music changed.
 */
public class MusicLocalEvent {
}
