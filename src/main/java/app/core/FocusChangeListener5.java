/*
 * Reacts to focus gain and loss on TV-style list items across several screens with one listener
 * class, where the int `kind` picks the branch that runs. Each branch casts `owner` and `payload`
 * to the types it expects, updates that screen's selection fields and restyles the view. Many
 * branches store the new index and then delay the follow-up work on a Handler, removing the
 * previous pending runnable first. As a result, only the last item reached in a quick series of
 * moves triggers that work. The listener keeps no state of its own: all shared state lives on the
 * screen object it holds.
 */
package app.core;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.Episode;
import com.lantatix.canales.temas.appletv.TvAppleActivity;
import com.lantatix.canales.temas.flujo.EspecialFlujoActivity;
import com.lantatix.canales.temas.flujo.EspecialListaFlujo;
import com.lantatix.canales.temas.master.FichaSerieMaster;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.xuper.FichaSerieXuper;
import com.lantatix.canales.temas.xuper.TvXuperActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

/**
 * Listener de foco compartido por varias pantallas; `kind` elige el
 * comportamiento, `owner` y `payload` son los objetos capturados y
 * `position` la posición del elemento.
 */
public final class FocusChangeListener5 implements View.OnFocusChangeListener {

    /**
     * Values 0 to 15 each have their own case; any other value, including the 16 set by the first
     * constructor, runs the default branch.
     */
    public final int kind;
    public final int position;
    public final Object owner;
    public final Object payload;

