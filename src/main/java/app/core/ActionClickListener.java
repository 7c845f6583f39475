package app.core;

import android.view.View;

import com.lantatix.canales.SettingsActivity;
import com.lantatix.canales.temas.columnas.TvColumnasActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.ibo.VivoIboActivity;
import com.lantatix.canales.temas.kai.RadioKaiActivity;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.stadiomax.TvStadioActivity;
import com.lantatix.canales.temas.xuper.TvXuperActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener type serves many buttons: kind picks the branch, and every branch ends by invoking
 * action.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final ResultSupplier action;

    /**
     * kind is fixed at construction, and action runs on each click on the main thread.
     */
    public ActionClickListener(int i, ResultSupplier resultSupplier) {
        this.kind = i;
        this.action = resultSupplier;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 through 15 have their own branch; any other value, including a negative one,
        // falls to default.
        switch (this.kind) {
            case 0:
                ResultSupplier resultSupplier = this.action;
                // The string passed alongside differs between branches, but the final invoke on
                // action is the same for every kind.
                Intrinsics.checkNotNullParameter(resultSupplier, "$clic");
                resultSupplier.invoke();
                return;
            case 1:
                ResultSupplier resultSupplier2 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier2, "$clic");
                resultSupplier2.invoke();
                return;
            case 2:
                ResultSupplier resultSupplier3 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier3, "$clic");
                resultSupplier3.invoke();
                return;
            case 3:
                ResultSupplier resultSupplier4 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier4, "$clic");
                resultSupplier4.invoke();
                return;
            case 4:
                ResultSupplier resultSupplier5 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier5, "$clic");
                resultSupplier5.invoke();
                return;
            case 5:
                ResultSupplier resultSupplier6 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier6, "$clic");
                resultSupplier6.invoke();
                return;
            case 6:
                ResultSupplier resultSupplier7 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier7, "$click");
                resultSupplier7.invoke();
                return;
            case 7:
                ResultSupplier resultSupplier8 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier8, "$click");
                resultSupplier8.invoke();
                return;
            case 8:
                // From here on, a branch reads an activity field into a local before invoking
                // action.
                int i = RadioKaiActivity.defaultIndex;
                ResultSupplier resultSupplier9 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier9, "$clic");
                resultSupplier9.invoke();
                return;
            case 9:
                ResultSupplier resultSupplier10 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier10, "$f");
                resultSupplier10.invoke();
                return;
            case 10:
                int i2 = SettingsActivity.ZERO_VALUE;
                ResultSupplier resultSupplier11 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier11, "$accion");
                resultSupplier11.invoke();
                return;
            case 11:
                boolean i3 = TvColumnasActivity.sessionStarted;
                ResultSupplier resultSupplier12 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier12, "$alTocar");
                resultSupplier12.invoke();
                return;
            case 12:
                int i4 = TvCrvckActivity.CLASS_MARKER;

                ResultSupplier resultSupplier13 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier13, "$f");
                resultSupplier13.invoke();
                return;
            case 13:
                int i5 = TvStadioActivity.ZERO_INDEX;
                ResultSupplier resultSupplier14 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier14, "$clic");
                resultSupplier14.invoke();
                return;
            case 14:
                int i6 = TvXuperActivity.defaultCode;
                ResultSupplier resultSupplier15 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier15, "$entrar");
                resultSupplier15.invoke();
                return;
            case 15:
                int i7 = VivoIboActivity.DEFAULT_ZERO;
                ResultSupplier resultSupplier16 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier16, "$accion");
                resultSupplier16.invoke();
                return;
            default:
                int i8 = VivoMiareaActivity.STATE_IDLE;
                ResultSupplier resultSupplier17 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier17, "$entrar");
                resultSupplier17.invoke();
                return;
        }
    }
}
