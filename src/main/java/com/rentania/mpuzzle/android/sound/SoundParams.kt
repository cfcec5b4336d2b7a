/*
 * Holds one effect request. Equality and hash cover the id, the loop flag and the listener, so two
 * requests match only with equal listeners or both null.
 */
package com.rentania.mpuzzle.android.sound

class SoundParams(val soundId: Int, val loop: Boolean, val listener: SoundPlayListener?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoundParams) return false

        if (soundId != other.soundId) return false
        if (loop != other.loop) return false
        if (listener != other.listener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = soundId.hashCode()
        result = 31 * result + (if (loop) 1 else 0)
        // A null listener hashes as 0, in line with two null listeners being equal.
        result = 31 * result + (listener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Sound(soundId=$soundId, isLoop=$loop, soundPlayListener=$listener)"
    }
}
