package event;

/**
 * EventBus event: A font finished downloading.
 */
public class FontDownloadedEvent {
}
