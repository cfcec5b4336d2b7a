/*
 * Holds keyed objects in a map; releaseAll hands each non-null value to the overridable
 * onEntryRemoved hook and then empties the map.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache<T, TypeKey>
{
	private Map<TypeKey, T> map = new HashMap<TypeKey, T>();
	public ObjectCache(boolean enabled){
	}

	public void releaseAll(){
		for (T tile : map.values()){
			if (tile != null){
				onEntryRemoved(tile);
			}
		}
		map.clear();
	}

	protected void onEntryRemoved(T object) {
		// default implantation does nothing
	}
}
