/*
 * Maps a provider key to a newly built DynamicModuleLoader, a fresh instance per call for each of
 * the four recognized keys. Unknown keys yield null, and a null key throws NullPointerException
 * from the string switch.
 */
package app.ad.provider;

import adloader.FishModuleLoader;
import adloader.JadYunModuleLoader;
import adloader.KsAdModuleLoader;
import adloader.MMANDKModuleLoader;

import com.ap.android.trunk.sdk.dynamic.DynamicModuleLoader;

public class AdProviderFactory {

    public static DynamicModuleLoader create(String provider){
        switch (provider){
            case "gdt": {
                return new MMANDKModuleLoader();
            }
            case "kuaishou": {
                return new KsAdModuleLoader();
            }
            case "ruian": {
                return new FishModuleLoader();
            }
            case "jingzhuntong": {
                return new JadYunModuleLoader();
            }
        }
        return null;
    }

}
