/*
 * Builds item views for an activity's rows: kind 0 makes a poster card, and any other kind makes a
 * search field with a fixed height and end margin. Both branches ignore the parent and the int
 * argument beyond their checks. Both read their layout helpers from the owner's controller.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewFactory4 extends Lambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final BaseTvActivity3 owner;

    /**
     * super(2) declares a two-argument function, and $r8$classId chooses the branch.
     */
    public ViewFactory4(BaseTvActivity3 baseTvActivity3, int i) {
        super(2);
        this.$r8$classId = i;
        this.owner = baseTvActivity3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                ViewGroup viewGroup = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                BaseTvActivity3 baseTvActivity3 = this.owner;
                return CommonUtils.newPosterCard(baseTvActivity3, baseTvActivity3.getController(), 84, 118);
            default:
                ViewGroup viewGroup2 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup2, "<anonymous parameter 0>");
                BaseTvActivity3 baseTvActivity32 = this.owner;
                View viewSearchField = baseTvActivity32.getController().searchField();
                ViewFactory2 controller = baseTvActivity32.getController();
                // Width is the controller's wrapSize. Height is 84 and the end margin is 14, both
                // converted by dpToPx.
                RecyclerView.LayoutParams sizedLayoutParams = new RecyclerView.LayoutParams(controller.wrapSize, baseTvActivity32.getController().dpToPx(84));
                sizedLayoutParams.setMarginEnd(baseTvActivity32.getController().dpToPx(14));
                viewSearchField.setLayoutParams(sizedLayoutParams);
                return viewSearchField;
        }
    }
}
