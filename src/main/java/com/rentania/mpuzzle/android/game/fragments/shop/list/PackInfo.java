/*
 * Holds a pack's title, subtitle and priority as public mutable fields; ShopView.getPackInfo
 * delivers values of this type.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

public class PackInfo {
    public String title;
    public String subtitle;
    public int priority;

    public PackInfo(String title, String subtitle, int priority) {
        this.title = title;
        this.subtitle = subtitle;
        this.priority = priority;
    }
}
