/*
 * One-argument callback for the Zion movies screen whose action code decides what to do with its
 * argument. Action 0 opens the detail screen for a clicked movie after recording where it sits in
 * the selected section. Action 1 schedules selection of a section index, 2 moves focus to the
 * grid, and any other value reloads the selected section's movies. Every branch returns Unit.
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.temas.netflix.MovieDetailActivity;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.zion.PeliculasZionActivity;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieClickHandler extends Lambda implements Function1 {
    public final PeliculasZionActivity activity;
    public final int action;

    public MovieClickHandler(PeliculasZionActivity owner, int kind) {
        super(1);
        this.action = kind;
        this.activity = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PeliculasZionActivity screen = activity;
        switch (action) {
            case 0: {
                VodStream movie = (VodStream) obj;
                Intrinsics.checkNotNullParameter(movie, "movie");
                // Walks the selected section for the first item whose vod id equals the movie's; a
                // match at the third item gives 2, and no match gives -1. The result is stored as
                // the pending scroll position.
                Iterable sectionItems = screen.getSectionItems(screen.selectedSection);
                int index = 0;
                Iterator iterator = sectionItems.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object item = iterator.next();
                        if (((VodStream) item)
                                .getVodId() == movie.getVodId()) {
                            break;
                        }
                        index++;
                    } else {
                        index = -1;
                        break;
                    }
                }
                screen.setPendingScrollPosition(index);
                // The target class comes from the theme manager, which also receives
                // MovieDetailActivity. The movie's id, name, poster and ext travel as extras.
                Class resolveActivityClass = ThemeManager.resolveActivityClass(screen, DetailKind.FICHA_PELI, MovieDetailActivity.class);
                Intent putExtra = new Intent(screen, resolveActivityClass)
                        .putExtra("id", movie.getVodId())
                        .putExtra("name", movie.getName())
                        .putExtra("poster", movie.getPoster())
                        .putExtra("ext", movie.getExt());
                screen.startActivity(putExtra);
                return unit;
            }
            case 1: {
                // The argument must be a Number, or the cast fails before the section is
                // scheduled.
                int it = ((Number) obj)
                        .intValue();
                int initialIndex = PeliculasZionActivity.INITIAL_INDEX;
                screen.scheduleSectionSelect(it);
                return unit;
            }
            case 2: {
                ((Number) obj)
                        .intValue();
                int initialIndex = PeliculasZionActivity.INITIAL_INDEX;
                screen.focusGrid();
                return unit;
            }
            default:
                ((Number) obj)
                        .intValue();
                screen.showSectionMovies(screen.selectedSection);
                return unit;
        }
    }
}
