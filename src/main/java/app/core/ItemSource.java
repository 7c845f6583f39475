/*
 * Supplies a list of items and creates a new item from an Android Context.
 */
package app.core;

import android.content.Context;

import java.util.List;

public interface ItemSource {
  Object createItem(Context context);

  List getItems();
}
