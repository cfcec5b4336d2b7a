/*
 * Gson reply model that adds a track list to the common response fields.
 */
package music;

import com.google.gson.annotations.SerializedName;
import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.music.model.MusicItem;

/**
 * Reply of api/sounds: the background music tracks the game can download.
 */
public class MusicList extends ApiResponse {

    @SerializedName("tracks")
    private List<MusicItem> tracks;

    public List<MusicItem> getTracks() {
        // A missing list gives a new empty list on each call, so callers need no null check, but
        // adding to that list is not kept.
        return tracks != null ? tracks : new ArrayList<>();
    }
}
