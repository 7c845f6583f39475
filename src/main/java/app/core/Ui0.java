/*
 * Adapter for a list of track options with one fixed row before the tracks; its behavior depends
 * on mode. Track rows start at position 1 and read items[i - 1]. In mode 0 the fixed row is the
 * automatic option, checked when no listed format has an override; in other modes it is the none
 * option, checked when no listed track is selected. updateTracks refreshes the owner's indicator
 * from whether any entry is selected and then swaps in the new list.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import androidx.media3.exoplayer.ExoPlayer;
import android.widget.ImageView;

import com.ziontv.tv.R;

import java.util.List;

public final class Ui0 extends OptionListAdapter {
    /**
     * 1 turns on the per-track check in bind, and 0 selects the automatic row and the label
     * write-back. Any other value falls to the default branches.
     */
    public final int mode;
    public final Handler2 owner;

    public Ui0(Handler2 handler2, int i) {
        super(handler2);
        this.mode = i;
        this.owner = handler2;
    }

    private final void ignoreLabel(String str) {
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.mode) {
            // Mode 1 routes through this class's bind so the check logic below runs. Other modes
            // leave binding to OptionListAdapter.
            case 1:
                bind((OptionViewHolder) viewHolder, i);
                return;
            default:
                super.onBindViewHolder(viewHolder, i);
                return;
        }
    }

    @Override
    public void bind(OptionViewHolder optionViewHolder, int i) {
        switch (this.mode) {
            case 1:
                super.bind(optionViewHolder, i);
                // Position 0 is the fixed row and has no track entry, so only later positions
                // index items, offset by one.
                if (i > 0) {
                    TrackEntry trackEntry = (TrackEntry) this.items.get(i - 1);
                    // The selected array is indexed by trackIndex. VISIBLE (0) shows the check and
                    // INVISIBLE (4) hides it while keeping its space, so the row's text does not
                    // shift.
                    int i2 = trackEntry.state.selected[trackEntry.trackIndex] ? 0 : 4;
                    optionViewHolder.checkBox.setVisibility(i2);
                    return;
                }
                return;
            default:
                super.bind(optionViewHolder, i);
                return;
        }
    }

    @Override
    public final void bindFixedOption(OptionViewHolder optionViewHolder) {
        switch (this.mode) {
            case 0:
                optionViewHolder.text.setText(R.string.exo_track_selection_auto);
                AdSlot adSlot = this.owner.cachedServices;
                // The owner's cachedServices must be an ExoPlayer or this cast throws. The check
                // is hidden as soon as any listed format has an override, so the automatic row is
                // checked only when none do.
                optionViewHolder.checkBox.setVisibility(hasOverride(((ExoPlayer) adSlot).getCurrentTracks()) ? 4 : 0);
                optionViewHolder.itemView.setOnClickListener(new ClickDispatcher4(this, 23));
                return;
            default:
                optionViewHolder.text.setText(R.string.exo_track_selection_none);
                int i1 = 0;
                // The check starts visible. The scan stops at the first selected track and hides
                // it; an empty list leaves it visible.
                int i = 0;
                while (i1 < this.items.size()) {
                    TrackEntry trackEntry = (TrackEntry) this.items.get(i1);
                    if (trackEntry.state.selected[trackEntry.trackIndex]) {
                        i = 4;
                        break;
                    }
                    i1++;
                }
                optionViewHolder.checkBox.setVisibility(i);
                optionViewHolder.itemView.setOnClickListener(new ClickDispatcher4(this, 25));
                return;
        }
    }

    @Override
    public final void updateValue(String str) {
        switch (this.mode) {
            case 0:
                ((String[]) this.owner.settings.labels)[1] = str;
                return;
            default:
                return;
        }
    }

    /**
     * Returns true at the first entry whose format is a key in overrides, and false for an empty
     * list.
     */
    public boolean hasOverride(TrackInfo trackInfo) {
        for (int i = 0; i < this.items.size(); i++) {
            if (trackInfo.overrides.containsKey(((TrackEntry) this.items.get(i)).state.format)) {
                return true;
            }
        }
        return false;
    }

    public void updateTracks(List list) {
        boolean anySelected = false;
        // list must be an ImmutableList; the cast throws otherwise.
        for (int i1 = 0; i1 < ((ImmutableList) list).size(); i1++) {
            TrackEntry trackEntry = (TrackEntry) ((ImmutableList) list).get(i1);
            if (trackEntry.state.selected[trackEntry.trackIndex]) {
                anySelected = true;
                break;
            }
        }
        Handler2 handler2 = this.owner;
        ImageView indicatorView = handler2.indicatorView;
        // The indicator is refreshed only when the owner has one, but the list below is replaced
        // either way.
        if (indicatorView != null) {
            indicatorView.setImageDrawable(anySelected ? handler2.activeIcon : handler2.inactiveIcon);
            String description = anySelected ? handler2.activeDescription : handler2.inactiveDescription;
            handler2.indicatorView.setContentDescription(description);
        }
        // The given list is stored as is, so later changes made through the caller's reference
        // show up here.
        this.items = list;
    }
}
