/*
 * Base for list sorters; sort covers the whole list by passing the range 0 to size to sortRange.
 */
package sort2;

import java.util.Comparator;
import java.util.List;

public abstract class Sorter<T>
{
  public final void sort(List<T> list, Comparator<T> comparator)
  {
    sortRange(list, 0, list.size(), comparator);
  }

  public abstract void sortRange(List<T> list, int from, int to, Comparator<T> comparator);
}
