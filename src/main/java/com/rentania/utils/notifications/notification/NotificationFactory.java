/*
 * Rebuilds a stored PromoItem as the subclass that matches its type, so social items can give
 * parsed payloads. createNotification picks the class and sets the type, and copyFields then
 * copies the stored fields across. convertAll applies convert to each element. A null list gives
 * null, and a null element stays a null element.
 */
package com.rentania.utils.notifications.notification;

import com.rentania.mpuzzle.android.entities.PromoItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationFactory {

    public static List<PromoItem> convertAll(List<PromoItem> oldNotifications) {
        if (oldNotifications == null) {
            return null;
        }
        ArrayList<PromoItem> converted = new ArrayList<>();
        for (PromoItem item : oldNotifications) {
            converted.add(convert(item));
        }
        return converted;
    }

    public static PromoItem convert(PromoItem oldNotification) {
        if (oldNotification == null) {
            return null;
        }
        PromoItem newNotification = createNotification(oldNotification.getPromoType());
        return copyFields(oldNotification, newNotification);
    }

    public static PromoItem copyFields(PromoItem old, PromoItem newItem) {
        // The promo type is not copied here; it comes from createNotification.
        newItem.setId(old.getId());
        newItem.setEndDate(old.getEndDate());
        newItem.setCreatedAt(old.getCreatedAt());
        newItem.setTitle(old.getTitle());
        newItem.setText(old.getText());
        newItem.setProductCode(old.getProductCode());
        newItem.setPreviewUrl(old.getPreviewUrl());
        newItem.setLink(old.getLink());
        // When newItem is one of the subclasses, its setExtra override parses the extra JSON right
        // here.
        newItem.setExtra(old.getExtra());
        newItem.setHighlightedFlag(old.getHighlightedFlag());
        newItem.setVisibleFlag(old.getVisibleFlag());
        newItem.setProductsSetId(old.getProductsSetId());
        newItem.setImageUrl(old.getImageUrl());
        newItem.setButtonText(old.getButtonText());
        return newItem;
    }

    /**
     * The six social types map to CommentsNotification, SO_BEST_WEEK maps to BestWeekNotification,
     * and any other type maps to a plain PromoItem. For example, SO_LIKE_WAS_ADDED gives a
     * CommentsNotification of that type.
     */
    public static PromoItem createNotification(PromoItem.PromoType promoType) {
        PromoItem result;
        switch (promoType) {
            case SO_COMMENT_WAS_ADDED:
            case SO_LIKE_WAS_ADDED:
            case SO_YOUR_PUZZLE_BECAME_WORLD_BEST:
            case SO_YOUR_FRIEND_JOINED_APP:
            case SO_FRIEND_SHARE_PUZZLE:
            case SO_FRIEND_ASK_OR_SEND:
                result = new CommentsNotification();
                break;
            case SO_BEST_WEEK:
                result = new BestWeekNotification();
                break;
            default:
                result = new PromoItem();
        }

        result.setPromoType(promoType);
        return result;
    }
}
