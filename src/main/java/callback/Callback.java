/*
 * Receives the stages of an asynchronous call producing a T: its start, its subscription, a
 * success value or an error.
 */
package callback;

import org.reactivestreams.Subscription;

public interface Callback<T> {

    void onStart();

    void onError(Throwable throwable);

    void onSubscribe(Subscription subscription);

    void onSuccess(T value);
    }
