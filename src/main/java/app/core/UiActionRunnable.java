/*
 * Packs many small, unrelated UI steps into one Runnable. The constructor stores a target and a
 * kind, and run switches on kind, casts the target to the class that branch expects and performs a
 * single step. Steps include running a search from a text field, moving focus, collapsing a menu,
 * refreshing a list, or filling a catalog header and poster. The runnable keeps no state besides
 * its two final fields. Many branches read view fields that must already be assigned and otherwise
 * throw UninitializedPropertyAccessException naming the property, so run belongs after the target
 * has set up its views.
 */
package app.core;

import androidx.media3.exoplayer.drm.DrmSession;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.DefaultTimeBar;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.ActivationActivity;
import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity;
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.lantatix.canales.temas.kai.FichaSerieKai;
import com.lantatix.canales.temas.original.FichaSerieEo;
import com.lantatix.canales.temas.pro.CategoryGridActivity;
import com.lantatix.canales.temas.rqtv.BuscadorRqActivity;
import com.lantatix.canales.temas.rqtv.CatalogoRqActivity;
import com.lantatix.canales.temas.ryzen.FichaSerieRy;
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;
import com.lantatix.canales.temas.worldtv.FichaPeliWt;
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;
import com.ziontv.tv.R;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import coil.ImageLoader;

/**
 * Runs one of several unrelated UI actions chosen by kind. The target must have the type that kind
 * casts to, or run throws ClassCastException. Any kind above 28 takes the default branch, as do
 * kinds 3, 18, 21 and 23 (their branches are kept in UiActionRunnableLibraryParts).
 */
public final class UiActionRunnable implements Runnable {
    /**
     * Picks the branch in run, and with it the class the target is cast to.
     */
    public final int kind;
    public final Object target;

