/*
 * Sorts the half-open range [from, to) in place by insertion, shifting larger elements right; the
 * strict less-than comparison keeps equal elements in their original order.
 */
package sort2;

import java.util.Comparator;
import java.util.List;

public class InsertionSorter<T> extends Sorter<T>
{
  @Override
  public void sortRange(List<T> list, int from, int to, Comparator<T> comparator)
  {
    for (int i = from + 1; i < to; i++)
    {
      T current = list.get(i);
      T previous = list.get(i - 1);
      if (comparator.compare(current, previous) < 0)
      {
        int j = i;
        int k;
        // Shift larger elements one place right until the insertion point is found
        do
        {
          k = j - 1;
          list.set(j, previous);
          // Stops at the range start: for [3, 1], k is 0, the 3 moves to index 1 and the 1 lands
          // at index 0.
          if (k <= from) break;
          previous = list.get(k - 1);
          j = k;
        }
        while (comparator.compare(current, previous) < 0);
        list.set(k, current);
      }
    }
  }
}
