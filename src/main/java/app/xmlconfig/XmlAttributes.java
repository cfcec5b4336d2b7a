/*
 * Adapts the attributes of an Android XML resource parser's current element to the SAX Attributes
 * interface by copying them into a name-to-value map. Only lookups by name return data. Every
 * index-based method returns -1 or null, and getLength reports -1.
 */
package app.xmlconfig;

import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public class XmlAttributes implements Attributes {

	private Map<String, String> values = new HashMap<String, String>();
	
	public XmlAttributes(XmlResourceParser parser) {
		
		int attrCount = parser.getAttributeCount();
		for(int i = 0; i < attrCount; i++) {
			String name = parser.getAttributeName(i);
			String value = parser.getAttributeValue(i);
			addAttribute(name, value);
		}
	}
	
	/**
	 * A repeated name overwrites the earlier value.
	 */
	public void addAttribute(String name, String value) {
		values.put(name, value);
	}
	
	@Override
	public int getLength() {
		return -1;
	}

	@Override
	public String getURI(int index) {
		return null;
	}

	@Override
	public String getLocalName(int index) {
		return null;
	}

	@Override
	public String getQName(int index) {
		return null;
	}

	@Override
	public String getType(int index) {
		return null;
	}

	@Override
	public String getValue(int index) {
		return null;
	}

	@Override
	public int getIndex(String uri, String localName) {
		return -1;
	}

	@Override
	public int getIndex(String qName) {
		return -1;
	}

	@Override
	public String getType(String uri, String localName) {
		return null;
	}

	@Override
	public String getType(String qName) {
		return null;
	}

	@Override
	public String getValue(String uri, String localName) {
		// The namespace URI is ignored, so a lookup matches on the bare attribute name alone.
		return values.get(localName);
	}

	@Override
	public String getValue(String qName) {
		return getValue(null, qName);
	}

}
