/*
 * Enumerates metadata kinds with integer codes 0 to 5 and builds byCode, a static lookup from code
 * to constant filled in declaration order.
 */
package app.core;

import java.util.LinkedHashMap;

public enum MetadataKind {
   UNKNOWN(0),
   CLASS(1),
   FILE_FACADE(2),
   SYNTHETIC_CLASS(3),
   MULTIFILE_CLASS(4),
   MULTIFILE_CLASS_PART(5);

   public static final LinkedHashMap byCode;
   public final int code;

   MetadataKind(int code) {
      this.code = code;
   }

   static {
      MetadataKind[] kinds = values();
      int capacity = kotlin.collections.MapsKt.mapCapacity(kinds.length);
      // The map capacity is never below 16.
      LinkedHashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
      for (MetadataKind kind : kinds) {
         map.put(kind.code, kind);
      }

      byCode = map;
   }
}
