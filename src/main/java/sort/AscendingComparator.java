/*
 * Orders Rankable objects by getRank, lowest first, returning -1, 0 or 1; equal ranks compare as
 * 0.
 */
package sort;

import java.io.Serializable;
import java.util.Comparator;

import ranking.Rankable;

public class AscendingComparator implements Comparator<Rankable>, Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public int compare(Rankable lhs, Rankable rhs) {
        return (lhs.getRank() < rhs.getRank()) ? -1 : (lhs.getRank() > rhs.getRank()) ? 1 : 0;

    }
}
