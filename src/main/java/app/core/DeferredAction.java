/*
 * Packs one of several deferred tasks into a single Runnable, with the branch chosen by kind when
 * run is called. Kinds 0 to 9 cap a dialog window's height once its content has a measured height.
 * Kinds 10 and 11 forward a number to a callback only while a view still has focus. Any other kind
 * fetches records for a RecordsManager and then clears its in-flight key. The generic fields hold
 * different object types for each kind, so a constructor call must pair a kind with matching
 * objects or run fails on a cast.
 */
package app.core;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * All five fields are final, so an instance repeats the same fixed task each time run is called.
 */
public final class DeferredAction implements Runnable {
    /**
     * Chooses the branch in run: 0–9 size a dialog, 10–11 run a focus-gated callback, and anything
     * else fetches records.
     */
    public final int kind;
    /**
     * Holds the Activity for kinds 0–9, the View whose focus is checked for 10–11, and the
     * RecordsManager otherwise.
     */
    public final Object target;
    /**
     * Holds the DialogHolder for kinds 0–9, the ChannelHolder or ViewFactory6 for kinds 10 and 11,
     * and the record id string otherwise.
     */
    public final Object data;

    /**
     * The first parameter is typed KeyEvent.Callback because both Activity and View implement it,
     * so one signature serves both the dialog kinds and the focus kinds.
     */
    public DeferredAction(KeyEvent.Callback callback, Object data, Object extra, int number, int kind) {
        this.kind = kind;
        this.target = callback;
        this.data = data;
        this.extra = extra;
        this.number = number;
    }

    /**
     * Holds the Window for kinds 0–9, the Function1 callback for 10–11, and the key to remove from
     * inFlight otherwise.
     */
    public final Object extra;
    /**
     * Gives the width argument for the factory's pxValue or scaleToDensity in kinds 0–9, the value
     * passed to the callback in 10–11, and the first argument of fetchTop otherwise.
     */
    public final int number;

