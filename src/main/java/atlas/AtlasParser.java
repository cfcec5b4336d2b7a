/*
 * SAX handler that builds an Atlas from XML. An atlas element creates the atlas, each page element
 * appends a new page named by its file attribute, and each item element becomes a tile on the most
 * recent page. Elements must come in that order, because a page needs an existing atlas and an
 * item needs an existing page. The result is read through getAtlas once parsing ends.
 */
package atlas;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import game.tile.ScaledTile;
import org.andengine.util.SAXUtils;

public class AtlasParser extends DefaultHandler 
{

	
	private Atlas atlas;
	private AtlasPage currentPage;

	/**
	 * A missing numeric attribute defaults to 0; srcx and srcy become the tile's origin, and dstx
	 * and dsty become its center.
	 */
	private static ScaledTile parseItem(Attributes attrs)
	{
		ScaledTile tile = new ScaledTile();
		
		int index = SAXUtils.getIntAttribute(attrs, "Number", 0);
		float originX = SAXUtils.getFloatAttribute(attrs, "srcx", 0);
		float originY = SAXUtils.getFloatAttribute(attrs, "srcy", 0);

		float centerX = SAXUtils.getFloatAttribute(attrs, "dstx", 0);
		float centerY = SAXUtils.getFloatAttribute(attrs, "dsty", 0);
		float width = SAXUtils.getFloatAttribute(attrs, "width", 0);
		float height = SAXUtils.getFloatAttribute(attrs, "height", 0);
		
		tile.setIndex(index);
		tile.setOrigin(originX, originY);
		tile.setCenter(centerX, centerY);
		tile.setWidth(width);
		tile.setHeight(height);
		
		return tile;
	}
	
	public Atlas getAtlas()
	{
		return atlas;
	}

	@Override
	public void startDocument() throws SAXException 
	{
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException 
	{
		
		// Uses the qualified name when it is present, else the local name, since a SAX parser may
		// fill only one of them depending on its namespace settings.
		String tag = name;
		if ((tag == null) || (tag.trim().length()<1))
		{
			tag = localName;
		}
		
		// An unknown tag maps to null and matches no branch, so it is ignored.
		ElementType element = ElementType.fromName(tag);
		
		if (element==ElementType.ATLAS)
		{
			// Allocate the atlas.
			atlas = new Atlas();
		}
		else if (element==ElementType.PAGE)
		{
			// Allocate a page and add it in the atlas.
			
			String fileName = attributes.getValue("file");
			// A page without a file attribute gets a null file name rather than the empty default.
			currentPage = new AtlasPage(fileName);
			atlas.add(currentPage);
		}
		else if (element==ElementType.ITEM)
		{	
			ScaledTile item = parseItem(attributes);
			
			currentPage.add(item);
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException 
	{
	}

	@Override
	public void endDocument() throws SAXException 
	{
	}

}
