/*
 * Static helpers with no shared state: resolveSize and buildSizeSpec turn a view's layout params
 * and current size into an image-loader size, and the rest finish single steps such as keying
 * values by stream id, setting up a player or track selector, and building an image request.
 */
package app.core;

import coil.size.Dimension;
import androidx.media3.common.AudioAttributes;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import androidx.media3.exoplayer.ExoPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.RemoteConfig;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class AppHelpers2 {
    /**
     * -2 is WRAP_CONTENT and gives Undefined; otherwise the layout value minus padding i3 is used
     * if positive, then the current view size minus padding, else null. Example: layout 300 with
     * padding 20 gives Pixels(280); MATCH_PARENT (-1) with width 500 and no padding falls through
     * to Pixels(500); a view of size 0 gives null.
     */
    public static Dimension resolveSize(int i, int i2, int i3) {
        Dimension undefined = Dimension.Undefined.INSTANCE;
        if (i == -2) {
            return undefined;
        }
        int i4 = i - i3;
        if (i4 > 0) {
            return new Dimension.Pixels(i4);
        }
        int i5 = i2 - i3;
        if (i5 > 0) {
            return new Dimension.Pixels(i5);
        }
        return null;
    }

    /**
     * Returns null when either axis can't resolve, meaning the size isn't known yet. Missing
     * layout params count as -1, so the measured size is used. Padding is subtracted only if the
     * resolver asks for it, and the height is read only once the width resolves.
     */
    public static coil.size.Size buildSizeSpec(coil.size.ViewSizeResolver viewHolder) {
        int dimension;
        int i;
        int dimension2;
        int i2;
        View view = viewHolder.getView();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            dimension = layoutParams.width;
        } else {
            dimension = -1;
        }
        int width = view.getWidth();
        boolean z = viewHolder.getSubtractPadding();
        if (z) {
            i = view.getPaddingLeft() + view.getPaddingRight() + 0;
        } else {
            i = 0;
        }
        Dimension size2 = resolveSize(dimension, width, i);
        if (size2 == null) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        if (layoutParams2 != null) {
            dimension2 = layoutParams2.height;
        } else {
            dimension2 = -1;
        }
        int height = view.getHeight();
        if (z) {
            i2 = view.getPaddingTop() + view.getPaddingBottom() + 0;
        } else {
            i2 = 0;
        }
        Dimension size = resolveSize(dimension2, height, i2);
        if (size == null) {
            return null;
        }
        return new coil.size.Size(size2, size);
    }

    public static Object findStreamValue(LiveStream liveStream, Map map) {
        return map.get(liveStream.getStreamId());
    }

    public static String getStartChannelName(RemoteConfig remoteConfig) {
        return StringsKt.trim(remoteConfig.getStartChannel()).toString();
    }

    public static StringBuilder concatStrings(String str, String str2, String str3, String str4, String str5) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append(str);
        sb2.append(str2);
        sb2.append(str3);
        sb2.append(str4);
        sb2.append(str5);
        return sb2;
    }

    /**
     * buildUpon starts from the given parameters, so only track type i's disabled flag (set to z)
     * changes; the passed parameters are left as they are.
     */
    public static DefaultTrackSelector.Parameters.Builder newConfiguredBuilder(DefaultTrackSelector.Parameters parameters, int i, boolean z) {
        DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
        builder.setTrackTypeDisabled(i, z);
        return builder;
    }

    public static ExoPlayer configureBuilder(DefaultHttpDataSource.Factory appInfo, ExoPlayer.Builder exoPlayerWrapper, BufferAwareAdaptiveSelection bufferAwareAdaptiveSelection, int i) {
        exoPlayerWrapper.setMediaSourceFactory(new DefaultMediaSourceFactory(appInfo));
        exoPlayerWrapper.setLoadControl(bufferAwareAdaptiveSelection);
        exoPlayerWrapper.setWakeMode(2);
        // Passing true with the audio attributes makes the player handle audio focus itself.
        exoPlayerWrapper.setAudioAttributes(new AudioAttributes.Builder().setContentType(i).build(), true);
        return exoPlayerWrapper.build();
    }

    public static ImageRequest loadImageInto(ImageRequest.Builder requestBuilder, ImageView imageView, int i, int i2, int i3) {
        requestBuilder.target(imageView);
        requestBuilder.crossfade(i);
        requestBuilder.size(i2, i3);
        return requestBuilder.build();
    }

    /**
     * Replacing an existing id keeps that entry's original position in the LinkedHashMap.
     */
    public static void putStreamValue(LiveStream liveStream, LinkedHashMap linkedHashMap, Long l) {
        linkedHashMap.put(liveStream.getStreamId(), l);
    }

    /**
     * Lowercasing depends on the locale and the comparison is exact, so str3 must already be
     * lowercase to match; str2 is only the message for the null check.
     */
    public static boolean equalsLowercase(String str, Locale locale, String str2, String str3) {
        String lowerCase = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, str2);
        return lowerCase.equals(str3);
    }

    /**
     * Codes other than 1, 2 and 3 yield the literal string "null", not a null reference.
     */
    public static String varianceName(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return "null";
                }
                return "OUT_VARIANCE";
            }
            return "IN_VARIANCE";
        }
        return "INVARIANT";
    }
}
