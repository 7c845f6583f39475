/*
 * Function1 that checks an entered pin against the Profile's pin or
 * AdultContentFilter.isUnlockedPin and returns the result as a Boolean. On a match it posts a
 * DispatchRunnable4 to the activity's decor view, passing 0 when variant is 0 and 1 for any other
 * variant. The follow-up therefore runs later from the view's message queue rather than inside
 * this call.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinValidator extends Lambda implements Function1 {

    public final int variant;

    public final Profile pinConfig;

    public final BaseActivity dialogActivity;

    public PinValidator(int variant, BaseActivity act, Profile profile) {
        // Arity 1: invoke takes exactly the pin string.
        super(1);
        this.variant = variant;
        this.pinConfig = profile;
        this.dialogActivity = act;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseActivity act = this.dialogActivity;
        Profile profile = this.pinConfig;
        switch (this.variant) {
            case 0:
                String pin = (String) obj;
                Intrinsics.checkNotNullParameter(pin, "pin");
                boolean correct = Intrinsics.areEqual(pin, profile.pin) || AdultContentFilter.isUnlockedPin(pin);
                if (correct) {
                    act.getWindow().getDecorView().post(new DispatchRunnable4(0, act, profile));
                }
                return correct;
            default:
                String pin2 = (String) obj;
                Intrinsics.checkNotNullParameter(pin2, "pin");
                boolean correct2 = Intrinsics.areEqual(pin2, profile.pin) || AdultContentFilter.isUnlockedPin(pin2);
                if (correct2) {
                    act.getWindow().getDecorView().post(new DispatchRunnable4(1, act, profile));
                }
                return correct2;
        }
    }
}
