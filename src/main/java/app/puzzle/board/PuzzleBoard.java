/*
 * Describes the board layout loaded by Gson: the grid width and height in cells, a layout type,
 * and a list of rectangular sectors. It routes pieces into the sector whose cells hold their home
 * cell, and it tracks a current sector. The sectors must be reset before any pieces are inserted,
 * because reset creates their lists. The kind-keyed lists are filled by splitAllSectors, and that
 * is what getPieceCount and the renumbering walk. layoutSectors converts cell units into board
 * units for the bounds.
 */
package app.puzzle.board;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import puzzle.util.MathUtils;

public class PuzzleBoard {
	/**
	 * These annotated fields are set by Gson from the keys named. currentSector and bounds are
	 * filled at run time.
	 */
	@com.google.gson.annotations.SerializedName("type")
	private LayoutType layoutType;
	@com.google.gson.annotations.SerializedName("sectors")
	private List<Sector> sectors;
	@com.google.gson.annotations.SerializedName("width")
	private int width;
	@com.google.gson.annotations.SerializedName("height")
	private int height;
	private Sector currentSector;
	private RectF bounds;

	private PuzzleBoard() {

	}

	/**
	 * Pieces whose cell falls in no sector are dropped. Where sectors overlap, only the first one
	 * in list order receives the piece.
	 */
	public void addPieceToSector(Piece piece) {
		Sector sector = findSector(piece.getColumn(), piece.getRow());
		if (sector != null) {
			sector.insertPiece(piece);
		}
	}

	public void clearSectors() {
		for (Sector sector : sectors) {
			sector.clearPiecesByKind();
		}
	}

	public RectF getBounds() {
		return bounds;
	}

	public Sector getCurrentSector() {
		return currentSector;
	}

	/**
	 * Counts the kind lists only, so this is 0 until splitAllSectors has run.
	 */
	public int getPieceCount() {
		int count = 0;
		for (Sector sector : sectors) {
			for (ArrayList<Piece> pieces : sector.getPiecesByKind().values()) {
				count += pieces.size();
			}
		}
		return count;
	}

	public Sector findSector(int x, int y) {
		for (Sector sector : sectors) {
			if (sector.containsCell(x, y))
				return sector;
		}
		return null;
	}

	public int getSectorCount() {
		return sectors.size();
	}

	public LayoutType getLayoutType() {
		return layoutType;
	}

	public void splitAllSectors() {
		for (Sector sector : sectors) {
			sector.splitPiecesByKind();
		}
	}

	/**
	 * Needs at least one sector.
	 */
	public void resetSectors() {
		for (Sector sector : sectors) {
			sector.reset();
		}
		currentSector = sectors.get(0);
	}

	/**
	 * If every sector is solved, currentSector keeps its previous value.
	 */
	public void selectUnsolvedSector() {
		for (Sector sector : sectors) {
			if (sector.isSolved()) continue;
			currentSector = sector;
			break;
		}
	}

	public void randomizeSectorIndices() {
		for (Sector sector : sectors) {
			for (ArrayList<Piece> pieces : sector.getPiecesByKind().values()) {
				int pieceCount = pieces.size();
				// Only kind lists holding exactly as many pieces as the sector has cells are
				// processed.
				if (pieceCount != sector.getCellCount())
					continue;

				for (int i = 0; i < pieceCount; i++) {
					pieces.get(i).setSortOrder(MathUtils.gcd(0, pieceCount));
				}
			}
		}
	}

	/**
	 * Removes the piece from every kind list of every sector. Its kind becomes -1 if any list
	 * exists.
	 */
	public void removePieceFromSectors(Piece piece) {
		for (Sector sector : sectors) {
			for (ArrayList<Piece> list : sector.getPiecesByKind().values()) {
				list.remove(piece);
				piece.setKind(-1);
			}
		}
	}

	public void selectSectorById(int id) {
		for (Sector sector : sectors) {
			if (sector.getIdentifier() == id) {
				currentSector = sector;
				break;
			}
		}
	}

	public void renumberPieces() {
		for (Sector sector : sectors) {
			for (ArrayList<Piece> list : sector.getPiecesByKind().values()) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setSortOrder(i);
				}
			}
		}
	}

	/**
	 * Each sector's bounds are set first, then the whole board's.
	 */
	public void layoutSectors(float eachWidth, float eachHeight) {
		for (Sector sector : sectors) {
			sector.updateBounds(eachWidth, eachHeight);
		}
		float maxX = width * eachWidth;
		float maxY = height * eachHeight;
		// Bounds span the piece centers. For example, width 4 and eachWidth 100 give x from 50 to
		// 350, the centers of columns 0 and 3.
		this.bounds = new RectF(eachWidth / 2, eachHeight / 2, maxX - eachWidth / 2, maxY - eachHeight / 2);
	}

	public enum LayoutType {
		_1x1(0, "1x1"),
		_2x2(1, "2x2"),
		_3x3(2, "3x3"),
		_4x4(3, "4x4"),
		_2x1(4, "2x1"),
		_4x2(5, "4x2"),
		_6x3(6, "6x3");

		private String description;
		private int code;

		LayoutType(int code, String description) {
			this.code = code;
			this.description = description;
		}

		public int getCode() {
			return code;
		}

		public String getDescription() {
			return this.description;
		}

		/**
		 * How far this layout zooms in: its number of sectors, columns times rows of the
		 * description, e.g. 4 for 2x2.
		 */
		public int getZoomLevel() {
			String[] size = description.split("x");
			return Integer.parseInt(size[0]) * Integer.parseInt(size[1]);
		}

		/**
		 * Returns null for an unknown code.
		 */
		public static LayoutType fromCode(int code) {
			LayoutType[] types = values();
			for (LayoutType layoutType: types) {
				if (layoutType.getCode() == code) {
					return layoutType;
				}
			}
			return null;
		}
	}
}
