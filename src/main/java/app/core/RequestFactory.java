/*
 * Single factory method yielding a KotlinType from message, string, views.
 */
package app.core;

public interface RequestFactory {
    KotlinType create2(NestedMessage nestedMessage, String str, ActionModeView actionModeView, ActionModeView actionModeView2);
}
