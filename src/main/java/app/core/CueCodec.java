/*
 * Converts subtitle cues to and from Bundles, decodes images with their EXIF rotation applied, and
 * also acts as several small event callbacks, choosing its behaviour from one int kind. apply
 * switches on kind: 2 rebuilds a Cue from a Bundle, 3 flattens a Cue into a Bundle, 4 reads an
 * event's timestamp, and every other kind copies an item group into an immutable list. Kinds 2 and
 * 3 are inverses, so each key one writes must be read back by the other with the same type and in
 * the same slot of the Cue constructor. invoke and onResult receive an AnalyticsCallback but only
 * cast or null-check it.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;
import androidx.media3.common.util.Assertions;

public final class CueCodec implements ValueFunction, EventConsumer, ResultCallback2 {
    /**
     * DEFAULT_DECODER has kind 0, which apply handles in its default branch, so on it apply
     * expects an ItemGroup and returns a copy of its items.
     */
    public static final CueCodec DEFAULT_DECODER = new CueCodec(0);
    /**
     * Chooses the branch taken in apply and invoke; it is fixed at construction and the instance
     * holds no other state.
     */
    public final int kind;

    public CueCodec(int i) {
        this.kind = i;
    }

    /**
     * The EventToken constructors keep none of their arguments; each only sets kind, either as a
     * constant or, in three of them, from the last int parameter.
     */
    public CueCodec(EventToken eventToken) {
        this.kind = 28;
    }

    public CueCodec(EventToken eventToken, float f) {
        this.kind = 10;
    }

    public CueCodec(EventToken eventToken, int i, int i2) {
        this.kind = i2;
    }

    public CueCodec(EventToken eventToken, int i, long j) {
        this.kind = 19;
    }

    public CueCodec(EventToken eventToken, int i, long j, long j2) {
        this.kind = 12;
    }

    public CueCodec(EventToken eventToken, long j) {
        this.kind = 15;
    }

    public CueCodec(EventToken eventToken, long j, int i) {
        this.kind = 24;
    }

    public CueCodec(EventToken eventToken, Object obj, int i) {
        this.kind = i;
    }

    public CueCodec(EventToken eventToken, Format3 format3, ReuseEvaluation reuseEvaluation) {
        this.kind = 27;
    }

    public CueCodec(EventToken eventToken, MediaItem mediaItem, int i) {
        this.kind = 9;
    }

    public CueCodec(EventToken eventToken, boolean z) {
        this.kind = 16;
    }

    public CueCodec(EventToken eventToken, boolean z, int i, int i2) {
        this.kind = i2;
    }

    // Decodes an image and rotates it as its EXIF orientation tag asks.
    public static Bitmap decodeBitmap(byte[] data, int length) throws ImageDecodeException {
        int rotation = 0;
        // Decoding comes first, so data BitmapFactory cannot turn into a bitmap (it returns null)
        // fails here before any EXIF parsing; only the first length bytes of data are used.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        if (bitmap == null) {
            throw new ImageDecodeException("Could not decode image data with BitmapFactory. (data.length = " + data.length
                    + ", input length = " + length + ")");
        }
        ExifReader exifReader;
        // The EXIF tags are read from a second stream over the same length bytes;
        // try-with-resources closes it, and a read failure surfaces as ImageDecodeException
        // wrapping the IOException.
        try (InputStream stream = new ByteArrayInputStream(data, 0, length)) {
            exifReader = new ExifReader(stream);
        } catch (IOException e) {
            throw new ImageDecodeException(e);
        }
        ExifAttribute attribute = exifReader.getAttribute("Orientation");
        // 1 is the EXIF value for an upright image and is kept when the tag is absent or cannot be
        // parsed as an int.
        int orientation = 1;
        if (attribute != null) {
            try {
                orientation = attribute.getIntValue(exifReader.byteOrder);
            } catch (NumberFormatException e) {
                // An unreadable tag keeps the default orientation.
            }
        }
        // Values sharing one rotation are grouped: 6 or 7 gives 90 degrees, 5 or 8 gives 270, 3 or
        // 4 gives 180, and 1, 2 or any unlisted value leaves the bitmap as decoded.
        switch (orientation) {
            case 3:
            case 4:
                rotation = 180;
                break;
            case 5:
            case 8:
                rotation = 270;
                break;
            case 6:
            case 7:
                rotation = 90;
                break;
            default:
                break;
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // The matrix turns the whole image, so a 90 or 270 degree rotation swaps the
            // dimensions: a 4000 by 3000 bitmap with orientation 6 comes back 3000 by 4000.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

    @Override
    public final Object apply(Object obj) {
        Bundle bundle;
        int i = this.kind;
        switch (i) {
            case 2:
                bundle = (Bundle) obj;
                CharSequence charSequence = bundle.getCharSequence(Cue.r);
                if (charSequence != null) {
                    // Spans are rebuilt only when both the text and the span list are present; the
                    // text is then replaced by a SpannableString copy that receives them.
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(Cue.s);
                    if (parcelableArrayList != null) {
                        SpannableString valueOf = SpannableString.valueOf(charSequence);
                        charSequence = valueOf;
                        for (Bundle bundle2 : (ArrayList<Bundle>) parcelableArrayList) {
                            // Start, end and flags fall back to 0 when missing, and a missing type
                            // to -1, which matches no branch below, so that entry is skipped.
                            int i3 = bundle2.getInt(SpanBundler.KEY_START);
                            int i4 = bundle2.getInt(SpanBundler.KEY_END);
                            int i5 = bundle2.getInt(SpanBundler.KEY_FLAGS);
                            int i6 = bundle2.getInt(SpanBundler.KEY_TYPE, -1);
                            Bundle bundle3 = bundle2.getBundle(SpanBundler.KEY_PARAMS);
                            // Types 1 and 2 need a params bundle, and getClass throws
                            // NullPointerException when it is null; type 3 carries none. These
                            // codes must match the ones kind 3 passes to bundleSpan.
                            if (i6 == 1) {
                                bundle3.getClass();
                                valueOf.setSpan(new IndexedValue(Objects.requireNonNull(bundle3.getString(IndexedValue.FIELD_ID)), bundle3.getInt(IndexedValue.FIELD_INDEX)), i3, i4, i5);
                            } else if (i6 == 2) {
                                bundle3.getClass();
                                valueOf.setSpan(new EmphasisSpan(bundle3.getInt(EmphasisSpan.KEY_SHAPE), bundle3.getInt(EmphasisSpan.KEY_FILL), bundle3.getInt(EmphasisSpan.KEY_POSITION)), i3, i4, i5);
                            } else if (i6 == 3) {
                                valueOf.setSpan(new VerticalTextSpan(), i3, i4, i5);
                            }
                        }
                    }
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue.t);
                if (alignment == null) {
                    alignment = null;
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Cue.u);
                if (alignment2 == null) {
                    alignment2 = null;
                }
                // A bitmap stored directly as a Parcelable wins; otherwise the PNG bytes written
                // by kind 3 are decoded, and a missing or undecodable array leaves the cue without
                // a bitmap.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.v);
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(Cue.w);
                    if (byteArray != null) {
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    } else {
                        bitmap = null;
                    }
                }
                float f;
                int i2;
                // The float under x and the int under y are read only as a pair: if either key is
                // missing, both take the unset markers -Float.MAX_VALUE and Integer.MIN_VALUE. The
                // D and C keys below follow the same rule.
                if (bundle.containsKey(Cue.x) && bundle.containsKey(Cue.y)) {
                    f = bundle.getFloat(Cue.x);
                    i2 = bundle.getInt(Cue.y);
                } else {
                    f = -3.4028235E38f;
                    i2 = Integer.MIN_VALUE;
                }
                // Each single optional field falls back to its own unset marker independently;
                // only J falls back to 0.
                int i8 = bundle.containsKey(Cue.z) ? bundle.getInt(Cue.z) : Integer.MIN_VALUE;
                float f3 = bundle.containsKey(Cue.A) ? bundle.getFloat(Cue.A) : -3.4028235E38f;
                int i9 = bundle.containsKey(Cue.B) ? bundle.getInt(Cue.B) : Integer.MIN_VALUE;
                float f4;
                int i10;
                if (bundle.containsKey(Cue.D) && bundle.containsKey(Cue.C)) {
                    f4 = bundle.getFloat(Cue.D);
                    i10 = bundle.getInt(Cue.C);
                } else {
                    f4 = -3.4028235E38f;
                    i10 = Integer.MIN_VALUE;
                }
                float f5 = bundle.containsKey(Cue.E) ? bundle.getFloat(Cue.E) : -3.4028235E38f;
                float f6 = bundle.containsKey(Cue.F) ? bundle.getFloat(Cue.F) : -3.4028235E38f;
                boolean z = true;
                int i11;
                // Without a G key, z stays false and the color keeps the fixed default -16777216.
                if (bundle.containsKey(Cue.G)) {
                    i11 = bundle.getInt(Cue.G);
                } else {
                    z = false;
                    i11 = -16777216;
                }
                // The window color only counts as set when a color value is present as well.
                boolean z3 = bundle.getBoolean(Cue.H, false) && z;
                // Arguments follow the Cue constructor's order, in which C's int comes before D's
                // float; this matches kind 3 writing cue.n under C and cue.o under D.
                return new Cue(charSequence, alignment, alignment2, bitmap, f, i2, i8, f3, i9, i10, f4, f5, f6, z3, i11, bundle.containsKey(Cue.I) ? bundle.getInt(Cue.I) : Integer.MIN_VALUE, bundle.containsKey(Cue.J) ? bundle.getFloat(Cue.J) : 0.0f);
            case 3:
                Cue cue = (Cue) obj;
                // getClass throws NullPointerException for a null cue before any Bundle is built.
                cue.getClass();
                bundle = new Bundle();
                CharSequence charSequence2 = cue.a;
                if (charSequence2 != null) {
                    bundle.putCharSequence(Cue.r, charSequence2);
                    // Spans are saved only for Spanned text; plain text is stored under r alone.
                    if (charSequence2 instanceof Spanned) {
                        Spanned spanned = (Spanned) charSequence2;
                        ArrayList arrayList = new ArrayList();
                        // Spans are gathered per class across the whole text, IndexedValue, then
                        // EmphasisSpan, then VerticalTextSpan, tagged 1, 2 and 3; spans of any
                        // other class are not carried over.
                        for (IndexedValue indexedValue : spanned.getSpans(0, spanned.length(), IndexedValue.class)) {
                            indexedValue.getClass();
                            Bundle bundle4 = new Bundle();
                            bundle4.putString(IndexedValue.FIELD_ID, indexedValue.id);
                            bundle4.putInt(IndexedValue.FIELD_INDEX, indexedValue.index);
                            arrayList.add(SpanBundler.bundleSpan(spanned, indexedValue, 1, bundle4));
                        }
                        for (EmphasisSpan emphasisSpan : spanned.getSpans(0, spanned.length(), EmphasisSpan.class)) {
                            emphasisSpan.getClass();
                            Bundle bundle5 = new Bundle();
                            bundle5.putInt(EmphasisSpan.KEY_SHAPE, emphasisSpan.shape);
                            bundle5.putInt(EmphasisSpan.KEY_FILL, emphasisSpan.fill);
                            bundle5.putInt(EmphasisSpan.KEY_POSITION, emphasisSpan.position);
                            arrayList.add(SpanBundler.bundleSpan(spanned, emphasisSpan, 2, bundle5));
                        }
                        for (VerticalTextSpan verticalTextSpan : spanned.getSpans(0, spanned.length(), VerticalTextSpan.class)) {
                            arrayList.add(SpanBundler.bundleSpan(spanned, verticalTextSpan, 3, null));
                        }
                        // The list key is written only when at least one span was found, so
                        // decoding finds no list for text without these span classes.
                        if (!arrayList.isEmpty()) {
                            bundle.putParcelableArrayList(Cue.s, arrayList);
                        }
                    }
                }
                // Every scalar field is written unconditionally, unset markers included, so a
                // Bundle from this branch always passes the pair checks in kind 2 and each scalar
                // decodes back to the value stored here.
                bundle.putSerializable(Cue.t, cue.b);
                bundle.putSerializable(Cue.u, cue.c);
                bundle.putFloat(Cue.x, cue.e);
                bundle.putInt(Cue.y, cue.f);
                bundle.putInt(Cue.z, cue.g);
                bundle.putFloat(Cue.A, cue.h);
                bundle.putInt(Cue.B, cue.i);
                bundle.putInt(Cue.C, cue.n);
                bundle.putFloat(Cue.D, cue.o);
                bundle.putFloat(Cue.E, cue.j);
                bundle.putFloat(Cue.F, cue.k);
                bundle.putBoolean(Cue.H, cue.l);
                bundle.putInt(Cue.G, cue.m);
                bundle.putInt(Cue.I, cue.p);
                bundle.putFloat(Cue.J, cue.q);
                Bitmap bitmap2 = cue.d;
                if (bitmap2 != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 0 does not lower quality;
                    // checkState throws IllegalStateException when compress reports failure,
                    // before the array is stored.
                    Assertions.checkState(bitmap2.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    bundle.putByteArray(Cue.w, byteArrayOutputStream.toByteArray());
                    return bundle;
                }
                return bundle;
            case 4:
                long j = ((Event) obj).timeUs;
                // The value one above Long.MIN_VALUE is reported as 0; any other timestamp,
                // negative ones included, is returned unchanged.
                return Long.valueOf(j == -9223372036854775807L ? 0L : j);
            default:
                // ImmutableList.copyOf makes a copy, so later changes to the group's items do not
                // show in the returned list.
                return ImmutableList.copyOf(((ItemGroup) obj).items);
        }
    }

    @Override
    public void onResult(Object obj, SparseKeySet sparseKeySet) {
        // The only effect is the cast, which throws ClassCastException when obj is of another
        // type.
        AnalyticsCallback analyticsCallback = (AnalyticsCallback) obj;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        // The cast runs before the switch, so an argument of the wrong type fails for every kind.
        AnalyticsCallback analyticsCallback = (AnalyticsCallback) obj;
        // Each kind, default included, only null-checks the callback through getClass, throwing
        // NullPointerException for null, and calls no method on it.
        switch (i) {
            case 6:
                analyticsCallback.getClass();
                return;
            case 7:
                analyticsCallback.getClass();
                return;
            case 8:
                analyticsCallback.getClass();
                return;
            case 9:
                analyticsCallback.getClass();
                return;
            case 10:
                analyticsCallback.getClass();
                return;
            case 11:
                analyticsCallback.getClass();
                return;
            case 12:
                analyticsCallback.getClass();
                return;
            case 13:
                analyticsCallback.getClass();
                return;
            case 14:
                analyticsCallback.getClass();
                return;
            case 15:
                analyticsCallback.getClass();
                return;
            case 16:
                analyticsCallback.getClass();
                return;
            case 17:
                analyticsCallback.getClass();
                return;
            case 18:
                analyticsCallback.getClass();
                return;
            case 19:
                analyticsCallback.getClass();
                return;
            case 20:
                analyticsCallback.getClass();
                return;
            case 21:
                analyticsCallback.getClass();
                return;
            case 22:
                analyticsCallback.getClass();
                return;
            case 24:
                analyticsCallback.getClass();
                return;
            case 25:
                analyticsCallback.getClass();
                return;
            case 26:
                analyticsCallback.getClass();
                return;
            case 27:
                analyticsCallback.getClass();
                return;
            case 28:
                analyticsCallback.getClass();
                return;
            default:
                analyticsCallback.getClass();
                return;
        }
    }
}
