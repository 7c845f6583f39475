/*
 * Callback taking an integer message code and an arbitrary payload object.
 */
package app.core;

public interface MessageHandler {
    public void handleMessage(int what, Object obj);
}
