package com.rentania.utils

import android.widget.SeekBar

/**
 * Each callback is optional, and a null SeekBar skips the call.
 */
class SeekBarListener(private val onProgress: ((SeekBar, Int, Boolean) -> Unit)? = null,
                      private val onStartTouch: ((SeekBar) -> Unit)? = null,
                      private val onStopTouch: ((SeekBar) -> Unit)? = null) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onProgress?.run { seekBar?.let { this@SeekBarListener.onProgress.invoke(it, progress, fromUser)
        } }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        onStartTouch?.run { seekBar?.let { this@SeekBarListener.onStartTouch.invoke(it) } }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        onStopTouch?.run { seekBar?.let { this@SeekBarListener.onStopTouch.invoke(it) } }
    }
}
