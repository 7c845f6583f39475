/*
 * Immutable grouping of one header, a list of category groups and a list of live streams, stored
 * as passed.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ResultBundle {
   public final ChannelGroup16 header;
   public final List<CategoryGroup> items;
   public final List<com.lantatix.canales.model.LiveStream> extras;

   public ResultBundle(ChannelGroup16 header, List items, ArrayList extras) {
      this.header = header;
      this.items = items;
      this.extras = extras;
   }
}
