/*
 * One page of an atlas: an ordered list of scaled tiles plus the file name taken from the page
 * element, empty by default.
 */
package atlas;

import java.util.ArrayList;

import game.tile.ScaledTile;

public class AtlasPage extends ArrayList<ScaledTile> {


	private static final long serialVersionUID = -89215962081687430L;

    private String mFileName;
    public String getFileName()
    {
    	return mFileName;
    }
    
    public AtlasPage()
    {
    	mFileName = "";
    }
    
    public AtlasPage(String fileName)
    {
    	mFileName = fileName;
    }
}