    @Override
    public final void run() {
        Activity activity;
        ViewFactory6 scaleContext;
        switch (this.kind) {
            case 0:
                activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$a");
                DialogHolder dialogHolder = (DialogHolder) this.data;
                Intrinsics.checkNotNullParameter(dialogHolder, "$k");
                Window window = (Window) this.extra;
                Intrinsics.checkNotNullParameter(window, "$w");
                // Caps the window only when the laid-out content is taller than 85% of the screen
                // height. With heightPixels 2000 the limit is 1700, so content 1800 tall sets the
                // window to width pxValue(number) and height 1700, while content 1600 tall leaves
                // the window untouched.
                if (((LinearLayout) dialogHolder.content).getHeight() > ((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.85d))) {
                    window.setLayout(((ViewFactory2) dialogHolder.factory).pxValue(this.number), (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.85d));
                    return;
                }
                return;
            case 1:
                activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$a");
                DialogHolder dialogHolder2 = (DialogHolder) this.data;
                Intrinsics.checkNotNullParameter(dialogHolder2, "$k");
                Window window2 = (Window) this.extra;
                Intrinsics.checkNotNullParameter(window2, "$w");
                // Same check with an 86% limit: heightPixels 2000 gives 1720, so only content
                // taller than 1720 shrinks the window.
                if (((LinearLayout) dialogHolder2.content).getHeight() > ((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d))) {
                    window2.setLayout(((ViewFactory2) dialogHolder2.factory).pxValue(this.number), (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d));
                    return;
                }
                return;
            case 2:
                activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$a");
                DialogHolder dialogHolder3 = (DialogHolder) this.data;
                Intrinsics.checkNotNullParameter(dialogHolder3, "$k");
                Window window3 = (Window) this.extra;
                Intrinsics.checkNotNullParameter(window3, "$w");
                if (((LinearLayout) dialogHolder3.content).getHeight() > ((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d))) {
                    // Kinds 2, 5, 6 and 7 convert the width through ViewFactory.scaleToDensity
                    // instead of ViewFactory2.pxValue, so the holder's factory must be a
                    // ViewFactory for these kinds.
                    window3.setLayout(((ViewFactory) dialogHolder3.factory).scaleToDensity(this.number), (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d));
                    return;
                }
                return;
            case 3:
                activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$a");
                DialogHolder dialogHolder4 = (DialogHolder) this.data;
                Intrinsics.checkNotNullParameter(dialogHolder4, "$k");
                Window window4 = (Window) this.extra;
                Intrinsics.checkNotNullParameter(window4, "$w");
                if (((LinearLayout) dialogHolder4.content).getHeight() > ((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d))) {
                    window4.setLayout(((ViewFactory2) dialogHolder4.factory).pxValue(this.number), (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d));
                    return;
                }
                return;
            case 4:
                activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$a");
                DialogHolder dialogHolder5 = (DialogHolder) this.data;
                Intrinsics.checkNotNullParameter(dialogHolder5, "$k");
                Window window5 = (Window) this.extra;
                Intrinsics.checkNotNullParameter(window5, "$w");
                if (((LinearLayout) dialogHolder5.content).getHeight() > ((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d))) {
                    window5.setLayout(((ViewFactory2) dialogHolder5.factory).pxValue(this.number), (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d));
                    return;
                }
                return;
            case 5:
                activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$a");
                DialogHolder dialogHolder3c = (DialogHolder) this.data;
                Intrinsics.checkNotNullParameter(dialogHolder3c, "$k");
                Window window6 = (Window) this.extra;
                Intrinsics.checkNotNullParameter(window6, "$w");
                // Computes the 86% limit once and uses the same value for both the comparison and
                // the new window height.
                int height = (int) ((activity.getResources().getDisplayMetrics().heightPixels * 0.86d));
                if (dialogHolder3c.content.getHeight() > height) {
                    window6.setLayout(((ViewFactory) dialogHolder3c.factory).scaleToDensity(this.number), height);
                    return;
                }
                return;
            case 6:
                activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$a");
                DialogHolder dialogHolder6 = (DialogHolder) this.data;
                Intrinsics.checkNotNullParameter(dialogHolder6, "$k");
                Window window7 = (Window) this.extra;
                Intrinsics.checkNotNullParameter(window7, "$w");
                if (((LinearLayout) dialogHolder6.content).getHeight() > ((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d))) {
                    window7.setLayout(((ViewFactory) dialogHolder6.factory).scaleToDensity(this.number), (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d));
                    return;
                }
                return;
            case 7:
                activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$a");
                DialogHolder dialogHolder7 = (DialogHolder) this.data;
                Intrinsics.checkNotNullParameter(dialogHolder7, "$k");
                Window window8 = (Window) this.extra;
                Intrinsics.checkNotNullParameter(window8, "$w");
                if (((LinearLayout) dialogHolder7.content).getHeight() > ((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d))) {
                    window8.setLayout(((ViewFactory) dialogHolder7.factory).scaleToDensity(this.number), (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d));
                    return;
                }
                return;
            case 8:
                activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$a");
                DialogHolder dialogHolderB = (DialogHolder) this.data;
                Intrinsics.checkNotNullParameter(dialogHolderB, "$k");
                Window window9 = (Window) this.extra;
                Intrinsics.checkNotNullParameter(window9, "$w");
                if (((LinearLayout) dialogHolderB.content).getHeight() > ((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d))) {
                    window9.setLayout(((ViewFactory2) dialogHolderB.factory).pxValue(this.number), (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d));
                    return;
                }
                return;
            case 9:
                activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$a");
                DialogHolder dialogHolderBc = (DialogHolder) this.data;
                Intrinsics.checkNotNullParameter(dialogHolderBc, "$k");
                Window window10 = (Window) this.extra;
                Intrinsics.checkNotNullParameter(window10, "$w");
                if (((LinearLayout) dialogHolderBc.content).getHeight() > ((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d))) {
                    window10.setLayout(((ViewFactory2) dialogHolderBc.factory).pxValue(this.number), (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.86d));
                    return;
                }
                return;
            case 10:
                ChannelHolder channelHolder = (ChannelHolder) this.data;
                Intrinsics.checkNotNullParameter(channelHolder, "this$0");
                View view = (View) this.target;
                // The callback fires only if the view is still focused, its window has focus and
                // the activity is not finishing, so a task that runs after focus moved or the
                // screen closed does nothing.
                if (view.isFocused() && view.hasWindowFocus() && !channelHolder.activity.isFinishing()) {
                    // number is boxed to Integer because Function1.invoke takes an Object.
                    Integer num = this.number;
                    ((Function1) this.extra).invoke(num);
                    return;
                }
                return;
            case 11:
                scaleContext = (ViewFactory6) this.data;
                Intrinsics.checkNotNullParameter(scaleContext, "this$0");
                View view2 = (View) this.target;
                // Applies the same focus gate as kind 10, but the finishing check reads the
                // activity held by a ViewFactory6.
                if (view2.isFocused() && view2.hasWindowFocus() && !scaleContext.activity.isFinishing()) {
                    Integer num2 = this.number;
                    ((Function1) this.extra).invoke(num2);
                    return;
                }
                return;
            default:
                // Any kind other than 0–11 reaches this branch; the RecordsManager constructor
                // uses 12.
                RecordsManager recordsManager = (RecordsManager) this.target;
                Intrinsics.checkNotNullParameter(recordsManager, "this$0");
                ConcurrentHashMap concurrentHashMap = recordsManager.inFlight;
                String id = (String) this.data;
                Intrinsics.checkNotNullParameter(id, "$id");
                String key = (String) this.extra;
                Intrinsics.checkNotNullParameter(key, "$k");
                // The finally block removes key from inFlight whether fetchTop returns or throws,
                // so the key never stays in the map after this task ends.
                try {
                    recordsManager.fetchTop(this.number, id);
                    return;
                } finally {
                    concurrentHashMap.remove(key);
                }
        }
    }

    /**
     * Builds the records task: id goes in data, key goes in extra, and number becomes fetchTop's
     * first argument.
     */
    public DeferredAction(RecordsManager recordsManager, String id, int number, String key) {
        this.kind = 12;
        this.target = recordsManager;
        this.data = id;
        this.number = number;
        this.extra = key;
    }

    /**
     * Shortcut for kind 9, using a fixed width argument of 420 for pxValue together with the 86%
     * height cap.
     */
    public DeferredAction(Activity activity, DialogHolder dialogHolderB, Window window) {
        this.kind = 9;
        this.target = activity;
        this.data = dialogHolderB;
        this.extra = window;
        this.number = 420;
    }
}
