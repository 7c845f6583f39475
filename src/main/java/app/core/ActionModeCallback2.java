/*
 * Three callbacks around an Action: when one starts, when one finishes, and creating one from an
 * ActionModeCallback.
 */
package app.core;

public interface ActionModeCallback2 {
    void onSupportActionModeFinished(Action action);

    void onSupportActionModeStarted(Action action);

    Action onWindowStartingSupportActionMode(ActionModeCallback actionModeCallback);
}
