/*
 * Keeps adult content behind a PIN. Text is classified by substring keyword matching on
 * upper-cased text, with a second filter as a fallback. A confirmed PIN dialog saves or checks the
 * PIN; a success opens a session that runs until a deadline on the elapsed-time clock. A failed
 * check can fall back to an asynchronous master-PIN check. The deadline is held in a volatile
 * field for direct reads and in a state flow for observers.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.widget.EditText;

import com.ziontv.tv.R;

import java.util.List;
import java.util.Locale;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class AdultContentGuard {
    /**
     * The leading space in " SEX" means it matches only after a space: "MY SEX" matches, but
     * "ESSEX" does not.
     */
    public static final List adultKeywords = ArraysKt.asList(new String[]{"XXX", "ADULT", "PORN", "EROTIC", "+18", "18+", " SEX"});
    /**
     * Mirrors pinVerifiedUntil for observers; it starts at 0, meaning no session has been opened.
     */
    public static final MutableStateFlow pinTimer = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Long.valueOf(0));
    /**
     * Measured on SystemClock.elapsedRealtime, which ignores wall-clock changes; volatile so that
     * a read on any thread sees the latest extension.
     */
    public static volatile long pinVerifiedUntil = 0;

    public static void extendPinSession() {
        // The entered PIN stays valid for 30 minutes
        pinVerifiedUntil = SystemClock.elapsedRealtime() + 1800000;
        pinTimer.setValue(Long.valueOf(pinVerifiedUntil));
    }

    public static boolean containsAdultKeyword(String text) {
        // Null counts as empty text. Locale.ROOT keeps the upper-casing independent of the device
        // language.
        String upperCase = (text != null ? text : "").toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        for (Object keyword : adultKeywords) {
            if (StringsKt.contains(upperCase, (String) keyword, false)) {
                return true;
            }
        }
        // The fallback filter receives the original text, not the upper-cased copy.
        if (AdultContentFilter.INSTANCE.containsAdultKeyword(text)) {
            return true;
        }
        return false;
    }

    public static boolean isPinSessionActive() {
        return SystemClock.elapsedRealtime() < pinVerifiedUntil;
    }

    /**
     * settingPin chooses between saving a new PIN and checking an entered one. cineActionLambda
     * shows a message, and labelSupplier runs once access is granted. resultSupplier may be null
     * and runs on a wrong PIN. decisionState is shared across confirmations, so only one accepted
     * confirmation acts.
     */
    public static void handlePinDialogResult(final Activity activity, AlertDialog dialog, EditText editText, final LabelSupplier labelSupplier, final CineActionLambda cineActionLambda, final ResultSupplier resultSupplier, SettingsStore s, DecisionState decisionState, boolean settingPin) {
        if (decisionState.handled) {
            return;
        }
        String text = StringUtils3.textOf(editText);
        // A new PIN such as "123" keeps the dialog open and unhandled so the user can retry, while
        // "1234" passes; checking an existing PIN has no length rule.
        if (settingPin && text.length() < 4) {
            String string3 = activity.getString(R.string.pro_adult_pin_short);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            cineActionLambda.invoke(string3);
            return;
        }
        // Set before dismissing, so any later confirm returns early at the guard above.
        decisionState.handled = true;
        dialog.dismiss();
        if (settingPin) {
            s.setAdultPin(text);
            String string = activity.getString(R.string.pro_adult_pin_saved);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            cineActionLambda.invoke(string);
            extendPinSession();
            labelSupplier.invoke();
        } else if (AdultContentFilter.INSTANCE.checkPin(s, text)) {
            extendPinSession();
            labelSupplier.invoke();
        } else if (AdultContentFilter.INSTANCE.canSetMasterPin(text) && (activity instanceof BaseActivity)) {
            String deviceCode = s.getDeviceCode();
            AdultPinChecker checker = new AdultPinChecker(deviceCode, text, labelSupplier, cineActionLambda, activity, resultSupplier);
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> checker.run((kotlin.coroutines.Continuation) continuation));
        } else {
            String string2 = activity.getString(R.string.pro_adult_pin_wrong);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            cineActionLambda.invoke(string2);
            if (resultSupplier != null) {
                resultSupplier.invoke();
            }
        }
    }

    /**
     * Launched in the owner's lifecycle scope, so the watch is cancelled when that lifecycle is
     * destroyed.
     */
    public static void requestPinAccess(LifecycleOwner lifecycleOwner, ResultSupplier resultSupplier) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PinAccessWatch(lifecycleOwner, resultSupplier, null));
    }
}
