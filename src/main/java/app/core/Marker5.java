/*
 * Empty marker interface; implementers gain no members from it.
 */
package app.core;

public interface Marker5 {
}
