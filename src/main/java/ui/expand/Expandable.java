/*
 * Contract for a view that reports whether it is currently expanded.
 */
package ui.expand;

public interface Expandable
{
	boolean isExpanded();
}
