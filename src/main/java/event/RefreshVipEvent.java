package event;

/**
 * EventBus event: VIP state may have changed.
 */
public class RefreshVipEvent {
}
