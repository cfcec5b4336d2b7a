/*
 * Keeps a list of TrackRecord values as one JSON array string under sKey in the TrackPrefs file.
 * Each add or addAll loads and parses the whole stored list, appends to it and writes the whole
 * array back. load returns a new list. If the stored text fails to parse, load logs the error,
 * resets the store to an empty array and returns the records it read before the failure.
 */
package track;

import android.content.Context;

import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackStore
{
	/**
	 * Preferences key that holds the whole serialized array.
	 */
	private static final String sKey = "appic_track";
	
	public static List<TrackRecord> load(final Context context)
	{
		List<TrackRecord> items = new ArrayList<>();
		if (context == null)
		{
			return items;
		}
		String storedJson = read(context);
		try
		{
			// read falls back to "[]" when nothing is stored, so a first load parses an empty
			// array and returns no records.
			if (storedJson != null)
			{
				JSONArray tempArray = new JSONArray(storedJson);
				
				for (int i = 0; i < tempArray.length(); i++)
				{
					JSONObject entry = tempArray.getJSONObject(i);
					
					// A missing key (a null value is saved by leaving its key out) reads as null;
					// any other bad entry ends the whole load.
					String code = getNullableString(entry, "code");
					String domain = getNullableString(entry, "domain");
					String payload = getNullableString(entry, "payload");
					String ts = getNullableString(entry, "ts");
					
					TrackRecord item = new TrackRecord();
					item.setCode(code);
					item.setPayload(payload);
					item.setDomain(domain);
					item.setTimestamp(ts);
					items.add(item);
				}
			}
		}
		catch (Exception e)
		{
			LogUtils.w("TrackSPManager", e.toString());
			// Resetting the store stops one corrupt value from failing every later load; the
			// records parsed before the error are still returned.
			clearAll(context);
		}
		return items;
	}
	
	public static void addAll(final Context context, List<TrackRecord> trackItemList)
	{
		if (context == null)
		{
			return;
		}
		// If the stored text is corrupt, load has already reset the store, so the saved array
		// becomes the records read before the error plus the new ones.
		List<TrackRecord> items = load(context);
		items.addAll(trackItemList);
		save(context, items);
	}
	
	public static void add(final Context context, TrackRecord trackItem)
	{
		if (context == null)
		{
			return;
		}
		List<TrackRecord> items = load(context);
		items.add(trackItem);
		save(context, items);
	}
	
	public static void clearAll(final Context context)
	{
		LogUtils.i("TrackSPManager", "clear all data...");
		if (context == null)
		{
			return;
		}
		clearStorage(context);
	}
	
	private static void save(final Context context, List<TrackRecord> items)
	{
		if (context == null)
		{
			return;
		}
		//code、domain、payload、ts
		JSONArray array = new JSONArray();
		for (TrackRecord item : items)
		{
			String payload = item.getPayload();
			String code = item.getCode();
			String domain = item.getDomain();
			String ts = item.getTimestamp();
			try
			{
				JSONObject entry = new JSONObject();
				// A null value leaves the key out of the object, and getNullableString reads a
				// missing key back as null.
				entry.put("payload", payload);
				entry.put("code", code);
				entry.put("domain", domain);
				entry.put("ts", ts);
				array.put(entry);
			}
			catch (Exception e)
			{
				// An entry that fails to build is skipped, so the rest of the list is still saved.
				LogUtils.w("TrackSPManager", e.toString());
			}
		}
		String json = array.toString();
		// Replaces the previously stored array as a whole.
		TrackPrefs.putValue(context, sKey, json);
	}
	
	private static String getNullableString(JSONObject entry, String name) throws JSONException
	{
		// isNull is true both for a missing key and for JSON null, so each yields null rather than
		// the text "null".
		return entry.isNull(name) ? null : entry.getString(name);
	}
	
	private static String read(final Context context)
	{
		if (context == null)
		{
			// Without a context the stored list reads as empty.
			return "[]";
		}
		return TrackPrefs.getValue(context, sKey, "[]");
	}
	
	private static void clearStorage(final Context context)
	{
		if (context == null)
		{
			return;
		}
		// Writes an empty array instead of removing the key, so the next load parses it to an
		// empty list.
		TrackPrefs.putValue(context, sKey, "[]");
	}
}
