/*
 * A tagged entry of the feed list: the ItemType tells the adapter which payload to read, and the
 * other payloads stay null. Puzzle entries come from the SoPuzzle constructors, filter entries
 * from the FeedFilter one, and header text is added later with setHeader. Selection, loading and
 * glow are flags the list toggles on an entry that already exists. toString returns only the type
 * name.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import app.social.puzzles.FeedDateFormatter;

import java.util.Date;

/**
 * One entry in the feed list; the type decides which of puzzle, filter or header is filled in.
 */
public class FeedItem2 {

    public enum ItemType {
        DATE,
        PUZZLE,
        BUTTON_ADD,
        BUTTON_EMPTY,
        LOAD_PLACEHOLDER,
        FOOTER_PUBLISH_PHOTOS,
        FOOTER_FACEBOOK,
        FOOTER_INVITE_FRIENDS_FACEBOOK,
        BEST_FILTER
    }

    /**
     * Set only by the SoPuzzle constructors; null for filter entries and for entries made with the
     * type alone.
     */
    private SoPuzzle puzzle;
    private DialogFeedFilter.FeedFilter filter;
    /**
     * No constructor sets it, so it stays null until setHeader is called.
     */
    private String header;
    private ItemType type;
    private boolean selected;
    private boolean loading;
    private boolean glowing;

    /**
     * The cast picks the SoPuzzle constructor; without it, a null argument would match two
     * constructors.
     */
    public FeedItem2(ItemType type){
        this(type, (SoPuzzle)null);
    }

    public FeedItem2(ItemType type, SoPuzzle puzzle) {
        this.type = type;
        this.puzzle = puzzle;
    }

    /**
     * Filter items leave puzzle null, so getPuzzle returns null for them.
     */
    public FeedItem2(ItemType type, DialogFeedFilter.FeedFilter filter) {
        this.type = type;
        this.filter = filter;
    }

    public String getHeader() {
        return header;
    }

    public DialogFeedFilter.FeedFilter getFilter() {
        return filter;
    }

    public SoPuzzle getPuzzle() {
        return puzzle;
    }

    /**
     * Only PUZZLE items have a date; other types return null, and a PUZZLE item with no puzzle
     * would throw.
     */
    public String getDateText() {
        if (type == ItemType.PUZZLE) {
            // Formats through the shared FeedDateFormatter instance, so every row's date uses the
            // same format.
            Date d = puzzle.getDate();
            return FeedDateFormatter.getInstance().formatDate(d);
        } else {
            return null;
        }
    }

    public ItemType getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Set on the puzzle just solved, so its row plays the glow once.
     */
    public boolean isGlowing() {
        return glowing;
    }

    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
