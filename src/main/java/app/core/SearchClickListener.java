/*
 * Routes clicks on the search screen to one of five actions chosen by the action code fixed at
 * construction: starting voice recognition, switching live mode off or on, or sending the pending
 * content request. Every branch works on the same activity reference, reading its search mode,
 * voice launcher, binding or pending request.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lantatix.canales.SearchActivity;
import com.ziontv.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class SearchClickListener implements View.OnClickListener {
    /**
     * 0 starts voice input, 1 turns live mode off, 2 and 3 both turn it on, and any other value
     * sends the pending request.
     */
    public final int action;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String contentType = activity.getSearchMode();
                // The spoken prompt follows the search mode: movies and series get their own
                // strings, and any other mode, null included, gets the generic prompt.
                String string = Intrinsics.areEqual(contentType, "movies") ? activity.getString(R.string.voice_prompt_movie) : Intrinsics.areEqual(contentType, "series") ? activity.getString(R.string.voice_prompt_series) : activity.getString(R.string.voice_prompt_any);
                Intrinsics.checkNotNull(string);
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                // Recognition is requested as free-form speech in Spanish (Spain), showing the
                // chosen prompt.
                intent.putExtra("android.speech.extra.LANGUAGE", "es-ES");
                intent.putExtra("android.speech.extra.PROMPT", string);
                // If no app can handle the speech intent, launch throws ActivityNotFoundException
                // and a long toast reports voice input as unavailable instead of crashing.
                try {
                    activity.voiceLauncher.launch(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, activity.getString(R.string.voice_unavailable), 1).show();
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setLiveMode(false);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setLiveMode(true);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setLiveMode(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TmdbItem pendingRequest = activity.pendingRequest;
                // Without a pending request the click does nothing. Otherwise the send button is
                // disabled and relabelled before the coroutine starts, so it cannot be clicked
                // again to start a second send while the first is running. A null binding throws
                // an uninitialized-property error for b.
                if (pendingRequest != null) {
                    SearchBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    binding.requestSendBtn.setEnabled(false);
                    SearchBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    binding2.requestSendBtn.setText(activity.getString(R.string.request_sending));
                    CommonUtils.launchCoroutine(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new SendRequestCoroutine(activity, pendingRequest, null), 3);
                    return;
                }
                return;
        }
    }
}
