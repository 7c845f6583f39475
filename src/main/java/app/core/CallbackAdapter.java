/*
 * Routes several unrelated callbacks through one object. The stored target is cast to whatever
 * each callback needs, and kind picks the branch in accept2 and invoke. accept2 handles activity
 * and permission results for the settings, event, live channel, multi-view and search screens.
 * invoke forwards a stored player event value to a Player.Listener. timeToSampleIndex, indexOf,
 * apply and tryCommitContent ignore kind and only read target, as FLAC metadata, a media format,
 * any object or a view, so kind and target must be paired correctly at construction or the casts
 * fail.
 */
package app.core;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.activity.result.ActivityResult;
import com.google.common.collect.ImmutableList;
import androidx.media3.common.Player;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.SearchLiveActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.kai.AjustesKaiActivity;
import com.lantatix.canales.temas.miarea.EventoMiareaActivity;
import com.lantatix.canales.temas.miarea.MultiMiareaActivity;
import com.lantatix.canales.temas.netflix2.SearchActivity;
import com.ziontv.tv.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import androidx.media3.common.util.Util;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CallbackAdapter implements ValueCallback3, FrameEvent, StreamSource2, ValueFunction, KeyIndexer {
    /**
     * Read only by accept2 and invoke; the other methods ignore it.
     */
    public final int kind;
    /**
     * The object every branch casts and acts on; its runtime type must match the branch that kind
     * selects, or a ClassCastException follows.
     */
    public final Object target;

    public CallbackAdapter(Object value, int kind) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public void accept2(Object value) {
        // Used only by kind 23, to carry the current sound tile's url out of its null check.
        String value1 = null;
        Object match = null;

        Object target = this.target;
        switch (this.kind) {
            // Settings result: the "cambio" extra is a comma-separated list of change keys, and
            // each key is applied in order.
            case 0: {
                ActivityResult result = (ActivityResult) value;
                AjustesKaiActivity activity = (AjustesKaiActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent data = result.getData();
                final String cambio = (data != null) ? data.getStringExtra("cambio") : null;
                // A missing extra splits to a single empty token, which the blank filter drops, so
                // nothing is applied. Tokens are not trimmed.
                Iterable delta = StringsKt.split(cambio != null ? cambio : "", new String[]{","}, false, 0);
                final ArrayList filtered = new ArrayList();
                for (Object element : delta) {
                    if (!StringsKt.isBlank((String) element)) {
                        filtered.add(element);
                    }
                }
                final ArrayList DeltaList = filtered;
                final Iterator iterator = DeltaList.iterator();
                while (iterator.hasNext()) {
                    final String token = (String) iterator.next();
                    activity.applyChange(token);
                }
                // The screen finishes only after every change is applied. For example,
                // "idioma,,tema" applies "idioma" and then "tema", with the empty middle token
                // dropped, and then closes. " tema" with a leading space would not match.
                if (DeltaList.contains("tema")) {
                    activity.finish();
                }
                return;
            }
            // Permission result: a denial is the only case that gives feedback, as a long toast.
            case 8: {
                Boolean granted = (Boolean) value;
                EventoMiareaActivity activity = (EventoMiareaActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (!granted) {
                    Toast.makeText(activity, R.string.ma_sin_permiso_avisos, Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Channel-pick result: the returned "stream_id", or -1 when absent, is matched against
            // allChannels by linear search. The first stream with an equal id is selected, and no
            // match leaves the current channel as it is.
            case 20: {
                ActivityResult result = (ActivityResult) value;
                final int DEFAULT_INDEX = LiveActivity.DEFAULT_INDEX;
                LiveActivity activity = (LiveActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent data = result.getData();
                final long id = data != null ? data.getLongExtra("stream_id", -1L) : -1L;
                Iterator iterator = activity.allChannels.iterator();
                Object element = null;
                while (iterator.hasNext()) {
                    final Object next = iterator.next();
                    if (((LiveStream) next).getStreamId() == id) {
                        element = next;
                        break;
                    }
                }
                LiveStream ch = (LiveStream) element;
                if (ch != null) activity.selectChannel(ch);
                return;
            }
            // Same lookup as kind 20, but over allStreams, and the match is selected and played
            // through selectAndPlay.
            case 21: {
                ActivityResult result = (ActivityResult) value;
                final int ZERO = LiveTvActivity.zeroConstant;
                LiveTvActivity activity = (LiveTvActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent data = result.getData();
                final long id = data != null ? data.getLongExtra("stream_id", -1L) : -1L;
                Iterator iterator = activity.allStreams.iterator();
                Object element = null;
                while (iterator.hasNext()) {
                    final Object next = iterator.next();
                    if (((LiveStream) next).getStreamId() == id) {
                        element = next;
                        break;
                    }
                }
                LiveStream ch = (LiveStream) element;
                if (ch != null) activity.selectAndPlay(ch);
                return;
            }
            // Multi-view slot result: loads the returned stream into the tile chosen earlier
            // through pendingSlot.
            case 23: {
                ActivityResult result = (ActivityResult) value;
                final int miareaDefaultValue = MultiMiareaActivity.DEFAULT_VALUE;
                MultiMiareaActivity activity = (MultiMiareaActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent data = result.getData();
                // Each of these ends the callback without touching any tile: no data, a slot
                // outside 0 to tile count minus one, or a missing "url".
                if (data == null) return;
                final int idx = activity.getPendingSlot();
                final ArrayList list = activity.getTiles();
                Integer targetIdx = null;
                if (idx >= 0) {
                    if (idx < list.size()) {
                        targetIdx = idx;
                    }
                }
                if (targetIdx == null) return;
                final String name = data.getStringExtra("nombre");
                final String safeName = name != null ? name : "";
                final String url = data.getStringExtra("url");
                if (url == null) return;
                final String backup = data.getStringExtra("respaldo");
                final int targetIdx1 = targetIdx;
                final PlayerViewHolder vd = (PlayerViewHolder) list.get(targetIdx1);
                vd.getClass();
                // subtitle holds the stream url and lastError holds the "respaldo" value. The
                // title view is hidden and isPlaying is reset before startPlayback.
                vd.title = safeName;
                vd.subtitle = url;
                vd.lastError = backup;
                vd.isPlaying = false;
                vd.titleView.setVisibility(View.GONE);
                // Sound moves to this tile when no tile has sound (index below zero), or when the
                // sound index points past the list or at a tile with a null or blank url. Example:
                // 4 tiles, sound index 1 with a blank url and a new stream in slot 3 give sound
                // index 3; if tile 1 had a url, sound would stay on 1.
                final int sound = activity.getSoundIndex();
                if (sound < 0) {
                    activity.setSoundIndex(targetIdx1);
                } else {
                    final PlayerViewHolder prev = (PlayerViewHolder) CollectionsKt.getOrNull(list, sound);
                    if (prev != null) {
                        value1 = prev.subtitle;
                        match = value1;
                    }
                    String subtitle = (String) match;
                    if (subtitle == null || StringsKt.isBlank(subtitle)) {
                        activity.setSoundIndex(targetIdx1);
                    }
                }
                // Playback starts only after the sound index is settled. The titles are then
                // redrawn and focus moves to the updated tile.
                activity.startPlayback(vd);
                activity.refreshTitles();
                vd.container.requestFocus();
                return;
            }
            // Voice search result: code -1 is Activity.RESULT_OK. If the first recognized phrase
            // is not blank, it replaces the search text and the cursor is placed after its last
            // character.
            case 26: {
                ActivityResult result = (ActivityResult) value;
                final int defaultFlag = SearchActivity.DEFAULT_FLAG;
                SearchActivity activity = (SearchActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final int code = result.getResultCode();
                if (code == -1) {
                    Intent data = result.getData();
                    final ArrayList matches = data != null ? data.getStringArrayListExtra("android.speech.extra.RESULTS") : null;
                    final String recognizedText = matches != null ? (String) CollectionsKt.firstOrNull(matches) : null;
                    if (recognizedText != null && true ^ StringsKt.isBlank(recognizedText)) {
                        SearchBinding binding = activity.binding;
                        // An unset binding raises Kotlin's uninitialized-property error instead of
                        // a NullPointerException.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        binding.searchInput.setText(recognizedText);
                        SearchBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        binding2.searchInput.setSelection(recognizedText.length());
                    }
                }
                return;
            }
            // Same voice-search handling as kind 26, for the other search screen.
            case 27: {
                ActivityResult result = (ActivityResult) value;
                final int noFlags = com.lantatix.canales.SearchActivity.NO_FLAGS;
                com.lantatix.canales.SearchActivity activity = (com.lantatix.canales.SearchActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final int code = result.getResultCode();
                if (code == -1) {
                    Intent data = result.getData();
                    final ArrayList matches = data != null ? data.getStringArrayListExtra("android.speech.extra.RESULTS") : null;
                    final String recognizedText = matches != null ? (String) CollectionsKt.firstOrNull(matches) : null;
                    if (recognizedText != null && true ^ StringsKt.isBlank(recognizedText)) {
                        SearchBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        binding.searchInput.setText(recognizedText);
                        SearchBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        binding2.searchInput.setSelection(recognizedText.length());
                    }
                }
                return;
            }
            // Every other kind is treated as the live-channel search result. Its binding exposes
            // the input as its third field, and the text handling matches kind 26.
            default: {
                ActivityResult result = (ActivityResult) value;
                final int defaultFlag = SearchLiveActivity.NO_FLAGS;
                SearchLiveActivity activity = (SearchLiveActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final int code = result.getResultCode();
                if (code == -1) {
                    Intent data = result.getData();
                    final ArrayList matches = data != null ? data.getStringArrayListExtra("android.speech.extra.RESULTS") : null;
                    final String recognizedText = matches != null ? (String) CollectionsKt.firstOrNull(matches) : null;
                    if (recognizedText != null && true ^ StringsKt.isBlank(recognizedText)) {
                        BindingHolder binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        ((EditText) binding.third).setText(recognizedText);
                        BindingHolder binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        ((EditText) binding2.third).setSelection(recognizedText.length());
                    }
                }
                return;
            }
        }
    }

    /**
     * Converts a time in microseconds to a sample index clamped to the first and last sample.
     * Example: 1,500,000 us at 44,100 Hz gives 1,500,000 × 44,100 / 1,000,000 = 66,150. A negative
     * time gives 0, and a time past the end gives totalSamples - 1.
     */
    @Override
    public long timeToSampleIndex(long time) {
        final FlacStreamMetadata source = (FlacStreamMetadata) this.target;
        return Util.constrainValue(time * source.sampleRate / 1000000L, 0L, source.totalSamples - 1L);
    }

    /**
     * Scores a codec for the stored format. It returns 1 when the codec's mime type equals the
     * format's sample mime type, or the alternative mime type that MediaCodecUtil gives for it,
     * and the codec also reports the format as functionally supported; otherwise it returns 0.
     */
    @Override
    public int indexOf(Object otherObj) {
        final MediaCodecInfo other = (MediaCodecInfo) otherObj;
        // Fails fast with a NullPointerException for a null codec, before any field is read.
        other.getClass();
        final Format format = (Format) this.target;
        boolean baseChecks = (other.mimeType.equals(format.sampleMimeType)
                || other.mimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(format)));
        return baseChecks && other.isFormatFunctionallySupported(format) ? 1 : 0;
    }

    /**
     * Returns the input unchanged. Reading target's class only makes a null target fail here with
     * a NullPointerException.
     */
    @Override
    public Object apply(Object value) {
        Object item = value;
        this.target.getClass();
        return item;
    }

    /**
     * Hands an input method's content to the target view through the receive-content API. It
     * returns true only when the view's handlers consumed all of it.
     */
    public boolean tryCommitContent(InputContentInfoCompat inputContent, int flags, Bundle opts) {
        // Flag bit 1 is the read-URI grant flag. From API 25 on, a grant is requested, and if that
        // request throws, the content is rejected with false.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContent.requestPermission();
            } catch (Exception e) {
                return false;
            }
            Parcelable content = (Parcelable) inputContent.unwrap();
            // A fresh or copied bundle keeps the caller's opts unchanged before the wrapped
            // content info is added.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", content);
        }
        // The clip carries the content URI and its description. The link URI and extras go on the
        // ContentInfo, and source 2 marks it as coming from an input method.
        ClipData clip = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
        ContentInfoCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            // Both paths use source 2. ContentInfoCompat.Builder uses the platform builder on API
            // 31 and above and fills its compat fields on older versions.
            builder = new ContentInfoCompat.Builder(clip, 2);
        } else {
            ContentInfoCompat.Builder compatBuilder = new ContentInfoCompat.Builder(clip, 2);
            builder = compatBuilder;
        }
        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(opts);
        // performReceiveContent returns whatever the listeners left unhandled, so null means the
        // content was fully taken.
        return ViewCompat.performReceiveContent((View) this.target, builder.build()) == null;
    }

    /**
     * Delivers the stored event value to one Player.Listener. kind picks the callback and must
     * match target's type: 9 media metadata, 10 audio attributes, 11 track selection parameters,
     * 12 a cue group, 14 metadata.
     */
    @Override
    public void invoke(Object msg) {
        switch (kind) {
            case 9:
                ((Player.Listener) msg).onMediaMetadataChanged((androidx.media3.common.MediaMetadata) target);
                return;
            case 10:
                ((Player.Listener) msg).onAudioAttributesChanged((androidx.media3.common.AudioAttributes) target);
                return;
            case 11:
                ((Player.Listener) msg).onTrackSelectionParametersChanged((androidx.media3.common.TrackSelectionParameters) target);
                return;
            case 12:
                ((Player.Listener) msg).onCues((androidx.media3.common.text.CueGroup) target);
                return;
            case 14: {
                Metadata metadataSet = (Metadata) target;
                ((Player.Listener) msg).onMetadata(metadataSet);
                return;
            }
            // Any other kind treats target as a plain list of cues and uses the list-based onCues
            // overload.
            default:
                List list = (List) target;
                ((Player.Listener) msg).onCues(list);
        }
    }
}
