/*
 * Builds product statistics on the client, either for one picture at one difficulty or by copying
 * each picture and its difficulty list from a UserStatsSource.
 */
package com.rentania.mpuzzle.android.statistic;

import com.rentania.mpuzzle.android.user.stats.UserStatsSource;

import java.util.ArrayList;

public class UserProductStatistics extends ProductStatistics {

    public UserProductStatistics(String productId, String pictureId, int numblocks) {
        mProductId = productId;
        mImages = new PictureStatistics[1];
        mImages[0] = new PictureStatistics();
        mImages[0].mPictureId = pictureId;
        mImages[0].mDifficulties = new Integer[1];
        mImages[0].mDifficulties[0] = numblocks;
    }

    public UserProductStatistics(UserStatsSource source) {
        mProductId = source.getProductId();
        ArrayList<UserStatsSource.UserPictureStats> images = source.getImages();
        // When the source has no image list, the images array stays null.
        if (images != null) {
            mImages = new PictureStatistics[images.size()];
            for (int i = 0; i < images.size(); i++) {
                UserStatsSource.UserPictureStats stats = images.get(i);
                PictureStatistics statistics = new PictureStatistics(stats.getImageId(), stats.getDifficulties());
                mImages[i] = statistics;
            }
        }
    }

    public String buildKey() {
        // Uses only the first picture and its first difficulty. For example, product "p1", picture
        // "img7" and 100 give "p1_img7_0_100".
        return mProductId + "_" + mImages[0].mPictureId + "_0_" + mImages[0].mDifficulties[0];
    }
}
