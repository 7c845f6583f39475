/*
 * Holds an int alongside an untyped payload; getError treats that payload as a JSONObject and
 * reads its "error" field.
 */
package app.core;

import coil.memory.WeakMemoryCache;
import androidx.media3.exoplayer.source.SampleStream;
import coil.memory.MemoryCache;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.SparseArray;

import androidx.media3.decoder.DecoderInputBuffer;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ApiResponse {

    public int count;

    /**
     * Declared as Object, but getError casts it to JSONObject, so any other value here throws
     * ClassCastException when getError runs.
     */
    public Object store;

    public String getError() {
        String optString = ((JSONObject) this.store).optString("error");
        // optString returns a default rather than null for a missing key, so callers always get a
        // non-null String.
        Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
        return optString;
    }

    public ApiResponse(int i, Object obj) {
        this.count = i;
        this.store = obj;
    }
}
