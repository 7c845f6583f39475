package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.elite2.CineE2;
import com.lantatix.canales.temas.original.BuscarEo;
import com.lantatix.canales.temas.original.MusEo;
import com.lantatix.canales.temas.original.NetEo;
import com.ziontv.tv.R;

import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Two-argument callback whose behaviour is chosen by kind, with first and second cast to the types
 * each branch needs. Kinds 0 and 6, and any kind not listed, build and return a card view from a
 * parent ViewGroup and an int, styled through the owning screen's ViewStyler. Kinds 1, 3, 4 and 5
 * react to an item gaining focus in a row. They update a detail card, refresh a my-list control,
 * store that row's index on the screen, and return Unit. Every read of a screen's ViewStyler
 * throws if the screen has not set it yet.
 */
public final class ViewBuilderLambda extends Lambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewBuilderLambda(Object obj, int i, Object obj2) {
        super(2);
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Position of the focused row in its list; stays 0 when it is not found
        int index = 0;
        switch (this.kind) {
            case 0:
                ViewGroup group = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(group, "<anonymous parameter 0>");
                BuscarEo buscarEo = (BuscarEo) this.first;
                ViewStyler appearanceTuning = buscarEo.p;
                // Each read of buscarEo.p is checked again. If the screen has not set up its
                // styler, the branch throws before any card is returned.
                if (appearanceTuning == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TitledItems titledItems = (TitledItems) this.second;
                // The card's shape is driven by titledItems.separator. Its own getAncho and
                // getAlto values become the item's width and height.
                PosterCard poster = new PosterCard(buscarEo, appearanceTuning, titledItems.separator, false);
                // These are RecyclerView.LayoutParams, so the returned card is meant to sit
                // directly in a RecyclerView.
                ViewGroup.MarginLayoutParams params = new androidx.recyclerview.widget.RecyclerView.LayoutParams(poster.getAncho(), poster.getAlto());
                ViewStyler appearanceTuning2 = buscarEo.p;
                if (appearanceTuning2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The trailing gap after each card comes from the same styler as its other sizes,
                // so spacing scales with the cards.
                params.setMarginEnd(appearanceTuning2.scaled(22));
                poster.setLayoutParams(params);
                // For separator 'c' the image is fitted whole inside the card. It gets a bottom
                // pad of scaled(56), against scaled(16) on top, which keeps the lower band of the
                // card free of the image.
                if (titledItems.separator == 'c') {
                    poster.getImg().setScaleType(ImageView.ScaleType.FIT_CENTER);
                    View view = poster.getImg();
                    ViewStyler appearanceTuning3 = buscarEo.p;
                    if (appearanceTuning3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int scaledLeft = appearanceTuning3.scaled(20);
                    ViewStyler appearanceTuning4 = buscarEo.p;
                    if (appearanceTuning4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int scaledTop = appearanceTuning4.scaled(16);
                    ViewStyler appearanceTuning5 = buscarEo.p;
                    if (appearanceTuning5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int scaledRight = appearanceTuning5.scaled(20);
                    ViewStyler appearanceTuning6 = buscarEo.p;
                    if (appearanceTuning6 != null) {
                        view.setPadding(scaledLeft, scaledTop, scaledRight, appearanceTuning6.scaled(56));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                }
                return poster;
            case 1:
                ContentItem it = (ContentItem) obj;
                FocusItems fl = (FocusItems) obj2;
                Intrinsics.checkNotNullParameter(it, "it");
                Intrinsics.checkNotNullParameter(fl, "fl");
                ((MediaCardView) this.first).showItem(it, fl.title);
                Set itemSet = CineE2.itemSet;
                CineE2 cineE2 = (CineE2) this.second;
                // The my-list label is refreshed on every focus change in this branch, so it
                // follows whichever item was focused last.
                cineE2.updateMyListLabel(it);
                ContentRow contentRow = cineE2.gridView;
                if (contentRow != null) {
                    List<?> list = contentRow.items;
                    // indexOf compares rows with equals. For a row list [a, b, c] where fl equals
                    // c, this gives 2. A row that is not in the list gives -1, and so does a null
                    // list; the check below turns -1 into 0.
                    index = list != null ? list.indexOf(fl) : -1;
                    if (index < 0) {
                        index = 0;
                    }
                }
                // Without a gridView, index keeps its starting 0, so scrollOffset is reset to the
                // first row.
                cineE2.scrollOffset = index;
                return Unit.INSTANCE;
            case 3:
                ContentItem mediaItem = (ContentItem) obj;
                IndexedItem indexedItem = (IndexedItem) obj2;
                Intrinsics.checkNotNullParameter(mediaItem, "it");
                Intrinsics.checkNotNullParameter(indexedItem, "fila");
                ((HeroCard) this.first).bind(mediaItem, indexedItem.title);
                List<?> portadas = HomeActivity.portadas;
                HomeActivity homeActivity = (HomeActivity) this.second;
                // The activity's my-list button is refreshed for the focused item before the row
                // index is stored.
                homeActivity.updateMyListButton(mediaItem);
                Binding binding = homeActivity.carouselRows;
                if (binding != null) {
                    List<?> list3 = binding.items;
                    // This is the same lookup as kind 1, but against the carousel binding's items,
                    // and the result goes into rowIndex.
                    index = list3 != null ? list3.indexOf(indexedItem) : -1;
                    if (index < 0) {
                        index = 0;
                    }
                }
                homeActivity.rowIndex = index;
                return Unit.INSTANCE;
            case 4:
                ContentItem it3 = (ContentItem) obj;
                MovieSection fila = (MovieSection) obj2;
                Intrinsics.checkNotNullParameter(it3, "it");
                Intrinsics.checkNotNullParameter(fila, "fila");
                ((MediaCardView) this.first).showItem(it3, fila.title);
                HomeSectionView homeSectionView = (HomeSectionView) this.second;
                homeSectionView.refreshMyListSeries(it3);
                String str = it3.poster;
                // A non-blank poster is written under the key "poster" in the private
                // "cine_lab_visual" preferences. Each focused item with artwork overwrites the
                // last stored value, while a null or blank poster leaves it as it was.
                if (str != null && !StringsKt.isBlank(str)) {
                    ((HomeActivity) homeSectionView.activity).getSharedPreferences("cine_lab_visual", Context.MODE_PRIVATE).edit().putString("poster", str).apply();
                }
                // A non-null rowAdapter must be a ContentRow, or this cast throws
                // ClassCastException.
                ContentRow contentRow2 = (ContentRow) homeSectionView.rowAdapter;
                if (contentRow2 != null) {
                    List<?> list4 = contentRow2.items;
                    index = list4 != null ? list4.indexOf(fila) : -1;
                    if (index < 0) {
                        index = 0;
                    }
                }
                homeSectionView.scrollOffset = index;
                return Unit.INSTANCE;
            case 5:
                ContentItem it4 = (ContentItem) obj;
                FocusItems fila2 = (FocusItems) obj2;
                Intrinsics.checkNotNullParameter(it4, "it");
                Intrinsics.checkNotNullParameter(fila2, "fila");
                ((MediaCardView) this.first).showItem(it4, fila2.title);
                HomeSectionView homeSectionView2 = (HomeSectionView) this.second;
                // Same steps as kind 4 for a movie row, but the poster is not saved.
                homeSectionView2.refreshMyListMovie(it4);
                ContentRow contentRow3 = (ContentRow) homeSectionView2.rowAdapter;
                if (contentRow3 != null) {
                    List<?> list5 = contentRow3.items;
                    index = list5 != null ? list5.indexOf(fila2) : -1;
                    if (index < 0) {
                        index = 0;
                    }
                }
                homeSectionView2.scrollOffset = index;
                return Unit.INSTANCE;
            case 6:
                ViewGroup group2 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(group2, "<anonymous parameter 0>");
                List<?> genreColors = MusEo.genreColors;
                MusEo musEo = (MusEo) this.first;
                musEo.getClass();
                ViewStyler appearanceTuning7 = musEo.p;
                if (appearanceTuning7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                GenreSection genreSection = (GenreSection) this.second;
                // The card takes the genre's first two colours, the music icon drawable and an
                // empty label. colors must hold at least two entries, or this throws
                // ArrayIndexOutOfBoundsException.
                PosterCardView posterCardView = new PosterCardView(musEo, appearanceTuning7, genreSection.colors[0], genreSection.colors[1], R.drawable.eo_ic_musica, "", false);
                ViewStyler appearanceTuning8 = musEo.p;
                if (appearanceTuning8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int scaledWidth = appearanceTuning8.scaled(250);
                ViewStyler appearanceTuning9 = musEo.p;
                if (appearanceTuning9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Genre cards are square: scaled(250) sets both width and height.
                ViewGroup.MarginLayoutParams params2 = new androidx.recyclerview.widget.RecyclerView.LayoutParams(scaledWidth, appearanceTuning9.scaled(250));
                ViewStyler appearanceTuning10 = musEo.p;
                if (appearanceTuning10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params2.setMarginEnd(appearanceTuning10.scaled(22));
                posterCardView.setLayoutParams(params2);
                ImageView imageView = new ImageView(musEo);
                ViewStyler appearanceTuning11 = musEo.p;
                if (appearanceTuning11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int[] palette = ColorPalettes.darkBlueGradient;
                // The icon's background is tinted from the genre's first colour through
                // withAlpha(colors[0], 56). Clipping to the outline then trims the image to that
                // background's outline.
                imageView.setBackground(ViewStyler.createBoxWithDefaults$default(appearanceTuning11, ColorPalettes.withAlpha(genreSection.colors[0], 56), 20, 0, 0, false, 28));
                imageView.setClipToOutline(true);
                musEo.styleIcon(imageView, genreSection.colors[0]);
                posterCardView.setContent(imageView);
                // The icon view is kept as the card's tag as well as its content, so it can be
                // reached from the card alone.
                posterCardView.setTag(imageView);
                // The marking task is bound to both the screen and this card. The click handler is
                // bound only to the screen.
                posterCardView.setAlMarcar(new DeferredTask(musEo, 10, posterCardView));
                posterCardView.setOnClickListener(new ClickDispatcher4(musEo, 21));
                return posterCardView;
            default:
                ViewGroup group3 = (ViewGroup) obj;
                int intValue = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(group3, "<anonymous parameter 0>");
                TitledItems titledItems2 = (TitledItems) this.second;
                NetEo netEo = (NetEo) this.first;
                int counter = NetEo.counter;
                // Both sides of this conditional call createChip with the same separator, so the
                // chip itself does not depend on intValue. Only the overlay added below does.
                PosterCard chip = intValue == 1 ? netEo.createChip(titledItems2.separator) : netEo.createChip(titledItems2.separator);
                // The first item gets an overlay with the "all" label and a count line
                if (intValue == 1) {
                    char c = titledItems2.separator;
                    // setSinPlay(true) is applied only to the chip that receives the overlay.
                    chip.setSinPlay(true);
                    LinearLayout linearLayout = new LinearLayout(netEo);
                    linearLayout.setOrientation(1);
                    linearLayout.setGravity(17);
                    ViewStyler appearanceTuning12 = netEo.scaler;
                    if (appearanceTuning12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The label comes from a string resource, so it follows the device locale.
                    String string = netEo.getString(R.string.eo_todas);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    TextView titleView = appearanceTuning12.createText(40, -1, string, 2, 1);
                    titleView.setGravity(17);
                    // The tags "todas" and "todas_n" let the title and count views be found later
                    // with findViewWithTag.
                    titleView.setTag("todas");
                    ViewStyler appearanceTuning13 = netEo.scaler;
                    if (appearanceTuning13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    linearLayout.addView(titleView, new LinearLayout.LayoutParams(appearanceTuning13.matchParent, appearanceTuning13.wrapContent));
                    ViewStyler appearanceTuning14 = netEo.scaler;
                    if (appearanceTuning14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The count line starts with empty text, and its text is not filled in here.
                    TextView countView = appearanceTuning14.createText(19, ColorPalettes.whiteWithAlpha(0.78f), "", 1, 2);
                    countView.setGravity(17);
                    countView.setTag("todas_n");
                    ViewStyler appearanceTuning15 = netEo.scaler;
                    if (appearanceTuning15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(appearanceTuning15.matchParent, appearanceTuning15.wrapContent);
                    ViewStyler appearanceTuning16 = netEo.scaler;
                    if (appearanceTuning16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // A scaled(8) top margin separates the count from the title above it.
                    layoutParams.topMargin = appearanceTuning16.scaled(8);
                    linearLayout.addView(countView, layoutParams);
                    // -1 is MATCH_PARENT for both sides, so the overlay fills the chip apart from
                    // its margins.
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
                    ViewStyler appearanceTuning17 = netEo.scaler;
                    if (appearanceTuning17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int marginStart = appearanceTuning17.scaled(12);
                    ViewStyler appearanceTuning18 = netEo.scaler;
                    if (appearanceTuning18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int marginEnd = appearanceTuning18.scaled(12);
                    ViewStyler appearanceTuning19 = netEo.scaler;
                    if (appearanceTuning19 != null) {
                        // The bottom margin depends on the separator: scaled(40) for 'h', and
                        // scaled(70) for any other value, such as 'v'.
                        layoutParams2.setMargins(marginStart, 0, marginEnd, appearanceTuning19.scaled(c == 'h' ? 40 : 70));
                        chip.addView(linearLayout, layoutParams2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                }
                // For any intValue other than 1, the plain chip is returned without an overlay.
                return chip;
        }
    }
}
