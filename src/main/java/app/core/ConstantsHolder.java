/*
 * Holds one shared ListenerBase, built with mode 6, as the interface constant DEFAULT.
 */
package app.core;

public interface ConstantsHolder {
    ListenerBase DEFAULT = new ListenerBase(6);
}
