/*
 * Keeps one SoundProvider in a static field and exposes it through a lazily created singleton
 * whose methods delegate to it. init must run before the first getInstance, which otherwise
 * throws. Because the provider is static, a later init swaps it for the existing instance too.
 */
package com.rentania.mpuzzle.android;

import java.util.Map;

public class SoundManager {
    private static SoundManager instance;
    private static SoundProvider soundProvider;

    private SoundManager() {

    }

    public static SoundManager getInstance() {
        if (instance == null) {
            if (soundProvider != null) {
                instance = new SoundManager();
            } else {
                throw new RuntimeException("call init(SoundProvider) before usage");
            }
        }
        return instance;
    }

    public static void init(SoundProvider provider) {
        soundProvider = provider;
    }


    /**
     * Passes the mapping to the provider unchanged and returns the provider's result.
     */
    public String resolveSound(Map<String, String> mapping) {
        return soundProvider.resolveSound(mapping);
    }

    public void playSound(SoundType type) {
        soundProvider.playSound(type);
    }

    public interface SoundProvider {
        String resolveSound(Map<String, String> mapping);
        void playSound(SoundType type);
    }

    public enum SoundType {
        click,
        game_music,
        connectPrePreLast,
        connectPreLast,
        connectLast,
        rotate,
        drop,
        pick,
        connect,
        connectSmallGroup,
        connectNormalGroup,
        connectBigGroup,
        puzzle_finished
    }
}
