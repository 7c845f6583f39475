/*
 * Builds and drives a full-bleed featured-item banner. It has two stacked backdrop images, two
 * gradient shade layers and a vertical column of label, logo, title, details and description. bind
 * fills the text for a content item and posts a delayed action for it on a main-thread handler.
 * loadBackdrop swaps the background picture by loading it through Coil into the dimmer of the two
 * backdrop views. imageUrl and currentItem remember the last URL and item, so repeated calls with
 * the same values do nothing; skipNextUpdate forces an unchanged item to be drawn again.
 */
package app.core;

import coil.request.ImageRequest;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.Arrays;
import java.util.Locale;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class HeroCard {
    public final Callback2 listener;
    public final ImageView backdropPrimary;
    public final ImageView backdropSecondary;
    public final LinearLayout contentLayout;
    public final TextView descriptionView;
    public final TextView detailsView;
    public final Handler handler;
    /**
     * Last URL passed to loadBackdrop. It starts empty, so an initial call with an empty URL does
     * nothing.
     */
    public String imageUrl;
    public ContentItem currentItem;
    public Job coverLoader;
    public final ImageView logoView;
    public final ViewFactory viewFactory;
    public final FrameLayout root;
    public final TextView titleView;
    public final TextView labelView;
    /**
     * When true, bind redraws even if the item matches currentItem. bind clears it after each
     * redraw.
     */
    public boolean skipNextUpdate;
    public final SettingsStore prefs;
    /**
     * Delayed action posted by the latest bind, kept so the next bind can cancel it before it
     * runs.
     */
    public PostAction pendingHide;

    /**
     * All views start hidden or blank: both backdrops are fully transparent, the logo is gone and
     * every text is empty.
     */
    public HeroCard(ViewFactory viewFactory, Callback2 callback2, SettingsStore prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.viewFactory = viewFactory;
        this.listener = callback2;
        this.prefs = prefs;
        this.root = new FrameLayout(viewFactory.activity);
        Activity activity = viewFactory.activity;
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(1);
        this.contentLayout = linearLayout;
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAlpha(0.0f);
        this.backdropPrimary = imageView;
        ImageView imageView2 = new ImageView(activity);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView2.setAlpha(0.0f);
        this.backdropSecondary = imageView2;
        TextView labelText = viewFactory.createText("", 8.0f, ViewFactory.accentColor, true);
        labelText.setLetterSpacing(0.14f);
        this.labelView = labelText;
        ImageView imageView3 = new ImageView(activity);
        imageView3.setScaleType(ImageView.ScaleType.FIT_START);
        imageView3.setVisibility(View.GONE);
        this.logoView = imageView3;
        TextView titleText = viewFactory.createText("", 22.0f, -1, true);
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setShadowLayer(8.0f, 0.0f, 2.0f, -16777216);
        this.titleView = titleText;
        this.detailsView = viewFactory.createText("", 9.0f, -1, true);
        TextView descriptionText = viewFactory.createText("", 9.0f, -1275068417, false);
        descriptionText.setMaxLines(3);
        descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        descriptionText.setLineSpacing(viewFactory.dpFloat(3.0f), 1.0f);
        this.descriptionView = descriptionText;
        this.imageUrl = "";
        // Bound to the main looper, so posted actions run on the UI thread, where these views may
        // be touched.
        this.handler = new Handler(Looper.getMainLooper());
        // A FrameLayout draws its children in insertion order, so the backdrops added first end up
        // beneath the two shade layers added next.
        this.root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        this.root.addView(imageView2, new FrameLayout.LayoutParams(-1, -1));
        View horizontalShade = new View(activity);
        FrameLayout frameLayout = this.root;
        frameLayout.addView(horizontalShade, UiHelpers.applyBackground(horizontalShade,
                new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{-16316405, -653850613, 1074202635, 460811, 460811}), -1, -1));
        View verticalShade = new View(activity);
        FrameLayout frameLayout2 = this.root;
        frameLayout2.addView(verticalShade, UiHelpers.applyBackground(verticalShade,
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{-2147022837, 460811, 460811, -1291384821, -16316405}), -1, -1));
        // Column order from top to bottom is label, logo (280x76 dp), title (440 dp wide),
        // details, then description (430 dp wide).
        LinearLayout linearLayout2 = this.contentLayout;
        TextView textView = this.labelView;
        linearLayout2.addView(textView);
        LinearLayout linearLayout3 = this.contentLayout;
        ImageView logo = this.logoView;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewFactory.dp(280), viewFactory.dp(76));
        layoutParams.topMargin = viewFactory.dp(8);
        linearLayout3.addView(logo, layoutParams);
        LinearLayout linearLayout4 = this.contentLayout;
        TextView textView2 = this.titleView;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(viewFactory.dp(440), -2);
        layoutParams2.topMargin = viewFactory.dp(6);
        linearLayout4.addView(textView2, layoutParams2);
        LinearLayout linearLayout5 = this.contentLayout;
        TextView textView3 = this.detailsView;
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams3.topMargin = viewFactory.dp(10);
        linearLayout5.addView(textView3, layoutParams3);
        LinearLayout linearLayout6 = this.contentLayout;
        TextView textView4 = this.descriptionView;
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(viewFactory.dp(430), -2);
        layoutParams4.topMargin = viewFactory.dp(8);
        linearLayout6.addView(textView4, layoutParams4);
    }

    /**
     * An equal URL returns at once. An empty URL fades both backdrops to transparent over 300 ms
     * and is recorded, so a later empty call is skipped.
     */
    public static final void loadBackdrop(HeroCard heroCard, String str) {
        if (str.equals(heroCard.imageUrl)) {
            return;
        }
        heroCard.imageUrl = str;
        if (str.length() == 0) {
            heroCard.backdropPrimary.animate().alpha(0.0f).setDuration(300L).start();
            heroCard.backdropSecondary.animate().alpha(0.0f).setDuration(300L).start();
            return;
        }
        // the new image goes into the less visible view, then the two views cross-fade
        Pair2 pair = heroCard.backdropPrimary.getAlpha() >= heroCard.backdropSecondary.getAlpha() ? new Pair2(heroCard.backdropPrimary, heroCard.backdropSecondary) : new Pair2(heroCard.backdropSecondary, heroCard.backdropPrimary);
        // The view with the higher alpha, or the primary on a tie, counts as the visible one; the
        // request targets the other view.
        ImageView currentView = (ImageView) pair.first;
        ImageView nextView = (ImageView) pair.second;
        coil.ImageLoader imageQueue = coil.Coil.imageLoader(nextView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(nextView.getContext());
        builder.data(str);
        builder.target(nextView);
        // Coil's own crossfade is set to zero. The listener receives the card, the URL and both
        // views to handle the loaded result.
        builder.crossfade(0);
        builder.listener(new EmojiCompatResult(heroCard, str, nextView, currentView, 12));
        imageQueue.enqueue(builder.build());
    }

    /**
     * Builds the metadata line from rating, year, genres, runtime and a series or movie badge.
     * Each missing part is passed as null. Runtime and genres come only from contentDetails.
     */
    public final String buildMetaLine(ContentItem contentItem, ContentDetails contentDetails) {
        double ratingValue = contentDetails != null ? contentDetails.rating : contentItem.rating;
        String duration = null;
        // The rating from details wins over the item's rating, and a rating of zero or less is
        // dropped. Formatting uses the Spanish locale, so 7.8 becomes "★ 7,8".
        String strS = ratingValue > 0.0d ? "\u2605 " + String.format(new Locale("es"), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(ratingValue)}, 1)) : null;
        // If details are absent or carry no year, the year is taken from the item name; an empty
        // year is then dropped.
        String releaseDate = contentDetails != null ? contentDetails.year : null;
        if (releaseDate == null) {
            MediaHelper repository = MediaHelper.INSTANCE;
            releaseDate = MediaHelper.extractYear(contentItem.name);
        }
        String str = (releaseDate.length() == 0) ? null : releaseDate;
        String releaseCountry = contentDetails != null ? contentDetails.genre : null;
        // The genre is kept only when details exist and their genre text is non-empty.
        String name = (releaseCountry == null || !((releaseCountry.length() == 0) ^ true)) ? null : releaseCountry;
        if (contentDetails != null) {
            int runtime = contentDetails.runtimeMinutes;
            if (runtime > 0) {
                // A runtime of 135 gives "2 h 15 min" and 45 gives "45 min"; zero or less leaves
                // the runtime out.
                duration = runtime >= 60 ? runtime / 60 + " h " + runtime % 60 + " min" : runtime + " min";
            }
        }
        // Null parts are removed before joining with a spaced middle dot. With no rating or year,
        // the line is just the series or movie badge.
        return CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{strS, str, name, duration, this.viewFactory.activity.getString(contentItem.isSeries ? R.string.dp_badge_series : R.string.dp_badge_movie)}), "   \u00b7   ", "", "", -1, "...", null);
    }

    /**
     * The label is uppercased with Locale.ROOT on every call, before the same-item check, so it
     * can change even when nothing else does.
     */
    public final void bind(final ContentItem contentItem, String rotulo) {
        Intrinsics.checkNotNullParameter(contentItem, "it");
        Intrinsics.checkNotNullParameter(rotulo, "rotulo");
        UiHelpers.setUpperText(rotulo, Locale.ROOT, "toUpperCase(...)", this.labelView);
        ContentItem contentItem2 = this.currentItem;
        // An item counts as the same when both id and isSeries match. In that case nothing else
        // changes unless skipNextUpdate was set.
        if (contentItem2 != null && contentItem2.id == contentItem.id && contentItem2.isSeries == contentItem.isSeries) {
            if (!this.skipNextUpdate) {
                return;
            }
        }
        this.currentItem = contentItem;
        this.skipNextUpdate = false;
        TextView textView = this.titleView;
        MediaHelper repository = MediaHelper.INSTANCE;
        String title = contentItem.name;
        String strCleanTitle = MediaHelper.cleanTitle(title);
        // Falls back to the raw name when cleanTitle leaves nothing, so the title is never blank
        // for a non-empty name.
        if (!(!(strCleanTitle.length() == 0))) {
            strCleanTitle = title;
        }
        textView.setText(strCleanTitle);
        textView.setVisibility(View.VISIBLE);
        this.logoView.setVisibility(View.GONE);
        // Details are passed as null, so the meta line has only the rating, the year taken from
        // the name, and the badge. The description is cleared.
        this.detailsView.setText(buildMetaLine(contentItem, null));
        this.descriptionView.setText("");
        // The previous delayed action is cancelled before a new one is posted 300 ms out, so quick
        // repeated binds run only the last item's action.
        PostAction previousAction = this.pendingHide;
        Handler handler = this.handler;
        if (previousAction != null) {
            handler.removeCallbacks(previousAction);
        }
        PostAction nextAction = new PostAction(this, 22, contentItem);
        this.pendingHide = nextAction;
        handler.postDelayed(nextAction, 300L);
    }
}
