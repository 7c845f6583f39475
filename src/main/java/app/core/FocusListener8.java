/*
 * Reacts to focus changes for many kinds of rows and buttons, and the mode field picks the
 * behaviour. The three Object fields hold whatever that mode casts them to. Modes restyle the
 * focused view (background, text colour, scale, elevation), mark the focused live channel, or
 * report the focused item to an adapter or activity callback. Mode 2 also queues poster preloads
 * for a row ahead of the focus. The generic constructor stores its arguments as second, third,
 * first, so callers must pass objects in the order each mode's casts expect.
 */
package app.core;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.GridActivity;
import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.MainActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FocusListener8 implements View.OnFocusChangeListener {
    /**
     * Fixed at construction; selects which case of onFocusChange runs. Modes outside 0 to 9 do
     * nothing.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Mode 2 constructor: first is the name label, second the grid activity, third the poster
     * holder.
     */
    public FocusListener8(TextView nameView, GridActivity gridActivity, GridViewHolder holder) {
        this.mode = 2;
        this.first = nameView;
        this.second = gridActivity;
        this.third = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        float normalScale = 1.0F;
        // Only set inside modes 7 and 2. They start null so those modes can skip work when no
        // value is found.
        View parentView = null;
        Integer position = null;
        switch (this.mode) {
            case 0: {
                View layout = (LinearLayout) this.second;
                ViewStyler styler = (ViewStyler) this.third;
                TextView label = (TextView) this.first;
                // Focus swaps the row background and label colour between two fixed pairs, built
                // from the styler.
                layout.setBackground(ViewStyler.backgroundFor(styler, hasFocus ? -1 : 0, 14, 0, 0, false, 28));
                label.setTextColor(hasFocus ? -15658735 : -1);
                return;
            }
            case 1: {
                ChannelViewHolder4 holder = (ChannelViewHolder4) this.second;
                LiveChannelAdapter adapter = (LiveChannelAdapter) this.third;
                LiveStream channel = (LiveStream) this.first;
                holder.row.setSelected(hasFocus);
                // The adapter callback gets the channel on focus and null on blur, so it can clear
                // whatever it shows for the old channel.
                Function1 listener = adapter.fallbackPredicate;
                if (listener != null) {
                    listener.invoke(!hasFocus ? null : channel);
                }
                return;
            }
            case 2: {
                View nameView = (TextView) this.first;
                GridActivity activity = (GridActivity) this.second;
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (GridViewHolder) this.third;
                // The name shows only on the focused
                // poster.
                nameView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                // Prefetch runs only when focus is gained and the activity has prefetching turned
                // on.
                if (hasFocus && activity.prefetchEnabled) {
                    int adapterPosition = holder.getBindingAdapterPosition();
                    Integer boxed = adapterPosition;
                    // A negative binding position means the holder is not bound to an item.
                    // Position then stays null and nothing is preloaded.
                    if (adapterPosition >= 0) {
                        position = boxed;
                    }
                    if (position != null) {
                        // Example: with 5 columns, position 12 is in row 2, so row 5 is the
                        // target.
                        int row = position.intValue() / activity.getSpanCount();
                        int targetRow = row + 3;
                        // Preload the posters of the row three rows below the focused one, once per row
                        if (targetRow >= 0 && activity.prefetchedRows.add(targetRow)) {
                            ArrayList preloads = activity.preloads;
                            ImagePreloader preloader = ImagePreloader.INSTANCE;
                            ContentAdapter gridAdapter = activity.gridAdapter;
                            List items = gridAdapter.getItems();
                            GridActivity owner = (GridActivity) gridAdapter.getHost();
                            // The slice runs from targetRow * span to (row + 4) * span, which is
                            // (targetRow + 1) * span, so it covers exactly the target row. Both
                            // ends are clamped to the item count. With span 5 and row 2 the slice
                            // is 25 to 30; with 27 items it becomes 25 to 27, and with 20 items it
                            // is empty.
                            int start = targetRow * owner.getSpanCount();
                            int size = items.size();
                            int from = start > size ? size : start;
                            row += 4;
                            int end = row * owner.getSpanCount();
                            int currentSize = gridAdapter.getItems().size();
                            Iterable slice = items.subList(from, end > currentSize ? currentSize : end);
                            ArrayList urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(slice, 10));
                            for (ContentItem item : (Iterable<ContentItem>) slice) {
                                // Poster URLs are built at the "w342" size.
                                urls.add(PosterUrls.build(item.poster, "w342"));
                            }
                            CollectionsKt.addAll(preloads, preloader.preload(activity, urls));
                            // Only the 80 newest preload handles are kept. With 83 handles, the
                            // first 3 are removed.
                            if (preloads.size() > 80) {
                                preloads.subList(0, preloads.size() - 80).clear();
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                LiveHolder liveHolder = (LiveHolder) this.second;
                LiveActivity liveActivity = (LiveActivity) this.third;
                LiveStream liveStream = (LiveStream) this.first;
                liveHolder.row.setSelected(hasFocus);
                // The playing stream's label is never changed here. Any other row shows a star
                // while focused. After blur the star stays only if the row's stream id matches the
                // current stream; otherwise the label is cleared.
                if (!Intrinsics.areEqual(liveStream, liveActivity.playingStream)) {
                    String mark;
                    if (!hasFocus) {
                        LiveStream liveStream2 = liveActivity.currentStream;
                        if (liveStream2 == null || liveStream.getStreamId() != liveStream2.getStreamId()) {
                            mark = "";
                        } else {
                            mark = "\u2606";
                        }
                    } else {
                        mark = "\u2606";
                    }
                    liveHolder.name.setText(mark);
                }
                return;
            }
            case 4: {
                Function1 paint = (Function1) this.second;
                LiveTvHolder holder = (LiveTvHolder) this.first;
                // The caller's function redraws the row for the new focus state, and then the date
                // text switches between two colours.
                paint.invoke(hasFocus);
                int color = hasFocus ? -872415232 : -1711276033;
                holder.date.setTextColor(color);
                return;
            }
            case 5: {
                MainActivity activity = (MainActivity) this.second;
                ImageView button = (ImageView) this.third;
                String label = (String) this.first;
                // Focus shows the footer label next to this button with the given text; blur hides
                // the shared footer label.
                if (hasFocus) {
                    activity.showFootLabel(button, label);
                } else {
                    MainBinding binding = activity.binding;
                    binding.footLabel.setVisibility(View.GONE);
                }
                return;
            }
            case 6: {
                DetailPanel panel = (DetailPanel) this.second;
                TextView arrow = (TextView) this.first;
                View circle = (FrameLayout) this.third;
                int background = hasFocus ? -1644312 : -1943262162;
                // The focused view, title, arrow, background tint and circle all flip together
                // between a light and a dark set. Both shapes come from the panel's drawable
                // factory.
                view.setBackground(ViewFactory2.shapeDrawableTinted((ViewFactory2) panel.synopsis, background, 13, 0, 0, false, 28));
                panel.title.setTextColor(hasFocus ? -16777216 : -1);
                arrow.setTextColor(hasFocus ? -16777216 : -855638017);
                panel.background.setImageTintList(ColorStateList.valueOf(!hasFocus ? -1 : -16777216));
                int circleColor = hasFocus ? 570425344 : 872415231;
                circle.setBackground(ViewFactory2.shapeDrawableTinted((ViewFactory2) panel.synopsis, circleColor, 0, 0, 0, true, 14));
                return;
            }
            case 7: {
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.second;
                ContentAdapter2 adapter = (ContentAdapter2) this.third;
                Binding binding = (Binding) this.first;
                // Scales the item to 1.08 on focus and back to 1.0 on blur, over 120 ms.
                StringUtils3.animateScale(view.animate().scaleX(hasFocus ? 1.08F : 1.0F), hasFocus ? 1.08F : normalScale, 120L);
                if (hasFocus) {
                    int adapterPosition = holder.getBindingAdapterPosition();
                    Integer boxed = adapterPosition;
                    if (adapterPosition < 0) {
                        boxed = null;
                    }
                    if (boxed != null) {
                        int index = boxed;
                        IndexedItem state = (IndexedItem) adapter.source;
                        // The shared state records the new index before the scrolling and
                        // callback, so the callback sees the updated selection.
                        state.selectedIndex = index;
                        int left = view.getLeft();
                        RecyclerView row = (RecyclerView) adapter.getItems();
                        // Scrolls the row so the item's left edge lines up with the row's left
                        // padding. With left 300 and padding 48, the row scrolls by 252.
                        row.smoothScrollBy(left - row.getPaddingLeft(), 0);
                        ViewParent parent = row.getParent();
                        if (parent instanceof View) {
                            parentView = (View) parent;
                        }
                        // Bring the whole row into view inside the outer list
                        if (parentView != null) {
                            RecyclerView list = (RecyclerView) binding.list;
                            list.smoothScrollBy(0, parentView.getTop() - list.getPaddingTop());
                        }
                        // The callback receives the focused item and the state that now holds its
                        // index.
                        Object selected = state.items.get(index);
                        ((kotlin.jvm.functions.Function2) binding.onSelect).invoke(selected, state);
                    }
                }
                return;
            }
            case 8: {
                MovieAdapter adapter = (MovieAdapter) this.second;
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.third;
                VodStream movie = (VodStream) this.first;
                float scale;
                if (hasFocus) {
                    // The focus scale comes from the adapter. Elevation 16 lifts the focused
                    // poster above its neighbours.
                    scale = adapter.getFocusScale();
                } else {
                    scale = 1.0F;
                }
                view.animate().scaleX(scale).scaleY(scale).setDuration(140L).start();
                view.setElevation(hasFocus ? 16.0F : 0.0F);
                ((VodHolder) holder).poster.setAlpha(1.0F);
                if (hasFocus) {
                    Function1 listener = adapter.onFocused;
                    if (listener != null) {
                        listener.invoke(movie);
                    }
                }
                return;
            }
            case 9: {
                SeriesAdapter adapter = (SeriesAdapter) this.second;
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.third;
                Series series = (Series) this.first;
                float scale;
                if (hasFocus) {
                    // Same flow as mode 8, for series posters and the series adapter's scale and
                    // callback.
                    scale = adapter.focusScale;
                } else {
                    scale = 1.0F;
                }
                view.animate().scaleX(scale).scaleY(scale).setDuration(140L).start();
                view.setElevation(hasFocus ? 16.0F : 0.0F);
                ((SeriesAdapter.SeriesViewHolder) holder).posterView.setAlpha(1.0F);
                if (hasFocus) {
                    Function1 listener = adapter.onFocused;
                    if (listener != null) {
                        listener.invoke(series);
                    }
                }
                return;
            }
        }
    }

    /**
     * Argument order differs from field order: obj goes to second, obj2 to third, obj3 to first.
     */
    public FocusListener8(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.second = obj;
        this.third = obj2;
        this.first = obj3;
    }

    /**
     * Mode 6 constructor: the panel, the arrow label and the circle frame.
     */
    public FocusListener8(DetailPanel detailPanel, TextView textView, FrameLayout frameLayout) {
        this.mode = 6;
        this.second = detailPanel;
        this.first = textView;
        this.third = frameLayout;
    }
}
