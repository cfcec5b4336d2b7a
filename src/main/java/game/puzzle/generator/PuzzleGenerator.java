/*
 * Creates partly assembled puzzle states. scatterCells marks random cells of a grid, findGroups
 * flood-fills the marked cells into 4-connected clusters, and buildPuzzle turns each cluster into
 * a group record and every piece into a piece record with a shuffled number. generate and
 * generateByPercent run that whole path, while buildFromMask starts from a mask the caller
 * supplies, which it clears. The debug flag prints the mask and the groups to standard output.
 */
package game.puzzle.generator;

import android.graphics.Point;

import difficulty.Difficulty;

import com.rentania.mpuzzle.android.game.data.LayerType;
import com.rentania.mpuzzle.android.game.data.Orientation;
import com.rentania.utils.AssetConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import app.puzzle.board.PuzzleBoard;

import app.save.GameState;
import app.save.GroupRecord;
import app.save.PieceRecord;
import app.save.PreviewInfo;

import puzzle.util.SectorLoader;

public class PuzzleGenerator {
	/**
	 * When true, generate and buildFromMask print the mask and the groups to standard output.
	 */
	public static boolean debug = false;

	/**
	 * Marks exactly count distinct cells of an [x][y] grid with 1, drawing random cells and
	 * skipping any already marked. count must lie between 0 and sizeX*sizeY, or the loop never
	 * reaches zero.
	 */
	private static int[][] scatterCells(int sizeX, int sizeY, int count) {
		int[][] mask = new int[sizeX][sizeY];
		int x = 0;
		int y = 0;

		Random r = new Random();
		while(count != 0) {
			x = r.nextInt(sizeX);
			y = r.nextInt(sizeY);

			if(mask[x][y] == 0) {
				mask[x][y] = 1;
				--count; 
			}
		}
		
		return mask;
	}
	
	public static GameState generate(Difficulty d, int count) {
		int sizeX = d.getWidth();
		int sizeY = d.getHeight();
		int[][] mask = scatterCells(sizeX, sizeY, count);
		if (debug){
			printMask(mask, sizeX, sizeY);
		}
		return buildFromMask(d, mask);
	}
	
	/**
	 * Integer division rounds down: 48 pieces at 30 percent gives 1440 / 100 = 14 marked cells.
	 */
	public static GameState generateByPercent(Difficulty d, int percent) {
		int count = d.getPieceCount() * percent / 100;
		return generate(d, count);
	}

	private static GameState buildPuzzle(Difficulty difficulty, List<List<Point>> groups){
		final int piecesCount = difficulty.getPieceCount();
		final int groupsCount = groups.size();

		Random r = new Random();
		Orientation orientation = Orientation.values()[r.nextInt(Orientation.values().length)];

		PuzzleBoard boardDef = SectorLoader.loadDefaultSectors(difficulty, false);
		PuzzleBoard boardAltDef = SectorLoader.loadDefaultSectors(difficulty, true);

		final PreviewInfo preview = new PreviewInfo(LayerType.NONE, 0, 0, 1);

		List<GroupRecord> spacedGroups = new ArrayList<>();
		List<PieceRecord> pieces = new ArrayList<>();

		for (int i = 0; i < groups.size(); i++){
			final List<Point> group = groups.get(i);
			final Point firstPiece = group.get(0);
			final int groupX = firstPiece.x;
			final int groupY = firstPiece.y;
			final int groupCount = group.size();

			// Each group record is placed at the group's first cell for both coordinate pairs and
			// carries the group's cell count.
			GroupRecord pg = new GroupRecord(groupX, groupY, groupX, groupY, 0);
			pg.setCount(groupCount);
			spacedGroups.add(pg);
		}

		// The piece numbers 0 to piecesCount-1 are shuffled and then polled one per piece, so each
		// number is used exactly once.
		LinkedList<Integer> pieceNumbers = new LinkedList<>();
		for (int i = 0; i < piecesCount; i++){
			pieceNumbers.add(i);
		}
		Collections.shuffle(pieceNumbers);

		for (int i = 0; i < piecesCount; i++){
			// Pieces that belong to no group get group index -1.
			final int group = findGroupIndex(difficulty, groups, i);
			final Integer number = pieceNumbers.poll();
			pieces.add(new PieceRecord(group, i, number, 0, 0));
		}

		return new GameState(8,
				piecesCount,
				groupsCount,
				spacedGroups,
				pieces,
				orientation,
				boardDef,
				boardAltDef,
				preview,
				AssetConstants.defaultAssetMask);
	}

