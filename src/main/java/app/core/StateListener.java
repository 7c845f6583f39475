/*
 * Callback pair: one call when work starts and another that carries an IntentHandler.
 */
package app.core;

public interface StateListener{
    public void onStarted();
    public void onReceived(IntentHandler callbackInt);
}
