/*
 * Loads a puzzle's tile coordinates into an Atlas, either from a bundled XML resource chosen by
 * difficulty or from a coordinates.xml file in the app's files directory. It stamps the atlas with
 * the difficulty's grid size and can turn an atlas into a TileGroup. Dimension arrays are read as
 * columns at index 0 and rows at index 1.
 */
package com.rentania.mpuzzle.android;

import difficulty.Difficulty;

import com.rentania.utils.ResourceUtils;
import com.rentania.utils.CrashLogger;

import game.scene.R;
import app.xmlconfig.XmlContentParser;
import atlas.Atlas;
import atlas.AtlasParser;
import game.tile.TileGroup;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class PuzzleDataLoader {

    public static int getDifficultyResId(final Difficulty difficulty){
		// Difficulties without a case return 0.
		int id = 0;
		switch(difficulty){
			case BEGINNER:
				id = R.xml.beginer;
				break;
			case ADVANCED:
				id = R.xml.advanced;
				break;
			case PROFESSIONAL:
				id = R.xml.profesional;
				break;
			case MASTER:
				id = R.xml.master;
				break;
			case GRANDMASTER:
				id = R.xml.grandmaster;
				break;
			case DIFF_41x29:
				id = R.xml.diff_41x29;
				break;
		}
		return id;
	}

    public static Atlas loadPuzzleData(final Difficulty difficulty) {
		int[] dimension = difficulty.getDimensions();
		int resId = getDifficultyResId(difficulty);
		return loadCoordinatesFromResource(resId, dimension);
    }

    public static Atlas loadCoordinatesFromFile(final Difficulty difficulty, final String puzzle) {
        Atlas atlas = null;
        AtlasParser atlasParser = new AtlasParser();

        int[] dimension = difficulty.getDimensions();
        try {
            // The path is filesDir, then the puzzle name, then info/coordinates.xml.
            File file = new File(ResourceUtils.getInstance().getContext().getFilesDir() + File.separator + puzzle + File.separator + "info" + "/coordinates.xml");
            XmlContentParser.parseSax(new FileInputStream(file), atlasParser);
            atlas = atlasParser.getAtlas();
            atlas.setRows(dimension[1]);
            atlas.setColumns(dimension[0]);
        } catch (Exception e) {
            CrashLogger.logException(e);
            return null;
        }

        return atlas;
    }

	private static Atlas loadCoordinatesFromResource(int resId, final int[] dimension){
		AtlasParser atlasParser = new AtlasParser();
		// Unlike the file loader, parse failures here are not caught.
		XmlContentParser.parseResourceXml(ResourceUtils.getInstance().getContext(), resId, atlasParser);
		Atlas atlas = atlasParser.getAtlas();
		atlas.setRows(dimension[1]);
		atlas.setColumns(dimension[0]);
		return atlas;
	}

	public static TileGroup toPuzzleModel(Atlas atlas) {
		TileGroup tiles = new TileGroup(atlas.getColumns(), atlas.getRows());
		// Each atlas entry is taken as a list of tiles and added in order; updateTiles runs once,
		// after all entries are in.
		for (int i = 0; i < atlas.size(); i++) {
			List line = (List) atlas.get(i);
			tiles.addTiles(line);
		}
		tiles.updateTiles();
		return tiles;
	}
}
