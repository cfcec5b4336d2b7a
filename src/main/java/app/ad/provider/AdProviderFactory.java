package app.ad.provider;

import adloader.GdtLoader;
import adloader.JingZhuntongLoader;
import adloader.KuaishouLoader;
import adloader.RuianLoader;

/**
 * Maps a provider key to a new loader; keys are case-sensitive, and any other key yields null, so
 * callers must check the result.
 */
public class AdProviderFactory {

    public static com.ap.android.trunk.sdk.dynamic.a_2 create(String provider){
        switch (provider){
            case "gdt": {
                return new GdtLoader();
            }
            case "kuaishou": {
                return new KuaishouLoader();
            }
            case "ruian": {
                return new RuianLoader();
            }
            case "jingzhuntong": {
                return new JingZhuntongLoader();
            }
        }
        return null;
    }

}
