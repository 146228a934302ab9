package com.dravirix.moa.walletui.audio

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Which preview track is playing right now: the artist and the track's index in that artist's
 * playlist.
 */
data class AudioPlaying(
    val artistId: Int,
    val trackIndex: Int,
)

/**
 * The app's audio player reports here what it plays; the event detail shows the playing track
 * from audioPlaying. Null means nothing is playing.
 */
class AudioPlayerUIUpdateService {
    private val _audioPlaying = MutableStateFlow<AudioPlaying?>(null)
    val audioPlaying: StateFlow<AudioPlaying?> = _audioPlaying.asStateFlow()

    fun setTrackIsPlaying(artistId: Int, trackIndex: Int) {
        _audioPlaying.value = AudioPlaying(artistId = artistId, trackIndex = trackIndex)
    }

    fun setAudioIsStopped() {
        _audioPlaying.value = null
    }
}
