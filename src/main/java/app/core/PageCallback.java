/*
 * Turns calls on two screen classes into one two-argument Kotlin function whose behaviour is
 * chosen by the kind fixed at construction. Kind 0 builds the item views for an AgendaPaginaEo
 * list. View type 0 gives a header row holding a logo and two texts. Any other view type gives a
 * row of three focusable cards, and each card stores a holder of its child views in its tag. Kind
 * 1 collects HoyEo's topics, compares each game's status with the one HoyEo stored on the previous
 * call, and returns notice strings, sounding a tone when a game ends. Any other kind throws.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.media.ToneGenerator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.original.AgendaPaginaEo;
import com.lantatix.canales.temas.original.HoyEo;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * invoke reads the receiver passed to the constructor through the inherited receiver field and
 * casts it to AgendaPaginaEo or HoyEo by kind, so the receiver's type must match the kind.
 */
public final class PageCallback extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
    /**
     * Selects the branch in invoke; it is set once in the constructor and never changed.
     */
    public final int kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl; kind is the only value this
     * class adds.
     */
    public PageCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    // kind 0: agenda row views, 1: live event notices, other: menu icon for a section
    @Override
    public final Object invoke(Object first, Object second) {
        // Each branch casts first and second to its own argument types, so a caller passing
        // another kind's arguments gets a ClassCastException.
        switch (this.kind) {
            case 0:
                LinearLayout linearLayout2;
                // For kind 0, first is the RecyclerView parent and second is the view type.
                ViewGroup parent = (ViewGroup) first;
                int viewType = ((Number) second).intValue();
                Intrinsics.checkNotNullParameter(parent, "p0");
                AgendaPaginaEo agendaPaginaEo = (AgendaPaginaEo) this.receiver;
                int dayIndex = AgendaPaginaEo.DEFAULT_DAY_INDEX;
                agendaPaginaEo.getClass();
                // View type 0 builds the header row; every other value falls to the card row
                // below.
                if (viewType == 0) {
                    LinearLayout linearLayout3 = new LinearLayout(agendaPaginaEo);
                    linearLayout3.setOrientation(0);
                    linearLayout3.setGravity(16);
                    ViewStyler dimensionScale = agendaPaginaEo.scaler;
                    // Every read of scaler is checked again before use; if the AgendaPaginaEo has
                    // not set scaler yet, the call throws UninitializedPropertyAccessException, so
                    // views can be built only after the screen sets up its scaler.
                    if (dimensionScale == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Header padding in scaled units is left 4, top 18, right 0 and bottom 10.
                    int scaled = dimensionScale.scaled(4);
                    ViewStyler dimensionScale2 = agendaPaginaEo.scaler;
                    if (dimensionScale2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int scaled2 = dimensionScale2.scaled(18);
                    ViewStyler dimensionScale3 = agendaPaginaEo.scaler;
                    if (dimensionScale3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    linearLayout3.setPadding(scaled, scaled2, 0, dimensionScale3.scaled(10));
                    ViewStyler dimensionScale4 = agendaPaginaEo.scaler;
                    if (dimensionScale4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int headerWidth = dimensionScale4.matchParent;
                    int headerHeight = dimensionScale4.wrapContent;
                    // RecyclerView.LayoutParams are used because this row is handed back to the
                    // RecyclerView directly as an item view.
                    linearLayout3.setLayoutParams(new RecyclerView.LayoutParams(headerWidth, headerHeight));
                    ViewStyler dimensionScale5 = agendaPaginaEo.scaler;
                    if (dimensionScale5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    ChannelLogoView channelLogoView = new ChannelLogoView(agendaPaginaEo, 13, dimensionScale5);
                    ViewStyler dimensionScale6 = agendaPaginaEo.scaler;
                    if (dimensionScale6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int scaled3 = dimensionScale6.scaled(36);
                    ViewStyler dimensionScale7 = agendaPaginaEo.scaler;
                    if (dimensionScale7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The logo is a 36 by 36 scaled square with a 12-unit gap before the title.
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(scaled3, dimensionScale7.scaled(36));
                    ViewStyler dimensionScale8 = agendaPaginaEo.scaler;
                    if (dimensionScale8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    layoutParams2.rightMargin = dimensionScale8.scaled(12);
                    linearLayout3.addView(channelLogoView, layoutParams2);
                    ViewStyler dimensionScale9 = agendaPaginaEo.scaler;
                    if (dimensionScale9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView createText = dimensionScale9.createText(26, -1, "", 2, 1);
                    ViewStyler dimensionScale10 = agendaPaginaEo.scaler;
                    if (dimensionScale10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int titleSize = dimensionScale10.wrapContent;
                    // The title gets wrap-content size in both directions, since titleSize is used
                    // for width and height.
                    linearLayout3.addView(createText, new LinearLayout.LayoutParams(titleSize, titleSize));
                    ViewStyler dimensionScale11 = agendaPaginaEo.scaler;
                    if (dimensionScale11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The second text is drawn in white at 55% alpha and sits 16 units to the
                    // right of the title.
                    TextView createText2 = dimensionScale11.createText(19, ColorPalettes.whiteWithAlpha(0.55f), "", 1, 1);
                    ViewStyler dimensionScale12 = agendaPaginaEo.scaler;
                    if (dimensionScale12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int subtitleSize = dimensionScale12.wrapContent;
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(subtitleSize, subtitleSize);
                    ViewStyler dimensionScale13 = agendaPaginaEo.scaler;
                    if (dimensionScale13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    layoutParams3.leftMargin = dimensionScale13.scaled(16);
                    linearLayout3.addView(createText2, layoutParams3);
                    // The tag keeps the logo, title and subtitle on the row, so later code can
                    // reach them from the view without searching the hierarchy.
                    linearLayout3.setTag(new HeaderViewHolder(channelLogoView, createText, createText2));
                    linearLayout2 = linearLayout3;
                } else {
                    // The card row is horizontal and its clipping is turned off, so its children
                    // may draw beyond the row's bounds.
                    linearLayout2 = new LinearLayout(agendaPaginaEo);
                    linearLayout2.setOrientation(0);
                    linearLayout2.setClipChildren(false);
                    ViewStyler dimensionScale14 = agendaPaginaEo.scaler;
                    if (dimensionScale14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    if (dimensionScale14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The row is 126 units tall while each card is 112, which leaves 14 units of
                    // the row around the cards.
                    int scaled4 = dimensionScale14.scaled(126);
                    int rowWidth = dimensionScale14.matchParent;
                    linearLayout2.setLayoutParams(new RecyclerView.LayoutParams(rowWidth, scaled4));
                    // Exactly three cards go in each row; together with the margins below, that is
                    // 3 × 564 + 2 × 18 = 1728 scaled units of width.
                    for (int cardIndex = 0; cardIndex < 3; cardIndex++) {
                        LinearLayout linearLayout4 = new LinearLayout(agendaPaginaEo);
                        linearLayout4.setOrientation(0);
                        linearLayout4.setGravity(16);
                        // Cards are focusable and clickable, so D-pad focus lands on each card and
                        // not on the row.
                        linearLayout4.setFocusable(true);
                        linearLayout4.setClickable(true);
                        ViewStyler dimensionScale15 = agendaPaginaEo.scaler;
                        if (dimensionScale15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        // Card padding is left 14, top 10, right 18 and bottom 10 in scaled units.
                        int scaled5 = dimensionScale15.scaled(14);
                        ViewStyler dimensionScale16 = agendaPaginaEo.scaler;
                        if (dimensionScale16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        int scaled6 = dimensionScale16.scaled(10);
                        ViewStyler dimensionScale17 = agendaPaginaEo.scaler;
                        if (dimensionScale17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        int scaled7 = dimensionScale17.scaled(18);
                        ViewStyler dimensionScale18 = agendaPaginaEo.scaler;
                        if (dimensionScale18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        linearLayout4.setPadding(scaled5, scaled6, scaled7, dimensionScale18.scaled(10));
                        // A vertical column with centred content holds three stacked texts, each
                        // centred and the full width of the column.
                        LinearLayout linearLayout5 = new LinearLayout(agendaPaginaEo);
                        linearLayout5.setOrientation(1);
                        linearLayout5.setGravity(17);
                        ViewStyler dimensionScale19 = agendaPaginaEo.scaler;
                        if (dimensionScale19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        TextView createText3 = dimensionScale19.createText(22, -680437, "", 2, 1);
                        createText3.setGravity(17);
                        ViewStyler dimensionScale20 = agendaPaginaEo.scaler;
                        if (dimensionScale20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        // The second and third texts are white at 60% and 70% alpha and sit 4
                        // units below the text above them.
                        TextView createText4 = dimensionScale20.createText(15, ColorPalettes.whiteWithAlpha(0.6f), "", 1, 1);
                        createText4.setGravity(17);
                        ViewStyler dimensionScale21 = agendaPaginaEo.scaler;
                        if (dimensionScale21 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        TextView createText5 = dimensionScale21.createText(15, ColorPalettes.whiteWithAlpha(0.7f), "", 0, 1);
                        createText5.setGravity(17);
                        ViewStyler dimensionScale22 = agendaPaginaEo.scaler;
                        if (dimensionScale22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        int timeWidth = dimensionScale22.matchParent;
                        int timeHeight = dimensionScale22.wrapContent;
                        linearLayout5.addView(createText3, new LinearLayout.LayoutParams(timeWidth, timeHeight));
                        ViewStyler dimensionScale23 = agendaPaginaEo.scaler;
                        if (dimensionScale23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        int dateWidth = dimensionScale23.matchParent;
                        int dateHeight = dimensionScale23.wrapContent;
                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(dateWidth, dateHeight);
                        ViewStyler dimensionScale24 = agendaPaginaEo.scaler;
                        if (dimensionScale24 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        layoutParams4.topMargin = dimensionScale24.scaled(4);
                        linearLayout5.addView(createText4, layoutParams4);
                        ViewStyler dimensionScale25 = agendaPaginaEo.scaler;
                        if (dimensionScale25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        int statusWidth = dimensionScale25.matchParent;
                        int statusHeight = dimensionScale25.wrapContent;
                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(statusWidth, statusHeight);
                        ViewStyler dimensionScale26 = agendaPaginaEo.scaler;
                        if (dimensionScale26 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        layoutParams5.topMargin = dimensionScale26.scaled(4);
                        linearLayout5.addView(createText5, layoutParams5);
                        ViewStyler dimensionScale27 = agendaPaginaEo.scaler;
                        if (dimensionScale27 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        // The text column has a fixed width of 140 units, so every card lines up
                        // its divider at the same x position.
                        int scaled8 = dimensionScale27.scaled(140);
                        ViewStyler dimensionScale28 = agendaPaginaEo.scaler;
                        if (dimensionScale28 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        linearLayout4.addView(linearLayout5, new LinearLayout.LayoutParams(scaled8, dimensionScale28.wrapContent));
                        // The divider is 2 units wide and 76 tall, white at 12% alpha, with 8
                        // units before it and 14 after it.
                        View view = new View(agendaPaginaEo);
                        view.setBackgroundColor(ColorPalettes.whiteWithAlpha(0.12f));
                        ViewStyler dimensionScale29 = agendaPaginaEo.scaler;
                        if (dimensionScale29 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        int scaled11 = dimensionScale29.scaled(2);
                        ViewStyler dimensionScale48 = agendaPaginaEo.scaler;
                        if (dimensionScale48 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(scaled11, dimensionScale48.scaled(76));
                        ViewStyler dimensionScale30 = agendaPaginaEo.scaler;
                        if (dimensionScale30 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        layoutParams6.leftMargin = dimensionScale30.scaled(8);
                        ViewStyler dimensionScale31 = agendaPaginaEo.scaler;
                        if (dimensionScale31 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        layoutParams6.rightMargin = dimensionScale31.scaled(14);
                        linearLayout4.addView(view, layoutParams6);
                        // The right side of the card is a vertical stack of two lines.
                        LinearLayout linearLayout6 = new LinearLayout(agendaPaginaEo);
                        linearLayout6.setOrientation(1);
                        linearLayout6.setGravity(16);
                        // These three lists run in parallel: the logo, name and score views of
                        // line i sit at index i of each list, so each holds two entries once the
                        // loop ends.
                        ArrayList arrayList = new ArrayList();
                        ArrayList arrayList2 = new ArrayList();
                        ArrayList arrayList3 = new ArrayList();
                        // Two lines per card; rowIndex 0 is the upper line.
                        for (int rowIndex = 0; rowIndex < 2; rowIndex++) {
                            LinearLayout linearLayout7 = new LinearLayout(agendaPaginaEo);
                            linearLayout7.setOrientation(0);
                            linearLayout7.setGravity(16);
                            ViewStyler dimensionScale32 = agendaPaginaEo.scaler;
                            if (dimensionScale32 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            // Each line's logo is a 34 by 34 square with a 12-unit right margin.
                            ChannelLogoView channelLogoView2 = new ChannelLogoView(agendaPaginaEo, 12, dimensionScale32);
                            arrayList.add(channelLogoView2);
                            ViewStyler dimensionScale33 = agendaPaginaEo.scaler;
                            if (dimensionScale33 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            int scaled9 = dimensionScale33.scaled(34);
                            ViewStyler dimensionScale34 = agendaPaginaEo.scaler;
                            if (dimensionScale34 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(scaled9, dimensionScale34.scaled(34));
                            ViewStyler dimensionScale35 = agendaPaginaEo.scaler;
                            if (dimensionScale35 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            layoutParams7.rightMargin = dimensionScale35.scaled(12);
                            linearLayout7.addView(channelLogoView2, layoutParams7);
                            ViewStyler dimensionScale36 = agendaPaginaEo.scaler;
                            if (dimensionScale36 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            TextView createText6 = dimensionScale36.createText(22, -1, "", 1, 1);
                            arrayList2.add(createText6);
                            ViewStyler dimensionScale37 = agendaPaginaEo.scaler;
                            if (dimensionScale37 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            // Zero width with weight 1 lets the name take whatever width the logo
                            // and score leave free, with 10 units before the score.
                            LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(0, dimensionScale37.wrapContent, 1.0f);
                            ViewStyler dimensionScale38 = agendaPaginaEo.scaler;
                            if (dimensionScale38 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            layoutParams8.rightMargin = dimensionScale38.scaled(10);
                            linearLayout7.addView(createText6, layoutParams8);
                            ViewStyler dimensionScale39 = agendaPaginaEo.scaler;
                            if (dimensionScale39 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            TextView createText7 = dimensionScale39.createText(28, -1, "", 2, 1);
                            // The score is aligned to the end and kept at least 40 units wide, so
                            // scores in both lines stay aligned when their digit counts differ.
                            createText7.setGravity(8388613);
                            ViewStyler dimensionScale40 = agendaPaginaEo.scaler;
                            if (dimensionScale40 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            createText7.setMinWidth(dimensionScale40.scaled(40));
                            arrayList3.add(createText7);
                            ViewStyler dimensionScale41 = agendaPaginaEo.scaler;
                            if (dimensionScale41 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            int scoreSize = dimensionScale41.wrapContent;
                            linearLayout7.addView(createText7, new LinearLayout.LayoutParams(scoreSize, scoreSize));
                            ViewStyler dimensionScale42 = agendaPaginaEo.scaler;
                            if (dimensionScale42 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            // Each line is 40 units tall; only the first line gets a 6-unit bottom
                            // margin, so the gap falls between the two lines and not below the
                            // last one.
                            LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(dimensionScale42.matchParent, dimensionScale42.scaled(40));
                            if (rowIndex == 0) {
                                ViewStyler dimensionScale43 = agendaPaginaEo.scaler;
                                if (dimensionScale43 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                    throw null;
                                }
                                layoutParams9.bottomMargin = dimensionScale43.scaled(6);
                            }
                            linearLayout6.addView(linearLayout7, layoutParams9);
                        }
                        ViewStyler dimensionScale44 = agendaPaginaEo.scaler;
                        if (dimensionScale44 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        // The line stack uses zero width with weight 1, so it fills the card width
                        // left after the 140-unit column and the divider with its margins.
                        linearLayout4.addView(linearLayout6, new LinearLayout.LayoutParams(0, dimensionScale44.wrapContent, 1.0f));
                        // The holder keeps the three column texts and the three parallel lists for
                        // later binding of this card.
                        linearLayout4.setTag(new CardViewHolder3(createText3, createText4, createText5, arrayList, arrayList2, arrayList3));
                        linearLayout4.setOnFocusChangeListener(new FocusListener3(agendaPaginaEo, 0));
                        // The card starts with the background built from both flags false;
                        // FocusListener3 is attached before it, on the same card.
                        linearLayout4.setBackground(agendaPaginaEo.buildCardBackground(false, false));
                        ViewStyler dimensionScale45 = agendaPaginaEo.scaler;
                        if (dimensionScale45 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        // Each card is 564 by 112 scaled units.
                        int scaled10 = dimensionScale45.scaled(564);
                        ViewStyler dimensionScale46 = agendaPaginaEo.scaler;
                        if (dimensionScale46 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(scaled10, dimensionScale46.scaled(112));
                        // Only cards 0 and 1 get an 18-unit right margin, so space falls between
                        // cards and none follows the third.
                        if (cardIndex < 2) {
                            ViewStyler dimensionScale47 = agendaPaginaEo.scaler;
                            if (dimensionScale47 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            layoutParams10.rightMargin = dimensionScale47.scaled(18);
                        }
                        linearLayout2.addView(linearLayout4, layoutParams10);
                    }
                }
                // Returns the header row or the card row, whichever branch ran.
                return linearLayout2;
            case 1:
                // For kind 1, first is the list of TopicEntry values and second is the
                // CardOptions; both are checked for null.
                List list = (List) first;
                CardOptions cardOptions = (CardOptions) second;
                Intrinsics.checkNotNullParameter(list, "p0");
                Intrinsics.checkNotNullParameter(cardOptions, "p1");
                HoyEo hoyEo = (HoyEo) this.receiver;
                int index = HoyEo.defaultIndex;
                hoyEo.getClass();
                // One timestamp is taken up front, so every status computed in this call uses the
                // same instant.
                long currentTimeMillis = System.currentTimeMillis();
                // Holds topic keys already accepted, for removing duplicates below.
                HashSet hashSet = new HashSet();
                // Each entry is replaced by its source topic; the list is sized from the input
                // list when that is a collection.
                ArrayList arrayList4 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList4.add(((TopicEntry) it.next()).source);
                }
                // Only topics with at least one signal pass to the merge.
                ArrayList arrayList5 = new ArrayList();
                for (Object entry : arrayList4) {
                    if (!((Topic) entry).signals.isEmpty()) {
                        arrayList5.add(entry);
                    }
                }
                // Games from the options are added only if they are favourites, have a positive
                // lastUpdate and fall on the current day by daysFromToday.
                List<Topic> list2 = cardOptions.games;
                ArrayList arrayList6 = new ArrayList();
                for (Object candidate : list2) {
                    Topic topic = (Topic) candidate;
                    SportsHelper sportsHelper = SportsHelper.INSTANCE;
                    if (SportsHelper.isFavoriteGame(topic, cardOptions.favorites) && topic.lastUpdate > 0 && SportsHelper.daysFromToday(topic.lastUpdate) == 0) {
                        arrayList6.add(candidate);
                    }
                }
                // The signal topics come first, so when a key is in both lists the copy from the
                // signal list is the one kept.
                ArrayList plus = (ArrayList) CollectionsKt.plus(arrayList5, arrayList6);
                ArrayList arrayList7 = new ArrayList();
                for (Object merged : plus) {
                    Topic topic2 = (Topic) merged;
                    List list3 = SportsSchedule.categories;
                    // The status test runs first, so a topic with status "canal" is dropped
                    // without adding its key, and a later topic with the same key can still be
                    // kept; hashSet.add returns false for a key seen before, which keeps only the
                    // first copy.
                    if (!Intrinsics.areEqual(SportsSchedule.statusOf(topic2, currentTimeMillis), "canal") && hashSet.add(topic2.key())) {
                        arrayList7.add(merged);
                    }
                }
                ArrayList arrayList8 = new ArrayList();
                // Set only when a final notice is added, and checked once after the loop.
                boolean playTone = false;
                for (Topic topic3 : (ArrayList<Topic>) arrayList7) {
                    List list4 = SportsSchedule.categories;
                    String gameStatus = SportsSchedule.statusOf(topic3, currentTimeMillis);
                    // Stored as "<status>|p" or "<status>|h" depending on cached info
                    String concat = StringUtils3.concat(gameStatus, topic3.cachedInfo != null ? "|p" : "|h");
                    // streamsByCategory belongs to the HoyEo and outlives this call; put stores
                    // the new value and returns the one from the previous call, or null for a key
                    // not seen before.
                    String previous = (String) hoyEo.streamsByCategory.put(topic3.key(), concat);
                    // A game seen for the first time only has its value stored; continue also
                    // skips the ten-minute check below, so it gets no notice in this call.
                    if (previous == null) {
                        continue;
                    }
                    boolean announced = false;
                    // Only a game whose kind (after '|') is unchanged is compared; its old status is
                    // the text before '|'.
                    if (StringsKt.substringAfter(previous, '|', previous).equals(StringsKt.substringAfter(concat, '|', concat))) {
                        String tail = StringsKt.substringBefore(previous, '|', previous);
                        // A change from "pre" to "in" adds a started notice, but only for games
                        // that are not favourites.
                        if (tail.equals("pre") && Intrinsics.areEqual(gameStatus, "in")) {
                            SportsHelper sportsHelper2 = SportsHelper.INSTANCE;
                            if (!SportsHelper.isFavoriteGame(topic3, cardOptions.favorites)) {
                                arrayList8.add(hoyEo.getString(R.string.eo_empezo_fmt, SportsHelper.fallbackTitle(topic3)));
                                announced = true;
                            }
                        }
                        // Checked only when no started notice was added. The kinds already match,
                        // so a non-null cachedInfo means both values end in "|p"; for example
                        // "in|p" before and "post|p" now gives a final notice and a tone, unless
                        // MatchUtils.postponed reports the game as postponed.
                        if (!announced) {
                            if (tail.equals("in") && Intrinsics.areEqual(gameStatus, "post") && topic3.cachedInfo != null) {
                                List list5 = MatchUtils.SPORTS;
                                if (!MatchUtils.postponed(topic3)) {
                                    SportsHelper sportsHelper3 = SportsHelper.INSTANCE;
                                    arrayList8.add(hoyEo.getString(R.string.eo_final_fmt, SportsHelper.matchTitle(topic3)));
                                    playTone = true;
                                }
                            }
                        }
                    }
                    // A game in "pre" status is announced when its lastUpdate is 1 to 600000 ms
                    // (up to ten minutes) ahead; for example 300000 ms ahead qualifies, while 0 or
                    // 600001 does not.
                    if (Intrinsics.areEqual(gameStatus, "pre")) {
                        long untilStart = topic3.lastUpdate - currentTimeMillis;
                        // seenStreamIds.add runs only once the time window holds, so a key is
                        // marked only when its notice is added, and a game gets this notice at
                        // most once for the life of the HoyEo.
                        if (1 <= untilStart && untilStart < 600001 && hoyEo.seenStreamIds.add(topic3.key())) {
                            SportsHelper sportsHelper4 = SportsHelper.INSTANCE;
                            arrayList8.add(hoyEo.getString(R.string.eo_empieza_10_fmt, SportsHelper.fallbackTitle(topic3)));
                        }
                    }
                }
                // The ToneGenerator is created on first use with stream type 3, the music stream,
                // at volume 70 of 100, and kept on the HoyEo for later calls; each tone lasts 350
                // ms.
                if (playTone) {
                    try {
                        ToneGenerator toneGenerator = hoyEo.toneGenerator;
                        if (toneGenerator == null) {
                            toneGenerator = new ToneGenerator(3, 70);
                            hoyEo.toneGenerator = toneGenerator;
                        }
                        toneGenerator.startTone(28, 350);
                    } catch (Throwable throwable) {
                        AppUiUtils.toWrapper(throwable);
                    }
                }
                // Notices come in the order of the deduplicated topics, with at most two per game
                // in one call.
                return arrayList8;
            default:
                // Kinds other than 0 and 1 are rejected here.
                throw new IllegalStateException("PageCallback kind " + this.kind);
        }
    }
}
