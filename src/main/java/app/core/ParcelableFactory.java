/*
 * A single Parcelable.Creator serves many types: the kind field, fixed at construction, picks what
 * createFromParcel builds and what newArray returns. Kinds 0 to 28 each map to one type in both
 * switches. Any other value, negative ones included, falls to the MediaSessionCompat$Token branch.
 * Most kinds pass the parcel to the type's own constructor or creator. A few read fields here, so
 * the read order must match the order in which those types wrote them.
 */
package app.core;

import androidx.media3.extractor.metadata.id3.GeobFrame;
import androidx.activity.result.ActivityResult;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$Token;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import android.support.v4.media.session.MediaSessionCompat;

public final class ParcelableFactory implements Parcelable.Creator {
    /**
     * Both switches must pair each kind with the same type; otherwise newArray would return an
     * array whose element type differs from what createFromParcel builds.
     */
    public final int kind;

    public ParcelableFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return ActivityResult.CREATOR.createFromParcel(parcel);
            case 1:
                return new SavedViewState(parcel);
            case 2:
                BooleanSavedState bookmarkState = new BooleanSavedState(parcel);
                // The BooleanSavedState constructor reads its own part first, then one more byte
                // sets value. Any nonzero byte reads as true.
                bookmarkState.value = parcel.readByte() != 0;
                return bookmarkState;
            case 3:
                String readString = parcel.readString();
                // A null string throws here, before the int is read. The string is read first but
                // passed to AitInfo second.
                readString.getClass();
                int readInt = parcel.readInt();
                return new AitInfo(readInt, readString);
            case 4:
                return new BackStackState(parcel);
            case 5:
                return new SavedBackStack(parcel);
            case 6:
                return new ParcelRecord(parcel);
            case 7:
                return new RecordState(parcel);
            case 8:
                return new RecordEntry(parcel);
            case 9:
                return new CommentFrame(parcel);
            case 10:
                return new DrmInitData(parcel);
            case 11:
                return new SchemeData(parcel);
            case 12:
                return new MetadataRecord(parcel);
            case 13: {
                LaunchedInfo info = new LaunchedInfo();
                // Read order is a string key, then an int request code.
                info.key = parcel.readString();
                info.requestCode = parcel.readInt();
                return info;
            }
            case 14: {
                ParcelableTagData tagData = new ParcelableTagData();
                // These starting values are all replaced by the reads below.
                tagData.primaryKey = null;
                tagData.savedStateKeys = new ArrayList<>();
                tagData.savedStates = new ArrayList<>();
                // Fields are read in this fixed order: active keys, added keys, back stack array,
                // back stack index, primary key, saved state keys, saved states, launched infos.
                tagData.activeKeys = parcel.createStringArrayList();
                tagData.addedKeys = parcel.createStringArrayList();
                tagData.backStackStates = parcel.createTypedArray(BackStackState.CREATOR);
                tagData.backStackIndex = parcel.readInt();
                tagData.primaryKey = parcel.readString();
                tagData.savedStateKeys = parcel.createStringArrayList();
                tagData.savedStates = parcel.createTypedArrayList(SavedBackStack.CREATOR);
                tagData.launchedInfos = parcel.createTypedArrayList(LaunchedInfo.CREATOR);
                return tagData;
            }
            case 15:
                return new SavedEntryState(parcel);
            case 16:
                return new GeobFrame(parcel);
            case 17:
                return new HlsTrackMetadataEntry(parcel);
            case 18:
                return new PlaybackItem(parcel);
            case 19:
                return new HeaderRecord(parcel);
            case 20:
                return new InfoRecord(parcel);
            case 21:
                // Kind 21 reads a required IntentSender (checkNotNull throws if it is absent),
                // then an optional Intent, then two ints, each with its own class's loader.
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intrinsics.checkNotNull(readParcelable);
                return new SenderRequest((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 22:
                return new ParcelEntry(parcel);
            case 23: {
                AnchorState anchorState = new AnchorState();
                anchorState.position = parcel.readInt();
                anchorState.offset = parcel.readInt();
                // Only the int 1 means fromEnd. Any other value reads as false.
                anchorState.fromEnd = parcel.readInt() == 1;
                return anchorState;
            }
            case 24:
                return new MdtaMetadataEntry(parcel);
            case 25:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 26: {
                Object obj = null;
                // When the platform creator yields null, kind 26 returns null.
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                if (createFromParcel != null) {
                    MediaDescription description = (MediaDescription) createFromParcel;
                    String mediaId = MediaDescriptionApi21.getMediaId(description);
                    CharSequence title = MediaDescriptionApi21.getTitle(description);
                    CharSequence subtitle = MediaDescriptionApi21.getSubtitle(description);
                    CharSequence descriptionText = MediaDescriptionApi21.getDescription(description);
                    Bitmap icon = MediaDescriptionApi21.getIconBitmap(description);
                    Uri iconUri = MediaDescriptionApi21.getIconUri(description);
                    Bundle extras = MediaDescriptionApi21.getExtras(description);
                    if (extras != null) {
                        extras = MediaSessionCompat.unparcelWithClassLoader(extras);
                    }
                    Uri mediaUri;
                    if (extras != null) {
                        // The media URI may travel inside the extras under this key.
                        mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    } else {
                        mediaUri = null;
                    }
                    if (mediaUri != null) {
                        // When the extras hold only the URI and the null-bundle flag, they stood
                        // for no extras at all, so extras become null. Otherwise both marker keys
                        // are removed and only the caller's own extras remain.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    if (mediaUri == null) {
                        // If the extras carry no URI, API 23 and above read it from the
                        // description itself. Below API 23 it stays null.
                        if (Build.VERSION.SDK_INT >= 23) {
                            mediaUri = MediaDescriptionUtil.getMediaUri(description);
                        }
                    }
                    MediaDescriptionCompat compat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, icon, iconUri, extras, mediaUri);
                    // The platform description is kept on the compat object in its w field.
                    compat.w = description;
                    obj = compat;
                }
                return obj;
            }
            case 27:
                return new MediaMetadataCompat(parcel);
            case 28:
                return new MediaSessionCompat$QueueItem(parcel);
            default:
                // Every kind outside 0 to 28 ends here. The parcelable is read with the default
                // class loader and wrapped in a token.
                Parcelable readParcelable2 = parcel.readParcelable(null);
                return new MediaSessionCompat$Token(readParcelable2);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Mirrors the createFromParcel switch. Each returned array has length i and holds only
        // nulls.
        switch (this.kind) {
            case 0:
                return new ActivityResult[i];
            case 1:
                return new SavedViewState[i];
            case 2:
                return new BooleanSavedState[i];
            case 3:
                return new AitInfo[i];
            case 4:
                return new BackStackState[i];
            case 5:
                return new SavedBackStack[i];
            case 6:
                return new ParcelRecord[i];
            case 7:
                return new RecordState[i];
            case 8:
                return new RecordEntry[i];
            case 9:
                return new CommentFrame[i];
            case 10:
                return new DrmInitData[i];
            case 11:
                return new SchemeData[i];
            case 12:
                return new MetadataRecord[i];
            case 13:
                return new LaunchedInfo[i];
            case 14:
                return new ParcelableTagData[i];
            case 15:
                return new SavedEntryState[i];
            case 16:
                return new GeobFrame[i];
            case 17:
                return new HlsTrackMetadataEntry[i];
            case 18:
                return new PlaybackItem[i];
            case 19:
                return new HeaderRecord[i];
            case 20:
                return new InfoRecord[i];
            case 21:
                return new SenderRequest[i];
            case 22:
                return new ParcelEntry[i];
            case 23:
                return new AnchorState[i];
            case 24:
                return new MdtaMetadataEntry[i];
            case 25:
                return new MediaBrowserCompat$MediaItem[i];
            case 26:
                return new MediaDescriptionCompat[i];
            case 27:
                return new MediaMetadataCompat[i];
            case 28:
                return new MediaSessionCompat$QueueItem[i];
            default:
                return new MediaSessionCompat$Token[i];
        }
    }
}
