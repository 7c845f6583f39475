/*
 * One RecyclerView adapter serves four row kinds, picked once by viewType at construction: 0
 * episodes, 1 search results, 2 live channels, and any other value series posters.
 * onCreateViewHolder inflates the layout and holder for that kind, and onBindViewHolder casts both
 * holder and item to the matching types, so items must hold only the model for that kind. Each
 * bind sets text and an image, loading images through Coil, and installs a click listener built
 * from this adapter, a fixed code and the bound item. items is a public field that starts as an
 * empty list; nothing in this class fills it.
 */
package app.core;

import coil.request.ImageRequest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Series;
import com.ziontv.tv.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import coil.ImageLoader;

public final class MediaListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed per instance; both onCreateViewHolder and onBindViewHolder switch on it and ignore the
     * type argument RecyclerView passes, so one adapter shows one row kind.
     */
    public final int viewType;

    /**
     * Not called in this class; the click dispatchers receive the adapter itself, which exposes
     * this field.
     */
    public final Function1 listener;

    /**
     * Indexed by adapter position; its element type must match viewType or the cast in
     * onBindViewHolder fails.
     */
    public List items;

    /**
     * Episode constructor: fixes viewType 0.
     */
    public MediaListAdapter(SeasonEpisodeHandler listener) {
        super();
        this.viewType = 0;
        this.listener = listener;
        this.items = EmptyList.INSTANCE;
    }

    /**
     * Live channel constructor: fixes viewType 2.
     */
    public MediaListAdapter(DispatchLambda3 listener) {
        super();
        this.viewType = 2;
        this.listener = listener;
        this.items = EmptyList.INSTANCE;
    }

    /**
     * General constructor; a viewType other than 0, 1 or 2 gives series poster rows.
     */
    public MediaListAdapter(int viewType, Function1 listener) {
        super();
        this.viewType = viewType;
        this.listener = listener;
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        List channels;
        switch (this.viewType) {
            case 0:
                channels = this.items;
                return channels.size();
            case 1:
                channels = this.items;
                return channels.size();
            case 2:
                channels = this.items;
                return channels.size();
            default:
                channels = this.items;
                return channels.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
                Episode episode = (Episode) this.items.get(position);
                String title = episode.getTitle();
                String text;
                // The title is trimmed and a null title becomes empty, so missing and
                // whitespace-only titles both count as blank below.
                if (title != null) {
                    text = StringsKt.trim(title).toString();
                } else {
                    text = null;
                }
                String empty = "";
                if (text == null) {
                    text = "";
                }
                boolean blank = StringsKt.isBlank(text);
                View itemView = episodeViewHolder.itemView;
                // A blank title falls back to the episode_fmt string with the 1-based position;
                // for example position 2 is formatted with 3.
                if (blank) {
                    text = itemView.getContext().getString(R.string.episode_fmt, Integer.valueOf(position + 1));
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                }
                episodeViewHolder.title.setText(text);
                String rawTitle = episode.getTitle();
                // Episode number is taken from an "SxxEyy" marker in the title when present
                Pattern pattern = Pattern.compile("[Ss](\\d{1,2})\\s*[Ee](\\d{1,4})");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                // A null title is matched as an empty string, which finds no marker.
                if (rawTitle == null) {
                    rawTitle = "";
                }
                Matcher matcher = pattern.matcher(rawTitle);
                Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                kotlin.text.MatchResult match = AppUiUtils.findMatchResult(matcher, 0, rawTitle);
                String episodeGroup;
                Integer episodeIndex;
                // Group 2 holds the digits after the E; for example "Show S01E05" gives 5 and "S2
                // E123" gives 123. With no match the number shown falls back to position + 1.
                if (match != null && (episodeGroup = (String) match.getGroupValues().get(2)) != null) {
                    episodeIndex = StringsKt.toIntOrNull(episodeGroup);
                } else {
                    episodeIndex = null;
                }
                episodeViewHolder.episodeNum.setText(String.valueOf(episodeIndex != null ? episodeIndex.intValue() : position + 1));
                // A missing duration shows as empty text rather than leaving the recycled row's
                // old value.
                String info = episode.getDuracion();
                if (info == null) {
                    info = empty;
                }
                episodeViewHolder.info.setText(info);
                String imagen = episode.getImagen();
                ImageView thumb = episodeViewHolder.thumbnail;
                // With an image URL the request, view and loader go to UiHelpers.bindImage;
                // without one the drawable is cleared so the row does not keep an earlier
                // thumbnail.
                if (imagen != null) {
                    ImageLoader imageLoader = coil.Coil.imageLoader(thumb.getContext());
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(thumb.getContext());
                    requestBuilder.data(imagen);
                    UiHelpers.bindImage(requestBuilder, thumb, imageLoader);
                } else {
                    thumb.setImageDrawable(null);
                }
                // Click code 9 with the episode.
                itemView.setOnClickListener(new ClickDispatcher(this, 9, episode));
                return;
            }
            case 1: {
                MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
                SearchResult2 result = (SearchResult2) this.items.get(position);
                boolean isSeries = result.isSeries;
                String var = result.name;
                String name;
                // Series results get a fixed symbol prefix before the name; other results show the
                // name as is.
                if (isSeries) {
                    name = StringUtils3.concat("\ud83d\udcfa ", var);
                } else {
                    name = var;
                }
                movieViewHolder.nameText.setText(name);
                ImageView imageView = movieViewHolder.thumbImage;
                String cover = result.image;
                // A null or blank cover shows no_poster at once; otherwise Coil loads into the
                // view with crossfade 0, poster_placeholder while loading and no_poster on error.
                if (cover != null && !StringsKt.isBlank(cover)) {
                    ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
                    requestBuilder.data(cover);
                    requestBuilder.target(imageView);
                    requestBuilder.crossfade(0);
                    requestBuilder.placeholder(R.drawable.poster_placeholder);
                    requestBuilder.error(R.drawable.no_poster);
                    imageLoader.enqueue(requestBuilder.build());
                } else {
                    imageView.setImageResource(R.drawable.no_poster);
                }
                // Click code 7 with the search result.
                ClickDispatcher3 clickDispatcher = new ClickDispatcher3(this, 7, result);
                movieViewHolder.root.setOnClickListener(clickDispatcher);
                return;
            }
            case 2: {
                ChannelViewHolder4 channelViewHolder = (ChannelViewHolder4) holder;
                LiveStream stream = (LiveStream) this.items.get(position);
                String name = stream.getName();
                TextView textView2 = channelViewHolder.name;
                textView2.setText(name);
                // The badge is hidden on every bind, so a recycled row never shows
                // it.
                channelViewHolder.favorite.setVisibility(View.GONE);
                String logo = stream.getStreamIcon();
                ImageView imageView1 = channelViewHolder.logo;
                // A null or blank logo clears the image so a recycled row loses its old logo.
                if (logo != null && !StringsKt.isBlank(logo)) {
                    ImageLoader imageLoader = coil.Coil.imageLoader(imageView1.getContext());
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView1.getContext());
                    requestBuilder.data(logo);
                    requestBuilder.target(imageView1);
                    imageLoader.enqueue(requestBuilder.build());
                } else {
                    imageView1.setImageDrawable(null);
                }
                // Reset here so a recycled row does not start selected from its earlier focus.
                textView2.setSelected(false);
                // A focused row selects its name, so a long name scrolls.
                View.OnFocusChangeListener focusHandler = (v, hasFocus) -> textView2.setSelected(hasFocus);
                View root = channelViewHolder.row;
                root.setOnFocusChangeListener(focusHandler);
                // Click code 8 with the stream.
                root.setOnClickListener(new ClickDispatcher3(this, 8, stream));
                return;
            }
            default: {
                PosterViewHolder posterViewHolder = (PosterViewHolder) holder;
                Series series = (Series) this.items.get(position);
                String name = series.getName();
                posterViewHolder.movieName.setText(name);
                String ratingText = series.getRatingText();
                TextView rating = posterViewHolder.posterRating;
                // The rating view is null-checked because the holder may not have one.
                if (rating != null) {
                    // Null rating text hides the view; otherwise the text is set and the view made
                    // visible again, since a recycled row may have hidden it.
                    if (ratingText != null) {
                        rating.setText(ratingText);
                        rating.setVisibility(View.VISIBLE);
                    } else {
                        rating.setVisibility(View.GONE);
                    }
                }
                String cover = series.getCover();
                ImageView imageView = posterViewHolder.poster;
                // Same null and blank rule and the same Coil options as search result rows; the
                // cover is read a second time for the request.
                if (cover != null && !StringsKt.isBlank(cover)) {
                    String coverUrl = series.getCover();
                    ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
                    requestBuilder.data(coverUrl);
                    requestBuilder.target(imageView);
                    requestBuilder.crossfade(0);
                    requestBuilder.placeholder(R.drawable.poster_placeholder);
                    requestBuilder.error(R.drawable.no_poster);
                    imageLoader.enqueue(requestBuilder.build());
                } else {
                    imageView.setImageResource(R.drawable.no_poster);
                }
                // Click code 10 with the series.
                ClickDispatcher3 clickDispatcher = new ClickDispatcher3(this, 10, series);
                posterViewHolder.itemView.setOnClickListener(clickDispatcher);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater layoutInflater;
        View view;
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                layoutInflater = LayoutInflater.from(parent.getContext());
                view = layoutInflater.inflate(R.layout.item_episode_ibo, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                return new EpisodeViewHolder(view);
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                layoutInflater = LayoutInflater.from(parent.getContext());
                view = layoutInflater.inflate(R.layout.item_movie, parent, false);
                Intrinsics.checkNotNull(view);
                return new MovieViewHolder(view);
            case 2:
                Intrinsics.checkNotNullParameter(parent, "parent");
                layoutInflater = LayoutInflater.from(parent.getContext());
                view = layoutInflater.inflate(R.layout.item_channel, parent, false);
                Intrinsics.checkNotNull(view);
                return new ChannelViewHolder4(view);
            // The poster kind reuses the item_movie layout but wraps it in PosterViewHolder rather
            // than MovieViewHolder.
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                layoutInflater = LayoutInflater.from(parent.getContext());
                view = layoutInflater.inflate(R.layout.item_movie, parent, false);
                Intrinsics.checkNotNull(view);
                return new PosterViewHolder(view);
        }
    }
}
