/*
 * Wraps one of four callbacks on a home section view as a Kotlin one-argument function chosen by
 * kind. Kinds 0 and 1 take an index and either select a section or act on a menu entry. Kind 2
 * opens a category by name, and any other kind turns a movie id into a text key. The first three
 * return Unit and the last returns a String.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionSelector extends Lambda implements Function1 {
    public final int kind;
    public final HomeSectionView owner;

    public OptionSelector(HomeSectionView section, int kind) {
        super(1);
        this.kind = kind;
        this.owner = section;
    }

    /**
     * Passes false as the second flag, while the menu path below passes true.
     */
    private final Unit onSectionSelected(HomeSectionView homeSectionView, int i) {
        homeSectionView.selectSection(i, false);
        return Unit.INSTANCE;
    }

    /**
     * Menu index 0 opens search and 4 starts VivoFacilActivity. Every other index selects the
     * section with the flag set to true.
     */
    private final Unit onMenuOption(HomeSectionView homeSectionView, int i) {
        if (i == 0) {
            ((HomeActivity) homeSectionView.activity).openSearch();
        } else if (i == 4) {
            Context context = (HomeActivity) homeSectionView.activity;
            context.startActivity(new Intent(context, VivoFacilActivity.class));
        } else {
            homeSectionView.selectSection(i, true);
        }
        return Unit.INSTANCE;
    }

    private final Unit onCategory(HomeSectionView homeSectionView, String str) {
        Intrinsics.checkNotNullParameter(str, "g");
        // The third argument is always true. The fourth is true only when the section's mode is 2.
        TvHelper.openCategory((HomeActivity) homeSectionView.activity, str, true, homeSectionView.mode == 2);
        return Unit.INSTANCE;
    }

    /**
     * Joins the id with its stored movie position; for example, id 42 at position 130 gives
     * "42:130".
     */
    private final String describeEntry(HomeSectionView homeSectionView, long j) {
        return j + ":" + homeSectionView.store.getMoviePosition(j);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return onSectionSelected(owner, ((Number) obj).intValue());
            case 1:
                return onMenuOption(owner, ((Number) obj).intValue());
            case 2:
                return onCategory(owner, (String) obj);
            default:
                // Every kind other than 0, 1 and 2 lands here, so obj must then be a Number
                // holding a movie id.
                long longValue = ((Number) obj).longValue();
                return describeEntry(owner, longValue);
        }
    }
}
