/*
 * Process-wide increasing identifiers that are compared and hashed only by their numeric value, so
 * two instances holding the same number are equal.
 */
package api.request;

public class SequenceId {

    private static long counter = 0;
    private long id;

    private SequenceId(long id) {
        this.id = id;
    }

    /**
     * Pre-increments the shared counter, so the first id handed out is 1, then 2, and so on.
     */
    public static SequenceId nextId() {
        return new SequenceId(++counter);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SequenceId other = (SequenceId) obj;
        if (id != other.id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode();
    }

}
