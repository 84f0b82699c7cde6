/*
 * Plays one sound cue at a time through the shared MediaPlayer held in mp. playSound first stops
 * and releases any current player, then picks a raw resource for the cue and starts it. stopSound
 * tears the player down and clears mp.
 */
package com.valvitix.driver.kotlinExt

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.valvitix.driver.R
import com.valvitix.driver.utils.Log

var mp: MediaPlayer? = null

fun stopSound() {
    Log.print("SOUND", "STOP")
    mp?.run {
        try {
            if (isPlaying) stop()
            reset()
            release()
            mp = null
        } catch (e: Exception) {
            e.printStackTrace()
            mp = null
        }
    }
}

fun Context.playSound(sound: Sounds, loop: Boolean) {
    // No sound starts while isCallActive reports true for this context.
    if (isCallActive(context = this)) return
    if (mp != null) {
        stopSound()
        // stopSound leaves mp null, so this recursive call goes on to the playback path.
        playSound(sound, loop)
        return
    }
    // HORN and any cue not matched below keep this default resource.
    var resource = R.raw.horn
    try {
        when (sound) {
            Sounds.RESERVE -> resource = R.raw.new_reservation
            Sounds.RESERVATION_STARTED -> resource = R.raw.reservation_started
            Sounds.TRIP_STARTED -> resource = R.raw.trip_started
            Sounds.TRIP_ACCEPTED_AUTO -> resource = R.raw.trip_assigned
            Sounds.EAGLE, Sounds.TIPS, Sounds.GOLD_TRIP -> resource = R.raw.eagle_sound
            Sounds.OUT_ZONE -> resource = R.raw.out_zone
            else -> {}
        }
        // MediaPlayer.create returns null on failure, and the safe calls below then do nothing.
        mp = MediaPlayer.create(this, resource)
        mp?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mp?.isLooping = loop
        mp?.setVolume(1f, 1f)
        mp?.start()
        Log.print("SOUND", "PLAY")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
