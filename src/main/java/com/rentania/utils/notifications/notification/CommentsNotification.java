/*
 * A PromoItem whose extra string holds a JSON array of SoPayload objects. setExtra parses the
 * array as soon as extra changes, and getComments parses it lazily if the list has not been filled
 * yet.
 */
package com.rentania.utils.notifications.notification;

import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.social.objects.SoPayload;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CommentsNotification extends PromoItem {

    List<SoPayload> comments;

    private List<SoPayload> parseComments(String json) {
        Type listType = new TypeToken<List<SoPayload>>() {}.getType();
        return new Gson().fromJson(json, listType);
    }

    public List<SoPayload> getComments() {
        // If parsing gave null, because extra was null, the next call parses again.
        if (comments == null) {
            comments = parseComments(getExtra());
        }
        return comments;
    }

    @Override
    public void setExtra(String extra) {
        super.setExtra(extra);
        comments = parseComments(extra);
    }

}