    public UiActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                ActivationActivity this$0 = (ActivationActivity) this.target;
                int i = ActivationActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Starts an ActivationChecker coroutine in the lifecycle scope of the activity, so
                // the coroutine is cancelled when that activity is destroyed.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this$0), null, 0, new ActivationChecker(this$0, null), 3);
                return;
            }
            case 1: {
                Activity activity = (Activity) this.target;
                // Recreation is skipped once the activity is finishing, making this kind a no-op
                // for a screen that is already closing.
                if (!activity.isFinishing()) {
                    // From API 28 on this is the plain recreate; below, the library relaunches
                    // through reflection where it can and falls back to recreate.
                    androidx.core.app.ActivityCompat.recreate(activity);
                    return;
                }
                return;
            }
            case 2: {
                AjustesActivity this$0 = (AjustesActivity) this.target;
                int i = AjustesActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                View view = this$0.aviso;
                if (view != null) {
                    // A null aviso ends in a throw instead of returning.
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("aviso");
                    throw null;
                }
            }
            case 4: {
                BuscadorKaiActivity this$0 = (BuscadorKaiActivity) this.target;
                int i = BuscadorKaiActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Searches with the current text of the field. If searchField is still null, the
                // error names the property campo, not searchField.
                EditText editText = this$0.searchField;
                if (editText != null) {
                    this$0.search(editText.getText().toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
            }
            case 5: {
                BuscadorRqActivity this$0 = (BuscadorRqActivity) this.target;
                int i = BuscadorRqActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // This kind calls runSearch with no argument, unlike kinds 4, 6, 7 and 8, which
                // pass the text of the field.
                this$0.runSearch();
                return;
            }
            case 6: {
                BuscadorSoloActivity this$0 = (BuscadorSoloActivity) this.target;
                int i = BuscadorSoloActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EditText editText = this$0.searchField;
                if (editText != null) {
                    this$0.performSearch(editText.getText().toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
            }
            case 7: {
                BuscadorXciptvActivity this$0 = (BuscadorXciptvActivity) this.target;
                int i = BuscadorXciptvActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EditText editText = this$0.searchField;
                if (editText != null) {
                    this$0.search(editText.getText().toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
            }
            case 8: {
                BuscadorXdgoActivity this$0 = (BuscadorXdgoActivity) this.target;
                int i = BuscadorXdgoActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EditText editText = this$0.searchField;
                if (editText != null) {
                    this$0.search(editText.getText().toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
            }
            case 9: {
                ShowcaseView this$0 = (ShowcaseView) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.hide();
                return;
            }
            case 10: {
                VodBrowseActivity this$0 = (VodBrowseActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.setMenuExpanded(false);
                this$0.scrollToRow(1, 0);
                return;
            }
            case 11: {
                CatalogoFlujoActivity this$0 = (CatalogoFlujoActivity) this.target;
                int i = CatalogoFlujoActivity.initialPage;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.focusIndex = -1;
                return;
            }
            case 12: {
                CatalogoIboProActivity this$0 = (CatalogoIboProActivity) this.target;
                int i = CatalogoIboProActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.refreshContent(false, false);
                return;
            }
            case 13: {
                StreamBrowseActivity this$0 = (StreamBrowseActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.selectCategory(this$0.loadedCount, false);
                return;
            }
            case 14: {
                CatalogoRqActivity this$0 = (CatalogoRqActivity) this.target;
                int i = CatalogoRqActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // getOrNull yields null when listIndex is negative or at or beyond the size of
                // sections, and the branch then does nothing.
                ItemData itemData = (ItemData) CollectionsKt.getOrNull(this$0.sections, this$0.listIndex);
                if (itemData != null) {
                    TextView textView = this$0.detailView;
                    // tTitulos must be assigned even for search sections, since it is still set,
                    // to an empty string.
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tTitulos");
                        throw null;
                    }
                    boolean isSearch = itemData.isSearch;
                    List<CatalogItem3> list = itemData.items;
                    // Search sections show no count, and others show the formatted count. For
                    // example, a section of 12 items passes 12 to rq_titulos_fmt.
                    textView.setText(isSearch ? "" : this$0.getString(R.string.rq_titulos_fmt, Integer.valueOf(list.size())));
                    String imageUrl = null;
                    // Search sections never get a poster URL, so they always fall through to the
                    // placeholder below.
                    if (!isSearch) {
                        // first entry with a non-blank image path
                        Object found = null;
                        Iterator<CatalogItem3> it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Object next = it.next();
                            String path = ((CatalogItem3) next).image;
                            // Null and whitespace-only paths are skipped, so a list whose images
                            // are all blank behaves like one with no images.
                            if (path != null && !StringsKt.isBlank(path)) {
                                found = next;
                                break;
                            }
                        }
                        CatalogItem3 mediaFileInfo = (CatalogItem3) found;
                        if (mediaFileInfo != null) {
                            imageUrl = mediaFileInfo.image;
                        }
                    }
                    // With no usable image, the poster shows the search drawable centered inside
                    // the view. It is tinted through setColorFilter with a fixed int, which
                    // applies in SRC_ATOP mode.
                    if (imageUrl == null) {
                        ImageView imageView = this$0.posterView;
                        if (imageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imagen");
                            throw null;
                        }
                        imageView.setImageResource(R.drawable.rq_ic_buscar);
                        ImageView imageView2 = this$0.posterView;
                        if (imageView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imagen");
                            throw null;
                        }
                        imageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        ImageView imageView3 = this$0.posterView;
                        if (imageView3 != null) {
                            imageView3.setColorFilter(-3881788);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imagen");
                            throw null;
                        }
                    }
                    ImageView imageView4 = this$0.posterView;
                    if (imageView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imagen");
                        throw null;
                    }
                    // The tint and scale type set for the placeholder are undone first, since the
                    // same ImageView shows every section.
                    imageView4.clearColorFilter();
                    ImageView imageView5 = this$0.posterView;
                    if (imageView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imagen");
                        throw null;
                    }
                    imageView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageView imageView6 = this$0.posterView;
                    if (imageView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imagen");
                        throw null;
                    }
                    // The request is built against the context of the view and uses the app-wide
                    // Coil image loader.
                    ImageLoader imageLoader = coil.Coil.imageLoader(imageView6.getContext());
                    coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageView6.getContext());
                    requestBuilder.data(imageUrl);
                    // Setting the target also resets the resolved size and scale.
                    requestBuilder.target(imageView6);
                    ViewFactory viewFactory = this$0.scaler;
                    if (viewFactory != null) {
                        // The decode size comes from the scaled 490 by 720 of the scaler. If the
                        // scaler is null, the throw comes before enqueue, so no image request is
                        // sent.
                        requestBuilder.size(viewFactory.scaleDimen(490), viewFactory.scaleDimen(720));
                        // enqueue returns at once, and Coil loads and sets the image on the view
                        // asynchronously.
                        imageLoader.enqueue(requestBuilder.build());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                }
                return;
            }
            case 15: {
                ChipsFragment chipsFragment = (ChipsFragment) this.target;
                // The refresh runs only while the active flag of the fragment is set, and
                // otherwise nothing happens.
                if (chipsFragment.active) {
                    HashMap cache = ChipsFragment.CACHE;
                    chipsFragment.refresh(false);
                    return;
                }
                return;
            }
            case 16: {
                List items = CategoryGridActivity.pendingItems;
                CategoryGridActivity this$0 = (CategoryGridActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                RecyclerView recyclerView = this$0.recyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
                // The holder at position 0 is null when the adapter is empty or that item is not
                // laid out yet. Focus then goes to the RecyclerView itself.
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
                View view = viewHolder != null ? viewHolder.itemView : null;
                if (view == null) {
                    view = this$0.recyclerView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rv");
                        throw null;
                    }
                }
                view.requestFocus();
                return;
            }
            // Kind 17 asks the activity to rebuild its options menu on the next pass.
            case 17:
                ((Activity) this.target).invalidateOptionsMenu();
                return;
            // Kind 19 goes through the back handling of the dialog, which cancels it when the
            // dialog is cancelable.
            case 19:
                ((androidx.appcompat.app.AlertDialog) this.target).onBackPressed();
                return;
            case 25: {
                EditText usuario = (EditText) this.target;
                // Here the target is the EditText itself, not an activity.
                Intrinsics.checkNotNullParameter(usuario, "$usuario");
                usuario.requestFocus();
                return;
            }
            case 26: {
                FichaPeliWt this$0 = (FichaPeliWt) this.target;
                int i = FichaPeliWt.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Moves focus to the play button. An unset bPlay throws instead of being skipped.
                View view = this$0.bPlay;
                if (view != null) {
                    view.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bPlay");
                    throw null;
                }
            }
            case 27: {
                FichaSerieEo this$0 = (FichaSerieEo) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                CommonUtils2.scrollAndFocus(this$0.getRow(), 0, 10);
                return;
            }
            case 28: {
                FichaSerieKai this$0 = (FichaSerieKai) this.target;
                int i = FichaSerieKai.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // An unset episodeList throws with the name caps.
                RecyclerView recyclerView = this$0.episodeList;
                if (recyclerView != null) {
                    CommonUtils2.scrollAndFocus(recyclerView, 0, 10);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("caps");
                    throw null;
                }
            }
            default: {
                FichaSerieRy this$0 = (FichaSerieRy) this.target;
                int i = FichaSerieRy.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                TextView textView = this$0.synopsisView;
                // Both synopsisView and titleView must be assigned. The synopsis is checked first,
                // so it is the one named when both are missing.
                if (textView != null) {
                    TextView textView2 = this$0.titleView;
                    if (textView2 != null) {
                        // Example: a title wrapped onto 2 lines limits the synopsis to 4 lines,
                        // and a single-line title allows 6. Before layout, getLineCount returns 0,
                        // which also gives 6.
                        textView.setMaxLines(textView2.getLineCount() > 1 ? 4 : 6);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tTitulo");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("tSinopsis");
                throw null;
            }
        }
    }
}
