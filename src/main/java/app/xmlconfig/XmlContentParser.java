/*
 * Drives a SAX ContentHandler from two sources. parseSax runs the platform SAX parser over a
 * stream, and parseResourceXml replays a compiled Android XML resource as SAX events. One handler
 * can therefore serve both stream files and packaged resources.
 */
package app.xmlconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

public final class XmlContentParser {

	public static void parseSax(InputStream in, ContentHandler handler) throws IOException, SAXException {

		// Reads through a buffer of 50 * 1024 = 51200 bytes.
		BufferedInputStream bufferIn = new BufferedInputStream(in, 50 * 1024);
		try {
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			SAXParser parser = parserFactory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			reader.setContentHandler(handler);
			// external entities resolve to empty content so nothing outside the stream is read
			reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			reader.parse(new InputSource(bufferIn));
		} catch (SAXException e) {
            Timber.d(e);
            throw new SAXException(e);
		} catch (ParserConfigurationException e) {
			Timber.e(e);
		}

	}

	public static void parseResourceXml(Context context, int resXml, ContentHandler handler) {
		try {
			XmlResourceParser parser = context.getResources().getXml(resXml);

			// Each pull event becomes the matching SAX callback. Start tags carry their attributes
			// through XmlAttributes, and the namespace URI is passed as null, with the tag name as
			// both local and qualified name.
			handler.startDocument();
			while(parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
				if(parser.getEventType() == XmlResourceParser.START_TAG) {
					XmlAttributes attributes = new XmlAttributes(parser);
					String name = parser.getName();
					handler.startElement(null, name, name, attributes);
				}
				else if(parser.getEventType() == XmlResourceParser.END_TAG) {
					String name = parser.getName();
					handler.endElement(null, name, name);
				}
				else if(parser.getEventType() == XmlResourceParser.TEXT) {
					String text = parser.getText();
					handler.characters(text.toCharArray(), 0, text.length());
				}
				
				// The loop has to advance the parser itself; without this it would keep seeing the
				// same event.
				parser.next();
			}
			handler.endDocument();
			
			parser.close();
		} catch (SAXException e) {
			Timber.e(e);
		} catch (XmlPullParserException e) {
			Timber.e(e);
		} catch (IOException e) {
			Timber.e(e);
		}
	}

}
