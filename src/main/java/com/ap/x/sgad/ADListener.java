/*
 * One listener gets three calls: failed and success end a load with the slot and placement ids,
 * while onRealPlacementID is a separate call with only a placement id.
 */
package com.ap.x.sgad;

/**
 * Result of one Sogou ad load: failed or success (with the slot and placement ids where known), and
 * the real placement id once the pull config has named it.
 */
public interface ADListener {
    void failed(String slotId, String placementId, String message);

    void success(String slotId, String placementId, ADLoader.AD ad);

    void onRealPlacementID(String placementId);
}
