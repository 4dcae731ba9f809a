package t0

/** Posted on the EventBus to close an open VIP dialog. */
class CloseVipEvent
