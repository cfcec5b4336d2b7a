/*
 * Callbacks a consumer implements to receive a subscription handle, items, an error, and
 * completion.
 */
package rx.subscribe;

public interface Subscriber<T>
{
	void onSubscribe(Subscription s);
	
	void onNext(T item);
	
	void onError(Throwable e);
	
	void onComplete();
}
