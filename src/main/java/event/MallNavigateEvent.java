package event;

/**
 * EventBus event: Asks the music screens to switch to the mall tab.
 */
public class MallNavigateEvent {
}
