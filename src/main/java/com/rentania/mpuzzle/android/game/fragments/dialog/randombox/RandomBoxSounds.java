package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;

/**
 * Static helpers that play the random box music and sound effects through the shared sound
 * manager.
 */
public class RandomBoxSounds  {

    // region Music
    public  static synchronized void playMainMusic() {
        // The main theme is started as looping music.
        MusicAndSoundManager.getInstance2()
                .startMusicResource(R.raw.randombox_main, true, false);

    }

    //endregion Music

    public static void playAdsAppear(){
        MusicAndSoundManager.getInstance2()
                .playSoundById(R.raw.randombox_btn_ads_appear);
    }

    public static void playCardOpen(){
        MusicAndSoundManager.getInstance2()
                .playSoundById(R.raw.randombox_card_open);
    }

    public static void playCardPreOpen() {
        MusicAndSoundManager.getInstance2()
                .playSoundById(R.raw.randombox_card_pre_open);
    }

    public static void playCardsAppear(){
        MusicAndSoundManager.getInstance2()
                .playSoundById(R.raw.randombox_cards_appear);
    }

    public static void playCardsDisappear(){
        MusicAndSoundManager.getInstance2()
                .playSoundById(R.raw.randombox_cards_disappear);
    }

    public static void playCardsGroup(){
        MusicAndSoundManager.getInstance2()
                .playSoundById(R.raw.randombox_cards_group);
    }

    public static void playCardsGroupScale(){
        MusicAndSoundManager.getInstance2()
                .playSoundById(R.raw.randombox_cards_group_scale);
    }

    public static void playCardsOpen(){
        MusicAndSoundManager.getInstance2()
                .playSoundById(R.raw.randombox_cards_open);
    }

    public static void playCoinsFly(){
        MusicAndSoundManager.getInstance2()
                .playSoundById(R.raw.randombox_coins_fly);
    }

    public static void playMagicCardAppear(){
        MusicAndSoundManager.getInstance2()
                .playSoundById(R.raw.randombox_magiccard_appear);
    }

    public static void playMagicCardTimer(){
        MusicAndSoundManager.getInstance2()
                .playSoundById(R.raw.randombox_magiccard_timer);
    }
}
