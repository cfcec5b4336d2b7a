/*
 * A PromoItem whose extra string holds a JSON array of SoPuzzle objects. setExtra parses the array
 * as soon as extra changes, and getPuzzles parses it lazily if the list has not been filled yet.
 */
package com.rentania.utils.notifications.notification;

import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BestWeekNotification extends PromoItem {

    List<SoPuzzle> puzzles;

    private List<SoPuzzle> parsePuzzles(String json) {
        Type listType = new TypeToken<ArrayList<SoPuzzle>>() {}.getType();
        return new Gson().fromJson(json, listType);
    }

    public List<SoPuzzle> getPuzzles() {
        // If parsing gave null, because extra was null, the next call parses again.
        if (puzzles == null) {
            puzzles = parsePuzzles(getExtra());
        }
        return puzzles;
    }

    @Override
    public void setExtra(String extra) {
        super.setExtra(extra);
        puzzles = parsePuzzles(extra);
    }
}
