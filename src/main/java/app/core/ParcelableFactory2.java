/*
 * Serves as a single Parcelable.Creator for many unrelated types, choosing the type by the code
 * given at construction. createFromParcel rebuilds an object of the chosen type, either through
 * that type's Parcel constructor or by reading its fields here in a fixed order. newArray returns
 * an array of the same type. Both switches map codes 0 to 27 to the same classes, and any other
 * code falls back to FallbackParcelable in both.
 */
package app.core;

import androidx.media3.extractor.metadata.id3.UrlLinkFrame;
import androidx.media3.extractor.metadata.id3.MlltFrame;
import coil.memory.MemoryCache;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/** Parcelable creator shared by several types; {@link #type} selects the type. */
public final class ParcelableFactory2 implements Parcelable.Creator {

    /**
     * Fixed for each instance, so one creator instance always builds a single type.
     */
    public final int type;

    public ParcelableFactory2(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Where fields are read inline, each read must match the order and kind of the values
        // written for that type, because a Parcel holds no field names; one read out of order
        // shifts every later read.
        switch (type) {
            case 0:
                {
                    String key = parcel.readString();
                    // A null key or entry fails here instead of producing a partial MemoryCache.Key.
                    Intrinsics.checkNotNull(key);
                    // Pairs follow the count as name then value. LinkedHashMap keeps them in read
                    // order, and a negative count makes its constructor throw
                    // IllegalArgumentException.
                    int count = parcel.readInt();
                    Map map = new LinkedHashMap<>(count);
                    for (int index = 0; index < count; index++) {
                        String name = parcel.readString();
                        Intrinsics.checkNotNull(name);
                        String value = parcel.readString();
                        Intrinsics.checkNotNull(value);
                        map.put(name, value);
                    }
                    return new MemoryCache.Key(key, map);
                }
            case 1:
                return new Metadata(parcel);
            case 2:
                return new MlltFrame(parcel);
            case 3:
                return new MotionPhotoMetadata(parcel);
            case 4:
                return new GeoPoint(parcel);
            case 5:
                return new GeoBounds(parcel);
            case 6:
                {
                    // The constructor consumes its own part of the parcel first, and only then is
                    // the trailing int read into number.
                    FrameHolder holder = new FrameHolder(parcel);
                    holder.number = parcel.readInt();
                    return holder;
                }
            case 7:
                return new ParcelImpl(parcel);
            case 8:
                {
                    // Five ints, read in this order: volume type, control type, max volume,
                    // current volume, audio stream.
                    ParcelableVolumeInfo info = new ParcelableVolumeInfo();
                    info.volumeType = parcel.readInt();
                    info.controlType = parcel.readInt();
                    info.maxVolume = parcel.readInt();
                    info.currentVolume = parcel.readInt();
                    info.audioStream = parcel.readInt();
                    return info;
                }
            case 9:
                return new PictureFrame(parcel);
            case 10:
                return new PlaybackStateCompat(parcel);
            case 11:
                return new OwnedData(parcel);
            case 12:
                return new PrivateCommand(parcel);
            case 13:
                {
                    // The style comes before the value in the parcel.
                    int ratingStyle = parcel.readInt();
                    float ratingValue = parcel.readFloat();
                    return new RatingCompat(ratingStyle, ratingValue);
                }
            case 14:
                {
                    BinderParcelable receiver = new BinderParcelable();
                    // A null binder leaves stub null instead of failing.
                    IBinder binder = parcel.readStrongBinder();
                    int transactionCode = CallbackStub.TRANSACTION_CALLBACK;
                    BinderCallback callback;
                    if (binder == null) {
                        callback = null;
                    } else {
                        // Use the local implementation when the binder lives in this process
                        IInterface local = binder.queryLocalInterface(BinderCallback.DESCRIPTOR);
                        if (local != null && local instanceof BinderCallback) {
                            callback = (BinderCallback) local;
                        } else {
                            BinderCallbackProxy proxy = new BinderCallbackProxy();
                            proxy.remote = binder;
                            callback = proxy;
                        }
                    }
                    receiver.stub = callback;
                    return receiver;
                }
            case 15:
                {
                    ArrayList speedSegments = new ArrayList<>();
                    // Passing the SpeedSegment class loader lets readList rebuild the SpeedSegment
                    // entries.
                    parcel.readList(speedSegments, SpeedSegment.class.getClassLoader());
                    return new SlowMotionData(speedSegments);
                }
            case 16:
                {
                    long startTimeMs = parcel.readLong();
                    long endTimeMs = parcel.readLong();
                    int speedDivisor = parcel.readInt();
                    // The parcel holds start time, then end time, then divisor, but the
                    // constructor takes the divisor first.
                    return new SpeedSegment(speedDivisor, startTimeMs, endTimeMs);
                }
            case 17:
                return new TextFrame(parcel);
            case 18:
                return new RangeList(parcel);
            case 19:
                return new EmptyParcelable();
            case 20:
                return new SpeedSegmentList(parcel);
            case 21:
                {
                    FullSpanItem item = new FullSpanItem();
                    item.position = parcel.readInt();
                    item.gapDirection = parcel.readInt();
                    // Booleans are stored as ints, and only 1 reads as true.
                    item.hasUnwantedGapAfter = parcel.readInt() == 1;
                    // gapPerSpan is allocated and read only when the stored length is positive;
                    // for example, a length of 3 fills an int[3], while 0 or a negative length
                    // leaves the field as the new item has it.
                    int length = parcel.readInt();
                    if (length > 0) {
                        int[] iArr = new int[length];
                        item.gapPerSpan = iArr;
                        parcel.readIntArray(iArr);
                    }
                    return item;
                }
            case 22:
                {
                    ParcelableRanges ranges = new ParcelableRanges();
                    ranges.version = parcel.readInt();
                    ranges.width = parcel.readInt();
                    // Each array comes after its count and is created and read only when that
                    // count is positive, so a count of 0 leaves ranges or tags untouched.
                    int rangeCount = parcel.readInt();
                    ranges.rangeCount = rangeCount;
                    if (rangeCount > 0) {
                        ranges.ranges = new int[rangeCount];
                        parcel.readIntArray(ranges.ranges);
                    }
                    int tagCount = parcel.readInt();
                    ranges.tagCount = tagCount;
                    if (tagCount > 0) {
                        ranges.tags = new int[tagCount];
                        parcel.readIntArray(ranges.tags);
                    }
                    // Three flags follow the arrays, each as an int where 1 means true, and then
                    // the item list is read with the FullSpanItem class loader.
                    ranges.flagA = parcel.readInt() == 1;
                    ranges.flagB = parcel.readInt() == 1;
                    ranges.flagC = parcel.readInt() == 1;
                    ranges.items = parcel.readArrayList(FullSpanItem.class.getClassLoader());
                    return ranges;
                }
            case 23:
                return new ParcelableBlob(parcel);
            case 24:
                {
                    String first = parcel.readString();
                    // first and values throw NullPointerException when null, while second is
                    // allowed to be null.
                    Objects.requireNonNull(first);
                    String second = parcel.readString();
                    String[] values = parcel.createStringArray();
                    Objects.requireNonNull(values);
                    // The string array is passed through ListFactory.copyOf before it is stored in
                    // TaggedArrays.
                    FrozenList list = ListFactory.copyOf(values);
                    return new TaggedArrays(first, second, list);
                }
            case 25:
                {
                    // Two longs, passed to TimeSignalCommand in the order they were read.
                    long firstTime = parcel.readLong();
                    long secondTime = parcel.readLong();
                    return new TimeSignalCommand(firstTime, secondTime);
                }
            case 26:
                return new UrlLinkFrame(parcel);
            case 27:
                return new ValueSet(parcel);
            // Any code outside 0 to 27, negatives included, ends up here.
            default:
                return new FallbackParcelable(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must stay in step with createFromParcel; otherwise a type code would produce an array
        // whose element type differs from the objects it creates.
        switch (type) {
            case 0:
                return new MemoryCache.Key[size];
            case 1:
                return new Metadata[size];
            case 2:
                return new MlltFrame[size];
            case 3:
                return new MotionPhotoMetadata[size];
            case 4:
                return new GeoPoint[size];
            case 5:
                return new GeoBounds[size];
            case 6:
                return new FrameHolder[size];
            case 7:
                return new ParcelImpl[size];
            case 8:
                return new ParcelableVolumeInfo[size];
            case 9:
                return new PictureFrame[size];
            case 10:
                return new PlaybackStateCompat[size];
            case 11:
                return new OwnedData[size];
            case 12:
                return new PrivateCommand[size];
            case 13:
                return new RatingCompat[size];
            case 14:
                return new BinderParcelable[size];
            case 15:
                return new SlowMotionData[size];
            case 16:
                return new SpeedSegment[size];
            case 17:
                return new TextFrame[size];
            case 18:
                return new RangeList[size];
            case 19:
                return new EmptyParcelable[size];
            case 20:
                return new SpeedSegmentList[size];
            case 21:
                return new FullSpanItem[size];
            case 22:
                return new ParcelableRanges[size];
            case 23:
                return new ParcelableBlob[size];
            case 24:
                return new TaggedArrays[size];
            case 25:
                return new TimeSignalCommand[size];
            case 26:
                return new UrlLinkFrame[size];
            case 27:
                return new ValueSet[size];
            default:
                return new FallbackParcelable[size];
        }
    }
}
