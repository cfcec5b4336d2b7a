/*
 * Handle a consumer uses to ask for a number of items or to cancel.
 */
package rx.subscribe;

public interface Subscription
{
	void request(long n);
	
	void cancel();
}
