/*
 * Plays a raw sound resource through one lazily built SoundPool that all callers share.
 */
package com.cyvidex.common.utils

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import androidx.annotation.RawRes
import com.cyvidex.imcommonkit.common.IMApplication

object BeepPlayUtils {

    private var soundPool: SoundPool? = null

    fun playSound(@RawRes resId: Int){
        // The pool is built on the first call and allows one stream at a time.
        if (soundPool == null) {
            soundPool = SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
                .build()
        }
        // Each call loads the resource again; load returns a sound id, which is played once
        // loading finishes.
        val streamId = soundPool?.load(IMApplication.sAppContext, resId, 1)
        // Replaces any earlier listener; status 0 means the load succeeded, and play then uses
        // full volume on both sides, no loop and normal rate.
        soundPool?.setOnLoadCompleteListener { _, _, status ->
            if (status == 0) {
                soundPool?.play(streamId!!, 1f, 1f, 1, 0, 1f)
            }
        }
    }
}
