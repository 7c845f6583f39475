/*
 * Immutable bundle of everything one channel page request needs: the channel list, remote
 * configuration, account, page position and size, categories, the selected group and a stream map.
 */
package app.core;

import com.lantatix.canales.model.RemoteConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelRequest {

    public final List channels;
    public final RemoteConfig config;
    public final String account;

    public final int pageIndex;

    public final List categories;
    public final ChannelGroup16 selected;
    public final Map streamMap;
    public final int pageSize;

    public ChannelRequest(
            List channels,
            RemoteConfig config,
            String account,
            int pageIndex,
            List categories,
            ChannelGroup16 selected,
            HashMap streamMap,
            int pageSize
    ) {
        // Only config and account are null-checked, with "cfg" and "cuenta" as the names in the
        // failure message. The other references are stored as given, null included.
        Intrinsics.checkNotNullParameter(config, "cfg");
        Intrinsics.checkNotNullParameter(account, "cuenta");

        this.channels = channels;
        this.config = config;
        this.account = account;
        this.pageIndex = pageIndex;
        this.categories = categories;
        this.selected = selected;
        // The map is declared as a HashMap in the constructor but is exposed only as a Map.
        this.streamMap = streamMap;
        this.pageSize = pageSize;
    }
}
