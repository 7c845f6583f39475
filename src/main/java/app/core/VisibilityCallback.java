package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The category panel of the Latino TV tab, which sits over the channel list. true opens it with
 * focus on the selected category (bannerIndex); false closes it, titles the column with the
 * selected group, as focusing a channel does, and returns focus to the remembered channel.
 */
public final class VisibilityCallback extends Lambda implements Function1 {
    public final TextView title;
    public final RecyclerView categoryList;
    public final HomeLiveSection section;
    public final RecyclerView channelList;
    public final int kind;

    public VisibilityCallback(TextView title, RecyclerView categoryList, HomeLiveSection section, RecyclerView channelList, int kind) {
        super(1);
        this.title = title;
        this.categoryList = categoryList;
        this.section = section;
        this.channelList = channelList;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean show = (Boolean) obj;
        HomeLiveSection section = this.section;
        if (show) {
            this.categoryList.setVisibility(View.VISIBLE);
            CommonUtils2.scrollAndFocusAlt(this.categoryList, section.bannerIndex, 10);
        } else {
            this.categoryList.setVisibility(View.GONE);
            RecyclerView.Adapter adapter = this.categoryList.getAdapter();
            if (adapter instanceof ItemAdapter8) {
                ChannelGroup4 group = (ChannelGroup4) CollectionsKt.getOrNull(((ItemAdapter8) adapter).items, section.bannerIndex);
                this.title.setText(group != null ? group.name : null);
            }
            CommonUtils2.scrollAndFocusAlt(this.channelList, section.bannerScrollPos, 10);
        }
        return Unit.INSTANCE;
    }
}
