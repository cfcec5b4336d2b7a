/*
 * Server response for messages, mapped by Gson, whose "data" array becomes the PromoItem list read
 * by getPendingNotifications.
 */
package com.rentania.utils.notifications;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;
import com.rentania.mpuzzle.android.entities.PromoItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationResponse extends ApiResponse {
    @SerializedName("data")
    private List<PromoItem> notifications;

    public List<PromoItem> getNotifications() {
        return notifications;
    }
}
