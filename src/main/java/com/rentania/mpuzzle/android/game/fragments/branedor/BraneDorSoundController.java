/*
 * Plays the offer dialog's sounds through the shared sound manager, and tracks one looping timer
 * sound by its id. startTimerLoop receives that id later through setSoundId. Pause, resume and
 * stop act on it only while it is positive, and the timerPlaying flag lets a loop that arrives
 * while paused be paused straight away.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;

public class BraneDorSoundController {

    /**
     * Zero means no loop is being tracked.
     */
    private int soundId;
    private boolean timerPlaying;

    private void setSoundId(int id) {
        soundId = id;

        // If pauseTimerSound was called before the id arrived, the new loop is paused at once.
        if (!timerPlaying && soundId > 0) {
            MusicAndSoundManager.getInstance2().getSoundPlayer()
                    .pause(soundId);
        }
    }

    public void pauseTimerSound() {
        timerPlaying = false;
        if (soundId > 0) {
            MusicAndSoundManager.getInstance2().getSoundPlayer()
                    .pause(soundId);
        }
    }

    public void resumeTimerSound() {
        timerPlaying = true;
        if (soundId > 0) {
            MusicAndSoundManager.getInstance2().getSoundPlayer()
                    .resume(soundId);
        }
    }

    public void stopSounds() {
        stopTimerLoop();
    }

    public void resetSounds() {
        playPopup();
        stopTimerLoop();
    }

    public void playSecondStep(boolean startTimerLoop) {
        // With true, the timer cue plays over any running loop. With false, the loop stops before
        // the plain second-step sound plays.
        if (startTimerLoop) {
            MusicAndSoundManager.getInstance2().playSoundById(R.raw.conversion_offer_second_step_timer);
        }
        else {
            stopTimerLoop();
            MusicAndSoundManager.getInstance2().playSoundById(R.raw.conversion_offer_second_step);
        }
    }

    public void playPopup() {
        MusicAndSoundManager.getInstance2().playSoundById(R.raw.conversion_offer_popup);
    }

    public void startTimerLoop() {
        MusicAndSoundManager.getInstance2().playSound(R.raw.conversion_offer_timer_loop, true, this::setSoundId);
    }

    public void stopTimerLoop() {
        if (soundId > 0) {
            MusicAndSoundManager.getInstance2().getSoundPlayer().stop(soundId);
            // Zeroing the id turns later pause, resume and stop calls into no-ops until a new loop
            // starts.
            soundId = 0;
        }
    }
}
