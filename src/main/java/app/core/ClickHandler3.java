/*
 * One click listener class serves many screens. The kind field picks the branch, target is the
 * screen or callback that the click belongs to, and position is the index of the clicked item,
 * usually a row, tab, category or season. Each branch casts target to the type its kind expects,
 * so a handler built with a mismatched kind and target throws ClassCastException on its first
 * click. Most branches forward position to a selection or scroll method on the target. Some also
 * cancel pending handler callbacks, redraw rows or move focus after the change.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity;
import com.lantatix.canales.temas.flujo.EspecialFlujoActivity;
import com.lantatix.canales.temas.flujo.FichaSerieFlujo;
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import com.lantatix.canales.temas.kai.CatalogoKaiActivity;
import com.lantatix.canales.temas.kai.FichaSerieKai;
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity;
import com.lantatix.canales.temas.master.FichaSerieMaster;
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity;
import com.lantatix.canales.temas.pro.CineActivity;
import com.lantatix.canales.temas.red.CatalogoRedActivity;
import com.lantatix.canales.temas.rqtv.CatalogoRqActivity;
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;
import com.lantatix.canales.temas.solotv.FichaSerieSolo;
import com.lantatix.canales.temas.worldtv.DeportesWtActivity;
import com.lantatix.canales.temas.worldtv.FichaSerieWt;
import com.lantatix.canales.temas.xciptv.FichaSerieXciptv;
import com.lantatix.canales.temas.xdgo.FichaSerieXdgo;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Every field is final, so one instance can stay attached to a view and serve every click on it.
 */
