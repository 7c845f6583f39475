package app.core;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The genre cards of the Latino home. Kind 0 lists the movie categories and opens the movie
 * catalog on the one picked, kind 1 does the same for series, and kind 2 (telenovelas) opens the
 * series on the first category whose name matches novelaPattern. Categories are (id, name) pairs:
 * MovieGroups2.series holds the movie categories and MovieGroups2.episodes the series ones.
 */
public final class GenreFilterListener extends Lambda implements Function0 {
    public final HomeLiveSection section;
    public final MovieGroups2 groups;
    public final int kind;

    public GenreFilterListener(HomeLiveSection section, MovieGroups2 groups, int kind) {
        super(0);
        this.section = section;
        this.groups = groups;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        HomeLiveSection section = this.section;
        if (this.kind == 2) {
            section.openSeriesRd(HomeLiveSection.findFirstMatch(this.groups.episodes, HomeLiveSection.novelaPattern));
            return Unit.INSTANCE;
        }
        List categories = this.kind == 0 ? this.groups.series : this.groups.episodes;
        final ArrayList<CharSequence> names = new ArrayList<>();
        for (Object o : categories) {
            names.add((String) ((Pair2) o).second);
        }
        HomeActivity home = (HomeActivity) section.activity;
        final boolean movies = this.kind == 0;
        DialogFactory.STYLE_LIST.showStyledList(0, 0, home, home.getString(R.string.lt_genero), names, (Function1<Integer, Unit>) index -> {
            String name = names.get(index).toString();
            if (movies) {
                section.openCatalog("pelis", name);
            } else {
                section.openSeriesRd(name);
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
