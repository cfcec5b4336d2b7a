/*
 * Minimal float list for appending, clearing and reading widths by index.
 */
package util.collect;

public interface LineWidths
{
	void add(float width);
	
	void clear();
	
	float get(int index) throws ArrayIndexOutOfBoundsException;
}
