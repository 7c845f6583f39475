/*
 * Enlarges a carousel card when it gains focus and shrinks it back when it loses focus. On gaining
 * focus it also records the card's adapter position on the owning panel and shows the matching
 * entry. The kind fixed at construction picks the branch. Kind 0 scales to 1.12 and shows an event
 * from the panel's events list. Any other value scales to 1.1 and shows item detail from
 * currentItems.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.collections.CollectionsKt;

public final class FocusScaleListener4 implements View.OnFocusChangeListener {
    /**
     * 0 selects the events branch; every other value selects the item branch.
     */
    public final int kind;
    public final EventsPanel owner;

    public FocusScaleListener4(EventsPanel eventsPanel, int i) {
        this.kind = i;
        this.owner = eventsPanel;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                EventsPanel eventsPanel = this.owner;
                float f2 = z ? 1.12f : 1.0f;
                // scaleX is started here; the same factor and a 140 duration are handed on with
                // the animator.
                StringUtils3.animateScale(view.animate().scaleX(f2), f2, 140L);
                // A focused card is lifted by 8 so it draws above its neighbours; losing focus
                // drops it back to 0.
                view.setTranslationZ(z ? 8 : 0);
                if (z) {
                    RecyclerView recyclerView2 = eventsPanel.carousel;
                    int childAdapterPosition = recyclerView2.getChildAdapterPosition(view);
                    // RecyclerView reports a negative position (NO_POSITION) for a view with no
                    // adapter position, and nothing is recorded then.
                    if (childAdapterPosition >= 0) {
                        eventsPanel.eventsPosition = childAdapterPosition;
                        // getOrNull gives null past the end of events, so eventsPosition is still
                        // updated but the panel keeps showing its previous entry.
                        EventEntry eventEntry = (EventEntry) CollectionsKt.getOrNull(eventsPanel.events, childAdapterPosition);
                        if (eventEntry != null) {
                            eventsPanel.showEvent(eventEntry);
                            break;
                        }
                    }
                }
                break;
            default:
                EventsPanel eventsPanel2 = this.owner;
                float f3 = z ? 1.1f : 1.0f;
                StringUtils3.animateScale(view.animate().scaleX(f3), f3, 140L);
                view.setTranslationZ(z ? 8 : 0);
                if (z) {
                    RecyclerView recyclerView3 = eventsPanel2.carousel;
                    int childAdapterPosition2 = recyclerView3.getChildAdapterPosition(view);
                    if (childAdapterPosition2 >= 0) {
                        // Same guards as the events branch: the position is stored first, and a
                        // position beyond currentItems shows nothing new.
                        eventsPanel2.selectedPosition = childAdapterPosition2;
                        FileEntry6 itemData2 = (FileEntry6) CollectionsKt.getOrNull(eventsPanel2.currentItems, childAdapterPosition2);
                        if (itemData2 != null) {
                            eventsPanel2.showItemDetail(itemData2, false);
                            break;
                        }
                    }
                }
                break;
        }
    }
}
