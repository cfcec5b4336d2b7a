/*
 * Keeps the pieces of a grid puzzle and the groups they form, and answers the touch callbacks of
 * those groups. createPieces builds one piece per cell. A group lives in boardGroups while it is
 * on the board and in trayGroups after it is moved aside, and it is registered with the
 * DragController. On a drop, a lone piece over a drop zone is handed to that PieceTray. Any other
 * group is snapped to the cell grid, given the cells it now covers, merged with touching groups
 * and re-layered, and then the BoardView and the completion checks run. Call setGridSize or setup
 * before updateCellSize, and setBoardView before setBoards or setSecondaryBoard.
 */
package app.puzzle.board;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import app.board.ModifiableSprite;
import app.board.PieceTray;
import app.board.PuzzlePiece;
import app.board.ShadowSprite;
import app.gamearea.TutorialMenuType;
import app.save.GameState;
import com.rentania.mpuzzle.android.SoundManager;
import com.rentania.mpuzzle.android.SoundManager.SoundType;
import com.rentania.mpuzzle.android.game.data.Orientation;
import com.rentania.mpuzzle.android.game.data.Vector2;
import com.rentania.utils.RotationAngles;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import game.tile.ImageRequest2;
import game.tile.Tile;
import game.tile.TileGroup;
import org.andengine.entity.scene.ITouchArea;
import puzzle.util.MathUtils;
import puzzle.util.PuzzleStateBuilder;
import ui.drag.DragController;
import atlas.Atlas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BoardController implements BoardListener, PieceSpawner, IUpdateHandler {

	private IEntity viewport;
	
	/**
	 * Read only by movePieceToList: unless it reports secondary, every piece goes to kind 0.
	 */
	private TutorialMenuType settings;
	
	/**
	 * Groups on the board. Only these take part in merges, layering, the fullness check and the
	 * saved state.
	 */
	private List<PieceGroup> boardGroups;
	/**
	 * Groups moved aside by onPieceMovedAside; onPieceDropped moves a group back to boardGroups.
	 */
	private List<PieceGroup> trayGroups;

	/**
	 * Starts as NONE. Its horizontal and vertical flags set each new piece's highlighted and
	 * hovered flags.
	 */
	private Orientation puzzleType;
	
	private int columns;
	private int rows;
	/**
	 * columns * rows. It is both the number of pieces createPieces builds and the group size at
	 * which isGroupFull reports the board done.
	 */
	private int cellCount;
	private Atlas layout;
	private float cellWidth;
	private float cellHeight;
	
	/**
	 * When set, new pieces get a random rotation and a drop close to the drag start makes the
	 * group try to rotate.
	 */
	private boolean randomColors;
	/**
	 * createPieces stores piece i at position i, which getPieceById relies on for its direct
	 * lookup.
	 */
	private List<Piece> pieces;
	
	private PuzzleBoard primaryBoard;
	private PuzzleBoard secondaryBoard;
	private DragController pieceTracker;
	
	/**
	 * Compared in onPieceDropped against MathUtils.lerp of the drop point and the drag start.
	 * updateCellSize caps it at half a cell width.
	 */
	private float maxSnapDistance;
	
	/**
	 * Together with the inner radius, this gives the band passed to overlapsGroup when looking for
	 * groups to merge.
	 */
	private float snapRadiusOuter;
	private float snapRadiusInner;
	
	private BoardView boardView;
	private List<PieceTray> dropZones;
	
	/**
	 * Fixed at construction. It picks the board getCurrentBoard returns and the slot
	 * setSecondaryBoard writes.
	 */
	private boolean useSecondaryBoard;
	
	/**
	 * Reused by getInsetBoardRect on every drop, so no new rectangle is allocated each time.
	 */
	private RectF scratchRect;
	
	/**
	 * The boards, drag controller, view, viewport and layout stay null until their setters run,
	 * and most methods use them.
	 */
	public BoardController(TutorialMenuType settings, boolean useSecondaryBoard) {
		boardGroups = new java.util.LinkedList<PieceGroup>();
		trayGroups = new java.util.LinkedList<PieceGroup>();
		puzzleType = Orientation.NONE;
		
		pieces = new ArrayList<Piece>();
		
	    this.settings = settings;
	    this.useSecondaryBoard = useSecondaryBoard;	    

	    dropZones = new ArrayList<>();
	    
	    scratchRect = new RectF();
	}

	/**
	 * Called only from completeBoard. Groups are removed from the drag controller before the lists
	 * are cleared, so the controller keeps none that the board has forgotten.
	 */
	private void resetBoard(){
		PuzzleBoard currentBoard = getCurrentBoard();
		currentBoard.clearSectors();
		pieceTracker.removePieces(boardGroups);
		pieceTracker.removePieces(trayGroups);
		boardGroups.clear();
		trayGroups.clear();
	}
	
	/**
	 * With no drop zones, only the current sector's solved state decides the result.
	 */
	private boolean isBoardComplete(){
		for (PieceTray dropZone : dropZones) {
			if(!dropZone.getAllPieces().isEmpty()){
				return false;
			}
		}
		
		return getCurrentBoard().getCurrentSector().isSolved();
	}
	
	@Nullable
    private MergeResult mergeConnectedGroups(PieceGroup newGroup) {
        List<Piece> pieces = newGroup.getPiecesCopy();
        // Taken before any pieces are added, so that the sound choice in finalizeGroupMerge can
        // compare the old and new sizes.
        int oldSize = newGroup.getPieceCount();

        List<PieceGroup> allGroups = boardGroups;
        List<PieceGroup> cleanGroups = new ArrayList<>();

        HashMap<String, ArrayList<PieceGroup>> peiceGroups = new HashMap<>();
        for (PieceGroup g : allGroups) {
            int groupSize = g.getPiecesCopy().size();
            if (groupSize == 1) {
                Piece piece = g.getPiecesCopy().get(0);
                String key = "key_" + piece.getCorrectColumn() + "_" + piece.getCorrectRow();
                ArrayList<PieceGroup> pieceGroups = peiceGroups.get(key);
                if (pieceGroups == null) {
                    pieceGroups = new ArrayList<>();
                }
                pieceGroups.add(g);
                peiceGroups.put(key, pieceGroups);
            } else {
                cleanGroups.add(g);
            }
        }

        for (ArrayList<PieceGroup> groups : peiceGroups.values()) {
            if (groups.size() > 1) {
                // Sorts in descending z order, so subList(0, 1) keeps the topmost of the stacked
                // lone pieces.
                Collections.sort(groups, new Comparator<PieceGroup>() {
                    @Override
                    public int compare(PieceGroup lhs, PieceGroup rhs) {
                        Integer lhsOrder = lhs.getZOrder();
                        Integer rhsOrder = rhs.getZOrder();
                        return rhsOrder.compareTo(lhsOrder);
                    }
                });
                List<PieceGroup> cleanPieceGroups = groups.subList(0, 1);
                cleanGroups.addAll(cleanPieceGroups);
            } else {
                cleanGroups.addAll(groups);
            }
        }

        List<PieceGroup> groupsToMerge = new LinkedList<PieceGroup>();

        for (PieceGroup group : cleanGroups) {
            // newGroup is already in boardGroups, because onPieceDropped adds it before merging,
            // so it must be skipped here.
            if (!group.equals(newGroup)) {
                if (newGroup
                        .overlapsGroup(group, snapRadiusInner, snapRadiusOuter)) {
                    groupsToMerge.add(group);
                }
            }

        }

        int correctMerges = 0;

        if (groupsToMerge.size() > 0) {

            // Pieces of newGroup that sit one row or one column away from an absorbed piece get a
            // 0.25 shadow. A three-level ripple then spreads from them through the rest of
            // newGroup.
            List<Piece> connectedPiecesFromNewGroup = findAdjacentPieces(
                    pieces, groupsToMerge);
            fadePieceShadows(connectedPiecesFromNewGroup, 0.25f);
            pieces.removeAll(connectedPiecesFromNewGroup);

            highlightConnected(connectedPiecesFromNewGroup,
                    pieces, 0.125f, 0.0375f, 3);

            for (PieceGroup pieceGroup : groupsToMerge) {
                highlightConnected(newGroup.getPiecesCopy(),
                        pieceGroup.getPiecesCopy(), 0.125f, 0.0375f, 3);
            }


            // Counted before addPieces, because the sizes change once the groups are joined.
            if (newGroup.getPieceCount() == 1) {
                correctMerges += 1;
            }

            for (PieceGroup pieceGroup : groupsToMerge) {
                if (pieceGroup.getPieceCount() == 1) {
                    correctMerges += 1;
                }
            }


            for (PieceGroup pieceGroup : groupsToMerge) {
                newGroup.addPieces(pieceGroup.getPiecesCopy());
            }

            // The absorbed groups leave the board list and the drag controller; their pieces now
            // belong to newGroup.
            boardGroups.removeAll(groupsToMerge);
            pieceTracker.removePieces(groupsToMerge);

            // Runs after the absorbed groups have left boardGroups, so that pickConnectSound's
            // group count reflects the merge.
            finalizeGroupMerge(newGroup, oldSize);
            return new MergeResult(correctMerges);
        }

        return null;
    }
	
	/**
	 * If any piece centre lies inside the inset board rect, the group keeps its position.
	 * Otherwise it is shifted by the smallest offset that brings its nearest piece onto the rect's
	 * edge. In both cases the position is then rounded to the nearest cell centre.
	 */
	private void alignGroupToGrid(PieceGroup group) {
		float groupPosX = group.getPositionX();
        float groupPosY = group.getPositionY();
        List<Piece> allPieces = group.getPiecesCopy();
        boolean overlapsBoard = false;

        float bestDist = Float.MAX_VALUE;
        float bestGoalX = 0.0f;
        float bestGoalY = 0.0f;

        final RectF insetRect = getInsetBoardRect();
        for (Piece piece : allPieces) {
            float inParentX, inParentY;
            float[] pos = piece.getScreenPosition();
            inParentX = pos[0];
            inParentY = pos[1];
            if (MathUtils.containsPoint(insetRect, inParentX, inParentY)) {
                overlapsBoard = true;
                break;
            }
            float cx = 0, cy = 0;

            if (inParentX < insetRect.left) {
                cx = insetRect.left - inParentX;
            } else if (inParentX > insetRect.right) {
                cx = insetRect.right - inParentX;
            }

            if (inParentY < insetRect.top) {
                cy = insetRect.top - inParentY;
            } else if (inParentY > insetRect.bottom) {
                cy = insetRect.bottom - inParentY;
            }

            // Squared distance is enough for picking the minimum, so no square root is taken.
            float dist = cx * cx + cy * cy;
            if (dist < bestDist) {
                bestDist = dist;
                bestGoalX = cx;
                bestGoalY = cy;
            }
        }

        if (!overlapsBoard) {
            groupPosX += bestGoalX;
            groupPosY += bestGoalY;
        }

        // Example: with a cell width of 100 and a position of 237, (237 - 50) / 100 = 1.87 rounds
        // to 2, so the group moves to 250.
        int gridCellX = Math
                .round((groupPosX - cellWidth / 2) / cellWidth);
        int gridCellY = Math.round((groupPosY - cellHeight / 2)
                / cellHeight);

        group.moveAndRefresh(cellWidth * gridCellX + cellWidth / 2,
        		cellHeight * gridCellY + cellHeight / 2);
	}


    /**
     * Compares current row and column. A piece touching several group pieces is added once per
     * touch, so the result can hold duplicates.
     */
    private List<Piece> findAdjacentPieces(List<Piece> allPieces,
                                           List<PieceGroup> pieceGroups) {
        List<Piece> connectedPieces = new ArrayList<Piece>();
        List<Piece> allGroupPieces = new ArrayList<Piece>();

        for (PieceGroup pieceGroup : pieceGroups) {
            allGroupPieces.addAll(pieceGroup.getPiecesCopy());
        }

        for (Piece pieceA : allPieces) {
            for (Piece pieceB : allGroupPieces) {
                if (Math.abs(pieceA.getRow() - pieceB.getRow())
                        + Math.abs(pieceA.getColumn() - pieceB.getColumn()) == 1) {
                    connectedPieces.add(pieceA);
                }
            }
        }

        return connectedPieces;

    }
	
	/**
	 * With high set, the piece fades to alpha 0.2 and its shadow to 0; without it, they return to
	 * 1 and 0.3, each over 0.5 seconds. Running alpha modifiers are removed first, so the new fade
	 * starts from the current alpha instead of competing with the old one. Views that are not
	 * PuzzlePiece are skipped.
	 */
	private void highlightPieces(boolean high, Collection<Piece> pieces){
		Iterator<Piece> it = pieces.iterator();
		while(it.hasNext()){
			final Piece piece = it.next();
			final Pieceable view = piece.getView();
			
			if(view == null || !(view instanceof PuzzlePiece)){
				continue;
			}
			
			PuzzlePiece puzzleView = (PuzzlePiece)view;
			ShadowSprite shadow = puzzleView.getShadow();
			
			puzzleView.removeModifier(ModifiableSprite.ModifierType.Alpha);
			shadow.removeModifier(ModifiableSprite.ModifierType.Alpha);
			
			float fromIllum = puzzleView.getAlpha();
			float toIllum = high ? 0.2f : 1f;
			AlphaModifier evolver = new AlphaModifier(0.5f, fromIllum, toIllum);
			evolver.setAutoUnregisterWhenFinished(true);
			puzzleView.addModifier(ModifiableSprite.ModifierType.Alpha, evolver);
					
			float fromAlpha = shadow.getAlpha();
			float toAlpha = high ? 0 : 0.3f;
			evolver = new AlphaModifier(0.5f, fromAlpha, toAlpha);
			evolver.setAutoUnregisterWhenFinished(true);
			shadow.addModifier(ModifiableSprite.ModifierType.Alpha, evolver);
		}
	}
	
	private void fadePieceShadows(Collection<Piece> pieces, float toAlpha){
		setPieceShadows(pieces, toAlpha, 0);
	}
	
	/**
	 * Passes toAlpha and offsetX to startMoveTween on each PuzzlePiece view and skips any other
	 * view.
	 */
	private void setPieceShadows(Collection<Piece> pieces, float toAlpha, float offsetX){
		Iterator<Piece> it = pieces.iterator();
		while(it.hasNext()){
			Piece piece = it.next();
			Pieceable view = piece.getView();
			if(!(view instanceof PuzzlePiece)){
				continue;
			}
			
			((PuzzlePiece) view).startMoveTween(toAlpha, offsetX);
		}
	}
	
	/**
     * Picks a sound type based on the group merge conditions.
     */
    @Nullable
    private SoundType pickConnectSound(int oldSize, int newSize) {
        // Sums the pieces still on the board and the groups on it. A group merge means a group of
        // two or more grew by more than one piece. Without one, the sound escalates as this sum
        // falls from above 3 down to 1, and 0 gives null. With one, the old size picks the sound:
        // 6 or more is big, 3 to 5 normal, 2 small. For example, old 4 and new 7 gives the normal
        // group sound, while old 4 and new 5 counts as no merge.
        int fewPiecesLeft = getCurrentBoard().getPieceCount()
                + boardGroups.size();
        boolean groupMerged = oldSize > 1 && (newSize - oldSize > 1);
        if (!groupMerged) {
            if (fewPiecesLeft > 3) {
                return SoundType.connect;
            } else if (fewPiecesLeft == 3) {
                return SoundType.connectPrePreLast;
            } else if (fewPiecesLeft == 2) {
                return SoundType.connectPreLast;
            } else if (fewPiecesLeft == 1) {
                return SoundType.connectLast;
            }
        } else {
            if (oldSize > 5) {
                return SoundType.connectBigGroup;
            } else if (oldSize > 2) {
                return SoundType.connectNormalGroup;
            } else {
                return SoundType.connectSmallGroup;
            }
        }

        return null;
    }
    
    /**
     * Sets the group completion size: 20% of the sector's cells, truncated. For example, a 6 by 5
     * sector gives 6.
     */
    private int getMaxGroupSize() {
    	PuzzleBoard currentBoard = getCurrentBoard();
    	Sector current = currentBoard.getCurrentSector();
    	return (int) (current.getDimensions()[0] * current.getDimensions()[1] * 0.2f);
    }
	
	/**
	 * Writes to each piece the grid cell under its screen position, using the same rounding as
	 * alignGroupToGrid. A coordinate off the grid becomes -1. The method returns true when at
	 * least one piece lands on the grid, which resetInvalidGroups relies on.
	 */
	private boolean placeGroupOnGrid (PieceGroup pieceGroup){

		boolean anyPlaced = false;
		List<Piece> pieces = pieceGroup.getPiecesCopy();
		for (Piece piece : pieces) {
			int gridColumn = Math.round((piece.getScreenX() - cellWidth / 2) / cellWidth);
			int gridRow = Math.round((piece.getScreenY() - cellHeight / 2) / cellHeight);

			if (gridColumn < 0 || gridColumn >= columns) {
				gridColumn = -1;
			}

			if (gridRow < 0 || gridRow >= rows) {
				gridRow = -1;
			}
			
			if(gridColumn >= 0 && gridRow >= 0){
				anyPlaced = true;
			}
			
			// pieces outside of the board get -1
			piece.setCorrectColumn(gridColumn);
			piece.setCorrectRow(gridRow);
		}

		return anyPlaced;
	}
	
	/**
	 * The view's group bounds are shrunk by half a cell on every side and then intersected with
	 * the current board's bounds.
	 */
	private RectF getInsetBoardRect(){
		final PuzzleBoard board = getCurrentBoard();
		final RectF boardRect = board.getBounds();
        boardView.fillGroupBounds(scratchRect);

        scratchRect.left += cellWidth/2f;
        scratchRect.top += cellHeight/2f;
        scratchRect.right -= cellWidth/2f;
        scratchRect.bottom -= cellHeight/2f;

        return MathUtils.intersect(scratchRect, boardRect);
	}
	
	/**
	 * Reparents every piece view that is itself a IEntity into vp.
	 */
	private void absorbChildEffects(PieceGroup pieceGroup, IEntity vp){
        List<Piece> pieces = pieceGroup.getPiecesCopy();
        for (Piece piece : pieces) {
            final Pieceable view = piece.getView();
            if (view instanceof IEntity) {
            	IEntity picturePanElement = (IEntity) view;
                picturePanElement.detachSelf();
                vp.attachChild(picturePanElement);
            }
        }
    }
	
	/**
	 * One group holding every piece completes and resets the board. Otherwise, empty drop zones
	 * plus a solved sector only tell the view that the board changed.
	 */
	private void updateBoardState(){
		if (isGroupFull()) {
            completeBoard();
        } else if (isBoardComplete()) {
        	checkIncomplete();
        }
	}
	
	/**
	 * Turns interaction off once every drop zone reports isAvailableEmpty, and also when there are
	 * no drop zones. Nothing here turns it back on.
	 */
	public void refreshInteractive(){
		boolean allDropZonesAvailable = true;
		for (PieceTray dropZone : dropZones) {
			if(!dropZone.isAvailableEmpty()){
				allDropZonesAvailable = false;
				break;
			}
		}
		
		if(allDropZonesAvailable){
			boardView.setInteractive(false);
		}
	}
	
	public boolean isAnimating(){
		// Reports only the drag controller's state, not the alpha or shadow tweens.
		return pieceTracker.isDragging();
	}
	
	/**
	 * Uses identity comparison and searches board groups first, then tray groups.
	 */
	public boolean containsPiece(Piece piece){
		Iterator<PieceGroup> it = boardGroups.iterator();
		while (it.hasNext()) {
			PieceGroup pieceGroup = it.next();
			List<Piece> pieces = pieceGroup.getPiecesCopy();
            Iterator<Piece> pieceIt = pieces.iterator();
            while (pieceIt.hasNext()) {
                Piece pieceToTest = pieceIt.next();
                if(piece == pieceToTest){
                	return true;
                }
            }
		}
		
		it = trayGroups.iterator();
		while (it.hasNext()) {
			PieceGroup pieceGroup = it.next();
			List<Piece> pieces = pieceGroup.getPiecesCopy();
            Iterator<Piece> pieceIt = pieces.iterator();
            while (pieceIt.hasNext()) {
                Piece pieceToTest = pieceIt.next();
                if(piece == pieceToTest){
                	return true;
                }
            }
		}
		
		return false;
	}
	
	public void completeBoard(){
		if(boardView != null){
			boardView.onBoardComplete();
			resetBoard();
		}
	}
	
	public void checkIncomplete(){
		if(boardView != null){
			boardView.onBoardChanged();
		}
	}
		
	/**
	 * Refreshes the group's views, plays the sound picked from the size change, and restores the
	 * normal alpha.
	 */
	protected void finalizeGroupMerge(PieceGroup pieceGroup, int oldSize){
		pieceGroup.updateAllViews();
		
        SoundType soundType = pickConnectSound(oldSize, pieceGroup.getPieceCount());
        if (soundType != null) {
            SoundManager.getInstance().playSound(soundType);
        }
        
        highlightPieces(false, pieceGroup.getPiecesCopy());
	}
	
	public PieceGroup createGroupFor(Piece piece){
		PieceGroup group = createEmptyGroup();
        group.absorbPiece(piece);
		return group;
	}
	
	/**
	 * The rotation limit is 10% of the sector's cells and the completion size 20%. A 10 by 10
	 * sector gives 10 and 20.
	 */
	public PieceGroup createEmptyGroup(){
		PuzzleBoard currentBoard = getCurrentBoard();
		Sector sector = currentBoard.getCurrentSector();
		PieceGroup group = new PieceGroup();
		group.setListener(this);
		group.setRotationLimit((int)(sector.getDimensions()[0] * sector.getDimensions()[1] * 0.1f));
		group.setCompletionSize(getMaxGroupSize());
		return group;
	}
	
	/**
	 * Pieces are laid out in row-major order: index i has column i % columns and row i / columns,
	 * so with 4 columns, i = 6 gives column 2, row 1. Each piece starts in kind 0 and takes its
	 * textures from the layout, by index and by piece.
	 */
	public void createPieces(boolean randomRotation) {
		pieces.clear();
		
		boolean useHighlight = puzzleType.isHorizontal();
		boolean useHover = puzzleType.isVertical();

		for (int i = 0; i < cellCount; i++) {
			int column = i % columns;
			int row = i / columns;
			Piece piece = new Piece(i, column, row, cellWidth, cellHeight);
			piece.setKind(0);
			piece.setHighlighted(useHighlight);
			piece.setHovered(useHover);

			int pieceKey = piece.getIndex();
			Tile tile = layout.findItem(pieceKey);
			Tile tile2 = layout.findItemForLayout(piece);
			piece.setTexture(tile);
			piece.setHoverTexture(tile2);
			pieces.add(piece);
		}

		if (randomRotation) {
			for (int i = 0; i < pieces.size(); i++) {
                Piece piece = pieces.get(i);
                // Random sort order from 0 to 9999. A random angle from the table is added only
                // when randomColors is also set.
                piece.setSortOrder((int) (10000 * Math.random()));
                if (randomColors) {
                    piece.setRotation(RotationAngles.ROTATION_ANGLES[(int) (Math.random() * RotationAngles.ROTATION_ANGLES.length)]);
                }
            }
		}
	}

	/**
	 * Only board groups are searched. Each check for an empty group runs for every group visited,
	 * and removal goes through the iterator, so the list can shrink during the scan. The view cast
	 * expects a PuzzlePiece.
	 */
	public void removePieces(List<Piece> piecesToRemove) {
		Iterator<Piece> it = piecesToRemove.iterator();
		while (it.hasNext()) {
			Piece pieceToRemove = it.next();
			Iterator<PieceGroup> gIt = boardGroups.iterator();
			while (gIt.hasNext()) {
                PieceGroup group = gIt.next();
                if (group.getPiecesCopy().contains(pieceToRemove)) {
					final PuzzlePiece piece = (PuzzlePiece)pieceToRemove.getView();
					piece.detachSelf();
					piece.clearShadow();
					group.removePiece(pieceToRemove);
				}
                if (group.getPieceCount() == 0) {
					pieceTracker.removePiece(group);
					gIt.remove();
				}
			}

		}
	}
	
	public void setViewport(IEntity vp){
		viewport = vp;
	}
	
	public GameState buildGameState(ImageRequest2 imageRequest) {
		// Only board groups are saved, not tray groups. boardView must be set.
		return PuzzleStateBuilder.buildState(pieces, boardGroups, primaryBoard, secondaryBoard, boardView.getCamera(), puzzleType, getCellWidth(), getCellHeight(), imageRequest.getOutputPath());
	}
	
	public IEntity getViewport() {
		return viewport;
	}
	
	public void setMaxSnapDistance(float distance){
		maxSnapDistance = distance;
	}
	
	public float getCellHeight() {
		return cellHeight;
	}
	
    /**
     * The snap band is plus or minus 10%: sd = 80 gives an inner radius of 72 and an outer radius
     * of 88.
     */
    public void setCellSize(float sd) {
        snapRadiusOuter = 1.1f * sd;
        snapRadiusInner = 0.9f * sd;
    }
	
	public void setPieceTracker(DragController pieceTracker) {
		this.pieceTracker = pieceTracker;
	}
	
	public void setPuzzleType(Orientation type){
		puzzleType = type;
	}
	
	public void setBoardView(BoardView boardView) {
		this.boardView = boardView;
	}
	
	@Override
	public boolean canDragGroup(PieceGroup group, float screenX, float screenY) {
		// Dragging is refused only when the view has an input filter and the touch falls inside
		// it.
		final ITouchArea inputFilter = boardView.getInputFilter();
		if(inputFilter == null || !inputFilter.contains(screenX, screenY)){
			return true;
		}
		return false;
	}
	
	@Override
	public boolean canDropIntoDropZone(PieceGroup group, float screenX, float screenY) {
		// Only a group of exactly one piece, over at least one drop zone, qualifies.
		int oldSize = group.getPieceCount();
		if(oldSize == 1 && !dropZones.isEmpty()){
			Iterator<PieceTray> it = dropZones.iterator();
			while (it.hasNext()) {
				PieceTray dropZone = it.next();
				if(dropZone.containsPoint(screenX, screenY)){
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean canPlaceGroup (PieceGroup group){
		// A group flagged complete can be placed only on a board with a single sector.
		return (!group.isComplete()  || getCurrentBoard().getSectorCount() == 1);
	}

	public PuzzleBoard getCurrentBoard(){
		// Null until setBoards or setSecondaryBoard has filled the chosen slot.
		return useSecondaryBoard ? secondaryBoard : primaryBoard;
	}
	
	public PuzzleBoard.LayoutType getBoardStatistics(){
		return getCurrentBoard().getLayoutType();
	}
	
	public void reloadBoard(boolean reset){
		// The order matters: sectors may be randomized, then the kind lists of the current sector
		// are sorted, then pieces are renumbered.
		PuzzleBoard currentBoard = getCurrentBoard();
		if(reset){
			currentBoard.randomizeSectorIndices();
		}
		sortPieceLists();
		refreshBoard();
	}

	@Override
	public void removePieceFromBoard(PieceGroup group, Piece piece) {
		PuzzleBoard currentBoard = getCurrentBoard();
		Sector currentSector = currentBoard.getCurrentSector();
		// Looks in the current sector first and otherwise finds the sector by the piece's current
		// column and row.
		Sector pieceSector = currentSector.containsPiece(piece) ? currentSector : currentBoard.findSector(piece.getColumn(), piece.getRow());
		Map<String,ArrayList<Piece>> piecesByKind = pieceSector.getPiecesByKind();
		for(ArrayList<Piece> kindsList : piecesByKind.values()){
			kindsList.remove(piece);
			// The kind is set inside the loop, so a sector with no kind lists leaves the piece's
			// kind unchanged.
			piece.setKind(-1);
		}
	}
	
	public List<PieceGroup> getBoardGroups(){
		return boardGroups;
	}
	
	@Override
	public void onPieceMovedAside(PieceGroup group, float currentX, float currentY) {
		boardGroups.remove(group);
		trayGroups.add(group);
		group.setDepth(1);
		relayoutGroups();
	}
	
	public List<Piece> getPieceList(int kind){
		PuzzleBoard currentBoard = getCurrentBoard();
		Sector sector = currentBoard.getCurrentSector();
		Map<String,ArrayList<Piece>> piecesByKind = sector.getPiecesByKind();
		
		// Lists are keyed by String.valueOf(kind). A missing list is created and stored, so the
		// caller can add to the returned list.
		ArrayList<Piece> pieceList = piecesByKind.get(String.valueOf(kind));
		if(pieceList == null){
			pieceList = new ArrayList<Piece>();
			sector.putPiecesForKind(pieceList, kind);
		}
		
		return pieceList;
	}
	
	public void addGroup(PieceGroup pieceGroup){
		boardGroups.add(pieceGroup);
		
		if(pieceTracker != null){
			// Registration is skipped when no drag controller is set yet, and the group is not
			// registered later.
			pieceTracker.addPiece(pieceGroup);
		}
		pieceGroup.setListener(this);
	}
	
	public void addDropZone(PieceTray dropZone){
		if(dropZones == null){
			dropZones = new ArrayList<>();
		}
		dropZones.add(dropZone);
	}
	
	public Piece getPieceById(int pieceId) {
		// When the id is below cellCount, the list is read at that position, matching the order
		// createPieces builds. The search by index runs only when that read gives null.
		Piece piece = null;
		if(pieceId < cellCount){
			piece = pieces.get(pieceId);
		}
		
		if(piece == null){
			Iterator<Piece> it = pieces.iterator();
			while(it.hasNext()){
				Piece p = it.next();
				if(p.getIndex() == pieceId){
					piece = p;
					break;
				}
			}
		}
		
		return piece;
	}
	
	@Override
	public void onPieceSpawn(Piece piece, float x, float y, int pointerId){
		// The piece leaves the board's sectors and gets its own group at the touch point,
		// converted into viewport coordinates. The drag starts at once under the same pointer, so
		// the touch carries on as a drag. viewport and pieceTracker must be set.
		PuzzleBoard curBoard = getCurrentBoard();
		curBoard.removePieceFromSectors(piece);
		
		PieceGroup group = createGroupFor(piece);
		float[] pos = viewport.convertSceneCoordinatesToLocalCoordinates(x, y);
		group.setPositionTo(pos[0], pos[1]);
		addGroup(group);
		pieceTracker.startDrag(group, x, y, pointerId);
		group.resetDragTime();
	}

	/**
	 * Fills rect with the view's group bounds grown by one cell on every side.
	 */
	public void expandBoardRect(RectF rect){
		boardView.fillGroupBounds(rect);
        rect.left -= cellWidth;
        rect.right += cellWidth;
        rect.top -= cellHeight;
        rect.bottom += cellHeight;
    }
	
	public void movePieceToList(Piece piece, int kind, int index) {
		// Kinds 0 and 1 are partners. Any other kind gets partner -1, which has no list. The
		// sector is found by the piece's current column and row. The insert index must lie between
		// 0 and the list size, or ArrayList.add throws. onPieceDropped passes the tray's group id
		// as the kind and the position returned by addPiece as the index.
		if(!settings.isSecondary()){
			kind = 0;
		}
		
		int otherKind = -1;
		switch (kind) {
		case 0:
			otherKind = 1;
			break;
			
		case 1:
			otherKind = 0;
			break;
		}
		
		PuzzleBoard currentBoard = getCurrentBoard();
		Sector sector = currentBoard.findSector(piece.getColumn(), piece.getRow());
		
		Map<String,ArrayList<Piece>> piecesByKind = sector.getPiecesByKind();
		
		ArrayList<Piece> prefKindList = piecesByKind.get(String.valueOf(kind));
		ArrayList<Piece> otherKindList = piecesByKind.get(String.valueOf(otherKind));
		
		if(prefKindList == null){
			prefKindList = new ArrayList<Piece>();
		}
		
		if(!prefKindList.contains(piece)){
			piece.setKind(kind);
			
			prefKindList.add(index, piece);
			sector.putPiecesForKind(prefKindList, kind);
		}
		
		if(otherKindList != null){
			otherKindList.remove(piece);
			sector.putPiecesForKind(otherKindList, otherKind);
		}
	}
	
	/**
	 * Spreads a ripple outward: each ring holds the remaining pieces one row or column from the
	 * previous ring. Each deeper ring halves percent and adds 0.1125 to the offset. The offset is
	 * raised before this ring's own shadows are set, and the deepest ring's shadows are set first.
	 * With level 3, percent 0.125, offset 0.0375 and no empty rings, the rings get (0.125, 0.15),
	 * (0.0625, 0.2625) and (0.03125, 0.2625). The starting pieces themselves get no shadow here.
	 */
	public void highlightConnected(Collection<Piece> pieces, Collection<Piece> otherPieces, float percent, float offsetPercent, int level){
		List< Piece> currentPieces = new ArrayList<>();
		List<Piece> remainingPieces = new ArrayList<>();
		List<Piece> nextPieces = new ArrayList<>();
		
		currentPieces.addAll(pieces);
		remainingPieces.addAll(otherPieces);
		
		Iterator<Piece> it = otherPieces.iterator();
		while (it.hasNext()) {
			Piece pieceFromOtherGroup = it
					.next();
			Iterator<Piece> currentPiecesIt = currentPieces.iterator();
			while (currentPiecesIt.hasNext()) {
				Piece pieceFromCurrentGroup = currentPiecesIt
						.next();
				if (Math.abs(pieceFromOtherGroup.getRow() - pieceFromCurrentGroup.getRow())
						+ Math.abs(pieceFromOtherGroup.getColumn() - pieceFromCurrentGroup.getColumn()) == 1) {
					nextPieces.add(pieceFromOtherGroup);

				}
			}
		}
		
		remainingPieces.removeAll(nextPieces);
		
		if((--level) > 0 && nextPieces.size() > 0){
			offsetPercent = offsetPercent + 0.1125f;
			highlightConnected(nextPieces, remainingPieces, percent/2f, offsetPercent, level);
		}
		
		setPieceShadows(nextPieces, percent, offsetPercent);
	}
	
	public List<Piece> getPieces(){
		return pieces;
	}
	
	public void setGridSize (int columns, int rows, boolean randomColors)
	{
		this.columns = columns;
		this.rows = rows;
		this.randomColors = randomColors;
		// Example: 8 columns by 6 rows give 48 pieces.
		cellCount = columns * rows;
	}
	
	public void setup(TileGroup set, Atlas layout, boolean randColors){
		this.layout = layout;
		setGridSize(set.getColumns(), set.getRows(), randColors);
	}
	
	/**
	 * Every piece is added before splitAllSectors runs, so the split sees the whole grid.
	 */
	public void rebuildBoard(){
		PuzzleBoard currentBoard = getCurrentBoard();
		currentBoard.clearSectors();
		
		for(Piece piece : pieces){
			currentBoard.addPieceToSector(piece);
		}

		currentBoard.splitAllSectors();
	}
	
	/**
	 * Needs layout, columns and rows set first. For example, an 800 by 600 layout with 8 by 6
	 * cells gives 100 by 100 cells, a snap band of 90 to 110, and a snap distance capped at 50.
	 */
	public void updateCellSize(){
		cellWidth = layout.getWidth() / columns;
		cellHeight = layout.getHeight() / rows;

		PuzzleBoard currentBoard = getCurrentBoard();
		currentBoard.layoutSectors(cellWidth, cellHeight);
		
		setCellSize(cellWidth);
		setMaxSnapDistance(Math.min(maxSnapDistance, cellWidth/2));
	}
        
	/**
	 * Only board groups count. With a cellCount of 0, no group is ever full.
	 */
	public boolean isGroupFull(){
		Iterator<PieceGroup> iter = boardGroups.iterator();
		while (iter.hasNext()) {
			PieceGroup pieceGroup = iter
					.next();
			if(pieceGroup.getPieceCount() != 0 && pieceGroup.getPieceCount() == cellCount){
				return true;
			}
		}
		
		return false;
	}
	
	public boolean isEdgePiece(Piece piece) {
		// Uses the current row and column against the whole grid's edges, not the sector's.
		if (piece.getRow() == 0 || piece.getColumn() == 0
				|| piece.getRow() == rows - 1
				|| piece.getColumn() == columns - 1) {
			return true;
		} else {
			return false;
		}
	}
	
	public Sector getPieceGrid(){
		PuzzleBoard currentBoard = getCurrentBoard();
		Sector currentSector = currentBoard.getCurrentSector();
		return currentSector;
	}

	@Override
	public void onUpdate(float deltaTime) {
		// Groups are ticked before the drag controller.
		for (int i = 0; i < boardGroups.size(); i++) {
			PieceGroup group = boardGroups.get(i);
			group.onUpdate(deltaTime);
		}
		
		pieceTracker.onUpdate(deltaTime);
	}
	
	public void sortPieceLists(){
		PuzzleBoard currentBoard = getCurrentBoard();
		Sector currentSector = currentBoard.getCurrentSector();
		Map<String,ArrayList<Piece>> map = currentSector.getPiecesByKind();
		Collection<ArrayList<Piece>> lists = map.values();
		for(ArrayList<Piece> list : lists){
			// Uses Piece's natural ordering.
			Collections.sort(list);
		}
	}
	
	public void refreshBoard(){
		getCurrentBoard().renumberPieces();
	}

	@Override
	public void onPieceDropped(PieceGroup group, float screenX, float screenY, boolean isBackground, int prevBoardState) {
	    trayGroups.remove(group);
	    boardGroups.add(group);

        int oldSize = group.getPieceCount();

        boolean isInDropZone = false;

        if(oldSize == 1 && !dropZones.isEmpty()){

            for (PieceTray dropZone : dropZones) {
                if(dropZone.containsPoint(screenX, screenY)){
                    Piece piece = group.getPiecesCopy().get(0);
                    piece.setRotation(group.getRotation());

                    PuzzlePiece view = (PuzzlePiece)piece.getView();
                    view.detachSelf();
                    view.clearShadow();

                    pieceTracker.removePiece(group);
                    boardGroups.remove(group);

                    isInDropZone = true;

                    PuzzleBoard currentBoard = getCurrentBoard();
                    Sector currentSector = currentBoard.getCurrentSector();
                    if(currentSector.containsCellYX(piece.getRow(), piece.getColumn())){
                        // The tray returns the piece's position, which becomes its index in the
                        // tray's kind list.
                        prevBoardState = dropZone.addPiece(view, screenX, screenY, isBackground, prevBoardState);
                        movePieceToList(piece, dropZone.getGroupId(), prevBoardState);
                        refreshBoard();
                        dropZone.layoutPieces(false);
                    }
                    else{
                        dropZone.setDragLocked(true);
					}
					boardView.onPieceFixed(group);
                    break;
                }
            }

            if (isInDropZone) {
                return;
            }
        }
		
		refreshInteractive();
		
		absorbChildEffects(group, viewport);

        if (randomColors && MathUtils.lerp(screenX, screenY, group.getDragStartX(), group.getDragStartY()) < maxSnapDistance) {
            group.tryRotate();
        }

        // Order matters: placeGroupOnGrid reads the snapped positions, and the merge buckets lone
        // pieces by the cells it writes.
        alignGroupToGrid(group);
        placeGroupOnGrid(group);
        MergeResult result = mergeConnectedGroups(group);
        boolean merged = result != null;

        // Runs after the merge so that depths follow the new group sizes.
        relayoutGroups();

        // An unmerged group that was dragged still gets the connect sound and a light shadow.
        if (!merged && group.isDragged()) {
            SoundManager.getInstance().playSound(SoundType.connect);
            setPieceShadows(group.getPiecesCopy(), 0.25f, 0.0375F);
        }

        if (merged) {
            boardView.onGroupMerged(result);
        }

        boardView.onGroupPlaced(group, screenX, screenY);
		updateBoardState();
	}
	
	public float getCellWidth() {
		return cellWidth;
	}
	
	public void setSecondaryBoard (PuzzleBoard secondaryBoard)
    {
    	if(useSecondaryBoard){
    		this.secondaryBoard = secondaryBoard;
    	}
    	else{
    		this.primaryBoard = secondaryBoard;
    	}
    	
    	boardView.onBoardStateChanged();
    }
	
	public void setBoards(PuzzleBoard primaryBoard, PuzzleBoard secondaryBoard){
		this.primaryBoard = primaryBoard;
		this.secondaryBoard = secondaryBoard;
		
		boardView.onBoardStateChanged();
	}
	
	@Override
	public void onDragStarted(PieceGroup group, float x, float y) {
		if(group.isDragged()){
			highlightPieces(false, group.getPiecesCopy());
		}
	}
	
	@Override
	public void onTouchUp(PieceGroup group, float x, float y) {
		// A press highlights the group; lifting without a drag clears it again. A group already let
		// go into a drop zone is left alone: the board holds it in neither list, and its piece is
		// the tray's, without a shadow.
		if (!group.isDragged() && (boardGroups.contains(group) || trayGroups.contains(group))) {
			highlightPieces(false, group.getPiecesCopy());
		}
	}

	@Override
	public void onDragEnded(PieceGroup group, float x, float y) {
		// Fades the dragged group to the highlighted alpha; onDragStarted and onTouchUp restore
		// it.
		if(group.isDragged()){
			highlightPieces(true, group.getPiecesCopy());
		}
	}
    
    public void relayoutGroups(){
    	int counter = 0;
    	Iterator<PieceGroup> it = boardGroups.iterator();
    	while (it.hasNext()) {
			PieceGroup pieceGroup = it
					.next();
			
			// Bigger groups get lower depths, so after sortChildren they sit under smaller ones.
			// List position breaks ties and, while there are fewer groups than cellCount, never
			// outweighs a size difference. With a cellCount of 48, a 3-piece group at position 0
			// gets -144 and a single piece at position 1 gets -47.
			int zOrder = -pieceGroup.getPieceCount() * cellCount + counter;
			pieceGroup.setDepth(zOrder);
			counter++;
		}

		viewport.sortChildren();
    }
    
    public void resetInvalidGroups(){
    	// A group with no piece on the grid is moved to the origin, unrotated, given a saved
    	// position of (0, 0), and has its cells recomputed from there.
    	Iterator<PieceGroup> it = boardGroups.iterator();
		while (it.hasNext()) {
			PieceGroup group = it
					.next();
			// groups with no piece on the board are moved back to the origin
			if (!placeGroupOnGrid(group)) {
				group.setPositionOnly (0,0);
				group.setRotation (0.0f);
				group.setSavedPosition (new Vector2 (0, 0));
				placeGroupOnGrid (group);
			}
		}
    }

	@Override
	public void onPieceRemoved(PieceGroup group) {
	}
}
