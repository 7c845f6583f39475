/*
 * Runs many periodic refresh loops for the app's screens. The kind chosen at construction selects
 * one branch, which casts target to the screen that branch expects, updates it, and then posts
 * this same runnable again on that screen's handler or view. Delays range from 50 ms for the radio
 * animation to 60 s for guide refreshes. Kinds 17, 18, 20, 22, 25 and 26 stop reposting when a
 * condition fails. The others repost on every run until their pending post is removed. run only
 * reposts itself, so each loop needs one first post from outside.
 */
package app.core;

import android.net.TrafficStats;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lantatix.canales.MainActivity;
import com.lantatix.canales.temas.columnas.TvColumnasActivity;
import com.lantatix.canales.temas.elite.TvEl;
import com.lantatix.canales.temas.elite2.TvE2;
import com.lantatix.canales.temas.facil.TvFacilActivity;
import com.lantatix.canales.temas.kai.RadioKaiActivity;
import com.lantatix.canales.temas.latino.TvLatinoActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.lantatix.canales.temas.rqtv.TvRqActivity;
import com.lantatix.canales.temas.ryzen.TvRy;
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity;
import com.lantatix.canales.temas.worldtv.TvWtActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PeriodicRefreshTask implements Runnable {
    /**
     * Selects the branch in run. Kinds 10 to 15, any value above 27 and any negative value fall to
     * the default branch.
     */
    public final int kind;
    /**
     * The screen the branch works on; its runtime class must match the cast in the chosen branch,
     * or run throws ClassCastException.
     */
    public final Object target;

    /**
     * Each branch reposts the same instance, so posting it a second time while a run is pending
     * would start two parallel loops on the same target.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                HomeCarouselScreen homeCarouselScreen = (HomeCarouselScreen) this.target;
                // Advances only with two or more items and while the side menu is closed. The
                // modulo wraps the index: with 3 items, index 2 moves to 0.
                if (homeCarouselScreen.items.size() > 1) {
                    SideMenu sideMenu = homeCarouselScreen.menu;
                    if (sideMenu == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menu");
                        throw null;
                    }
                    if (!sideMenu.visible) {
                        homeCarouselScreen.showItem((homeCarouselScreen.currentIndex + 1) % homeCarouselScreen.items.size());
                    }
                }
                // The repost happens even when nothing advanced, so the 9 s timer keeps running
                // through single-item lists and an open menu. A hero that was never set ends the
                // loop with an exception.
                View view = homeCarouselScreen.hero;
                if (view != null) {
                    view.postDelayed(this, 9000L);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("hero");
                    throw null;
                }
            }
            case 1: {
                HomeFeaturedScreen homeFeaturedScreen = (HomeFeaturedScreen) this.target;
                homeFeaturedScreen.updateClock();
                // Clock refresh every 15 s on the screen's main handler.
                homeFeaturedScreen.mainHandler.postDelayed(this, 15000L);
                return;
            }
            case 2: {
                LiveChannelsScreen liveChannelsScreen = (LiveChannelsScreen) this.target;
                // The clock and the EPG progress share one 20 s tick.
                liveChannelsScreen.updateClock();
                liveChannelsScreen.updateEpgProgress();
                liveChannelsScreen.handler.postDelayed(this, 20000L);
                return;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) this.target;
                SettingsStore settingsStore = mainActivity.prefs;
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // With the EPG off nothing is redrawn, but the 60 s repost still happens, so
                // turning the EPG on takes effect on the next tick without restarting the loop.
                if (settingsStore.isEpgEnabled()) {
                    MainBinding b = mainActivity.binding;
                    if (b == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    // Only lists currently on screen are refreshed, each through its own adapter.
                    // The binding is read again before every use and must be set, or the run
                    // throws.
                    if (b.channelList.isShown()) {
                        LiveChannelAdapter liveChannelAdapter = mainActivity.adapter;
                        if (liveChannelAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        MainBinding b2 = mainActivity.binding;
                        if (b2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        RecyclerView channelList = b2.channelList;
                        Intrinsics.checkNotNullExpressionValue(channelList, "channelList");
                        liveChannelAdapter.notifyVisibleChanged(channelList);
                    }
                    MainBinding b3 = mainActivity.binding;
                    if (b3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    if (b3.quickList.isShown()) {
                        LiveChannelAdapter liveChannelAdapter2 = mainActivity.quickAdapter;
                        if (liveChannelAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("quickAdapter");
                            throw null;
                        }
                        MainBinding b4 = mainActivity.binding;
                        if (b4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        RecyclerView quickList = b4.quickList;
                        Intrinsics.checkNotNullExpressionValue(quickList, "quickList");
                        liveChannelAdapter2.notifyVisibleChanged(quickList);
                    }
                }
                mainActivity.handler.postDelayed(this, 60000L);
                return;
            }
            case 4: {
                FeaturedBanner2 featuredBanner2 = (FeaturedBanner2) this.target;
                // Rotation needs source items, no selected entry (selectedIndex below 0), more
                // than one item and a root layout that is shown. The 10 s repost happens either
                // way.
                if (featuredBanner2.hasSourceItems() && featuredBanner2.selectedIndex < 0 && featuredBanner2.getSourceList().size() > 1 && featuredBanner2.rootLayout.isShown()) {
                    featuredBanner2.shiftHero(featuredBanner2.currentIndex + 1);
                }
                featuredBanner2.mainHandler.postDelayed(this, 10000L);
                return;
            }
            case 5: {
                RadioKaiActivity radioKaiActivity = (RadioKaiActivity) this.target;
                TextView textView = radioKaiActivity.hora;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hora");
                    throw null;
                }
                SettingsStore settingsStore2 = radioKaiActivity.prefs;
                if (settingsStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The 24-hour setting is read on every tick, so a change shows within 15 s.
                String pattern = settingsStore2.is24HourClock() ? "HH:mm" : "hh:mm a";
                Locale locale = Locale.getDefault();
                textView.setText(new SimpleDateFormat(pattern, locale).format(new Date()));
                radioKaiActivity.handler.postDelayed(this, 15000L);
                return;
            }
            case 6: {
                BadgeView badgeView = (BadgeView) this.target;
                // The getClass() call only works as a null check on the target.
                badgeView.getClass();
                Date date = new Date();
                Locale locale2 = Locale.getDefault();
                TextView textView2 = badgeView.dayView;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE d MMMM", locale2);
                String format = simpleDateFormat.format(date);
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                // Title-cases only the first character of the localized date and leaves the rest:
                // "lunes 3 marzo" becomes "Lunes 3 marzo". An empty result is left as it is.
                if (format.length() > 0) {
                    char firstChar = format.charAt(0);
                    Intrinsics.checkNotNull(locale2);
                    String titled = String.valueOf(kotlin.text.CharsKt.titlecase(firstChar, locale2));
                    String substring = format.substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    format = titled + substring;
                }
                textView2.setText(format);
                TextView textView3 = badgeView.timeView;
                String pattern2 = badgeView.prefs.is24HourClock() ? "HH:mm" : "hh:mm a";
                textView3.setText(new SimpleDateFormat(pattern2, locale2).format(date));
                badgeView.postDelayed(this, 15000L);
                return;
            }
            case 7: {
                BadgeView badgeView2 = (BadgeView) this.target;
                badgeView2.getClass();
                Date date2 = new Date();
                Locale locale3 = Locale.getDefault();
                TextView textView4 = badgeView2.dayView;
                String format2 = new SimpleDateFormat("EEEE d MMMM", locale3).format(date2);
                Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                Intrinsics.checkNotNull(locale3);
                // Unlike kind 6, the date text is handed to UiHelpers.setUpperText with the
                // locale. The time is formatted the same way as in kind 6.
                UiHelpers.setUpperText(format2, locale3, "toUpperCase(...)", textView4);
                TextView textView5 = badgeView2.timeView;
                String pattern3 = badgeView2.prefs.is24HourClock() ? "HH:mm" : "hh:mm a";
                textView5.setText(new SimpleDateFormat(pattern3, locale3).format(date2));
                badgeView2.postDelayed(this, 15000L);
                return;
            }
            case 8: {
                // Kinds 7, 8 and 9 run the same code on a BadgeView.
                BadgeView badgeView3 = (BadgeView) this.target;
                badgeView3.getClass();
                Date date3 = new Date();
                Locale locale4 = Locale.getDefault();
                TextView textView6 = badgeView3.dayView;
                String format3 = new SimpleDateFormat("EEEE d MMMM", locale4).format(date3);
                Intrinsics.checkNotNullExpressionValue(format3, "format(...)");
                Intrinsics.checkNotNull(locale4);
                UiHelpers.setUpperText(format3, locale4, "toUpperCase(...)", textView6);
                TextView textView7 = badgeView3.timeView;
                String pattern4 = badgeView3.prefs.is24HourClock() ? "HH:mm" : "hh:mm a";
                textView7.setText(new SimpleDateFormat(pattern4, locale4).format(date3));
                badgeView3.postDelayed(this, 15000L);
                return;
            }
            case 9: {
                BadgeView badgeView4 = (BadgeView) this.target;
                badgeView4.getClass();
                Date date4 = new Date();
                Locale locale5 = Locale.getDefault();
                TextView textView8 = badgeView4.dayView;
                String format4 = new SimpleDateFormat("EEEE d MMMM", locale5).format(date4);
                Intrinsics.checkNotNullExpressionValue(format4, "format(...)");
                Intrinsics.checkNotNull(locale5);
                UiHelpers.setUpperText(format4, locale5, "toUpperCase(...)", textView8);
                TextView textView9 = badgeView4.timeView;
                String pattern5 = badgeView4.prefs.is24HourClock() ? "HH:mm" : "hh:mm a";
                textView9.setText(new SimpleDateFormat(pattern5, locale5).format(date4));
                badgeView4.postDelayed(this, 15000L);
                return;
            }
            case 16: {
                TvColumnasActivity tvColumnasActivity = (TvColumnasActivity) this.target;
                tvColumnasActivity.updateInfoPanel();
                // Fixed 30 s interval for the info panel.
                tvColumnasActivity.mainHandler.postDelayed(this, 30000L);
                return;
            }
            case 17: {
                TvE2 tvE2 = (TvE2) this.target;
                // A null clockView ends the loop without reposting.
                if (tvE2.clockView != null) {
                    tvE2.updateClock();
                    tvE2.postRefresh();
                    tvE2.scheduleInfoRefresh();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Waits until the next 30-second wall-clock boundary. When now % 30000 is
                    // 12000, the next run is 18000 ms away, so ticks land on :00 and :30.
                    tvE2.handler.postDelayed(this, 30000 - (currentTimeMillis % 30000));
                    return;
                }
                return;
            }
            case 18: {
                TvEl tvEl = (TvEl) this.target;
                // The same boundary-aligned loop as kind 17, run on TvEl.
                if (tvEl.clockView != null) {
                    tvEl.updateClock();
                    tvEl.refreshUi();
                    tvEl.scheduleRefresh();
                    long currentTimeMillis2 = System.currentTimeMillis();
                    tvEl.handler.postDelayed(this, 30000 - (currentTimeMillis2 % 30000));
                    return;
                }
                return;
            }
            case 19: {
                TvFacilActivity tvFacilActivity = (TvFacilActivity) this.target;
                tvFacilActivity.refreshOverlay();
                // The current channel row is redrawn only while focusArea is 0; channelAdapter
                // must be set.
                if (tvFacilActivity.focusArea == 0) {
                    RecyclerView.Adapter ad = tvFacilActivity.channelAdapter;
                    if (ad == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ad");
                        throw null;
                    }
                    ad.notifyItemChanged(tvFacilActivity.channelIndex);
                }
                tvFacilActivity.handler.postDelayed(this, 30000L);
                return;
            }
            case 20: {
                // Bytes received by this app's UID. A negative value means the statistic is
                // unsupported, and the device-wide total is used instead.
                Long valueOf = Long.valueOf(TrafficStats.getUidRxBytes(android.os.Process.myUid()));
                if (valueOf.longValue() < 0) {
                    valueOf = null;
                }
                long longValue = valueOf != null ? valueOf.longValue() : TrafficStats.getTotalRxBytes();
                TvLatinoActivity tvLatinoActivity = (TvLatinoActivity) this.target;
                long lastBytes = tvLatinoActivity.lastScrollTime;
                // While the stored count is negative, no rate is shown and the tick only records a
                // baseline.
                if (lastBytes >= 0) {
                    // Bytes since the last tick, floored at 0 if the counter dropped, converted to
                    // KB. With a 1 s interval this is a rate: 800 shows "800KB/S" and 1536 shows
                    // "1.5MB/S".
                    long coerceAtLeast = RangesKt.coerceAtLeast(longValue - lastBytes, 0L) / 1024;
                    TextView textView10 = tvLatinoActivity.velocidad;
                    if (textView10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("velocidad");
                        throw null;
                    }
                    textView10.setText(coerceAtLeast >= 1024 ? String.format(Locale.US, "%.1fMB/S", Arrays.copyOf(new Object[]{Float.valueOf(((float) coerceAtLeast) / 1024.0f)}, 1)) : coerceAtLeast + "KB/S");
                }
                // Stores the byte counter, not a time, for the next tick's difference.
                tvLatinoActivity.lastScrollTime = longValue;
                View view = tvLatinoActivity.arriba;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arriba");
                    throw null;
                }
                // Polling continues only while arriba is VISIBLE. Once it is hidden, the loop
                // stops until this runnable is posted again.
                if (view.getVisibility() == View.VISIBLE) {
                    tvLatinoActivity.handler.postDelayed(this, 1000L);
                    return;
                }
                return;
            }
            case 21: {
                TvRqActivity tvRqActivity = (TvRqActivity) this.target;
                tvRqActivity.updateTimeline();
                tvRqActivity.handler.postDelayed(this, 30000L);
                return;
            }
            case 22: {
                TvRy tvRy = (TvRy) this.target;
                if (tvRy.clockView != null) {
                    long currentTimeMillis3 = System.currentTimeMillis();
                    // Moves programTime forward to now if it has fallen behind, and windowStart
                    // forward to the current half-hour boundary; values that are already later are
                    // kept.
                    if (tvRy.programTime < currentTimeMillis3) {
                        tvRy.programTime = currentTimeMillis3;
                    }
                    if (tvRy.windowStart < TvRy.Companion.alignToHalfHour(currentTimeMillis3)) {
                        tvRy.windowStart = TvRy.Companion.alignToHalfHour(currentTimeMillis3);
                    }
                    tvRy.updateClock();
                    tvRy.refreshUi();
                    tvRy.scheduleGuideUpdate();
                    // The banner is refreshed only in fullscreen with the banner visible. In
                    // fullscreen, bannerLayout must be set or the run throws.
                    if (tvRy.fullscreen) {
                        View view2 = tvRy.bannerLayout;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("banda");
                            throw null;
                        }
                        if (view2.getVisibility() == View.VISIBLE) {
                            tvRy.updateBanner();
                        }
                    }
                    tvRy.handler.postDelayed(this, 30000 - (currentTimeMillis3 % 30000));
                    return;
                }
                return;
            }
            case 23: {
                TvTarjetasActivity tvTarjetasActivity = (TvTarjetasActivity) this.target;
                tvTarjetasActivity.updateLiveInfo();
                tvTarjetasActivity.handler.postDelayed(this, 30000L);
                return;
            }
            case 24: {
                TvWtActivity tvWtActivity = (TvWtActivity) this.target;
                tvWtActivity.getClass();
                // Floors now to its 30-minute slot (1800000 ms): a time at :47 maps to :30. A new
                // slot rebuilds the visible rows; otherwise only the now line moves.
                long currentTimeMillis4 = (System.currentTimeMillis() / 1800000) * 1800000;
                if (currentTimeMillis4 != tvWtActivity.baseTime) {
                    tvWtActivity.baseTime = currentTimeMillis4;
                    tvWtActivity.refreshVisibleRows();
                } else {
                    tvWtActivity.updateNowLine();
                }
                tvWtActivity.handler.postDelayed(this, 60000L);
                return;
            }
            case 25: {
                PlaybackWatchdog playbackWatchdog = (PlaybackWatchdog) this.target;
                // Clearing running stops the loop at the next tick. Exceptions from the check are
                // discarded, so one failure does not end the 2 s polling.
                if (playbackWatchdog.running) {
                    try {
                        PlaybackWatchdog.checkPlayback(playbackWatchdog);
                    } catch (Exception unused) {
                    }
                    playbackWatchdog.handler.postDelayed(this, 2000L);
                    return;
                }
                return;
            }
            case 26: {
                RadioVisual radioVisual = (RadioVisual) this.target;
                if (radioVisual.running) {
                    // Adds 0.18 to phase every 50 ms, about 3.6 per second, and redraws the view.
                    radioVisual.phase += 0.18f;
                    radioVisual.invalidate();
                    radioVisual.postDelayed(this, 50L);
                    return;
                }
                return;
            }
            case 27: {
                VivoFacilActivity vivoFacilActivity = (VivoFacilActivity) this.target;
                SettingsStore settingsStore3 = vivoFacilActivity.prefs;
                if (settingsStore3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Guide rows refresh only with the EPG enabled; the 60 s repost always happens.
                if (settingsStore3.isEpgEnabled()) {
                    vivoFacilActivity.updateGuide();
                    RecyclerView recyclerView = vivoFacilActivity.canalesRv;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("canalesRv");
                        throw null;
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // A layout manager that is not a LinearLayoutManager skips the row refresh.
                    LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                    if (linearLayoutManager != null) {
                        int l0 = linearLayoutManager.findFirstVisibleItemPosition();
                        int M0 = linearLayoutManager.findLastVisibleItemPosition();
                        // The visible range is used only when it is valid, meaning first is at
                        // least 0 and last is not before first. For rows 4 to 9 this sends a
                        // change for 6 items with payload "guia", which the adapter receives when
                        // it binds the rows.
                        if (l0 >= 0 && M0 >= l0) {
                            RecyclerView recyclerView2 = vivoFacilActivity.canalesRv;
                            if (recyclerView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("canalesRv");
                                throw null;
                            }
                            RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                            if (adapter != null) {
                                adapter.notifyItemRangeChanged(l0, (M0 - l0) + 1, "guia");
                            }
                        }
                    }
                }
                vivoFacilActivity.handler.postDelayed(this, 60000L);
                return;
            }
            default: {
                // Handles every kind not matched above, so the target must be this
                // VivoFacilActivity.
                com.lantatix.canales.temas.netflix2.VivoFacilActivity vivoFacilActivity2 = (com.lantatix.canales.temas.netflix2.VivoFacilActivity) this.target;
                SettingsStore settingsStore4 = vivoFacilActivity2.prefs;
                if (settingsStore4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                if (settingsStore4.isEpgEnabled()) {
                    vivoFacilActivity2.refreshHeaders();
                    RecyclerView recyclerView3 = vivoFacilActivity2.canalesRv;
                    if (recyclerView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("canalesRv");
                        throw null;
                    }
                    RecyclerView recyclerView4 = vivoFacilActivity2.menuCanRv;
                    if (recyclerView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuCanRv");
                        throw null;
                    }
                    // Both lists get the same visible-range refresh as kind 27. A list is touched
                    // only if it has a LinearLayoutManager and an adapter.
                    for (RecyclerView recyclerView5 : (List<RecyclerView>) CollectionsKt.listOf(new RecyclerView[]{recyclerView3, recyclerView4})) {
                        RecyclerView.LayoutManager layoutManager2 = recyclerView5.getLayoutManager();
                        LinearLayoutManager linearLayoutManager2 = layoutManager2 instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager2 : null;
                        if (linearLayoutManager2 != null) {
                            int l02 = linearLayoutManager2.findFirstVisibleItemPosition();
                            int M02 = linearLayoutManager2.findLastVisibleItemPosition();
                            if (l02 >= 0 && M02 >= l02) {
                                RecyclerView.Adapter adapter2 = recyclerView5.getAdapter();
                                if (adapter2 != null) {
                                    adapter2.notifyItemRangeChanged(l02, (M02 - l02) + 1, "guia");
                                }
                            }
                        }
                    }
                }
                vivoFacilActivity2.handler.postDelayed(this, 60000L);
                return;
            }
        }
    }

    /**
     * Stores the target and the kind; nothing is run or posted here.
     */
    public PeriodicRefreshTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
