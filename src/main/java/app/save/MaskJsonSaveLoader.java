/*
 * Version-5 format: the base JSON plus a "mask_path" key. It is written after the base keys and
 * read back over the default mask path.
 */
package app.save;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import difficulty.Difficulty;

public class MaskJsonSaveLoader extends JsonSaveLoader {

    public MaskJsonSaveLoader(Difficulty context, File file) {
        super(context, file);
    }

    @Override
    public GameState parseState(JSONObject json) throws JSONException {
        GameState state = super.parseState(json);
        // A missing key keeps the default mask path set
        // by the constructor.
        state.setMaskPath(json.optString("mask_path", state.getMaskPath()));
        return state;
    }

    @Override
    public void writeState(JSONObject json, GameState state) throws JSONException {
        super.writeState(json, state);

        // Written after the base keys, so a subclass sees a complete base object before adding its
        // own fields.
        json.put("mask_path", state.getMaskPath());
    }
}
