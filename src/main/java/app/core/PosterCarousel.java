package app.core;

import coil.request.ImageRequest;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.text.StringsKt;
import coil.ImageLoader;

/**
 * Nine cards at slots -4..4 around a fixed centre slot, with an outline view (divider) framing the
 * centre card.
 */
public final class PosterCarousel {
    public static final HashSet cardRegistry = new HashSet();
    public final ViewFactory2 uiFactory;
    public final int cardWidth;
    public final int cardHeight;
    public final int horizontalStep;
    public final int leftInset;
    public final String label;
    public final FrameLayout container;
    public final FrameLayout cardsLayout;
    public final ArrayList cards;
    public final View divider;
    public boolean visible;

    public PosterCarousel(Context context, ViewFactory2 uiFactory, int cardWidth, int cardHeight, int horizontalStep, int leftInset, String label) {
        Intrinsics.checkNotNullParameter(context, "c");
        this.uiFactory = uiFactory;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.horizontalStep = horizontalStep;
        this.leftInset = leftInset;
        this.label = label;
        FrameLayout frameLayout = new FrameLayout(context);
        // Clipping is off so cards past the edges and the larger outline still draw.
        frameLayout.setClipChildren(false);
        frameLayout.setClipToPadding(false);
        this.container = frameLayout;
        FrameLayout frameLayout2 = new FrameLayout(context);
        frameLayout2.setClipChildren(false);
        frameLayout2.setClipToPadding(false);
        this.cardsLayout = frameLayout2;
        // Slots -4..4 inclusive give nine cards at list positions 0..8, with the centre at
        // position 4.
        IntProgression range = new kotlin.ranges.IntRange(-4, 4);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        kotlin.collections.IntIterator it = range.iterator();
        while (it.hasNext()) {
            int nextInt = it.nextInt();
            FrameLayout frameLayout3 = new FrameLayout(context);
            frameLayout3.setBackground(ViewFactory2.solidBoxDefault(this.uiFactory, -15066596, 10, 12));
            frameLayout3.setClipToOutline(true);
            // Added before the image, so a loaded image covers this title.
            TextView textByVariant = this.uiFactory.textByVariant("", 26, -2960686, true, 5);
            textByVariant.setGravity(17);
            textByVariant.setPadding(this.uiFactory.dpToPx(16), 0, this.uiFactory.dpToPx(16), 0);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.uiFactory.fillSize, this.uiFactory.fillSize);
            frameLayout3.addView(textByVariant, layoutParams);
            frameLayout3.addView(imageView, new FrameLayout.LayoutParams(this.uiFactory.fillSize, this.uiFactory.fillSize));
            String badgeText = this.label;
            if (badgeText != null) {
                TextView textByVariant2 = this.uiFactory.textByVariant(badgeText, 22, -1, true, 1);
                textByVariant2.setGravity(17);
                textByVariant2.setPadding(this.uiFactory.dpToPx(18), this.uiFactory.dpToPx(6), this.uiFactory.dpToPx(18), this.uiFactory.dpToPx(6));
                textByVariant2.setBackground(ViewFactory2.solidBoxDefault(this.uiFactory, -14782503, 4, 12));
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(this.uiFactory.wrapSize, this.uiFactory.wrapSize, 81);
                layoutParams2.bottomMargin = this.uiFactory.dpToPx(16);
                frameLayout3.addView(textByVariant2, layoutParams2);
            }
            FrameLayout frameLayout4 = this.cardsLayout;
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(this.uiFactory.dpToPx(this.cardWidth), this.uiFactory.dpToPx(this.cardHeight), 8388659);
            // The left edge in dp is slot * horizontalStep + leftInset. With step 220 and inset
            // 80, slot -1 sits at -140 and slot 0 at 80.
            layoutParams3.leftMargin = this.uiFactory.dpToPx((nextInt * this.horizontalStep) + this.leftInset);
            // The 8 dp top margin within a cardHeight + 16 layout leaves room for the outline.
            layoutParams3.topMargin = this.uiFactory.dpToPx(8);
            frameLayout4.addView(frameLayout3, layoutParams3);
            arrayList.add(new RowViews2(frameLayout3, imageView, textByVariant));
        }
        this.cards = arrayList;
        this.visible = true;
        View view = new View(context);
        view.setBackground(this.uiFactory.solidBox(0, 14, 5, -167772161));
        this.divider = view;
        this.container.addView(this.cardsLayout, new FrameLayout.LayoutParams(this.uiFactory.fillSize, this.uiFactory.dpToPx(this.cardHeight + 16)));
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(this.uiFactory.dpToPx(this.cardWidth + 16), this.uiFactory.dpToPx(this.cardHeight + 16), 8388659);
        // The outline is 16 dp larger than a card each way and starts 8 dp left of the centre
        // card, so it shows an 8 dp border.
        layoutParams4.leftMargin = this.uiFactory.dpToPx(this.leftInset - 8);
        this.container.addView(this.divider, layoutParams4);
    }

    /**
     * Under 7 items nothing wraps, and slots past either end hide; from 7 up, positions wrap. With
     * 5 items and center 1, card 0 (position -3) hides; with 10 items it shows item 7.
     */
    public final void updateCards(int center, List list) {
        int size = list.size();
        int index = 0;
        for (Object obj : this.cards) {
            int nextIndex = index + 1;
            String imageUrl = null;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            RowViews2 rowViews2 = (RowViews2) obj;
            int offset = index - 4;
            int itemIndex = -1;
            if (size != 0) {
                if (size < 7) {
                    int position = offset + center;
                    Integer num = Integer.valueOf(position);
                    if (position < 0 || position >= size) {
                        num = null;
                    }
                    if (num != null) {
                        itemIndex = num.intValue();
                    }
                } else {
                    int position = offset + center;
                    itemIndex = position % size;
                    // floor modulo, so that the carousel wraps around in both directions
                    if (itemIndex != 0 && ((position ^ size) >> 31 | 1) <= 0) {
                        itemIndex += size;
                    }
                }
            }
            // An itemIndex of -1 gives null here. The card goes INVISIBLE, keeping its place, and
            // its tag is cleared so it rebinds later.
            MediaFileInfo mediaFileInfo = (MediaFileInfo) CollectionsKt.getOrNull(list, itemIndex);
            if (mediaFileInfo == null) {
                rowViews2.frame.setVisibility(View.INVISIBLE);
                rowViews2.frame.setTag(null);
            } else {
                rowViews2.frame.setVisibility(View.VISIBLE);
                // Rebinding is skipped while the card already shows this id and dateAdded, so
                // images are not refetched on each step.
                String tag = mediaFileInfo.type + ":" + mediaFileInfo.id;
                View view = rowViews2.frame;
                if (!Intrinsics.areEqual(view.getTag(), tag)) {
                    view.setTag(tag);
                    rowViews2.title.setText(mediaFileInfo.name);
                    ImageView imageView = rowViews2.icon;
                    // The previous item's image is cleared before the new load so it does not
                    // linger on the reused card.
                    BuildFlags.clear(imageView);
                    imageView.setImageDrawable(null);
                    // Item id 2 is fitted with 40 dp padding instead of cropped.
                    boolean fitIcon = mediaFileInfo.type == 2;
                    imageView.setScaleType(fitIcon ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
                    int dpToPx = fitIcon ? this.uiFactory.dpToPx(40) : 0;
                    imageView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
                    String url = mediaFileInfo.poster;
                    if (url != null) {
                        // Only URLs beginning with lowercase "http" (https included) are loaded;
                        // for others the title stays showing.
                        if (StringsKt.startsWith(url, "http", false)) {
                            imageUrl = url;
                        }
                        if (imageUrl != null) {
                            ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
                            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
                            requestBuilder.data(imageUrl);
                            requestBuilder.target(imageView);
                            requestBuilder.size(this.uiFactory.dpToPx(this.cardWidth), this.uiFactory.dpToPx(this.cardHeight));
                            requestBuilder.scale(fitIcon ? coil.size.Scale.FIT : coil.size.Scale.FILL);
                            requestBuilder.crossfade(0);
                            requestBuilder.listener(new Dispatcher2(rowViews2, 22));
                            imageLoader.enqueue(requestBuilder.build());
                        }
                    }
                }
            }
            index = nextIndex;
        }
        // The outline hides for an empty list or when visible is false.
        this.divider.setVisibility((size == 0 || !this.visible) ? View.INVISIBLE : View.VISIBLE);
    }
}
