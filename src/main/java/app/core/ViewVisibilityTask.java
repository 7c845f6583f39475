/*
 * Callbacks for an action-mode view, where kind selects the target's type. Kind 0 reaches the
 * ActionModeHost through an ActionModeRunnable, kind 1 is the host itself, and any other kind is a
 * CallbackWrapper whose delegate is the host. begin leaves the mode view opaque for kinds 0 and 1.
 * For other kinds, begin hides the view, dismisses its popup or re-applies insets, and resets it.
 * cancel makes the view visible for kinds 0 and 1 and does nothing for other kinds.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

public final class ViewVisibilityTask extends CommonUtils2
{
    public final int kind;
    public final Object target;

    public ViewVisibilityTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void begin() {
        switch (kind) {
            case 0: {
                ActionModeRunnable task = (ActionModeRunnable) target;
                task.host.modeView.setAlpha(1.0f);
                ActionModeHost host = task.host;
                // The listener is cleared before the animator reference is dropped. modeAnimator
                // must be non-null here, or a NullPointerException follows.
                host.modeAnimator.setListener(null);
                host.modeAnimator = null;
                break;
            }
            case 1: {
                ActionModeHost host = (ActionModeHost) target;
                host.modeView.setAlpha(1.0f);
                host.modeAnimator.setListener(null);
                host.modeAnimator = null;
                break;
            }
            default: {
                CallbackWrapper callbackWrapper = (CallbackWrapper) target;
                ((ActionModeHost) callbackWrapper.delegate).modeView.setVisibility(8);
                ActionModeHost host = (ActionModeHost) callbackWrapper.delegate;
                PopupWindow popupWindow = host.modePopup;
                // When a popup exists, dismissing it is enough. Otherwise, the view's parent has
                // its insets re-applied, but only when that parent is a View.
                if (popupWindow != null)
                    popupWindow.dismiss();
                else if (host.modeView.getParent() instanceof View) {
                    ViewInsets.requestApplyInsets((View) host.modeView.getParent());
                }
                host.modeView.reset();
                // Every branch of begin detaches the listener and then clears the animator, as in
                // kinds 0 and 1.
                host.modeAnimator.setListener(null);
                host.modeAnimator = null;
                // The content parent's insets are requested again whether or not a popup was
                // dismissed.
                ViewInsets.requestApplyInsets(host.contentParent);
                break;
            }
        }
    }

    @Override
    public void cancel() {
        switch (kind) {
            case 0:
                ((ActionModeRunnable) target).host.modeView.setVisibility(0);
                break;
            case 1: {
                ActionModeHost host = (ActionModeHost) target;
                host.modeView.setVisibility(0);
                // Unlike kind 0, kind 1 also re-applies insets on the parent when that parent is a
                // View.
                if (host.modeView.getParent() instanceof View) {
                    ViewInsets.requestApplyInsets((View) host.modeView.getParent());
                }
                break;
            }
        }
    }
}
