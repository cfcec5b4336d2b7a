/*
 * Holds an asset pack's name, icon URL and code, all fixed at construction, and one mutable
 * downloaded flag.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

/**
 * A pack that ships in the app's assets and is shown in the shop beside the server products:
 * its title, icon, package code and whether it is already on the device.
 */
public class AssetProduct {

    private final String name;
    private final String iconUrl;
    private boolean downloaded;
    private final String code;

    public AssetProduct(String name, String iconUrl, boolean downloaded, String code) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.downloaded = downloaded;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCode() {
        return code;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isDownloadRequired() {
        return !downloaded;
    }

    /**
     * Both accessors read one inverted flag: setDownloadRequired(true) makes isDownloaded false
     * and isDownloadRequired true.
     */
    public void setDownloadRequired(boolean downloadRequired) {
        this.downloaded = !downloadRequired;
    }
}
