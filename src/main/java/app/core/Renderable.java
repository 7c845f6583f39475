/*
 * Marker interface that adds nothing to CardContract.
 */
package app.core;

public interface Renderable extends CardContract {
}