	/**
	 * The mask is consumed: collectGroup zeroes each cell it visits, so the caller's array is all
	 * zero afterwards.
	 */
	public static GameState buildFromMask(Difficulty difficulty, int[][] mask){
		final List<List<Point>> groups = findGroups(mask, difficulty.getWidth(), difficulty.getHeight());
		if (debug){
			System.out.println("groups " + groups.size());
			printGroups(groups);
		}
		return buildPuzzle(difficulty, groups);
	}

	/**
	 * A recursive 4-neighbour flood fill that returns the start cell and every marked cell
	 * connected to it, visiting left, right, up, then down. A start that is out of range or
	 * unmarked gives an empty list. Clearing the cell before recursing keeps any cell from being
	 * counted twice.
	 */
	private static List<Point> collectGroup(int[][] grid, int gridWidth, int gridHeight, int startX, int startY){
		if (startX < 0 || startX > gridWidth-1 || startY < 0 || startY > gridHeight-1 || grid[startX][startY] == 0){
			return new ArrayList<>();
		}

		List<Point> group = new ArrayList<>();
		group.add(new Point(startX, startY));
		grid[startX][startY] = 0; // не учитываем клетку больше

		// влево
		List<Point> leftGroup = collectGroup(grid, gridWidth, gridHeight, startX - 1, startY);
		if (!leftGroup.isEmpty()){ // найдено выделенное соседнее поле
			group.addAll(leftGroup);
		}

		// вправо
		List<Point> rightGroup = collectGroup(grid, gridWidth, gridHeight, startX + 1, startY);
		if (!rightGroup.isEmpty()){ // найдено выделенное соседнее поле
			group.addAll(rightGroup);
		}

		// вверх
		List<Point> upGroup = collectGroup(grid, gridWidth, gridHeight, startX, startY - 1);
		if (!upGroup.isEmpty()){ // найдено выделенное соседнее поле
			group.addAll(upGroup);
		}

		// вниз
		List<Point> downGroup = collectGroup(grid, gridWidth, gridHeight, startX, startY + 1);
		if (!downGroup.isEmpty()){ // найдено выделенное соседнее поле
			group.addAll(downGroup);
		}

		return group;
	}

	/**
	 * Piece ids run row by row as x + y * width, so on a width of 6 the cell (2, 3) is piece 20.
	 * The search is linear over all groups.
	 */
	private static int findGroupIndex(Difficulty d, List<List<Point>> groups, int pieceId){
		for (int i = 0; i < groups.size(); i++){
			List<Point> group = groups.get(i);
			for (Point p : group){
				int id = p.x + p.y * d.getWidth();
				if (id == pieceId){
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Scans column by column, so the groups come out in the order their first cells are met in
	 * that column-major walk.
	 */
	private static List<List<Point>> findGroups(int[][] grid, int gridWidth, int gridHeight){
		List<List<Point>> groups = new ArrayList<>();
		for (int x = 0; x < gridWidth; x++){
			for (int y = 0; y < gridHeight; y++){
				final List<Point> grp = collectGroup(grid, gridWidth, gridHeight, x, y);
				if (!grp.isEmpty()){
					groups.add(grp);
				}
			}
		}
		return groups;
	}


	private static void printGroups(List<List<Point>> groups){
		System.out.println(" ==================================== ");
		for (List<Point> g : groups){
			for (Point p : g){
				System.out.print("(" + p.x + "," + p.y + ") ");
			}
			System.out.print("\n");
		}
	}

	/**
	 * Prints the rows of the [x][y] mask, with an underscore for each empty cell.
	 */
	private static void printMask(int[][] mask, int sizeX, int sizeY){
		for (int y = 0; y < sizeY; y++){
			for (int x = 0; x < sizeX; x++){
				int n = mask[x][y];
				String token = (n == 0) ? "_ " : n + " ";
				System.out.print(token);
			}
			System.out.print("\n");
		}
		System.out.println(" ==================================== ");
	}
}
