package event;

import cn.talbenia.cytevia.lib.common.account.domain.Account;

/**
 * EventBus event: The account changed (logged in, logged out or wiped); carries the new account
 * when there is one.
 */
public class MessageEvent {
    private final Account account;

    public MessageEvent() {
        this(null);
    }

    public MessageEvent(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
