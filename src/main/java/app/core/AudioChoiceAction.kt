package app.core

import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer

/**
 * The choice made in the audio-language prompt: selects the chosen track on [player] and stores
 * its key under [vodKey], so the next playback of the same movie or series picks it by itself.
 * [entries] are the distinct audio tracks in the order the prompt lists them.
 */
class AudioChoiceAction(
    @JvmField val entries: List<kotlin.collections.IndexedValue<AudioTrackEntry>>,
    @JvmField val prefs: SettingsStore,
    @JvmField val vodKey: String,
    @JvmField val player: ExoPlayer,
    @JvmField val mode: Int
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val entry = entries.getOrNull(position) ?: return
        val choice = entry.value
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setOverrideForType(TrackSelectionOverride(choice.group.mediaTrackGroup, choice.index))
            .build()
        prefs.setLanguageFor(vodKey, AudioTrackEntry.trackKey(choice.format, entry.index))
    }
}
