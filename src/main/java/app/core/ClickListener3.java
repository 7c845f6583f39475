/*
 * Click handler that records the clicked layout as the screen's preferred focus and then runs a
 * supplied action.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener3 implements View.OnClickListener {
    public final int kind;
    public final ResultSupplier action;
    public final HomeMenuScreen screen;
    public final LinearLayout layout;

    public ClickListener3(HomeMenuScreen homeMenuScreen, LinearLayout linearLayout, ResultSupplier resultSupplier, int i) {
        this.kind = i;
        this.screen = homeMenuScreen;
        this.layout = linearLayout;
        this.action = resultSupplier;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches run the same steps, so any kind value gives the same behavior.
        switch (this.kind) {
            case 0:
                HomeMenuScreen homeMenuScreen = this.screen;
                // Kotlin's null checks throw a NullPointerException naming the captured value if
                // the screen, layout or action field is null.
                Intrinsics.checkNotNullParameter(homeMenuScreen, "this$0");
                LinearLayout linearLayout = this.layout;
                Intrinsics.checkNotNullParameter(linearLayout, "$this_apply");
                ResultSupplier resultSupplier = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier, "$clic");
                // Set before invoke, so the action already sees this layout as preferredFocus when
                // it runs.
                homeMenuScreen.preferredFocus = linearLayout;
                resultSupplier.invoke();
                return;
            default:
                HomeMenuScreen homeMenuScreen2 = this.screen;
                Intrinsics.checkNotNullParameter(homeMenuScreen2, "this$0");
                LinearLayout linearLayout2 = this.layout;
                Intrinsics.checkNotNullParameter(linearLayout2, "$this_apply");
                ResultSupplier resultSupplier2 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier2, "$clic");
                homeMenuScreen2.preferredFocus = linearLayout2;
                resultSupplier2.invoke();
                return;
        }
    }
}
