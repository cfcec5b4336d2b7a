package app.puzzle.board;

/**
 * Components that can be marked selected or highlighted.
 */
public abstract interface Selectable {
	// marks this component as selected
    public void setSelected (boolean select);
    public void setHighlighted (boolean highlighted);
}
