/*
 * Parses a property-list XML stream into a map from keys to strings, integers, booleans, lists and
 * nested maps, then answers typed lookups from that map. Parsing runs once, in the constructor.
 * Dotted keys reach into nested dictionaries.
 */
package app.xmlconfig;

import android.annotation.SuppressLint;
import android.util.Xml;

import com.rentania.utils.CrashLogger;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;

public class PlistParser {

	protected HashMap<String, Object> values = new HashMap<>();
		
	public PlistParser(InputStream is, File file) {

		if(is != null) {
			parse2(is, file);
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static Date parseDate(String dateStr) throws ParseException {

		//2010-04-08
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.parse(dateStr);
	}

	public String getString(String key) {
		// If the key holds a value of another type, the cast throws ClassCastException.
		return (String) getObject(key);
	}

	public Integer getInteger(String key) {
		return (Integer) getObject(key);
	}

	public Integer getIntegerOrDefault(String key, Integer def) {
		Integer result = getInteger(key);
		if(result == null) {
			result = def;
		}
		return result;
	}
	
	protected Object getObject(String key) {

		// For "a.b", the loop fetches "a" from the top level and steps into it if it is a map,
		// then returns the value under "b". The first value that is not a map, null included, is
		// returned even if more segments remain.
		String[] keys = key.split("\\.");
		if(keys.length > 1) {
			HashMap<String, Object> map = values;
			for(int i = 0; i < keys.length; i++) {
				Object value = map.get(keys[i]);
				if(value instanceof HashMap) {
					map = (HashMap<String, Object>) value;
				}
				else {
					return value;
				}
			}
		}

		// Keys with no dot, and dotted keys whose every segment is a map, are looked up literally
		// in the top-level map.
		return values.get(key);
	}

	public String getStringOrDefault(String key, String def) {
		String result = getString(key);
		if(result == null) {
			result = def;
		}
		return result;
	}
	
	public void parse2(InputStream stream, File file) {
		values.clear();

		XmlPullParser parser = Xml.newPullParser();

		try {

			parser.setInput(stream, null);

			int eventType = parser.getEventType();

			// dict is the map being filled and stack holds the maps that enclose it. key is the
			// last key text read, and it and deep mark an open array and the depth of its tag.
			HashMap<String, Object> dict = null;

			String key = null;
			Stack<HashMap<String, Object>> stack = new Stack<>();
			ArrayList<Object> list = null;
			boolean it = false;
			int deep = 0;
			boolean end = false;

			while(eventType != XmlPullParser.END_DOCUMENT && !end) {
				String name;
				switch(eventType) {

					case XmlPullParser.START_TAG:
						name = parser.getName();

						if(name.equalsIgnoreCase("dict")) {

							// The outermost dict arrives before any key is read, so values itself
							// becomes the map being filled.
							if(key == null) {
								values.clear();
								dict = values;
							}
							else if(it) {
								HashMap<String, Object> d = new HashMap<>();
								list.add(d);
								stack.push(dict);
								dict = d;
							}
							else {
								HashMap<String, Object> d = new HashMap<>();
								dict.put(key, d);
								stack.push(dict);
								dict = d;
							}

						}
						else if(name.equalsIgnoreCase("key")) {
							key = parser.nextText();
						}
						else if(name.equalsIgnoreCase("integer")) {
							dict.put(key, Integer.valueOf(parser.nextText()));
						}
						else if(name.equalsIgnoreCase("string")) {

							// Only strings that are direct children of the array tag, one level
							// below deep, go into the list. For an array at depth 3, strings at
							// depth 4 are collected.
							if(it && parser.getDepth() == deep + 1) {
								list.add(parser.nextText());
							}
							else {
								dict.put(key, parser.nextText());
							}
						}
						else if(name.equalsIgnoreCase("array")) {
							list = new ArrayList<>();
							dict.put(key, list);
							deep = parser.getDepth();
							it = true;
						}
						else if(name.equalsIgnoreCase("date")) {
							// Dates are stored as raw text, and parseDate converts the yyyy-MM-dd
							// form.
							dict.put(key, parser.nextText());
						}
						else if(name.equalsIgnoreCase("true")) {
							dict.put(key, Boolean.TRUE);
						}
						else if(name.equalsIgnoreCase("false")) {
							dict.put(key, Boolean.FALSE);
						}

						break;

					case XmlPullParser.END_TAG:
						name = parser.getName();

						if(name.equalsIgnoreCase("dict")) {
							if(!stack.empty()) {
								dict = stack.pop();
							}
						}
						else if(name.equalsIgnoreCase("array")) {							
							it = false;
							list = null;
						}
						else if(name.equalsIgnoreCase("plist")) {
							// The closing plist tag stops the loop even if more events follow.
							end = true;
						}

						break;
				}

				eventType = parser.next();
			}
		} catch (Exception e) {
			// Any failure is logged with the file path and swallowed, so values keeps whatever was
			// stored before the failure.
			CrashLogger.log("Settings parse exception " + file.getPath());
			CrashLogger.logException(e);
			e.printStackTrace();
		}
	}
}
