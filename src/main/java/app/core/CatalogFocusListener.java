/*
 * A single focus listener serves four catalog screens, chosen by mode: 0 for Latino, 1 for Master,
 * 2 for Red, and 3 or any other value for the Flujo grid. On focus gain, the catalog modes record
 * the focused column for the row and align the row list so that row is at the start. They then
 * cancel the activity's pending coroutine job and either show cached detail data or launch a new
 * job to fetch it. Modes 0, 2 and 3 also scale and raise the card. Each mode casts activity and
 * item to its own screen's types, so a mismatched pair throws ClassCastException on the first
 * focus change.
 */
package app.core;

import kotlinx.coroutines.Job;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity;
import com.lantatix.canales.temas.master.CatalogoMasterActivity;
import com.lantatix.canales.temas.red.CatalogoRedActivity;
import com.ziontv.tv.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class CatalogFocusListener implements View.OnFocusChangeListener {
    /**
     * Values 0, 1 and 2 select the Latino, Master and Red branches; every other value, including
     * the 3 set by the grid constructor, runs the Flujo branch.
     */
    public final int mode;
    public final BaseActivity activity;
    public final int column;
    public final int row;
    public final Object item;

    /**
     * Arguments arrive as row, column, mode, item, activity, and item must match the type that the
     * mode's branch casts it to.
     */
    public CatalogFocusListener(int row, int column, int mode, Object item, BaseActivity activity) {
        this.mode = mode;
        this.activity = activity;
        this.row = row;
        this.column = column;
        this.item = item;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int column = this.column;
        int row = this.row;
        Object item = this.item;
        BaseActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int defaultRow = CatalogoLatinoActivity.KNIGHT_TABLE;
                CatalogoLatinoActivity latinoActivity = (CatalogoLatinoActivity) activity;
                // A null activity or item fails these Intrinsics checks before any view is
                // touched.
                Intrinsics.checkNotNullParameter(latinoActivity, "this$0");
                LatinoItem latinoItem = (LatinoItem) item;
                Intrinsics.checkNotNullParameter(latinoItem, "$x");
                // The scaleX target is 1.12 on gain and 1.0 on loss, and the same factor is passed
                // on to StringUtils3.animateScale with 130L.
                StringUtils3.animateScale(view.animate().scaleX(z ? 1.12F : 1.0F), z ? 1.12F : 1.0F, 130L);
                float elevation;
                if (z) {
                    ViewFactory2 metrics = latinoActivity.layoutHelper;
                    // layoutHelper is a lateinit property, so reaching this before it is assigned
                    // throws UninitializedPropertyAccessException.
                    if (metrics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Elevation scales with metrics.density; for example, a density of 2.0 raises
                    // the card to 16.0F.
                    elevation = 8.0F * metrics.density;
                } else {
                    elevation = 0.0F;
                }
                view.setElevation(elevation);
                if (z) {
                    // The column is stored for every focused card, so the map always holds the
                    // last focused column of each row.
                    latinoActivity.getRowPositions().put(row, column);
                    // The list is scrolled only when focus enters a different row, so moving
                    // sideways within a row does not re-align the list.
                    if (latinoActivity.getCurrentRow() != row) {
                        latinoActivity.setCurrentRow(row);
                        RecyclerView rvFilas = latinoActivity.rowList;
                        if (rvFilas == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager = rvFilas.getLayoutManager();
                        LinearLayoutManager manager;
                        // With any layout manager other than LinearLayoutManager, the scroll step
                        // is skipped silently.
                        if (layoutManager instanceof LinearLayoutManager) {
                            manager = (LinearLayoutManager) layoutManager;
                        } else {
                            manager = null;
                        }
                        if (manager != null) {
                            manager.scrollToPositionWithOffset(row, 0);
                        }
                    }
                    // Type 1 and id 42 give the key "1:42". The same string is used for the cache
                    // lookup and is handed to the loader.
                    String key = latinoItem.type + ":" + latinoItem.id;
                    Job job = latinoActivity.getPendingJob();
                    if (job != null) {
                        // The previous fetch is cancelled before a new one starts, so a card that
                        // has lost focus does not keep its fetch running.
                        job.cancel(null);
                    }
                    // A cached string is shown at once. On a miss, a LatinoDetailTask carrying the
                    // same key is passed to BuildersKt.launch and the result is kept in detailJob.
                    String cached = (String) latinoActivity.getLastLoadedIds().get(key);
                    if (cached != null) {
                        latinoActivity.setBackgroundUrl(cached);
                    } else {
                        BackdropLoader loader = new BackdropLoader(latinoItem, latinoActivity, key);
                        // The job runs in the activity's lifecycle scope, so it is also cancelled
                        // when that lifecycle is destroyed. It is stored as the pending job so the
                        // next focus gain can cancel it.
                        latinoActivity.setPendingJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(latinoActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> loader.load((kotlin.coroutines.Continuation) continuation)));
                    }
                }
                return;
            }
            case 1: {
                // The Master branch has no scale or elevation step; it only updates the header on
                // gain.
                int defaultRow = CatalogoMasterActivity.DEFAULT_ROW;
                CatalogoMasterActivity masterActivity = (CatalogoMasterActivity) activity;
                Intrinsics.checkNotNullParameter(masterActivity, "this$0");
                MasterItem masterItem = (MasterItem) item;
                Intrinsics.checkNotNullParameter(masterItem, "$x");
                if (z) {
                    masterActivity.getPositions().put(row, column);
                    if (masterActivity.getCurrentIndex() != row) {
                        masterActivity.setCurrentIndex(row);
                        RecyclerView rv = masterActivity.recyclerView;
                        if (rv == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rv");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                        LinearLayoutManager manager;
                        if (layoutManager instanceof LinearLayoutManager) {
                            manager = (LinearLayoutManager) layoutManager;
                        } else {
                            manager = null;
                        }
                        if (manager != null) {
                            manager.scrollToPositionWithOffset(row, 0);
                        }
                    }
                    TextView contador = masterActivity.counterView;
                    if (contador == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("contador");
                        throw null;
                    }
                    // Rows are shown one-based, padded to at least two digits: row 4 of 37 items
                    // shows "05|37", and row 99 of 120 shows "100|120".
                    contador.setText(String.format(Locale.US, "%02d|%02d",
                            Arrays.copyOf(new Object[]{Integer.valueOf(row + 1), Integer.valueOf(masterActivity.getAllItems().size())},
                                    2)));
                    View caja = masterActivity.infoBox;
                    if (caja == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("caja");
                        throw null;
                    }
                    caja.setVisibility(View.VISIBLE);
                    TextView cTitulo = masterActivity.titleView;
                    if (cTitulo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cTitulo");
                        throw null;
                    }
                    cTitulo.setText(TitleCleaner.cleanTitle(masterItem.title));
                    int type = masterItem.type;
                    String key = type + ":" + masterItem.id;
                    // The earlier detail job is cancelled on every focus gain, cache hit or not.
                    Job job = masterActivity.getJob();
                    if (job != null) {
                        job.cancel(null);
                    }
                    kotlin.Triple details = (kotlin.Triple) masterActivity.getCache().get(key);
                    // A cache hit fills the whole header from the stored Triple. A miss shows what
                    // the item itself carries and leaves the rest to a job.
                    if (details != null) {
                        masterActivity.bindHeader(details);
                    } else {
                        TextView cDatos = masterActivity.dataView;
                        if (cDatos == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cDatos");
                            throw null;
                        }
                        int year = masterItem.year;
                        // A year of 0 or less is shown as an empty string rather than a number.
                        String yearText = year > 0 ? String.valueOf(year) : "";
                        cDatos.setText(masterActivity.metadataLine(masterItem.rating, yearText));
                        TextView cSinopsis = masterActivity.synopsisView;
                        if (cSinopsis == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cSinopsis");
                            throw null;
                        }
                        // The synopsis is cleared first, so text from the previously focused item
                        // is not left showing while new data is fetched.
                        cSinopsis.setText("");
                        // Items of type 2 get the fixed no-info text and no job is launched for
                        // them.
                        if (type == 2) {
                            TextView synopsis = masterActivity.synopsisView;
                            if (synopsis == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("cSinopsis");
                                throw null;
                            }
                            synopsis.setText(masterActivity.getString(R.string.mt_no_info));
                        } else {
                            masterActivity.setJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(masterActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MasterDetailTask(masterItem, masterActivity, key, null)));
                        }
                    }
                }
                return;
            }
            case 2: {
                int defaultRow = CatalogoRedActivity.DEFAULT_INDEX;
                CatalogoRedActivity redActivity = (CatalogoRedActivity) activity;
                Intrinsics.checkNotNullParameter(redActivity, "this$0");
                MediaFile2 mediaFile = (MediaFile2) item;
                Intrinsics.checkNotNullParameter(mediaFile, "$x");
                StringUtils3.animateScale(view.animate().scaleX(z ? 1.12F : 1.0F), z ? 1.12F : 1.0F, 130L);
                float elevation;
                if (z) {
                    ViewFactory2 metrics = redActivity.p;
                    if (metrics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    elevation = 8.0F * metrics.density;
                } else {
                    elevation = 0.0F;
                }
                view.setElevation(elevation);
                if (z) {
                    redActivity.getRowOffsets().put(row, column);
                    if (redActivity.getFocusedItem() != row) {
                        redActivity.setFocusedItem(row);
                        RecyclerView rvFilas = redActivity.rvFilas;
                        if (rvFilas == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager = rvFilas.getLayoutManager();
                        LinearLayoutManager manager;
                        if (layoutManager instanceof LinearLayoutManager) {
                            manager = (LinearLayoutManager) layoutManager;
                        } else {
                            manager = null;
                        }
                        if (manager != null) {
                            manager.scrollToPositionWithOffset(row, 0);
                        }
                    }
                    // The key here is built from index and size; for example, index 3 and size
                    // 1024 give "3:1024".
                    String key = mediaFile.index + ":" + mediaFile.size;
                    Job job = redActivity.getPendingJob();
                    if (job != null) {
                        job.cancel(null);
                    }
                    // On a cache hit the backdrop is loaded directly; otherwise a
                    // CatalogBackdropLoader job is launched and kept as the pending job, as in
                    // mode 0.
                    String cached = (String) redActivity.getBackdrops().get(key);
                    if (cached != null) {
                        redActivity.loadBackdrop(cached);
                    } else {
                        CatalogBackdropLoader loader = new CatalogBackdropLoader(mediaFile, redActivity, key);
                        redActivity.setPendingJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(redActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> loader.load((kotlin.coroutines.Continuation) continuation)));
                    }
                }
                return;
            }
            default: {
                int defaultPosition = RejillaFlujoActivity.DEFAULT_POSITION;
                RejillaFlujoActivity flujoActivity = (RejillaFlujoActivity) activity;
                Intrinsics.checkNotNullParameter(flujoActivity, "this$0");
                ViewHolder3 holder = (ViewHolder3) item;
                Intrinsics.checkNotNullParameter(holder, "$h");
                // The grid uses a smaller 1.08 scale with 120L instead of 1.12 with 130L.
                StringUtils3.animateScale(view.animate().scaleX(z ? 1.08F : 1.0F), !z ? 1.0F : 1.08F, 120L);
                float elevation;
                if (z) {
                    ViewFactory2 metrics = flujoActivity.p;
                    if (metrics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    elevation = metrics.density * 8.0F;
                } else {
                    elevation = 0.0F;
                }
                view.setElevation(elevation);
                // -1 is opaque white and -3618616 is the ARGB colour 0xFFC8C8C8, so the secondary
                // text brightens while the card holds focus.
                int color = z ? -1 : -3618616;
                holder.secondaryText.setTextColor(color);
                if (z) {
                    // In grid mode, row holds the cell's column within its grid row and column
                    // the grid row (the binder passes them in that order); the grid's key handling
                    // moves on from them.
                    flujoActivity.setFocusedColumn(row);
                    flujoActivity.setFocusedRow(column);
                }
                return;
            }
        }
    }

    /**
     * This constructor always sets mode 3, so its listeners take the Flujo branch. row and column
     * are stored in the order they are passed.
     */
    public CatalogFocusListener(RejillaFlujoActivity activity, ViewHolder3 holder, int row, int column) {
        this.mode = 3;
        this.activity = activity;
        this.item = holder;
        this.row = row;
        this.column = column;
    }
}
