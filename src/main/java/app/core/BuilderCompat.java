/*
 * Static pass-through helpers that set fields on platform builders: the media metrics
 * TrackChangeEvent.Builder, ContentInfo.Builder and PackageInstaller.SessionParams. Each method
 * forwards its arguments unchanged, except setTrackState and setUserActionNotRequired, which pass
 * fixed constants.
 */
package app.core;

import android.content.ClipData;
import android.content.pm.PackageInstaller;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class BuilderCompat {
    public static void setBitrate(TrackChangeEvent.Builder builder, int i) {
        builder.setBitrate(i);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int i) {
        // The int argument is the content source, passed straight to the platform constructor.
        return new ContentInfo.Builder(clipData, i);
    }

    public static void setUserActionNotRequired(PackageInstaller.SessionParams sessionParams) {
        // In the platform API, 2 is PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED.
        sessionParams.setRequireUserAction(2);
    }

    public static void setTrackState(TrackChangeEvent.Builder builder) {
        // In the platform constants, 1 is TrackChangeEvent.TRACK_STATE_ON, so this always marks
        // the track as on.
        builder.setTrackState(1);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setContainerMimeType(str);
    }

    public static void setFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
