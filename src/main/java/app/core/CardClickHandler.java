/*
 * Click callback for a media card that acts on whatever item the card holds at click time, with
 * kind choosing the action. Kind 0 opens a series' detail screen or starts movie playback. Kind 1
 * toggles the item in the user's list and refreshes the list row. Any other kind opens the detail
 * screen. Every branch reads model.currentItem and does nothing when it is null. The presenter
 * supplies both the activity and the settings store.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix2.VodPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * super(1) gives the lambda an arity of one, so it is invoked as a Function1 with the clicked view
 * as its only argument.
 */
public final class CardClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final MediaCardView model;
    public final HomeSectionView presenter;

    public CardClickHandler(MediaCardView model, HomeSectionView presenter, int kind) {
        super(1);
        this.kind = kind;
        this.model = model;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object view) {
        Unit unit = Unit.INSTANCE;
        HomeSectionView presenter = this.presenter;
        MediaCardView model = this.model;
        ContentItem item;
        switch (kind) {
            case 0:
                // Series open their detail screen, movies start playing.
                Intrinsics.checkNotNullParameter((View) view, "it");
                // The item is read at click time rather than at construction, so the action
                // follows the item the card holds when it is pressed.
                item = model.currentItem;
                if (item != null) {
                    Activity activity = (HomeActivity) presenter.activity;
                    Intrinsics.checkNotNullParameter(activity, "a");
                    SettingsStore prefs = presenter.store;
                    Intrinsics.checkNotNullParameter(prefs, "prefs");
                    if (item.isSeries) {
                        ContentHelper.INSTANCE.openDetail(activity, item);
                    } else {
                        Intent intent = new Intent(activity, VodPlayerActivity.class);
                        String user = prefs.getUser();
                        String pass = prefs.getPass();
                        String extension = item.ext;
                        long id = item.id;
                        // The playback URL is built from the stored user and password, the item id
                        // and its file extension. The id is also passed on its own, next to the
                        // title and a fixed "movie" kind.
                        intent.putExtra("url", HostCache.buildMovieUrl(user, pass, id, extension));
                        intent.putExtra("title", item.name);
                        intent.putExtra("id", id);
                        intent.putExtra("kind", "movie");
                        activity.startActivity(intent);
                    }
                }
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter((View) view, "it");
                item = model.currentItem;
                if (item != null) {
                    // getClass throws a NullPointerException here if presenter is null, before any
                    // preference is touched.
                    presenter.getClass();
                    boolean isSeries = item.isSeries;
                    SettingsStore prefs = presenter.store;
                    long id = item.id;
                    if (isSeries) {
                        prefs.toggleSeriesInMyList(id);
                    } else {
                        prefs.toggleMovieInMyList(id);
                    }
                    // This runs after the toggle, with the same item, whether the item is a series
                    // or a movie.
                    presenter.refreshMyListSeries(item);
                }
                return unit;
            default:
                Intrinsics.checkNotNullParameter((View) view, "it");
                item = model.currentItem;
                if (item != null) {
                    ContentHelper.INSTANCE.openDetail((HomeActivity) presenter.activity, item);
                }
                return unit;
        }
    }
}
