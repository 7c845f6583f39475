/*
 * Launches a registered activity-result request. accept looks up the request code stored for this
 * launcher's key in the registry, marks the key as launched, and hands the code, contract and
 * input to the registry's onLaunchResult. The registry's key-to-code map and launched-key set are
 * shared by every launcher built on that registry. A key with no stored code makes the call fail
 * with IllegalStateException instead of launching.
 */
package app.core;

import java.util.HashMap;

public final class ActivityResultLauncherImpl extends ValueConsumer {
    public final int variant;
    public final ActivityResultRegistry2 registry;
    public final String key;
    public final ActivityResultContract2 contract;

    public ActivityResultLauncherImpl(ActivityResultRegistry2 activityResultRegistry2, String str, ActivityResultContract2 activityResultContract, int variant) {
        this.variant = variant;
        this.registry = activityResultRegistry2;
        this.key = str;
        this.contract = activityResultContract;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches run identical steps, so variant only selects the case label and does not
        // change behaviour.
        switch (this.variant) {
            case 0:
                ActivityResultRegistry2 activityResultRegistry2 = this.registry;
                HashMap hashMap = activityResultRegistry2.keyToRequestCode;
                String str = this.key;
                Integer num = (Integer) hashMap.get(str);
                ActivityResultContract2 activityResultContract = this.contract;
                if (num != null) {
                    // The key is recorded before launching so the registry already sees it as
                    // launched during onLaunchResult; if that call throws, the key is removed
                    // again and the same exception propagates.
                    activityResultRegistry2.launchedKeys.add(str);
                    try {
                        activityResultRegistry2.onLaunchResult(num.intValue(), activityResultContract, obj);
                        return;
                    } catch (Exception e) {
                        activityResultRegistry2.launchedKeys.remove(str);
                        throw e;
                    }
                }
                // Reached only when keyToRequestCode has no entry for this key.
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + activityResultContract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            default:
                ActivityResultRegistry2 activityResultRegistry22 = this.registry;
                HashMap hashMap2 = activityResultRegistry22.keyToRequestCode;
                String str2 = this.key;
                Integer num2 = (Integer) hashMap2.get(str2);
                ActivityResultContract2 activityResultContract2 = this.contract;
                if (num2 != null) {
                    activityResultRegistry22.launchedKeys.add(str2);
                    try {
                        activityResultRegistry22.onLaunchResult(num2.intValue(), activityResultContract2, obj);
                        return;
                    } catch (Exception e2) {
                        activityResultRegistry22.launchedKeys.remove(str2);
                        throw e2;
                    }
                }
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + activityResultContract2 + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
    }
}
