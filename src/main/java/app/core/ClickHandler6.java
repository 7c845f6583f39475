/*
 * A single click callback for a media card, where kind chooses the action: 0 plays the card's
 * movie, 1 toggles it in My List, and any other value opens its detail screen. Each branch reads
 * the card's currentItem at click time rather than at construction, so a rebound card acts on its
 * present item. When that item is null, the branch does nothing.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.HomeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickHandler6 extends Lambda implements Function1 {
    public final int kind;
    public final MediaCardView item;
    public final HomeSectionView host;

    @Override
    public final Object invoke(Object view) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((View) view, "it");
                ContentItem item = this.item.currentItem;
                if (item != null) {
                    VodHelper.INSTANCE.playMovie((HomeActivity) this.host.activity, this.host.store, item);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((View) view, "it");
                ContentItem item = this.item.currentItem;
                if (item != null) {
                    var host = this.host;
                    host.getClass();
                    // The store keeps series and movies in separate lists, so isSeries picks which
                    // toggle runs before the section refreshes the item.
                    if (item.isSeries) {
                        host.store.toggleSeriesInMyList(item.id);
                    } else {
                        host.store.toggleMovieInMyList(item.id);
                    }
                    host.refreshMyListMovie(item);
                }
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter((View) view, "it");
                ContentItem item = this.item.currentItem;
                if (item != null) {
                    VodHelper.INSTANCE.openDetail((HomeActivity) this.host.activity, item);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ClickHandler6(MediaCardView item, HomeSectionView host, int kind) {
        super(1);
        this.kind = kind;
        this.item = item;
        this.host = host;
    }
}
