/*
 * Declares callbacks for the subscription handle, each data item, an error and completion.
 */
package reactive.flow;

public interface Subscriber {
    void onComplete();

    void onError(Throwable t);

    void onNext(Object data);

    void onSubscribe(Subscription subscription);
}
