/*
 * A list of atlas pages, each a list of scaled tiles, with lookups that find a tile or its page by
 * tile index. The overall width and height are computed from the tiles on first request and then
 * cached. Columns and rows must be set before updateItemPositions or the layout mapping, which
 * mirrors a piece's index horizontally, vertically or both, depending on its highlighted and
 * hovered flags.
 */
package atlas;

import java.util.ArrayList;

import app.puzzle.board.Piece;
import com.rentania.mpuzzle.android.game.data.Vector2;
import game.tile.ScaledTile;
import game.tile.Tile;

public class Atlas extends ArrayList<AtlasPage>
{
	private static final long serialVersionUID = 1332963486632348595L;

	/**
	 * -1 means not computed yet, and the getters call computeSize while the value is negative;
	 * pages added later do not reset these cached values.
	 */
	private float mWidth = -1, mHeight = -1;
	private int mColumns = 0, mRows = 0;

	/**
	 * Takes the furthest extent of any tile, its center plus its scaled size, starting from zero,
	 * so an empty atlas caches 0 by 0 and is not measured again.
	 */
	private void computeSize()
	{
		float maxWidth = 0.0f;
		float maxHeight = 0.0f;
		for (int i = 0; i < size(); ++i)
		{
			AtlasPage page = get(i);
			for (int j = 0; j < page.size(); ++j)
			{
				Tile t = page.get(j);
				Vector2 center = t.getCenterCopy();
				maxWidth = Math.max(maxWidth, center.getX() + t.getScaledWidth());
				maxHeight = Math.max(maxHeight, center.getY() + t.getScaledHeight());
			}
		}

		mWidth = maxWidth;
		mHeight = maxHeight;
	}

	public int getRows()
	{
		return mRows;
	}

	public float getWidth()
	{
		if (mWidth < 0.0f)
		{
			computeSize();
		}
		return mWidth;
	}

	public void setColumns(int columns)
	{
		mColumns = columns;
	}

	public void setRows(int rows)
	{
		mRows = rows;
	}

	/**
	 * Must be called after setting mColumns and mRows.
	 */
	public void updateItemPositions()
	{
		// Measures the atlas here if no size is cached yet, so every tile receives the same
		// overall size.
		float atlasWidth = getWidth();
		float atlasHeight = getHeight();

		for (AtlasPage page : this)
		{
			for (ScaledTile tile : page)
			{
				tile.computeOffset(mColumns, mRows, atlasWidth, atlasHeight);
			}
		}
	}

	public int getColumns()
	{
		return mColumns;
	}

	/**
	 * Applies the piece's layout mirroring first, so the page found is the one holding the tile
	 * actually drawn for that piece.
	 */
	public int findPageIndexForItem(int id, Piece piece)
	{
		int mappedId = mapIndexForLayout(id, piece);

		return findPageIndex(mappedId);
	}
	
	public float getHeight()
	{
		if (mHeight < 0.0f)
		{
			computeSize();
		}
		return mHeight;
	}
	
	/**
	 * Needs mColumns above zero, or the integer division throws. With 4 columns and 3 rows, index
	 * 1 (row 0, column 1) maps to 10 when the piece is both highlighted and hovered, 2 when only
	 * highlighted (row kept, column mirrored), 9 when only hovered (row mirrored, column kept) and
	 * stays 1 otherwise.
	 */
	public int mapIndexForLayout(final int index, final Piece p)
	{
		if (p.isHighlighted() && p.isHovered())
		{
			int row = index / mColumns;
			int inRow = index % mColumns;
			
			return (mRows - 1 - row) * mColumns + (mColumns - 1) - inRow;
		}
		else if (p.isHighlighted())
		{
			int row = index / mColumns;
			int inRow = index % mColumns;

			return row * mColumns + (mColumns - 1 - inRow);
		}
		else if (p.isHovered())
		{
			int row = index / mColumns;
			int inRow = index % mColumns;
		
			return (mRows - 1 - row) * mColumns + inRow;
		}
		
		return index;
	}

	/**
	 * Returns the first page holding a tile with this index, or 0 when no tile matches, which is
	 * the same value as a match on the first page.
	 */
	public int findPageIndex(int id)
	{
		for (int i = 0; i < size(); ++i)
		{
			AtlasPage page = get(i);
			for (int j = 0; j < page.size(); ++j)
			{
				Tile t = page.get(j);
				if (t.getIndex()==id)
				{
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * @param index
	 * item index, unrelated to the puzzle and layout
	 * @return
	 * may be null
	 */
	public Tile findItem(int index)
	{
		Tile itemFound = null;

		for (int i = 0; i < size(); ++i)
		{
			AtlasPage page = get(i);
			for (int j = 0; j < page.size(); ++j)
			{
				itemFound = page.get(j);
				if (itemFound.getIndex()==index)
				{
					return itemFound;
				}
			}
		}
		
		// When nothing matches this returns null.
		return null;
	}

	/**
	 * Looks up the tile for the piece's own index and, when either flag is set, replaces it with
	 * the tile at the mirrored index; either lookup may give null.
	 */
	public Tile findItemForLayout(Piece p)
	{
		int index = p.getIndex();
		Tile tile = findItem(index);
		
		if (p.isHighlighted()	|| p.isHovered())
		{
			int mappedIndex = mapIndexForLayout(index, p);
			tile = findItem(mappedIndex);
		}
		
		return tile;
	}
	
	/*
	 * Unsupported.
	 */
	@Deprecated
	@Override
	public AtlasPage set(int object, AtlasPage element)
	{
		// Leaves the list unchanged and returns null instead of the page that was replaced.
		return null;
	}
}
