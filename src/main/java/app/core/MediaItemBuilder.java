/*
 * Gathers settings for a Media3 MediaItem and assembles them in build(). The uri, type, DRM,
 * entries and time reach the item as MediaItem3 playback properties only when a uri has been set.
 * Clipping, live and metadata are passed in either case, so a builder without a uri still yields
 * an item, with an empty id and no playback properties.
 */
package app.core;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

import androidx.media3.common.MediaItem;
import com.google.common.collect.ImmutableList;
import app.core.t90;
import androidx.media3.common.util.Assertions;

public final class MediaItemBuilder {
    public Uri uri;
    public String type;
    public final ClippingBuilder clipping;
    public final DrmBuilder drm;
    public final List entries;
    public final ImmutableList defaultEntries;
    public final LiveBuilder live;
    public final MetadataDefault metadata;
    public final long time;

    public MediaItemBuilder() {
        this.clipping = new ClippingBuilder();
        this.drm = new DrmBuilder(1);
        this.entries = Collections.emptyList();
        this.defaultEntries = ListDefaults.DEFAULT;
        this.live = new LiveBuilder();
        this.metadata = MetadataDefault.DEFAULT;
        this.time = -9223372036854775807L;
    }

    public final MediaItem build() {
        DrmBuilder drmBuilder = this.drm;
        // a license URI is only valid together with a scheme UUID
        Assertions.checkState(drmBuilder.licenseUri == null || drmBuilder.schemeUuid != null);
        Uri uri = this.uri;
        MediaItem3 mediaItem3;
        if (uri != null) {
            t90 drmConfiguration = null;
            // A DRM configuration is built only when schemeUuid is set; a licenseUri without a
            // scheme has already failed the assertion above.
            if (this.drm.schemeUuid != null) {
                drmConfiguration = new t90(this.drm);
            }
            mediaItem3 = new MediaItem3(uri, this.type, drmConfiguration, this.entries, null, this.defaultEntries, null, this.time);
        } else {
            mediaItem3 = null;
        }
        return new MediaItem("", new AppConfig(this.clipping), mediaItem3, new PlaybackParams2(this.live), MediaDefaults.DEFAULT, this.metadata);
    }

    public final void setUri(String str) {
        Uri uri;
        // A null string clears the uri, so build() then leaves the playback properties null.
        if (str == null) {
            uri = null;
        } else {
            uri = Uri.parse(str);
        }
        this.uri = uri;
    }
}
