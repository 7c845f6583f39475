/*
 * One-argument lambda that fills a StyleDescriptor receiver with fill, shape and stroke objects,
 * choosing among three setups by caseIndex. Case 0 binds every object to the screen, and
 * fillNormal also to the movie collection. Case 1 and the default case first fetch an item list
 * from CatalogRepository, through getMyList or getRecent respectively, and share it across the
 * objects they build. Every branch returns Unit.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardConfigAction extends Lambda implements Function1 {
    /**
     * 0 and 1 select their own branches; any other value takes the default branch, which reads
     * getRecent.
     */
    public final int caseIndex;
    /**
     * May be null; cases 1 and default then skip the repository and use an empty list.
     */
    public final MovieCollection movies;
    public final SectionHomeScreen screen;

    public CardConfigAction(MovieCollection movieCollection, SectionHomeScreen sectionHomeScreen, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.movies = movieCollection;
        this.screen = sectionHomeScreen;
    }

    @Override  
    public final Object invoke(Object obj) {
        // Starts as the empty list, so a null collection or a null repository result still leaves
        // list non-null for the objects below.
        List list = EmptyList.INSTANCE;
        ArrayList arrayList = null;
        Unit unit = Unit.INSTANCE;
        SectionHomeScreen screen = this.screen;
        MovieCollection movieCollection = this.movies;
        switch (this.caseIndex) {
            case 0:
                StyleDescriptor styleDescriptor = (StyleDescriptor) obj;
                // Throws if the receiver is null, before any of its fields is written.
                Intrinsics.checkNotNullParameter(styleDescriptor, "$this$tarjeta");
                styleDescriptor.fillNormal = new DeferredTask(movieCollection, 2, screen);
                styleDescriptor.fillPressed = new ChannelMenuAction(screen, 12);
                styleDescriptor.fillDisabled = new ChannelMenuAction(screen, 13);
                styleDescriptor.fillFocused = new ChannelMenuAction(screen, 14);
                styleDescriptor.shape = new HomeCardLambda(screen, 1);
                styleDescriptor.strokeNormal = new ChannelMenuAction(screen, 16);
                return unit;
            case 1:
                StyleDescriptor styleDescriptor2 = (StyleDescriptor) obj;
                Intrinsics.checkNotNullParameter(styleDescriptor2, "$this$tarjeta");
                if (movieCollection != null) {
                    CatalogRepository catalogRepository = CatalogRepository.INSTANCE;
                    arrayList = CatalogRepository.getMyList(movieCollection, screen.prefs);
                }
                if (arrayList != null) {
                    list = arrayList;
                }
                // The same list instance goes to all four list-based objects, so each sees the
                // same items; fillDisabled is not assigned in this branch or the default one.
                styleDescriptor2.fillNormal = new ItemsNotEmptyLambda(movieCollection, list, 0);
                styleDescriptor2.fillPressed = new TitleCountText(0, list, screen);
                styleDescriptor2.fillFocused = new ResultProvider(4, list);
                styleDescriptor2.shape = new ListItemAction(0, list, screen);
                styleDescriptor2.strokeNormal = new ChannelMenuAction(screen, 21);
                return unit;
            default:
                StyleDescriptor styleDescriptor3 = (StyleDescriptor) obj;
                Intrinsics.checkNotNullParameter(styleDescriptor3, "$this$tarjeta");
                if (movieCollection != null) {
                    CatalogRepository catalogRepository2 = CatalogRepository.INSTANCE;
                    arrayList = CatalogRepository.getRecent(movieCollection, screen.prefs);
                }
                if (arrayList != null) {
                    list = arrayList;
                }
                styleDescriptor3.fillNormal = new ItemsNotEmptyLambda(movieCollection, list, 1);
                styleDescriptor3.fillPressed = new TitleCountText(1, list, screen);
                styleDescriptor3.fillFocused = new ResultProvider(5, list);
                styleDescriptor3.shape = new ListItemAction(1, list, screen);
                styleDescriptor3.strokeNormal = new ChannelMenuAction(screen, 26);
                return unit;
        }
    }
}