    /**
     * Only this constructor fixes `kind` without a parameter; 16 matches no numbered case, so
     * focus events go to the default branch and its section-and-stream handling.
     */
    public FocusChangeListener5(int position, VivoMiareaActivity owner, SectionItem payload) {
        kind = 16;
        this.position = position;
        this.owner = owner;
        this.payload = payload;
    }

/**
 * Runs on both gain and loss of focus, so every branch must handle `hasFocus` false as well. If
 * `owner` or `payload` does not have the type a branch casts to, a ClassCastException is thrown. A
 * null in either one is rejected by checkNotNullParameter.
 */
@Override public final void onFocusChange(View v, boolean hasFocus){int $pos=position;Object $ext=payload;Object $this=owner;switch(this.kind){
case 0:{final VodBrowseActivity yh1 = (VodBrowseActivity) $this;
                Intrinsics.checkNotNullParameter(yh1, "this$0");
                final TextView  t = (TextView) $ext;
                Intrinsics.checkNotNullParameter(t, "$t");
                if (hasFocus) {
                    // The old index is captured before it is overwritten so that the previously
                    // highlighted menu row can be redrawn without its highlight.
                    final int old = yh1.menuPosition;
                    yh1.menuPosition = $pos;
                    RecyclerView menu = yh1.menuList;
                    if (menu == null) Intrinsics.throwUninitializedPropertyAccessException("rvMenu");
                    AppUiUtils.notifyItemChangedSafely(menu, old);
                    final RecyclerView ln = yh1.rowsList;
                    if (ln == null) Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                    final RecyclerView.LayoutManager lm = ln.getLayoutManager();
                    LinearLayoutManager lc = lm instanceof LinearLayoutManager ? (LinearLayoutManager) lm : null;
                    // Offset 0 pins the matching row to the top of the rows list; a layout manager
                    // that is not linear is left unscrolled.
                    if (lc != null) lc.scrollToPositionWithOffset($pos, 0);
                }
                // Computed after the update above, so on focus gain this is always true; on focus
                // loss it is true only if no other row has taken `menuPosition` since.
                final boolean selected = ($pos == yh1.menuPosition);
                VodBrowseActivity.styleMenuText(t, selected, hasFocus);
                return;
            }
case 1:{int defBtn = EspecialFlujoActivity.DEFAULT_INDEX; final EspecialFlujoActivity ct = (EspecialFlujoActivity) $this;
                Intrinsics.checkNotNullParameter(ct, "this$0");
                final FrameLayout fl = (FrameLayout) $ext;
                Intrinsics.checkNotNullParameter(fl, "$this_apply");
                // The index is recorded only on gain, so it keeps the last focused item after
                // focus leaves the list.
                if (hasFocus) ct.lastFocusIndex = $pos;
                final View ico = fl.findViewWithTag("play");
                // The child tagged "play" exists only on some items; when it is absent, only the
                // index is recorded.
                if (ico != null) ico.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                return;
            }
case 2:{int z0 = EspecialListaFlujo.DEFAULT_INDEX; final EspecialListaFlujo ln = (EspecialListaFlujo) $this;
                Intrinsics.checkNotNullParameter(ln, "this$0");
                FileEntry5 x = (FileEntry5) $ext;
                Intrinsics.checkNotNullParameter(x, "$x");
                // The focused card grows to 122% over 130 ms and drops back to 100% on loss.
                final float s = hasFocus ? 1.22f : 1.0f;
                StringUtils3.animateScale(v.animate().scaleX(s), s, 130L);
                final float elevation;
                if (hasFocus) {
                    final ViewFactory2 uiFactory = ln.uiFactory;
                    if (uiFactory == null) Intrinsics.throwUninitializedPropertyAccessException("p");
                    // Elevation scales with screen density; for example, a density of 2.0 gives 8
                    // × 2.0 = 16 px, and losing focus resets it to 0.
                    elevation = 8f * uiFactory.density;
                } else {
                    elevation = 0f;
                }
                v.setElevation(elevation);
                if (hasFocus) {
                    ln.focusIndex = $pos;
                    final TextView titleTv = ln.titleView;
                    if (titleTv == null) Intrinsics.throwUninitializedPropertyAccessException("titulo");
                    titleTv.setText(TitleCleaner3.cleanTitle(x.name));
                    final TextView tv2 = ln.subtitleView;
                    if (tv2 == null) Intrinsics.throwUninitializedPropertyAccessException("trama");
                    // The cache key joins the item's index and size, for example index 3 and size
                    // 12 give "3:12"; on a miss the plot text is set to an empty string.
                    final BackgroundAndPlot info = (BackgroundAndPlot) DetailInfoCache.cache.get(x.index + ":" + x.size);
                    String plot = info != null ? info.plot : null;
                    tv2.setText(plot != null ? plot : "");
                    ViewGroup stars = ln.bottomContainer;
                    if (stars == null) Intrinsics.throwUninitializedPropertyAccessException("estrellas");
                    // The row is cleared on every focus gain so stars from the previous item never
                    // remain; stars are added back only when the rating is positive.
                    stars.removeAllViews();
                    final double ratio = x.ratio;
                    if (ratio > 0.0) {
                        ViewGroup starsRow = ln.bottomContainer;
                        if (starsRow == null) Intrinsics.throwUninitializedPropertyAccessException("estrellas");
                        final ViewFactory2 uiFactory = ln.uiFactory;
                        if (uiFactory == null) Intrinsics.throwUninitializedPropertyAccessException("p");
                        starsRow.addView(uiFactory.ratingStars(ratio, false, 16));
                    }
                    final Job j = ln.pendingJob;
                    // The previous item's detail job is cancelled before the new one starts, so a
                    // fast scroll leaves only the last focused item loading and writing its
                    // details.
                    if (j != null) j.cancel(null);
                    ln.pendingJob = CommonUtils.launchCoroutine(
                            LifecycleOwnerKt.getLifecycleScope(ln), null, 0,
                            new DetailLoader(x, ln, null),
                            3);
                }
                return;
            }
case 3:{final TextView  tv = (TextView) $ext;
                Intrinsics.checkNotNullParameter(tv, "$t");
                final FichaSerieMaster gu = (FichaSerieMaster) $this;
                Intrinsics.checkNotNullParameter(gu, "this$0");
                // Color de marca en la fila seleccionada sin foco; blanco en el resto.
                tv.setTextColor((!hasFocus && $pos == gu.selectedIndex)
                        ? -1172443
                        : -1);
                return;
            }
case 4:{int zero0 = FichaSerieXuper.ZERO; final FichaSerieXuper uw = (FichaSerieXuper) $this;
                Intrinsics.checkNotNullParameter(uw, "this$0");
                Episode ep = (Episode) $ext;
                Intrinsics.checkNotNullParameter(ep, "$ep");
                // Only focus gain shows the episode title; losing focus leaves the current title
                // in place.
                if (hasFocus) uw.showEpisodeTitle(ep, $pos);
                return;
            }
case 5:{final TextView  t = (TextView) $ext;
                Intrinsics.checkNotNullParameter(t, "$this_apply");
                final HomeScreen3 oc = (HomeScreen3) $this;
                Intrinsics.checkNotNullParameter(oc, "this$0");
                // The focused text gets the fixed color constant. Unfocused, the int stored as
                // `position` is applied directly as the text color, so this kind is built with a
                // color in that slot.
                t.setTextColor(hasFocus ? -15658732 : $pos);
                final float s = hasFocus ? 1.06f : 1f;
                StringUtils3.animateScale(v.animate().scaleX(s), s, 120L);
                // Focus on any of these items removes the pending auto-scroll callback, so the
                // screen stops moving on its own while the user navigates it.
                if (hasFocus) oc.handler.removeCallbacks(oc.autoScroll);
                return;
            }
case 6:{final TextView  t = (TextView) $ext;
                Intrinsics.checkNotNullParameter(t, "$this_apply");
                final HomeLiveSection fp = (HomeLiveSection) $this;
                Intrinsics.checkNotNullParameter(fp, "this$0");
                t.setTypeface(Typeface.DEFAULT,
                        hasFocus ? Typeface.BOLD : Typeface.NORMAL);
                // Tab selection follows focus directly, with no delay, unlike the delayed branches
                // further down.
                if (hasFocus) fp.selectTab($pos);
                return;
            }
case 7:{final VodHomeScreen pv = (VodHomeScreen) $this;
                Intrinsics.checkNotNullParameter(pv, "this$0");
                SeasonItem s = (SeasonItem) $ext;
                Intrinsics.checkNotNullParameter(s, "$t");
                // Focus events that arrive while the screen is rebuilding are ignored, so the
                // selection is not overwritten mid-rebuild.
                if (!hasFocus || pv.rebuilding) return;
                pv.selectedIndex = $pos;
                pv.selectedCategory = s.key;
                return;
            }
case 8:{final TextView  label = (TextView) $ext;
                Intrinsics.checkNotNullParameter(label, "$this_apply");
                final HomeMenuPanel kq = (HomeMenuPanel) $this;
                Intrinsics.checkNotNullParameter(kq, "this$0");
                final HomeActivity ha = (HomeActivity) kq.activity;
                label.setTypeface(
                        hasFocus
                                ? AppFonts.boldTypeface(ha)
                                : AppFonts.regularTypeface(ha));
                if (hasFocus) kq.selectItem($pos);
                return;
            }
case 9:{final CategoryRow el = (CategoryRow) $this;
                Intrinsics.checkNotNullParameter(el, "this$0");
                final HomeCarouselScreen dz = (HomeCarouselScreen) $ext;
                Intrinsics.checkNotNullParameter(dz, "this$1");
                // The focused card scales by the row's own ratio and rises by 8 times the screen
                // scale; for example, a scale of 1.5 gives translationZ 12. Losing focus resets
                // both.
                v.animate()
                    .scaleX(hasFocus ? el.ratio : 1f)
                    .scaleY(hasFocus ? el.ratio : 1f)
                    .translationZ(hasFocus ? 8f * dz.sizes.scale : 0f)
                    .setDuration(150)
                    .start();
                if (hasFocus) {
                    el.position = $pos;
                    el.updateCounter();
                    // The scroll target is the row's top plus 16 minus its focus offset; for
                    // example, top 400 and offset 40 give 376.
                    final int screenY = el.top + (int) 16 - el.focusOffset;
                    final DecelerateInterpolator r = HomeCarouselScreen.DECELERATE;
                    dz.setScrolled(screenY);
                }
                return;
            }
case 10:{
                // Repinta el tab y cancela/programa la acción diferida según el tab.
                final NavigationBar bp = (NavigationBar) $this;
                Intrinsics.checkNotNullParameter(bp, "this$0");
                final ChannelHolder qv = (ChannelHolder) $ext;
                Intrinsics.checkNotNullParameter(qv, "this$1");
                // The tab is restyled on both gain and loss, and the pending task is cancelled on
                // either, so leaving a tab also drops its queued action.
                bp.updateTabStyle($pos);
                final DeferredAction cls = (DeferredAction) bp.deferredTask;
                if (cls != null) bp.mainHandler.removeCallbacks(cls);
                bp.deferredTask = null;
                if (hasFocus) {
                    final Function1 ab = bp.leftCallback;
                    // A delayed action is queued only if a left callback exists, the tab is not
                    // already selected, and the position is 1, 2, 3 or 5; for example, focusing
                    // position 4 queues nothing.
                    if (ab != null && $pos != bp.selectedIndex
                            && ArraysKt.contains(
                                    new int[]{ 1, 2, 3, 5 }, $pos)) {
                        final DeferredAction jobLauncher = new DeferredAction(v, qv, ab, $pos, 10);
                        // After 450 ms the action runs unless another focus change removes it
                        // first. The reference is kept so the next event can cancel it.
                        bp.mainHandler.postDelayed(jobLauncher, 450L);
                        bp.deferredTask = jobLauncher;
                    }
                }
                return;
            }
case 11:{
                // Repinta el tab en foco y cancela la acción diferida del anterior.
                final NavigationBar bp = (NavigationBar) $this;
                Intrinsics.checkNotNullParameter(bp, "this$0");
                final ViewFactory6 qv = (ViewFactory6) $ext;
                Intrinsics.checkNotNullParameter(qv, "this$1");
                // Same flow as kind 10, but the payload is a ViewFactory6 and DeferredAction
                // receives kind 11, so the runnable can tell the two callers apart.
                bp.updateTabStyle($pos);
                final DeferredAction cls = (DeferredAction) bp.deferredTask;
                if (cls != null) bp.mainHandler.removeCallbacks(cls);
                bp.deferredTask = null;
                if (hasFocus) {
                    final Function1 ab = bp.leftCallback;
                    if (ab != null && $pos != bp.selectedIndex
                            && ArraysKt.contains(
                                    new int[]{ 1, 2, 3, 5 }, $pos)) {
                        final DeferredAction jobLauncher = new DeferredAction(v, qv, ab, $pos, 11);
                        bp.mainHandler.postDelayed(jobLauncher, 450L);
                        bp.deferredTask = jobLauncher;
                    }
                }
                return;
            }
case 12:{int defIdx = TvAppleActivity.DEFAULT_INDEX; final TvAppleActivity qx = (TvAppleActivity) $this;
                Intrinsics.checkNotNullParameter(qx, "this$0");
                FocusItem x = (FocusItem) $ext;
                Intrinsics.checkNotNullParameter(x, "$x");
                final ViewFactory2 uiFactory = qx.dims;
                if (uiFactory == null) Intrinsics.throwUninitializedPropertyAccessException("p");
                // The card for the current section gets the highlight color; every other card gets
                // 0. This applies whether or not the card holds focus.
                uiFactory.applyCard(v, hasFocus,
                        $pos == qx.sectionIndex ? -11908020 : 0, 10);
                // Refocusing the current section does not schedule a reload, and neither does the
                // item whose id is "__adultos".
                if (hasFocus && $pos != qx.sectionIndex && !Intrinsics.areEqual(x.id, "__adultos")) {
                    final DelayedTask zv = qx.adultsRunnable;
                    if (zv != null) qx.mainHandler.removeCallbacks(zv);
                    // The second argument, 0 here and 1 in kind 13, tells DelayedTask whether a
                    // section or a category was chosen; the 260 ms delay lets fast moves cancel
                    // it.
                    final DelayedTask zv2 = new DelayedTask($pos, 0, v, qx);
                    qx.mainHandler.postDelayed(zv2, 260L);
                    qx.adultsRunnable = zv2;
                }
                return;
            }
case 13:{int defIdx = TvAppleActivity.DEFAULT_INDEX; final TvAppleActivity qx = (TvAppleActivity) $this;
                Intrinsics.checkNotNullParameter(qx, "this$0");
                CategoryItem x = (CategoryItem) $ext;
                Intrinsics.checkNotNullParameter(x, "$x");
                final ViewFactory2 uiFactory = qx.dims;
                if (uiFactory == null) Intrinsics.throwUninitializedPropertyAccessException("p");
                uiFactory.applyCard(v, hasFocus,
                        $pos == qx.categoryIndex ? -11908020 : 0, 10);
                // Same as kind 12 for categories, with one more exclusion: names for which
                // ChannelLayout.isLidomName returns true never schedule a task.
                if (hasFocus && $pos != qx.categoryIndex
                        && !Intrinsics.areEqual(x.id, "__adultos")
                        && !ChannelLayout.isLidomName(x.name)) {
                    final DelayedTask zv2 = qx.idleRunnable;
                    if (zv2 != null) qx.mainHandler.removeCallbacks(zv2);
                    final DelayedTask zv3 = new DelayedTask($pos, 1, v, qx);
                    qx.mainHandler.postDelayed(zv3, 260L);
                    qx.idleRunnable = zv3;
                }
                return;
            }
case 14:{
                // XUPERTV groups listener.
                // Uses `this.owner` = category (as $s) and `this.payload` = TvXuperActivity.
                int defCode = TvXuperActivity.defaultCode; final Category ncOwner = (Category) $this;
                Intrinsics.checkNotNullParameter(ncOwner, "$s");
                final TvXuperActivity qx = (TvXuperActivity) $ext;
                Intrinsics.checkNotNullParameter(qx, "this$0");
                // Ignores loss of focus, categories with no groups, and the section already shown.
                // Otherwise it stores the target index for the shared task to read.
                if (hasFocus && !ncOwner.groups.isEmpty() && $pos != qx.sectionIndex) {
                    qx.pendingFocus = $pos;
                    final android.os.Handler handler = qx.handler;
                    final Runnable task14 = qx.scrollGroupsTask;
                    handler.removeCallbacks(task14);
                    // Removing and then reposting the same runnable restarts its 300 ms timer, so
                    // moving across three groups quickly runs it once, with the last index.
                    handler.postDelayed(task14, 300L);
                }
                return;
            }
case 15:{
                // XUPERTV channels listener.
                // Uses `this.owner` = GenreItem (as $g) and `this.payload` = TvXuperActivity.
                int defCode = TvXuperActivity.defaultCode; final GenreItem gr = (GenreItem) $this;
                Intrinsics.checkNotNullParameter(gr, "$g");
                final TvXuperActivity qx = (TvXuperActivity) $ext;
                Intrinsics.checkNotNullParameter(qx, "this$0");
                // Only genre types 1, 2 and 3 trigger the delayed switch; any other type is
                // ignored on focus.
                if (hasFocus
                        && (gr.type == 1
                            || gr.type == 2
                            || gr.type == 3)
                        && $pos != qx.selectedGroup) {
                    qx.pendingIndex = $pos;
                    final android.os.Handler handler = qx.handler;
                    final Runnable task15 = qx.deferredTask;
                    handler.removeCallbacks(task15);
                    handler.postDelayed(task15, 300L);
                }
                return;
            }
default:{int state = VivoMiareaActivity.STATE_IDLE; final VivoMiareaActivity iu = (VivoMiareaActivity) $this;
                Intrinsics.checkNotNullParameter(iu, "this$0");
                SectionItem s = (SectionItem) $ext;
                Intrinsics.checkNotNullParameter(s, "$s");
                // Ignores loss of focus and the section already shown, so repeated focus on the
                // current section does not restart loading.
                if (!hasFocus || $pos == iu.sectionIndex) return;
                if (s.items.isEmpty()) return;
                // Sections with no items never change the selection; otherwise the index is stored
                // before the runnable is re-armed for 250 ms.
                iu.selectedStreamIndex = $pos;
                final Handler handler = iu.mainHandler;
                final MiareaTask retryLoad = iu.retryLoadRunnable;
                handler.removeCallbacks(retryLoad);
                handler.postDelayed(retryLoad, 250L);
                return;
            }
}}

    /**
     * All four public overloads with an explicit kind assign the same four fields and differ only
     * in parameter order, so each call site can pass values in its own order; in the first two,
     * the TextView is stored as the payload.
     */
    public FocusChangeListener5(TextView view, int position, Object owner, int kind) {
        this.kind = kind;
        payload = view;
        this.position = position;
        this.owner = owner;
    }

    public FocusChangeListener5(TextView view, HomeMenuPanel owner, int position, int kind) {
        this.kind = kind;
        payload = view;
        this.owner = owner;
        this.position = position;
    }

    public FocusChangeListener5(Object owner, int position, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.payload = payload;
    }

    public FocusChangeListener5(Object owner, Object payload, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }

}
