/*
 * Class whose constructor accepts a long value but keeps no state.
 */
package app.net.requests;

public class Timestamp {
    public Timestamp(long timestamp) {

    }
}
