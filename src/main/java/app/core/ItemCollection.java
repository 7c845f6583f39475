package app.core;

import java.util.Iterator;

/**
 * SequencesKt.map returns this type, as used in SearchFlow.
 */
public interface ItemCollection {
  /** Returns an iterator over the elements. */
  Iterator iterator();
}
