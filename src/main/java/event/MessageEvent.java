package event;

import cn.talbenia.cytevia.lib.common.account.domain.Account;

/**
 * EventBus event: The signed-in account changed (login posts the new account; logout and account
 * cancellation post none).
 */
public class MessageEvent {
    private Account account;

    public MessageEvent() {
    }

    public MessageEvent(Account account) {
        this.account = account;
    }
}
