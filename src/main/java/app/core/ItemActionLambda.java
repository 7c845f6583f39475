/*
 * A zero-argument Kotlin lambda that runs one of four actions on a FeaturedBanner2, picked by the
 * mode fixed at construction. Modes 0, 2 and the default each look up the entry at currentIndex in
 * getSourceList() with getOrNull, so an index past the list does nothing. Mode 1 moves the hero
 * on. Every branch returns Unit.
 */
package app.core;

import android.widget.Toast;

import com.ziontv.tv.R;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class ItemActionLambda extends Lambda implements ResultSupplier {
    public final int mode;
    public final FeaturedBanner2 state;

    public ItemActionLambda(FeaturedBanner2 searchScreen, int i) {
        // Arity 0 tells Lambda that invoke takes no arguments; mode alone selects the branch.
        super(0);
        this.mode = i;
        this.state = searchScreen;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0 -> {
                FileEntry3 query = (FileEntry3) CollectionsKt.getOrNull(this.state.getSourceList(), this.state.currentIndex);
                if (query != null) {
                    AppUtilsKt.openDetailPage(this.state.context, query);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                // No bounds check is made here. shiftHero gets the raw next index, e.g. 4 when
                // currentIndex is 3.
                this.state.shiftHero(this.state.currentIndex + 1);
                return Unit.INSTANCE;
            }
            case 2 -> {
                FileEntry3 query = (FileEntry3) CollectionsKt.getOrNull(this.state.getSourceList(), this.state.currentIndex);
                if (query != null) {
                    // An entry whose index is 1 goes to SeriesEpisodeLoader with its size and
                    // name. Any other value plays it through playMovie with its size, name and
                    // extension.
                    if (query.index == 1) {
                        com.lantatix.canales.HomeActivity context = this.state.context;
                        Intrinsics.checkNotNullParameter(context, "a");
                        SettingsStore settingsStore = this.state.getPrefs();
                        Intrinsics.checkNotNullParameter(settingsStore, "prefs");
                        String str = query.name;
                        Intrinsics.checkNotNullParameter(str, "nombre");
                        // The loader runs on the HomeActivity lifecycle scope, so it is cancelled
                        // when that lifecycle is destroyed.
                        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(context), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SeriesEpisodeLoader(settingsStore, query.size, context, str, null));
                        return Unit.INSTANCE;
                    }
                    long j = query.size;
                    AppUtilsKt.playMovie(this.state.context, this.state.getPrefs(), j, query.name, query.extension, false);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            default -> {
                FileEntry3 query = (FileEntry3) CollectionsKt.getOrNull(this.state.getSourceList(), this.state.currentIndex);
                if (query != null) {
                    boolean addedToPlaylist;
                    // Entries with index 1 toggle in "mylist_series" and all others in
                    // "mylist_movies", both keyed by query.size. A true result shows
                    // R.string.at_agregado and false shows R.string.at_quitado.
                    if (query.index == 1) {
                        addedToPlaylist = this.state.getPrefs().toggleInList("mylist_series", query.size);
                    } else {
                        addedToPlaylist = this.state.getPrefs().toggleInList("mylist_movies", query.size);
                    }
                    Toast.makeText(this.state.context, addedToPlaylist ? R.string.at_agregado : R.string.at_quitado, Toast.LENGTH_SHORT).show();
                    // Runs only when an entry was found and toggled.
                    this.state.updateResumeButtons();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
