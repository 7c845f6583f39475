package app.core;

/*
 * Library code that R8 merged into ViewBuilderLambda: switch branch 2 (kotlin-reflect
 * DescriptorEquivalenceForOverrides: the two-argument check that a pair of type parameters equals
 * the captured pair), built only by CodecFactory, itself a copy of kotlin-reflect internals. The
 * build leaves this file out: the real library serves this code and its internals aren't public.
 * Also kept here, for review: app branch 3 (the hero carousel of a home screen: binds the hero card,
 * updates the "my list" button, stores the focused row index) whose host members
 * (HomeActivity.updateMyListButton, carouselRows, rowIndex) exist nowhere in the tree; no code
 * builds ViewBuilderLambda with kind 3.
 */
final class ViewBuilderLambdaLibraryParts {
    // from ViewBuilderLambda.java, line 129 (working file, before the move)
            case 2:
                MatchItem item = (MatchItem) obj;
                MatchItem item2 = (MatchItem) obj2;
                // True only when both arguments equal the two captured keys in this order; swapped
                // arguments give false.
                return Boolean.valueOf(Intrinsics.areEqual(item, (MatchKey) this.first) && Intrinsics.areEqual(item2, (MatchKey) this.second));
            case 3:
                ContentItem mediaItem = (ContentItem) obj;
                IndexedItem indexedItem = (IndexedItem) obj2;
                Intrinsics.checkNotNullParameter(mediaItem, "it");
                Intrinsics.checkNotNullParameter(indexedItem, "fila");
                ((HeroCard) this.first).bind(mediaItem, indexedItem.title);
                List<?> portadas = HomeActivity.portadas;
                HomeActivity homeActivity = (HomeActivity) this.second;
                homeActivity.updateMyListButton(mediaItem);
                Binding binding = homeActivity.carouselRows;
                if (binding != null) {
                    List<?> list3 = binding.items;
                    index = list3 != null ? list3.indexOf(indexedItem) : -1;
                    if (index < 0) {
                        index = 0;
                    }
                }
                homeActivity.rowIndex = index;
                return Unit.INSTANCE;
}
