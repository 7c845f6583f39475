/*
 * Feeds a RecyclerView with one row per LiveStream, keyed by stream id so ids stay stable across
 * rebinds. setData replaces the list, favorites and selected id and redraws everything, while
 * setSelectedStream, notifyGuideChanged and notifyVisibleChanged redraw only the affected rows. A
 * row whose stream passes eventCheck gets the event layout. Updates tagged with the "guia" payload
 * refresh only the guide line through bindEpg; every other bind goes through bindChannel, which
 * sets title, time, favorite mark, highlight, focus listener and logo.
 */
package app.core;

import coil.request.ImageRequest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import coil.ImageLoader;

public final class LiveChannelAdapter extends RecyclerView.Adapter {
    /**
     * Asked on each guide bind; when it yields false no programs are looked up.
     */
    public Function0 epgEnabled;
    /**
     * Given a LiveStream, yields a Boolean: true picks view type 1 and keeps the stream out of
     * getVisibleChannels.
     */
    public kotlin.jvm.functions.Function1 eventCheck;
    /** The rows' focus listener (FocusListener8 mode 1), may be null: the channel on focus gain, null on loss. */
    public Callback2 fallbackPredicate;
    public Set favorites;
    /**
     * Optional; invoked from bindEpg whenever the program lookup returns null.
     */
    public Function0 onMissingEpg;
    /**
     * Stream id of the highlighted row; -1 until a selection is set.
     */
    public long selectedId;
    /**
     * setData stores the caller's list itself, not a copy, so changing that list without a notify
     * leaves rows stale.
     */
    public List streams;

    public LiveChannelAdapter() {
        // Stable ids let RecyclerView match rows by getItemId, the stream id, across
        // notifyDataSetChanged.
        setHasStableIds(true);
        this.streams = EmptyList.INSTANCE;
        this.favorites = kotlin.collections.SetsKt.emptySet();
        this.selectedId = -1;
        this.eventCheck = StreamMapper.REJECT_LIVE_STREAM;
        this.epgEnabled = DeferredChannelTask.falseTask;
    }

    public final void setData(List list, Set set, long j) {
        Intrinsics.checkNotNullParameter(set, "favs");
        this.streams = list;
        this.favorites = set;
        this.selectedId = j;
        notifyDataSetChanged();
    }

