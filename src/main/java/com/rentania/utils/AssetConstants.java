/*
 * Holds one shared, mutable string constant naming the default asset mask.
 */
package com.rentania.utils;

public class AssetConstants {
    public static String defaultAssetMask = "default_asset_mask";
}