public final class ClickHandler3 implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Values 0 to 12 and 14 to 28 have their own branch, and
     * every other value, 13 included, takes the default side-menu branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Index handed to the target; in kind 22 it instead chooses among fixed destinations.
     */
    public final int position;

    /**
     * Argument order differs from field order: position comes first, then kind, then target.
     */
    public ClickHandler3(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // In each branch the cast already fails on a wrong type; the checkNotNullParameter that
        // follows only rejects a null target.
        switch (this.kind) {
            case 0:
                ShowcaseView showcase = (ShowcaseView) this.target;
                Intrinsics.checkNotNullParameter(showcase, "this$0");
                // getOrNull returns null for an index outside the shown list instead of throwing.
                // For example, position 5 on a four-item list yields null and no listener call.
                List list = showcase.getShownItems();
                LiveStream stream = (LiveStream) CollectionsKt.getOrNull(list, this.position);
                // The showcase is hidden before the listener check, so even a stale click closes
                // it.
                showcase.hide();
                if (stream != null) {
                    showcase.getListener().invoke(stream);
                    break;
                } else {
                    break;
                }
            case 1:
                VodBrowseActivity vodBrowse = (VodBrowseActivity) this.target;
                Intrinsics.checkNotNullParameter(vodBrowse, "this$0");
                vodBrowse.setMenuExpanded(false);
                vodBrowse.scrollToRow(this.position, 0);
                break;
            case 2:
                int iboIndex = CatalogoIboProActivity.INITIAL_INDEX;
                CatalogoIboProActivity iboPro = (CatalogoIboProActivity) this.target;
                Intrinsics.checkNotNullParameter(iboPro, "this$0");
                iboPro.selectCategory(this.position);
                // The queued refresh runnable is removed from the handler before the immediate
                // refresh. A refresh posted earlier therefore cannot run again after this click.
                iboPro.handler.removeCallbacks(iboPro.refreshRunnable);
                iboPro.refreshContent(true, false);
                break;
            case 3:
                CatalogoKaiActivity.Companion filaVacia = CatalogoKaiActivity.Companion;
                CatalogoKaiActivity kai = (CatalogoKaiActivity) this.target;
                Intrinsics.checkNotNullParameter(kai, "this$0");
                kai.moveToRowIndex(this.position);
                break;
            case 4:
                CatalogoLatinoActivity.Companion latinoIndex = CatalogoLatinoActivity.Companion;
                CatalogoLatinoActivity latino = (CatalogoLatinoActivity) this.target;
                Intrinsics.checkNotNullParameter(latino, "this$0");
                latino.showRows(this.position, 0);
                break;
            case 5:
                StreamBrowseActivity streamBrowse = (StreamBrowseActivity) this.target;
                Intrinsics.checkNotNullParameter(streamBrowse, "this$0");
                // Any pending callback is removed before selectCategory runs, so a delayed action
                // queued earlier cannot override the category chosen here.
                streamBrowse.handler.removeCallbacks(streamBrowse.callbackHolder);
                streamBrowse.selectCategory(this.position, true);
                break;
            case 6:
                int redIndex = CatalogoRedActivity.DEFAULT_INDEX;
                CatalogoRedActivity red = (CatalogoRedActivity) this.target;
                Intrinsics.checkNotNullParameter(red, "this$0");
                red.showRows(this.position, 0);
                break;
            case 7:
                int rqFlags = CatalogoRqActivity.DEFAULT_FLAGS;
                CatalogoRqActivity rq = (CatalogoRqActivity) this.target;
                Intrinsics.checkNotNullParameter(rq, "this$0");
                rq.openSection(this.position);
                break;
            case 8:
                CatalogItem5 placeholderRow = CatalogoSoloActivity.placeholderRow;
                CatalogoSoloActivity solo = (CatalogoSoloActivity) this.target;
                Intrinsics.checkNotNullParameter(solo, "this$0");
                solo.moveToRow(this.position);
                break;
            case 9:
                ChipsFragment chips = (ChipsFragment) this.target;
                Intrinsics.checkNotNullParameter(chips, "this$0");
                ChipsFragment.selectChip(chips, this.position, true);
                break;
            case 10:
                StreamFactory crvckDefaults = DeportesCrvckActivity.cache;
                DeportesCrvckActivity crvck = (DeportesCrvckActivity) this.target;
                Intrinsics.checkNotNullParameter(crvck, "this$0");
                crvck.scrollToRow(this.position, 0);
                break;
            case 11:
                int miareaTab = DeportesMiareaActivity.INITIAL_TAB;
                DeportesMiareaActivity miarea = (DeportesMiareaActivity) this.target;
                Intrinsics.checkNotNullParameter(miarea, "this$0");
                // The previous filter index is kept so that both the old row and the new row can
                // be redrawn. Moving from 1 to 3 notifies item 1, then item 3; clicking the filter
                // that is already selected notifies the same item twice.
                int filterMode = miarea.filterMode;
                miarea.filterMode = this.position;
                RecyclerView filterList = miarea.filterList;
                // filterList is a late-initialised view. Reaching this branch before it is set
                // throws an uninitialised-property exception with the stored property name, rather
                // than a plain NullPointerException.
                if (filterList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFiltros");
                    throw null;
                }
                AppUiUtils.notifyItemChangedSafely(filterList, filterMode);
                RecyclerView sameFilterList = miarea.filterList;
                if (sameFilterList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFiltros");
                    throw null;
                }
                AppUiUtils.notifyItemChangedSafely(sameFilterList, miarea.filterMode);
                // The filter is applied only after both rows have been notified, with false passed
                // through to applyFilter.
                miarea.applyFilter(false);
                break;
            case 12:
                String currentCategoryName = DeportesWtActivity.currentCategoryName;
                DeportesWtActivity wt = (DeportesWtActivity) this.target;
                Intrinsics.checkNotNullParameter(wt, "this$0");
                wt.selectCategory(this.position, true);
                break;
            case 14:
                int flujoIndex = FichaSerieFlujo.ZERO_INDEX;
                FichaSerieFlujo flujo = (FichaSerieFlujo) this.target;
                Intrinsics.checkNotNullParameter(flujo, "this$0");
                // The page is reselected only when it differs from blockPage. The episode list is
                // scrolled back to its first item on every click, including a click on the current
                // page.
                if (flujo.blockPage != this.position) {
                    flujo.selectPage(this.position);
                }
                RecyclerView flujoEpisodes = flujo.episodeList;
                if (flujoEpisodes == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("caps");
                    throw null;
                }
                CommonUtils.scrollToPositionAndFocus(flujoEpisodes, 0, 10);
                break;
            case 15:
                int kaiIndex = FichaSerieKai.INITIAL_INDEX;
                FichaSerieKai kaiSeries = (FichaSerieKai) this.target;
                Intrinsics.checkNotNullParameter(kaiSeries, "this$0");
                // Clicking the season already selected leaves the selection alone. The runnable is
                // still posted to the episode list, so it runs later on the UI thread in both
                // cases.
                if (this.position != kaiSeries.getSelectedSeason()) {
                    kaiSeries.selectSeasonAndEpisode(this.position, 0);
                }
                View kaiEpisodes = kaiSeries.episodeList;
                if (kaiEpisodes == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("caps");
                    throw null;
                }
                kaiEpisodes.post(new UiActionRunnable(kaiSeries, 28));
                break;
            case 16:
                FichaSerieMaster master = (FichaSerieMaster) this.target;
                Intrinsics.checkNotNullParameter(master, "this$0");
                // pinnedPosition is reset to -1 before the season switch, and the season row's
                // adapter, when present, is then told to rebind all items.
                master.pinnedPosition = -1;
                master.selectSeason(this.position, false);
                RecyclerView episodeRow = master.episodeRow;
                if (episodeRow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tempFila");
                    throw null;
                }
                RecyclerView.Adapter adapter = episodeRow.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                RecyclerView chapterRow = master.chapterRow;
                if (chapterRow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("caps");
                    throw null;
                }
                // The chapter list goes back to position 0 whenever a season is clicked.
                RecyclerFactory.scrollToPosition(chapterRow, 0);
                break;
            case 17:
                FichaSerieSolo.Companion soloIndex = FichaSerieSolo.Companion;
                FichaSerieSolo soloSeries = (FichaSerieSolo) this.target;
                Intrinsics.checkNotNullParameter(soloSeries, "this$0");
                // Same pattern as kind 15: reselect only on change, then always post a runnable to
                // the episode list.
                if (this.position != soloSeries.getSeasonIndex()) {
                    soloSeries.selectSeason(this.position, 0);
                }
                View soloEpisodes = soloSeries.caps;
                if (soloEpisodes == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("caps");
                    throw null;
                }
                soloEpisodes.post(new ReleaseRunnable(soloSeries, 0));
                break;
            case 18:
                FichaSerieWt wtSeries = (FichaSerieWt) this.target;
                Intrinsics.checkNotNullParameter(wtSeries, "this$0");
                wtSeries.selectChip(this.position, true);
                break;
            case 19:
                int xciptvIndex = FichaSerieXciptv.DEFAULT_INDEX;
                FichaSerieXciptv xciptv = (FichaSerieXciptv) this.target;
                Intrinsics.checkNotNullParameter(xciptv, "this$0");
                if (this.position != xciptv.getSelectedSeason()) {
                    xciptv.selectSeason(this.position);
                }
                // findResumePosition yields a pair or null. The second element is used as the
                // scroll target only when the first equals the selected season. A pair of (2, 7)
                // scrolls to 7 while season 2 is selected, and to 0 for any other season or when
                // there is no pair.
                kotlin.Pair xciptvResume = xciptv.findResumePosition();
                xciptv.scrollEpisodesTo(xciptvResume != null && ((Number)xciptvResume.getFirst()).intValue() == xciptv.getSelectedSeason() ? ((Number)xciptvResume.getSecond()).intValue() : 0);
                break;
            case 20:
                int xdgoIndex = FichaSerieXdgo.INITIAL_INDEX;
                FichaSerieXdgo xdgo = (FichaSerieXdgo) this.target;
                Intrinsics.checkNotNullParameter(xdgo, "this$0");
                if (this.position != xdgo.selectedSeason) {
                    xdgo.selectSeason(this.position);
                }
                RecyclerView xdgoEpisodes = xdgo.caps;
                if (xdgoEpisodes == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("caps");
                    throw null;
                }
                kotlin.Pair xdgoResume = xdgo.findResumePosition();
                // Same rule as kind 19, but the index goes to focusPosition on the episode list,
                // which must already be initialised.
                AppHelpers.focusPosition(xdgoEpisodes, xdgoResume != null && ((Number)xdgoResume.getFirst()).intValue() == xdgo.selectedSeason ? ((Number)xdgoResume.getSecond()).intValue() : 0, 10);
                break;
            case 21:
                // Here target is a plain callback rather than a screen, and it receives the
                // position boxed as an Integer.
                Function1 elegir = (Function1) this.target;
                Intrinsics.checkNotNullParameter(elegir, "$elegir");
                elegir.invoke(Integer.valueOf(this.position));
                break;
            case 22:
                LiveTvFragment liveTv = (LiveTvFragment) this.target;
                Intrinsics.checkNotNullParameter(liveTv, "this$0");
                // Positions 0 to 3 map to fixed actions. Every other position, such as 4 or 9,
                // stops playback and opens EspecialFlujoActivity. These inner branches return,
                // which ends onClick just as break would.
                switch(this.position) {
                    case 0:
                        liveTv.openFullPlayer();
                        return;
                    case 1:
                        liveTv.openCatalog("series");
                        return;
                    case 2:
                        liveTv.openCatalog("pelis");
                        return;
                    case 3:
                        liveTv.openCatalog("anime");
                        return;
                    default:
                        liveTv.stopPlayback();
                        // The fragment's activity is cast to HomeActivity, so the fragment must be
                        // hosted by one.
                        Context home = (HomeActivity) liveTv.activity;
                        Intent intent = new Intent(home, EspecialFlujoActivity.class);
                        home.startActivity(intent);
                        return;
                }
            case 23:
                HomeLiveSection liveSection = (HomeLiveSection) this.target;
                Intrinsics.checkNotNullParameter(liveSection, "this$0");
                int index = this.position;
                liveSection.selectTab(index);
                // The pending tab-switch task is cancelled between selecting and showing, so a
                // delayed switch queued earlier cannot replace the tab that was just clicked.
                liveSection.mainHandler.removeCallbacks(liveSection.tabSwitchTask);
                liveSection.showTab(index);
                // tabFocusProviders is indexed directly, so a position outside the array throws
                // ArrayIndexOutOfBoundsException. An empty slot, or a provider that returns null,
                // leaves focus where it was.
                ResultSupplier focusProvider = liveSection.tabFocusProviders[index];
                if (focusProvider != null) {
                    Object focusView = focusProvider.invoke();
                    if (focusView != null) {
                        ((View) focusView).requestFocus();
                    }
                }
                break;
            case 24:
                SectionHomeScreen sectionHome = (SectionHomeScreen) this.target;
                Intrinsics.checkNotNullParameter(sectionHome, "this$0");
                // Because of getOrNull, a click past the end of navItems does nothing. So does a
                // click on an item whose strokeNormal action is null.
                StyleDescriptor descriptor = (StyleDescriptor) CollectionsKt.getOrNull(sectionHome.navItems, this.position);
                if (descriptor != null) {
                    ResultSupplier action = descriptor.strokeNormal;
                    if (action != null) {
                        action.invoke();
                    }
                }
                break;
            case 25:
                ProLobbyView lobby = (ProLobbyView) this.target;
                Intrinsics.checkNotNullParameter(lobby, "this$0");
                // The player is stopped before the new activity starts, and the clicked position
                // travels as the "tab" extra.
                lobby.stopPlayer();
                Context lobbyHome = (HomeActivity) lobby.activity;
                Intent intent1 = new Intent(lobbyHome, CineActivity.class).putExtra("tab", this.position);
                lobbyHome.startActivity(intent1);
                break;
            case 26:
                HomeScreen homeSection = (HomeScreen) this.target;
                Intrinsics.checkNotNullParameter(homeSection, "this$0");
                int defaultIndex = ResourceIds.defaultIndex;
                ResourceIds.navigate((HomeActivity) homeSection.activity, this.position, 0);
                break;
            case 27:
                LobbyPage lobbyPage = (LobbyPage) this.target;
                Intrinsics.checkNotNullParameter(lobbyPage, "this$0");
                // Focus moves to the first item only after the tab has been selected.
                lobbyPage.selectTab(this.position);
                lobbyPage.focusFirstItem();
                break;
            case 28:
                SideMenu2 menu = (SideMenu2) this.target;
                Intrinsics.checkNotNullParameter(menu, "this$0");
                // Unlike the default branch, this one does not hide the menu before invoking the
                // pending action.
                menu.getPendingAction().invoke(Integer.valueOf(this.position));
                break;
            default:
                SideMenu sideMenu = (SideMenu) this.target;
                Intrinsics.checkNotNullParameter(sideMenu, "this$0");
                // The side menu is hidden before its listener runs with the position.
                sideMenu.hide();
                sideMenu.listener.invoke(Integer.valueOf(this.position));
                break;
        }

    }
}
