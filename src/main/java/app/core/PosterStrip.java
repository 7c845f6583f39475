package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import coil.Coil;
import coil.request.ImageRequest;
import coil.size.Scale;
import coil.util.CoilUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of eight poster cards, 267 units apart, with the selected item in card 3. source is the
 * row's FrameLayout and host the factory that sized it.
 */
public final class PosterStrip {
    public final ViewFactory2 host;
    public final FrameLayout source;
    private final ArrayList<FrameLayout> cards = new ArrayList<>();

    public PosterStrip(Context context, ViewFactory2 factory) {
        this.host = factory;
        FrameLayout container = new FrameLayout(context);
        // Clipping is off so the cards placed at negative or far-right margins still draw.
        container.setClipChildren(false);
        container.setClipToPadding(false);
        this.source = container;
        for (int slot = 0; slot < 8; slot++) {
            FrameLayout card = new FrameLayout(context);
            card.setBackground(factory.roundedBackground(-14935010, 0));
            TextView title = factory.textByVariant("", 24, -2500135, true, 5);
            title.setGravity(Gravity.CENTER);
            title.setPadding(factory.dpToPx(14), 0, factory.dpToPx(14), 0);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(title, new FrameLayout.LayoutParams(-1, -1));
            card.addView(image, new FrameLayout.LayoutParams(-1, -1));
            // Slot 3 sits at 699 units, so slot 0 lands at -102 and slot 7 at 1767, partly outside.
            container.addView(card, factory.layoutParams((slot - 3) * 267 + 699, 0, 255, 365));
            cards.add(card);
        }
    }

    /**
     * Shows items around position: card 3 gets items[position]. Lists of 8 or more wrap around;
     * shorter lists leave the cards without an item hidden.
     */
    public void bindItems(int position, List items) {
        int size = items.size();
        for (int index = 0; index < cards.size(); index++) {
            FrameLayout card = cards.get(index);
            int slot = index + position - 3;
            if (size >= 8) {
                slot = Math.floorMod(slot, size);
            }
            if (size == 0 || slot < 0 || slot >= size) {
                card.setVisibility(View.INVISIBLE);
                card.setTag(null);
                continue;
            }
            card.setVisibility(View.VISIBLE);
            MediaItem4 item = (MediaItem4) items.get(slot);
            // The id tag skips rebinding a card that already shows the item, so scrolling does not
            // restart image loads.
            Integer tag = item.id;
            if (tag.equals(card.getTag())) {
                continue;
            }
            card.setTag(tag);
            ((TextView) card.getChildAt(0)).setText(item.name);
            ImageView image = (ImageView) card.getChildAt(1);
            // An earlier load is disposed first, so a late result cannot land on a reused card.
            CoilUtils.dispose(image);
            image.setImageDrawable(null);
            String url = item.description;
            if (url != null && url.startsWith("http")) {
                ImageRequest request = new ImageRequest.Builder(image.getContext())
                        .data(url)
                        .target(image)
                        .size(host.dpToPx(255), host.dpToPx(365))
                        .scale(Scale.FILL)
                        .crossfade(0)
                        .build();
                Coil.imageLoader(image.getContext()).enqueue(request);
            }
        }
    }
}
