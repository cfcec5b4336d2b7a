/*
 * Carries the server settings block: the collect event, rate prompt, ANR watchdog, banner and ad
 * unit configs plus the timelapse value. Each getter returns the parsed field as it is, with no
 * default filled in.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs;

import androidx.annotation.Nullable;

import com.evrito.mopub.sdk.configuration.units.Unitset;

import com.google.gson.annotations.SerializedName;

public class Settings {
    /**
     * Fields marked Nullable may be absent from the server response, so check them before use.
     */
    @SerializedName( "event_config" )
    @Nullable
    private CollectEventsConfig eventConfig;

    @SerializedName( "rate_prompt_android" )
    private RateItPromptConfig ratePrompt;

    /**
     * timelapse is a primitive int, so a missing key leaves it at 0.
     */
    @SerializedName( "timelapse" )
    private int timelapse;

    @SerializedName( "anr_watchdog" )
    private ANRWatchDogConfig anrWatchdog;

    @SerializedName( "gap" )
    @Nullable
    private BannerConfig gap;

    /**
     * Gson matches this key string exactly, so it has to stay identical to the server's key;
     * otherwise mopubConfig stays null.
     */
    @SerializedName( "mopub_adnroid_config" )
    @Nullable
    private Unitset mopubConfig;

    /**
     * Returns null both when the key is missing and when the server sends an explicit null.
     */
    @Nullable
    public ANRWatchDogConfig getAnrWatchdog() {
        return anrWatchdog;
    }

    @Nullable
    public BannerConfig getGap() {
        return gap;
    }

    @Nullable
    public CollectEventsConfig getEventConfig() {
        return eventConfig;
    }

    @Nullable
    public Unitset getMopubConfig() {
        return mopubConfig;
    }

    /**
     * ratePrompt is not marked Nullable, but it has no default value either.
     */
    public RateItPromptConfig getRatePrompt() {
        return ratePrompt;
    }

    public int getTimelapse() {
        return timelapse;
    }
}
