/*
 * Acts as a one-argument callback for VivoGtv, with behaviour chosen by kind. Kind 0 forwards a
 * string to VivoGtv.onStatusChanged. Any other kind takes a stream id: it refreshes the info card
 * when that stream is the current one and the cartel view is visible. It then rewrites the program
 * text and progress of every row card showing that stream.
 */
package app.core;

import kotlin.Unit;
import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.googletv.VivoGtv;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GtvStreamCallback extends Lambda implements Function1 {
   public final int kind;
   public final VivoGtv gtv;

   public GtvStreamCallback(VivoGtv gtv, int kind) {
      super(1);
      this.kind = kind;
      this.gtv = gtv;
   }

   @Override
   public final Object invoke(Object p1) {
      switch (this.kind) {
         case 0:
            String query = (String)p1;
            VivoGtv.onStatusChanged(this.gtv, query);
            return Unit.INSTANCE;
         default:
            long streamId = ((Number)p1).longValue();
            VivoGtv gtv = this.gtv;
            LiveStream current = gtv.currentStream;
            if (current != null && current.getStreamId() == streamId) {
               View cartel = gtv.cartel;
               // cartel must be initialized by now; a null value throws the uninitialized-property
               // exception.
               if (cartel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("cartel");
                  throw null;
               }

               if (cartel.getAlpha() > 0.0F) {
                  gtv.updateInfoCard();
               }
            }

            List groups = gtv.getCategories();
            // getOrNull yields null when the focus index falls outside the category list, which
            // leaves detailed false; only a mixed category sets it to true.
            ChannelModel group = (ChannelModel)CollectionsKt.getOrNull(groups, gtv.getFocusIndex());
            boolean detailed = false;
            if (group != null && group.mixed) {
               detailed = true;
            }

            // Refresh every card that shows the updated stream
            for (ChannelRowView card : (ArrayList<ChannelRowView>)gtv.getRowViews()) {
               LiveStream stream = card.stream;
               if (stream != null) {
                  if (stream.getStreamId() != streamId) {
                     stream = null;
                  }

                  if (stream != null) {
                     card.programText.setText(gtv.programTitle(stream, detailed));
                     VivoGtv.Companion.bindProgress(card, stream);
                  }
               }
            }

            return Unit.INSTANCE;
      }
   }
}
