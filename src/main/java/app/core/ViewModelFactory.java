/*
 * Helpers over LiveChannelData for a live-channel screen: counting and checking a group's
 * channels, building the intent that opens VivoGtv, and finding a section or entry by regex. The
 * group entries named "⭐  Favoritos" and "🔥  Más vistos" are skipped when counting and checking.
 */
package app.core;

import androidx.lifecycle.viewmodel.MutableCreationExtras;
import android.content.Context;
import android.content.Intent;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.googletv.VivoGtv;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public class ViewModelFactory {
   /**
    * Returns 0 when the group is missing. A null section counts every regular entry; otherwise
    * only entries with that name count. Streams are gathered across entries and kept only when
    * UiHelpers.addStreamId returns true against a shared set, so a stream it reports as already
    * seen is counted once.
    */
   public static int countChannels(LiveChannelData v, String id, String section) {
      ChannelGroup16 group = v.groupFor(id);
      Iterable entries;
      if (group != null) {
         entries = group.entries;
      } else {
         entries = null;
      }

      Iterable source = entries == null ? kotlin.collections.CollectionsKt.emptyList() : entries;
      ArrayList filtered = new ArrayList<>();
      for (Object element : source) {
         ChannelEntry4 entry = (ChannelEntry4)element;
         if (!Objects.equals(entry.name, "⭐  Favoritos")
               && !Objects.equals(entry.name, "🔥  Más vistos")
               && (section == null || Objects.equals(entry.name, section))) {
            filtered.add(element);
         }
      }

      ArrayList streams = new ArrayList<>();
      for (Object element : filtered) {
         CollectionsKt.addAll(streams, ((ChannelEntry4)element).streams);
      }

      HashSet seen = new HashSet<>();
      ArrayList unique = new ArrayList<>();
      for (Object element : streams) {
         if (UiHelpers.addStreamId((LiveStream)element, seen)) {
            unique.add(element);
         }
      }

      return unique.size();
   }

   /**
    * True once any regular entry has at least one stream; a missing or empty group gives false.
    */
   public static boolean hasChannels(String id, LiveChannelData v) {
      ChannelGroup16 group = v.groupFor(id);
      boolean found = false;
      if (group != null) {
         List entries = group.entries;
         if (entries != null && !entries.isEmpty()) {
            Iterator iterator = entries.iterator();
            ChannelEntry4 entry;
            do {
               if (!iterator.hasNext()) {
                  return found;
               }

               entry = (ChannelEntry4)iterator.next();
            } while(Objects.equals(entry.name, "⭐  Favoritos")
                  || Objects.equals(entry.name, "🔥  Más vistos")
                  || entry.streams.isEmpty());

            found = true;
         }
      }

      return found;
   }

   /**
    * A default-argument bridge: bits 2, 4, 8 and 16 of mask reset modo, seccion, cat and
    * forceStreamId (to -1). For example, a mask of 6 drops modo and seccion. Null values and
    * negative ids add no extra.
    */
   public static Intent createIntent$default(Context c, String modo, String seccion, String cat, long forceStreamId, int mask) {
      if ((mask & 2) != 0) {
         modo = null;
      }

      if ((mask & 4) != 0) {
         seccion = null;
      }

      if ((mask & 8) != 0) {
         cat = null;
      }

      if ((mask & 16) != 0) {
         forceStreamId = -1L;
      }

      Intent intent = new Intent(c, VivoGtv.class);
      if (modo != null) {
         intent.putExtra("gtv_modo", modo);
      }

      if (seccion != null) {
         intent.putExtra("gtv_seccion", seccion);
      }

      if (cat != null) {
         intent.putExtra("gtv_cat", cat);
      }

      if (forceStreamId >= 0L) {
         intent.putExtra("stream_id", forceStreamId);
      }

      return intent;
   }

   /**
    * Returns a Pair2 of group key and entry name, or null when nothing matches. Names are
    * normalized before the regex check.
    */
   public static Pair2 findChannel(LiveChannelData v, Regex r) {
      Iterable groups = v.groups;
      Iterator iterator = groups.iterator();
      Object match;
      while(true) {
         if (!iterator.hasNext()) {
            match = null;
            break;
         }

         match = iterator.next();
         ChannelGroup16 group = (ChannelGroup16)match;
         // The first pass looks only at pseudo sections; a matching title wins at once, with a
         // null entry name.
         if (!ChannelLayoutKt.isPseudoSection(group)) {
            continue;
         }

         if (r.containsMatchIn(CategoryBuilder.normalizeName(group.title))) {
            break;
         }
      }

      ChannelGroup16 pseudo = (ChannelGroup16)match;
      if (pseudo != null) {
         return new Pair2(pseudo.key, null);
      }

      // If no pseudo section matches, groups not in the excluded tags are sorted with
      // ItemComparator(21). The first entry that has streams and matches the regex, in that order,
      // is returned.
      ArrayList candidates = new ArrayList<>();
      for (Object element : groups) {
         ChannelGroup16 group = (ChannelGroup16)element;
         if (!LiveListBuilder.INSTANCE.getExcludedTags().contains(group.key)) {
            candidates.add(element);
         }
      }

      for (ChannelGroup16 grupo : (List<ChannelGroup16>)CollectionsKt.sortedWith(candidates, new ItemComparator(21))) {
         Iterator entryIterator = grupo.entries.iterator();
         Object found;
         while(true) {
            if (!entryIterator.hasNext()) {
               found = null;
               break;
            }

            found = entryIterator.next();
            ChannelEntry4 entrada = (ChannelEntry4)found;
            if (entrada.streams.isEmpty()) {
               continue;
            }

            if (r.containsMatchIn(CategoryBuilder.normalizeName(entrada.name))) {
               break;
            }
         }

         ChannelEntry4 entrada = (ChannelEntry4)found;
         if (entrada != null) {
            return new Pair2(grupo.key, entrada.name);
         }
      }

      return null;
   }

}
