package app.core;

import android.view.View;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

/**
 * Image listener of a ChannelItemView logo: when the logo fails to load, the logo is hidden and
 * the initials circle shows again, unless the view has been rebound to another logo meanwhile.
 */
public final class ChannelLogoErrorListener implements ImageRequest.Listener {
    public final ChannelItemView view;
    public final ChannelInfo2 channel;

    public ChannelLogoErrorListener(ChannelItemView view, ChannelInfo2 channel) {
        this.view = view;
        this.channel = channel;
    }

    @Override
    public void onError(ImageRequest request, ErrorResult result) {
        if (Intrinsics.areEqual(this.view.currentLogoUrl, this.channel.logoUrl)) {
            this.view.logoView.setVisibility(View.GONE);
            this.view.initialsView.setVisibility(View.VISIBLE);
        }
    }
}
