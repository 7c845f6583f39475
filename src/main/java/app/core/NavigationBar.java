/*
 * Builds a horizontal navigation bar from a left slot, a row of text tabs and a right slot, all
 * inside one LinearLayout. Two constructors build the same layout, one for a ViewFactory6 host and
 * one for a ChannelHolder host, and record which one in variant. getTabAt and updateTabStyle use
 * variant to cast context back and call the right host. Tab titles are six fixed entries, followed
 * by a music title and a games title when ApiRepository enables them. focusables gathers the
 * focusable views of the left slot, the visible tabs and the right slot, in left-to-right order.
 * tabs keeps every tab TextView by title index.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class NavigationBar {
    public final Object context; // stored as (Object)(ViewFactory6 or ChannelHolder)
    public final Function1 leftCallback;
    public final Function1 rightCallback;
    public final LinearLayout container;
    /**
     * Built in visual order: focusable left-slot views, then the tabs that stay visible, then
     * focusable right-slot views.
     */
    public final ArrayList focusables;
    /**
     * Holds every tab, hidden ones included, so a position here always matches the title's
     * position.
     */
    public final ArrayList tabs;
    /**
     * The tab drawn with the selected look when it lacks focus. The ChannelHolder constructor
     * always starts it at 1, the second title.
     */
    public int selectedIndex;
    /**
     * Bound to the main looper, whatever thread builds the bar.
     */
    public final Handler mainHandler;
    public Runnable deferredTask;
    public final int variant; // 0 = ChannelHolder, 1 = ViewFactory6

    // ViewFactory6 constructor (owner, selectedIndex, leftContent, rightContent, callbacks)
    public NavigationBar(ViewFactory6 owner, int selectedIndex, View leftContent, ViewGroup rightContent, Function1 leftCallback, Function1 rightCallback) {
        // Marks the ViewFactory6 kind, so the case 1 branches in getTabAt and updateTabStyle cast
        // context to ViewFactory6.
        this.variant = 1;
        this.context = owner;
        this.leftCallback = leftCallback;
        this.rightCallback = rightCallback;
        // The row that holds the left frame, the tabs and the right frame, added in that order.
        LinearLayout linearLayout = new LinearLayout(owner.context);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        this.container = linearLayout;
        this.focusables = new ArrayList();
        this.tabs = new ArrayList();
        this.selectedIndex = selectedIndex;
        this.mainHandler = new Handler(Looper.getMainLooper());
        FrameLayout leftFrame = new FrameLayout(owner.context);
        leftFrame.addView(leftContent, new FrameLayout.LayoutParams(-2, -2, 8388627));
        // If the left view itself takes focus, it is the only entry added. Otherwise only its
        // focusable direct children are added, in child order, and deeper descendants are not
        // searched. A non-focusable left view that is not a ViewGroup adds nothing.
        if (leftContent.isFocusable()) {
            this.focusables.add(leftContent);
        } else if (leftContent instanceof ViewGroup) {
            final kotlin.ranges.IntRange range = RangesKt.until(0, ((ViewGroup) leftContent).getChildCount());
            ViewGroup viewGroup = (ViewGroup) leftContent;
            final ArrayList<View> list = new ArrayList<View>(CollectionsKt.collectionSizeOrDefault(range, 10));
            final kotlin.collections.IntIterator iterator = range.iterator();
            while (iterator.hasNext()) {
                list.add(viewGroup.getChildAt(iterator.nextInt()));
            }
            final ArrayList list2 = new ArrayList();
            for (final Object next : list) {
                if (((View)next).isFocusable()) {
                    list2.add(next);
                }
            }
            for (final View view : (ArrayList<View>) list2) {
                this.focusables.add(view);
            }
        }
        // Both side frames get zero width and weight 1, so they split the width left over after
        // the tabs equally and the tab row stays between them.
        this.container.addView((View)leftFrame, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(0, ((ViewFactory6)this.context).dpToPx(44), 1.0f));
        final ApiRepository apiRepository = ApiRepository.INSTANCE;
        final boolean musicEnabled = ApiRepository.isMusicEnabled();
        // The position the games title will take: 6 after the six base titles, 7 when music comes
        // first, and -1 when games are off. It decides whether the games title is added and is
        // handed to each click listener.
        int gamesIndex;
        if (ApiRepository.isGamesEnabled()) {
            if (musicEnabled) {
                gamesIndex = 7;
            }
            else {
                gamesIndex = 6;
            }
        }
        else {
            gamesIndex = -1;
        }
        // Six fixed titles: a literal string at index 0 and five string resources at indexes 1 to
        // 5.
        final List baseTabs = CollectionsKt.listOf(new String[] {"\uD83D\uDD0D", ((ViewFactory6)this.context).context.getString(R.string.dpm_home), ((ViewFactory6)this.context).context.getString(R.string.dpm_bar_series), ((ViewFactory6)this.context).context.getString(R.string.dpm_bar_movies), ((ViewFactory6)this.context).context.getString(R.string.dpm_bar_live), ((ViewFactory6)this.context).context.getString(R.string.dpm_my_list)});
        List<String> list3;
        if (musicEnabled) {
            list3 = (List) MediaUtils.singletonList2(((ViewFactory6)this.context).context.getString(R.string.home_music));
        }
        else {
            list3 = EmptyList.INSTANCE;
        }
        final List withMusic = CollectionsKt.plus(baseTabs, list3);
        List<String> list4;
        if (gamesIndex >= 0) {
            list4 = (List) MediaUtils.singletonList2(((ViewFactory6)this.context).context.getString(R.string.home_games));
        }
        else {
            list4 = EmptyList.INSTANCE;
        }
        // Example: music and games both on give eight titles, with music at 6 and games at 7.
        // Music off and games on give seven titles, with games at 6, matching gamesIndex.
        final List<String> titles = CollectionsKt.plus(withMusic, list4);
        final ViewFactory6 scaleContext = (ViewFactory6)this.context;
        int index = 0;
        for (final Object title : titles) {
            final int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // The first tab gets 15 as its size argument and 12 dp side padding; every other tab
            // gets 13 and 16 dp.
            final TextView tab = scaleContext.createTextView((String)title, (float)((index == 0) ? 15 : 13), -1, true);
            tab.setGravity(17);
            tab.setFocusable(true);
            tab.setClickable(true);
            tab.setPadding(scaleContext.dpToPx((index == 0) ? 12 : 16), 0, scaleContext.dpToPx((index == 0) ? 12 : 16), 0);
            // Each click and focus listener is bound to this bar and to the tab's own index.
            tab.setOnClickListener((View.OnClickListener)new IndexedClickListener(this, index, gamesIndex, scaleContext, 1));
            tab.setOnFocusChangeListener((View.OnFocusChangeListener)new FocusChangeListener5(this, index, scaleContext, 11));
            this.tabs.add(tab);
            final LinearLayout container = this.container;
            final LinearLayout.LayoutParams linearLayout$LayoutParams = new LinearLayout.LayoutParams(-2, scaleContext.dpToPx(36));
            // Tabs after the first are spaced 4 dp from the previous one.
            linearLayout$LayoutParams.leftMargin = scaleContext.dpToPx((index == 0) ? 0 : 4);
            container.addView((View)tab, (ViewGroup.LayoutParams)linearLayout$LayoutParams);
            this.focusables.add(tab);
            // Styles the new tab at once. It has no focus yet, so only the tab at selectedIndex
            // gets the selected look.
            this.updateTabStyle(index);
            index = nextIndex;
        }
        final FrameLayout rightFrame = new FrameLayout(((ViewFactory6)this.context).context);
        rightFrame.addView(rightContent, new FrameLayout.LayoutParams(-2, -2, 8388629));
        // Same rule as the left slot, but rightContent is typed as a ViewGroup. Its focusable
        // direct children are gathered whenever it is not focusable itself.
        if (rightContent.isFocusable()) {
            this.focusables.add(rightContent);
        }
        else {
            kotlin.ranges.IntRange range = RangesKt.until(0, rightContent.getChildCount());
            final ArrayList<View> list = new ArrayList<View>(CollectionsKt.collectionSizeOrDefault(range, 10));
            final kotlin.collections.IntIterator iterator = range.iterator();
            while (iterator.hasNext()) {
                list.add(rightContent.getChildAt(iterator.nextInt()));
            }
            final ArrayList list2 = new ArrayList();
            for (final Object next : list) {
                if (((View)next).isFocusable()) {
                    list2.add(next);
                }
            }
            for (final View view : (ArrayList<View>) list2) {
                this.focusables.add(view);
            }
        }
        this.container.addView((View)rightFrame, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(0, ((ViewFactory6)this.context).dpToPx(44), 1.0f));
    }

    // ChannelHolder constructor (owner, left layout, right layout, callbacks)
    public NavigationBar(ChannelHolder owner, LinearLayout leftContent, LinearLayout rightContent, HomeSelectionHandler leftCallback, HomeSelectionHandler rightCallback) {
        // Marks the ChannelHolder kind, which the default branches of getTabAt and updateTabStyle
        // handle.
        this.variant = 0;
        this.context = owner;
        this.leftCallback = leftCallback;
        this.rightCallback = rightCallback;
        LinearLayout linearLayout = new LinearLayout(owner.activity);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        this.container = linearLayout;
        this.focusables = new ArrayList();
        this.tabs = new ArrayList();
        // Unlike the other constructor, no selected index is passed in; the second title starts
        // selected.
        this.selectedIndex = 1;
        this.mainHandler = new Handler(Looper.getMainLooper());
        FrameLayout leftFrame = new FrameLayout(owner.activity);
        leftFrame.addView((View)leftContent, new FrameLayout.LayoutParams(-2, -2, 8388627));
        if (leftContent.isFocusable()) {
            this.focusables.add(leftContent);
        }
        else {
            final kotlin.ranges.IntRange range = RangesKt.until(0, leftContent.getChildCount());
            final ArrayList<View> list = new ArrayList<View>(CollectionsKt.collectionSizeOrDefault(range, 10));
            final kotlin.collections.IntIterator iterator = range.iterator();
            while (iterator.hasNext()) {
                list.add(leftContent.getChildAt(iterator.nextInt()));
            }
            final ArrayList list2 = new ArrayList();
            for (final Object next : list) {
                if (((View)next).isFocusable()) {
                    list2.add(next);
                }
            }
            for (final View view : (ArrayList<View>) list2) {
                this.focusables.add(view);
            }
        }
        this.container.addView((View)leftFrame, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(0, ((ChannelHolder)this.context).dpToPx(44), 1.0f));
        final Category2 defaultCategory = ThemeManager.defaultDevice;
        // Whether the fifth title is hidden comes from the theme resolved from a new SettingsStore
        // over the host activity.
        final boolean liveHidden = ThemeManager.resolveTheme(new SettingsStore(((ChannelHolder)this.context).activity)).isLiveHidden();
        final ApiRepository apiRepository = ApiRepository.INSTANCE;
        final boolean musicEnabled = ApiRepository.isMusicEnabled();
        int gamesIndex;
        if (ApiRepository.isGamesEnabled()) {
            if (musicEnabled) {
                gamesIndex = 7;
            }
            else {
                gamesIndex = 6;
            }
        }
        else {
            gamesIndex = -1;
        }
        final List baseTabs = CollectionsKt.listOf(new String[] {"\uD83D\uDD0D", ((ChannelHolder)this.context).activity.getString(R.string.dpm_home), ((ChannelHolder)this.context).activity.getString(R.string.dpm_bar_series), ((ChannelHolder)this.context).activity.getString(R.string.dpm_bar_movies), ((ChannelHolder)this.context).activity.getString(R.string.dpm_bar_live), ((ChannelHolder)this.context).activity.getString(R.string.dpm_my_list)});
        List<String> list3;
        if (musicEnabled) {
            list3 = (List) MediaUtils.singletonList2(((ChannelHolder)this.context).activity.getString(R.string.home_music));
        }
        else {
            list3 = EmptyList.INSTANCE;
        }
        final List withMusic = CollectionsKt.plus(baseTabs, list3);
        List<String> list4;
        if (gamesIndex >= 0) {
            list4 = (List) MediaUtils.singletonList2(((ChannelHolder)this.context).activity.getString(R.string.home_games));
        }
        else {
            list4 = EmptyList.INSTANCE;
        }
        final List<String> titles = CollectionsKt.plus(withMusic, list4);
        final ChannelHolder channelHolder = (ChannelHolder)this.context;
        int index = 0;
        for (final Object title : titles) {
            final int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final TextView tab = channelHolder.createTextView((String)title, (float)((index == 0) ? 15 : 13), -1, true);
            tab.setGravity(17);
            tab.setFocusable(true);
            tab.setClickable(true);
            tab.setPadding(channelHolder.dpToPx((index == 0) ? 12 : 16), 0, channelHolder.dpToPx((index == 0) ? 12 : 16), 0);
            // The ChannelHolder click listener also receives liveHidden.
            tab.setOnClickListener((View.OnClickListener)new ChannelClickListener(this, index, gamesIndex, channelHolder, liveHidden));
            tab.setOnFocusChangeListener((View.OnFocusChangeListener)new FocusChangeListener5(this, index, channelHolder, 10));
            this.tabs.add(tab);
            final LinearLayout container = this.container;
            final LinearLayout.LayoutParams linearLayout$LayoutParams = new LinearLayout.LayoutParams(-2, channelHolder.dpToPx(36));
            linearLayout$LayoutParams.leftMargin = channelHolder.dpToPx((index == 0) ? 0 : 4);
            container.addView((View)tab, (ViewGroup.LayoutParams)linearLayout$LayoutParams);
            // When liveHidden is set, the tab at index 4 is still added to tabs and to the row,
            // but it is gone and not focusable. Later tabs keep their indexes, and focus never
            // lands on the hidden one.
            if (index == 4 && liveHidden) {
                tab.setVisibility(View.GONE);
                tab.setFocusable(false);
            }
            else {
                this.focusables.add(tab);
            }
            this.updateTabStyle(index);
            index = nextIndex;
        }
        final FrameLayout rightFrame = new FrameLayout(((ChannelHolder)this.context).activity);
        rightFrame.addView((View)rightContent, new FrameLayout.LayoutParams(-2, -2, 8388629));
        if (rightContent.isFocusable()) {
            this.focusables.add(rightContent);
        }
        else {
            kotlin.ranges.IntRange range = RangesKt.until(0, rightContent.getChildCount());
            final ArrayList<View> list = new ArrayList<View>(CollectionsKt.collectionSizeOrDefault(range, 10));
            final kotlin.collections.IntIterator iterator = range.iterator();
            while (iterator.hasNext()) {
                list.add(rightContent.getChildAt(iterator.nextInt()));
            }
            final ArrayList list2 = new ArrayList();
            for (final Object next : list) {
                if (((View)next).isFocusable()) {
                    list2.add(next);
                }
            }
            for (final View view : (ArrayList<View>) list2) {
                this.focusables.add(view);
            }
        }
        this.container.addView((View)rightFrame, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(0, ((ChannelHolder)this.context).dpToPx(44), 1.0f));
    }

    /**
     * Clamps index into the range 0 to size minus 1, so with eight tabs -3 returns the first tab
     * and 99 the last. The upper bound is floored at 0 to keep the range valid, so with no tabs
     * get(0) throws IndexOutOfBoundsException. Both kinds behave the same.
     */
    public final View getTabAt(final int index) {
        switch (variant) {
            default -> {
                return (View)this.tabs.get(RangesKt.coerceIn(index, 0, ((List)this.tabs).size() - 1 < 0 ? 0 : ((List)this.tabs).size() - 1));
            }
            case 1 -> {
                return (View)this.tabs.get(RangesKt.coerceIn(index, 0, ((List)this.tabs).size() - 1 < 0 ? 0 : ((List)this.tabs).size() - 1));
            }
        }
    }

    /**
     * Repaints one tab from its current state, with focus taking priority over selection. A
     * focused tab gets one background fill and text color, the tab at selectedIndex gets a second
     * pair, and any other tab gets a third pair with a zero fill.
     */
    public final void updateTabStyle(final int index) {
        switch (variant) {
            default -> {
                // index must be a valid tabs position; unlike getTabAt, this method does not clamp
                // it.
                final TextView textView = (TextView)this.tabs.get(index);
                // Focus is read at call time and nothing here watches for changes. This method
                // must run again whenever a tab's focus or selectedIndex changes.
                final boolean focused = textView.isFocused();
                int background;
                if (focused) {
                    background = -1;
                }
                else if (index == this.selectedIndex) {
                    background = 1090519039;
                }
                else {
                    background = 0;
                }
                // The host builds the drawable from a 20 dp value converted by its own
                // dpToPxFloat; only the fill argument varies by state.
                textView.setBackground(ChannelHolder.createStrokedDrawable(((ChannelHolder)this.context).dpToPxFloat(20.0f), background, 0, -1));
                int textColor;
                if (focused) {
                    textColor = -16777216;
                }
                else if (index == this.selectedIndex) {
                    textColor = -1;
                }
                else {
                    textColor = -637534209;
                }
                textView.setTextColor(textColor);
            }
            case 1 -> {
                // Same three-way choice as the default branch, with ViewFactory6 building the
                // drawable and converting dp.
                final TextView textView2 = (TextView)this.tabs.get(index);
                final boolean focused2 = textView2.isFocused();
                int background2;
                if (focused2) {
                    background2 = -1;
                }
                else if (index == this.selectedIndex) {
                    background2 = 1090519039;
                }
                else {
                    background2 = 0;
                }
                textView2.setBackground(ViewFactory6.createStrokedDrawable(((ViewFactory6)this.context).dpToPxFloat(20.0f), background2, 0, -1));
                int textColor2;
                if (focused2) {
                    textColor2 = -16777216;
                }
                else if (index == this.selectedIndex) {
                    textColor2 = -1;
                }
                else {
                    textColor2 = -637534209;
                }
                textView2.setTextColor(textColor2);
            }
        }
    }
}
