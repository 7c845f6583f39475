/*
 * Two callbacks, onStart and onStop, each given a MenuModel and an ActionView.
 */
package app.core;

public interface SessionListener {
    void onStart(MenuModel menuModel, ActionView actionView);

    void onStop(MenuModel menuModel, ActionView actionView);
}
