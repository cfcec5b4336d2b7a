/*
 * Supplies next-puzzle candidates: neighbours within a puzzle's source, a single daily candidate
 * that may be absent, and social puzzles delivered through a callback.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;

import java.util.List;

import app.files.Puzzle;

import io.reactivex.Maybe;
import io.reactivex.Single;

import com.rentania.utils.Consumer;

public interface BelviBexProvider {

    Single<List<BelviBex>> getNeighbourPuzzles(Puzzle puzzle);

    Maybe<BelviBex> getBelviBex(Puzzle puzzle, boolean useExtra);

    void loadSocialPuzzles(Consumer<List<BelviBex>> callback);

}
