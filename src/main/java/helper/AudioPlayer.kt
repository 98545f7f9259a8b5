package helper

import android.media.MediaPlayer

/** The app's shared player; WordOfDayHelper.getAudioPlayer() creates it. */
class AudioPlayer {
    /**
     * Both start null, so callers must check before use.
     */
    companion object {
        @JvmField
        var instance: AudioPlayer? = null

        @JvmField
        var mediaPlayer: MediaPlayer? = null
    }
}