    /**
     * Returns the on-screen rows that are not events, as a new list. Without a
     * LinearLayoutManager, or when nothing is visible and the first position is -1, the result is
     * empty.
     */
    public final List getVisibleChannels(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        List emptyList = EmptyList.INSTANCE;
        if (linearLayoutManager == null) {
            return emptyList;
        }
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // The exclusive end is clamped to the list size; e.g. first 3, last 9 and 8 streams give
        // subList(3, 8), five items.
        int min = Math.min(linearLayoutManager.findLastVisibleItemPosition() + 1, this.streams.size());
        if (findFirstVisibleItemPosition >= 0 && findFirstVisibleItemPosition < min) {
            Iterable iterable = this.streams.subList(findFirstVisibleItemPosition, min);
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                if (!((Boolean) this.eventCheck.invoke((LiveStream) obj)).booleanValue()) {
                    arrayList.add(obj);
                }
            }
            return arrayList;
        }
        return emptyList;
    }

    @Override
    public final int getItemCount() {
        return this.streams.size();
    }

    @Override
    public final long getItemId(int i) {
        return ((LiveStream) this.streams.get(i)).getStreamId();
    }

    @Override
    public final int getItemViewType(int i) {
        // Must agree with onCreateViewHolder: 1 inflates the event layout, 0 the plain channel
        // layout.
        return ((Boolean) this.eventCheck.invoke(this.streams.get(i))).booleanValue() ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindChannel((ChannelViewHolder4) viewHolder, i);
    }

    /**
     * An empty payload list means a full bind, a list holding only "guia" entries refreshes just
     * the guide text, and any other payload forces a full bind; e.g. ["guia", "guia"] goes to
     * bindEpg, ["guia", "sel"] to bindChannel.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        ChannelViewHolder4 channelViewHolder4 = (ChannelViewHolder4) viewHolder;
        Intrinsics.checkNotNullParameter(list, "payloads");
        if (!list.isEmpty()) {
            boolean needsFullBind = false;
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (!Intrinsics.areEqual(it.next(), "guia")) {
                            needsFullBind = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (needsFullBind) {
                    bindChannel(channelViewHolder4, i);
                    return;
                } else {
                    bindEpg(channelViewHolder4, (LiveStream) this.streams.get(i));
                    return;
                }
            }
            bindEpg(channelViewHolder4, (LiveStream) this.streams.get(i));
            return;
        }
        bindChannel(channelViewHolder4, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int i2;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i == 1) {
            i2 = R.layout.item_channel_evento;
        } else {
            i2 = R.layout.item_channel;
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i2, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new ChannelViewHolder4(inflate);
    }

    /**
     * Finds the first row with stream id j by linear scan and redraws only its guide line; an id
     * not in the list does nothing.
     */
    public final void notifyGuideChanged(long j) {
        Iterator it = this.streams.iterator();
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                if (((LiveStream) it.next()).getStreamId() == j) {
                    break;
                } else {
                    i++;
                }
            } else {
                i = -1;
                break;
            }
        }
        if (i >= 0) {
            notifyItemChanged(i, "guia");
        }
    }

    /**
     * Both positions are found while selectedId still holds the old id, then the old row is
     * redrawn to drop its highlight and the new one to gain it. An id absent from the list skips
     * that row.
     */
    public final void setSelectedStream(long j) {
        if (j == this.selectedId) {
            return;
        }
        Iterator it = this.streams.iterator();
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                if (((LiveStream) it.next()).getStreamId() == this.selectedId) {
                    break;
                } else {
                    i++;
                }
            } else {
                i = -1;
                break;
            }
        }
        Iterator it2 = this.streams.iterator();
        int i2 = 0;
        while (true) {
            if (it2.hasNext()) {
                if (((LiveStream) it2.next()).getStreamId() == j) {
                    break;
                } else {
                    i2++;
                }
            } else {
                i2 = -1;
                break;
            }
        }
        this.selectedId = j;
        if (i >= 0) {
            notifyItemChanged(i);
        }
        if (i2 >= 0 && i2 != i) {
            notifyItemChanged(i2);
        }
    }

    public final void bindChannel(ChannelViewHolder4 channelViewHolder4, int i) {
        LiveStream liveStream = (LiveStream) this.streams.get(i);
        // This title stays only when the row has no time view; otherwise it is replaced below by
        // the name part of splitName.
        channelViewHolder4.name.setText(ChannelStatusFormatter.formatTitle(liveStream));
        bindEpg(channelViewHolder4, liveStream);
        channelViewHolder4.row.setSelected(liveStream.getStreamId() == this.selectedId);
        channelViewHolder4.name.setSelected(false);
        // A new listener is made on each bind so it refers to the stream now held by this recycled
        // row.
        channelViewHolder4.row.setOnFocusChangeListener(new FocusListener8(channelViewHolder4, this, liveStream, 1));
        if (StringUtils3.isFavorite(liveStream, this.favorites)) {
            channelViewHolder4.favorite.setVisibility(View.VISIBLE);
            channelViewHolder4.favorite.setTextColor(BuildFlags.colorOf(channelViewHolder4.favorite.getContext(), R.color.fav_gold));
        } else {
            channelViewHolder4.favorite.setVisibility(View.GONE);
        }
        // Clearing first keeps a recycled row from showing the previous channel's logo while the
        // new one loads.
        channelViewHolder4.logo.setImageDrawable(null);
        TextView textView = channelViewHolder4.time;
        int i2 = View.GONE;
        String str = null;
        if (textView != null) {
            Regex patternMatcher = IconValidator.PATTERN;
            // splitName yields a pair: the first part goes to the time view, shown only when
            // non-null, and the second part becomes the title.
            Pair2 splitName = IconValidator.splitName(liveStream.getName());
            String str2 = (String) splitName.first;
            str = (String) splitName.second;
            textView.setText(str2);
            if (str2 != null) {
                i2 = View.VISIBLE;
            }
            textView.setVisibility(i2);
            channelViewHolder4.name.setText(str);
        }
        if (liveStream.getStreamIcon() != null && !StringsKt.isBlank(liveStream.getStreamIcon())) {
            String streamIcon = liveStream.getStreamIcon();
            ImageView imageView = (ImageView) channelViewHolder4.logo;
            ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
            requestBuilder.data(streamIcon);
            requestBuilder.target(imageView);
            // 72 dp converted to pixels; e.g. density 2.0 gives a 144 by 144 request.
            int i3 = (int) (72 * imageView.getResources().getDisplayMetrics().density);
            requestBuilder.size(i3, i3);
            // No fade, and the app logo shows until the icon arrives.
            requestBuilder.crossfade(0);
            requestBuilder.placeholder(R.drawable.logo);
            imageLoader.enqueue(requestBuilder.build());
        } else {
            // A request still loading for the previous stream must not replace the placeholder.
            coil.util.CoilUtils.dispose(channelViewHolder4.logo);
            channelViewHolder4.logo.setImageResource(R.drawable.logo);
        }
    }

    /**
     * Layouts without a guide view skip guide text entirely.
     */
    public final void bindEpg(ChannelViewHolder4 channelViewHolder4, LiveStream liveStream) {
        TextView textView = channelViewHolder4.guide;
        if (textView == null) {
            return;
        }
        // When epgEnabled yields false, an empty list is formatted instead of looking programs up.
        List listFor = ((Boolean) this.epgEnabled.invoke()).booleanValue() ? MatchSyncRepository.programsFor(liveStream) : EmptyList.INSTANCE;
        if (listFor == null) {
            Function0 missingEpg = this.onMissingEpg;
            if (missingEpg != null) {
                missingEpg.invoke();
            }
        }
        String joinNames = listFor != null ? MatchSyncRepository.formatEpg(textView.getContext(), listFor) : null;
        String str = joinNames != null ? joinNames : "";
        textView.setText(str);
        // Empty text, whether from a null lookup or an empty format result, hides the guide line.
        textView.setVisibility(str.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Redraws the guide line of every visible row with one range notify; e.g. first 4 and last 10
     * give a count of 7. Nothing happens without a LinearLayoutManager or visible rows.
     */
    public final void notifyVisibleChanged(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager == null) {
            return;
        }
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (findFirstVisibleItemPosition >= 0 && findLastVisibleItemPosition >= findFirstVisibleItemPosition) {
            notifyItemRangeChanged(findFirstVisibleItemPosition, (findLastVisibleItemPosition - findFirstVisibleItemPosition) + 1, "guia");
        }
    }
}
