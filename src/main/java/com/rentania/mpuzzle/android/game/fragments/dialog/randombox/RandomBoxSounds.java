/*
 * Static helpers that send every random box sound through the MusicAndSoundManager singleton, each
 * naming one raw resource. The main track goes through startMusicResource, while every other
 * helper makes a single playSoundById call. Callers therefore need no instance, and the class
 * holds no state of its own.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;

public class RandomBoxSounds  {

    // region Music
    public  static synchronized void playMainMusic() {
        // playMainMusic alone is synchronized on the class, so concurrent calls to it run one
        // after another; the effect helpers below have no such lock.
        MusicAndSoundManager.INSTANCE
                .startMusicResource(R.raw.randombox_main, true, false);

    }

    //endregion Music

    public static void playAdsAppear(){
        // One-shot effect; every helper below follows this same pattern and differs only in the
        // raw resource id it passes.
        MusicAndSoundManager.INSTANCE
                .playSoundById(R.raw.randombox_btn_ads_appear);
    }

    public static void playCardOpen(){
        MusicAndSoundManager.INSTANCE
                .playSoundById(R.raw.randombox_card_open);
    }

    public static void playCardPreOpen() {
        MusicAndSoundManager.INSTANCE
                .playSoundById(R.raw.randombox_card_pre_open);
    }

    public static void playCardsAppear(){
        MusicAndSoundManager.INSTANCE
                .playSoundById(R.raw.randombox_cards_appear);
    }

    public static void playCardsDisappear(){
        MusicAndSoundManager.INSTANCE
                .playSoundById(R.raw.randombox_cards_disappear);
    }

    public static void playCardsGroup(){
        MusicAndSoundManager.INSTANCE
                .playSoundById(R.raw.randombox_cards_group);
    }

    public static void playCardsGroupScale(){
        MusicAndSoundManager.INSTANCE
                .playSoundById(R.raw.randombox_cards_group_scale);
    }

    public static void playCardsOpen(){
        MusicAndSoundManager.INSTANCE
                .playSoundById(R.raw.randombox_cards_open);
    }

    public static void playCoinsFly(){
        MusicAndSoundManager.INSTANCE
                .playSoundById(R.raw.randombox_coins_fly);
    }

    public static void playMagicCardAppear(){
        MusicAndSoundManager.INSTANCE
                .playSoundById(R.raw.randombox_magiccard_appear);
    }

    public static void playMagicCardTimer(){
        MusicAndSoundManager.INSTANCE
                .playSoundById(R.raw.randombox_magiccard_timer);
    }
}
