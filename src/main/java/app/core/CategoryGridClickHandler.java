/*
 * Runs one of two callbacks for a category grid screen, and component1 picks which one at
 * construction. In branch 0 the argument is a VodStream, and the handler starts
 * MovieDetailActivity with the stream's id, name, poster and extension as extras. Any other branch
 * takes a numeric sort choice, sorts the activity's items into a new list, gives that list to the
 * activity's adapter and scrolls the grid back to the top. Both branches act on the activity
 * passed in, and a sort needs its adapter and recyclerView to be assigned first.
 */
package app.core;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.netflix.MovieDetailActivity;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.pro.CategoryGridActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryGridClickHandler extends Lambda implements Function1 {
    /**
     * Selects the branch that invoke runs. It never changes after construction, so each instance
     * always takes the same branch.
     */
    public final int component1;
    public final CategoryGridActivity activity;

    public CategoryGridClickHandler(CategoryGridActivity categoryGridActivity, int i) {
        super(1);
        this.component1 = i;
        this.activity = categoryGridActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.component1) {
            case 0:
                VodStream vodStream = (VodStream) obj;
                // A null stream fails here with an exception that names parameter m, before any
                // Intent is built.
                Intrinsics.checkNotNullParameter(vodStream, "m");
                List list = CategoryGridActivity.pendingItems;
                // The extras use the literal keys id, name, poster and ext, and whatever reads
                // them back must use the same strings.
                Intent intent = new Intent(this.activity, MovieDetailActivity.class);
                intent.putExtra("id", vodStream.getVodId());
                intent.putExtra("name", vodStream.getName());
                intent.putExtra("poster", vodStream.getPoster());
                intent.putExtra("ext", vodStream.getExt());
                this.activity.startActivity(intent);
                break;
            default:
                // The argument must be a Number here. 1, 2 and 3 select ItemComparator3 with 12,
                // 10 and 14, and every other value falls back to ItemComparator3(22).
                int intValue = ((Number) obj).intValue();
                MovieAdapter movieAdapter = this.activity.adapter;
                if (movieAdapter == null) {
                    // This call throws, so the null assignment after it is never reached and an
                    // unassigned adapter stops the sort.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    movieAdapter = null;
                }
                // sortedWith returns a new list, so activity.items keeps its own order and only
                // the adapter gets the sorted copy.
                List list3 = this.activity.items;
                Intrinsics.checkNotNullParameter(list3, "items");
                List list2;
                if (intValue != 1) {
                    if (intValue != 2) {
                        if (intValue != 3) {
                            list2 = CollectionsKt.sortedWith(list3, new ItemComparator3(22));
                        } else {
                            list2 = CollectionsKt.sortedWith(list3, new ItemComparator3(14));
                        }
                    } else {
                        list2 = CollectionsKt.sortedWith(list3, new ItemComparator3(10));
                    }
                } else {
                    list2 = CollectionsKt.sortedWith(list3, new ItemComparator3(12));
                }
                movieAdapter.setMovies(list2);
                // The whole list was replaced, so every visible cell is told to rebind instead of
                // only a changed range.
                movieAdapter.notifyDataSetChanged();
                RecyclerView recyclerView = this.activity.recyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    recyclerView = null;
                }
                // Jumping to position 0 shows the first item of the new order rather than leaving
                // the old scroll offset.
                recyclerView.scrollToPosition(0);
                break;
        }
        return unit;
    }
}
