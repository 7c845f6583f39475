/*
 * Runnable that reposts itself on the owner's main handler and does one of two jobs, chosen by
 * mode. With mode 0 it runs the function cached for the selected tab every 5 seconds, unless both
 * the content container and the placeholder hold focus. With any other mode it redraws the clock
 * text every 20 seconds. Each run posts itself again, so the loop continues until its callbacks
 * are removed from the handler.
 */
package app.core;

import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;

import java.util.Date;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PeriodicUpdater implements Runnable {

    public final int mode;
    public final HomeLiveSection owner;

    public PeriodicUpdater(HomeLiveSection owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                HomeLiveSection owner = this.owner;
                View contentContainer = owner.contentContainer;
                // The view has to be set before the first run. Otherwise a Kotlin
                // uninitialized-property exception is thrown and the runnable is not reposted.
                if (contentContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contenido");
                    throw null;
                }

                View placeholder;
                if (!contentContainer.hasFocus() || ((placeholder = owner.loadingPlaceholder) == null || !placeholder.hasFocus())) {
                    // A tab with no cached function is skipped, but the timer is still reposted.
                    Function0 loader = (Function0) owner.categoryViewCache.get(owner.selectedTab);
                    if (loader != null) {
                        loader.invoke();
                    }
                }

                owner.mainHandler.postDelayed(this, 5000L);
                return;
            default:
                owner = this.owner;
                TextView timeView = owner.titleView;
                if (timeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hora");
                    throw null;
                }

                // DateFormat.getTimeFormat follows the device's 12-hour or 24-hour setting.
                String time = DateFormat.getTimeFormat((HomeActivity) owner.activity).format(new Date());

                CharSequence text = time;
                Intrinsics.checkNotNull(text);

                // Scans backward for the last digit. In "9:41 PM" it finds '1' at index 3, and
                // index++ turns that into 4, where the suffix starts.
                int i = time.length() - 1;
                int index = -1;

                if (i >= 0) {
                    while (true) {
                        int j = i - 1;
                        if (Character.isDigit(time.charAt(i))) {
                            index = i;
                            break;
                        }
                        if (j < 0) break;
                        i = j;
                    }
                }
                index++;

                // shrink whatever follows the last digit (e.g. AM/PM marker)
                if (index > 0 && index < time.length()) {
                    SpannableString span = new SpannableString(text);
                    span.setSpan(new RelativeSizeSpan(0.6f), index, time.length(), 33);
                    text = span;
                }

                timeView.setText(text);
                owner.mainHandler.postDelayed(this, 20000L);
        }
    }
}
