/*
 * Declares a nested callback type that is handed a ValueEmitter when subscribed.
 */
package app.callback;

public interface Subscribable<T> {
    interface Subscriber<T> {

        void subscribe(ValueEmitter<T> emitter);
    }
}
