/*
 * Static helpers that pass straight through to Comparables.Companion for a comparison that accepts
 * nulls and for a natural-order comparator.
 */
package comparison;

import java.util.Comparator;

public final class ComparableUtils extends ComparablesExtended
{
	/**
	 * Same as {@link Comparables#compareNullable(Comparable, Comparable)}.
	 */
	public static <T extends Comparable<?>> int compare(T lh, T rh)
	{
		return Comparables.Companion.compareNullable(lh, rh);
	}
	
	public static <T extends Comparable<? super T>> Comparator<T> naturalOrder()
	{
		return Comparables.Companion.naturalOrder();
	}
}
