/*
 * Runs a zero-argument callback whose behaviour is picked by caseId. Each case casts target to a
 * different screen or object and acts on it. Most cases start playback, open screens, toggle
 * favourites or change view state and return Unit. Case 13 returns a lowercased name and case 25
 * the RecyclerView's first child. Any caseId without its own case, such as 11, 12 or 14 to 24,
 * falls to the default, which expects a MoviesActivity. A target that does not match its caseId
 * fails with ClassCastException when invoked.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaEnumValueAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayAnnotationArgument;
import kotlin.reflect.jvm.internal.KMutableProperty1Impl;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings;
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import android.content.Intent;
import android.widget.LinearLayout;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MoviesActivity;
import com.lantatix.canales.temas.flujo.FichaPeliFlujo;
import com.lantatix.canales.temas.flujo.FichaSerieFlujo;
import com.lantatix.canales.temas.ibopro.FichaPeliIboPro;
import com.lantatix.canales.temas.ibopro.FichaSerieIboPro;
import com.lantatix.canales.temas.ibopro.TemporadasIboProActivity;
import com.lantatix.canales.temas.kai.FichaSerieKai;
import com.lantatix.canales.temas.miarea.FichaSerieMiarea;
import com.lantatix.canales.temas.solotv.FichaSerieSolo;
import com.lantatix.canales.temas.worldtv.FichaSerieWt;
import com.lantatix.canales.temas.xciptv.FichaSerieXciptv;
import com.lantatix.canales.temas.xdgo.FichaPeliXdgo;
import com.lantatix.juegos.JuegosActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadOnlyProperty;
import kotlin.ranges.IntRange;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;

public final class SwitchAction extends Lambda implements ResultSupplier {
    /**
     * Fixed at construction and read on every invoke to pick the branch; it must agree with the
     * runtime type of target.
     */
    public final int caseId;
    public final Object target;

    /**
     * super(0) gives the Lambda base an arity of zero, matching the argument-less invoke.
     */
    public SwitchAction(Object obj, int i) {
        super(0);
        this.caseId = i;
        this.target = obj;
    }

    @Override // app.core.ResultSupplier
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                FichaPeliFlujo fichaPeliFlujo = (FichaPeliFlujo) this.target;
                AppUtilsKt.playMovie(fichaPeliFlujo, fichaPeliFlujo.prefs, fichaPeliFlujo.getContentId(), fichaPeliFlujo.genreText, fichaPeliFlujo.getFileExtension(), true);
                return Unit.INSTANCE;
            }
            case 1: {
                int i = FichaPeliIboPro.DEFAULT_POSITION;
                FichaPeliIboPro fichaPeliIboPro = (FichaPeliIboPro) this.target;
                // Saved position for this item in milliseconds; zero or less means nothing to
                // resume, so playback starts directly with no dialog.
                long w = fichaPeliIboPro.prefs.getMoviePosition(fichaPeliIboPro.itemId);
                if (w <= 0) {
                    fichaPeliIboPro.playMovie(false);
                } else {
                    // Whole seconds, dropping the remainder; e.g. 3725400 ms gives j = 3725.
                    long j = w / 1000;
                    String valueOf;
                    // An hour or more is shown as h:mm:ss, e.g. 3725 s gives 1:02:05; shorter
                    // times are mm:ss, e.g. 125 s gives 02:05.
                    if (j >= 3600) {
                        valueOf = String.format(Locale.US, "%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j / 3600), Long.valueOf((j / 60) % 60), Long.valueOf(j % 60)}, 3));
                    } else {
                        valueOf = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j / 60), Long.valueOf(j % 60)}, 2));
                    }
                    List patterns = TitleCleaner3.TAGS;
                    String cleanTitle = TitleCleaner3.cleanTitle(fichaPeliIboPro.title);
                    // Resume-from-time is option 0 and start-from-beginning is option 1;
                    // ResumePickAction receives the chosen entry.
                    List options = CollectionsKt.listOf(new String[]{fichaPeliIboPro.getString(R.string.ip_reanudar_desde, valueOf), fichaPeliIboPro.getString(R.string.ip_desde_inicio)});
                    // The dialog is titled with the movie title after TitleCleaner3 has cleaned
                    // it.
                    DialogFactory.STYLE_OPTIONS.showStyledList(0, 380, fichaPeliIboPro, cleanTitle, options, new ResumePickAction(fichaPeliIboPro));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FichaPeliXdgo fichaPeliXdgo = (FichaPeliXdgo) this.target;
                MediaUtils.openMovie(fichaPeliXdgo, fichaPeliXdgo.prefs, fichaPeliXdgo.movieId, fichaPeliXdgo.getRawName(), fichaPeliXdgo.ext, true);
                return Unit.INSTANCE;
            }
            case 3: {
                FichaSerieFlujo fichaSerieFlujo = (FichaSerieFlujo) this.target;
                // With fewer than two seasons this case does nothing; otherwise the season list
                // dialog gets selectedSeason as its first argument.
                if (fichaSerieFlujo.seasons.size() >= 2) {
                    DialogFactory dialogFactory = DialogFactory.STYLE_ALERT;
                    String string = fichaSerieFlujo.getString(R.string.fj_elige_temporada);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // One title per season index in order, e.g. three seasons give indices 0 to 2
                    // and three titles.
                    IntRange indices = CollectionsKt.getIndices(fichaSerieFlujo.seasons);
                    // Sized up front from the index range, so the list does not need to grow while
                    // titles are added.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                    IntIterator it = indices.iterator();
                    while (it.hasNext()) {
                        arrayList2.add(fichaSerieFlujo.seasonTitle(it.nextInt()));
                    }
                    dialogFactory.showStyledList(fichaSerieFlujo.selectedSeason, 360, fichaSerieFlujo, string, arrayList2, new DispatchLambda(fichaSerieFlujo, 1));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                FichaSerieIboPro fichaSerieIboPro = (FichaSerieIboPro) this.target;
                // Opens the seasons screen with the series id, name and poster URL under the keys
                // series_id, series_name and series_poster.
                fichaSerieIboPro.startActivity(new Intent(fichaSerieIboPro, TemporadasIboProActivity.class).putExtra("series_id", fichaSerieIboPro.seriesId).putExtra("series_name", fichaSerieIboPro.seriesName).putExtra("series_poster", fichaSerieIboPro.posterUrl));
                return Unit.INSTANCE;
            }
            case 5: {
                FichaSerieKai fichaSerieKai = (FichaSerieKai) this.target;
                ActivityTaskRunner activityTaskRunner = fichaSerieKai.favState;
                List patterns = TitleCleaner3.TAGS;
                // The item name is cast to String and cleaned by TitleCleaner3 before being handed
                // to the runner; case 7 does the same.
                activityTaskRunner.launch(TitleCleaner3.cleanTitle((String) fichaSerieKai.getItemName()));
                return Unit.INSTANCE;
            }
            case 6: {
                FichaSerieMiarea fichaSerieMiarea = (FichaSerieMiarea) this.target;
                // Unlike cases 5 and 7, the series name is passed as is, without cleaning.
                fichaSerieMiarea.helper.launch(fichaSerieMiarea.seriesName);
                return Unit.INSTANCE;
            }
            case 7: {
                FichaSerieSolo fichaSerieSolo = (FichaSerieSolo) this.target;
                ActivityTaskRunner activityTaskRunner = fichaSerieSolo.taskRunner;
                List patterns = TitleCleaner3.TAGS;
                activityTaskRunner.launch(TitleCleaner3.cleanTitle((String) fichaSerieSolo.getItemName()));
                return Unit.INSTANCE;
            }
            case 8: {
                int i2 = FichaSerieWt.DEFAULT_POSITION;
                FichaSerieWt fichaSerieWt = (FichaSerieWt) this.target;
                // toggleInList returns whether the id is now in mylist_series, and that result
                // picks between the added and removed messages.
                boolean added = fichaSerieWt.getSettings().toggleInList("mylist_series", fichaSerieWt.seriesId);
                SideMenu2 sideMenu = fichaSerieWt.getMenu();
                String string2 = fichaSerieWt.getString(added ? R.string.wt_agregada_fav : R.string.wt_quitada_fav);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                sideMenu.showMessage(string2, 2500L);
                // Runs after the toggle so the label reads the list's new state.
                fichaSerieWt.updateFavoriteLabel();
                return Unit.INSTANCE;
            }
            case 9: {
                FichaSerieXciptv fichaSerieXciptv = (FichaSerieXciptv) this.target;
                fichaSerieXciptv.favoriteToggle.launch(fichaSerieXciptv.getDisplayName());
                return Unit.INSTANCE;
            }
            case 10: {
                DetailActivity2 detailActivity = (DetailActivity2) this.target;
                // Toggle first and refresh second, so the refresh sees the updated favourite
                // state.
                detailActivity.toggleFavorite();
                detailActivity.refreshFavorite();
                return Unit.INSTANCE;
            }
            case 13: {
                FileEntry6 fileEntry6 = (FileEntry6) this.target;
                // Locale.ROOT keeps the lowercasing independent of the device language, e.g. it
                // avoids the Turkish dotless i.
                String lowerCase = fileEntry6.name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                return lowerCase;
            }
            case 17:
                ((JuegosActivity) this.target).finish();
                return Unit.INSTANCE;
            case 25:
                // Returns the first child view currently attached, or null when the RecyclerView
                // has none.
                return ((RecyclerView) this.target).getChildAt(0);
            case 26:
                ((TextView) this.target).setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            case 27:
                // The target here is a HomeScreen; its activity field is cast to HomeActivity
                // before finishAffinityCompat is called on it.
                AppUiUtils.finishAffinityCompat((HomeActivity) ((HomeScreen) this.target).activity);
                return Unit.INSTANCE;
            default: {
                MoviesActivity activity = (MoviesActivity) this.target;
                GameCardHolder gameCardHolder = activity.binding;
                // binding is assigned after construction; reading it before then throws an
                // uninitialized-property error naming b.
                if (gameCardHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // The binding's owner is used as the movie screen's root LinearLayout and given
                // the root layout.
                LinearLayout movieRoot = (LinearLayout) gameCardHolder.owner;
                Intrinsics.checkNotNullExpressionValue(movieRoot, "movieRoot");
                RootLayoutsKt.applyRootLayout(activity, movieRoot);
                return Unit.INSTANCE;
            }
        }
    }
}
