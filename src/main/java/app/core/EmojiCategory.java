/*
 * Holds an emoji category's display name, emoji and item list; id and nombre are checked non-null,
 * but only nombre is kept, as name.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiCategory {
   public final String name;
   public final String emoji;
   public final List items;

   public EmojiCategory(String id, String nombre, String emoji, List items) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(nombre, "nombre");
      Intrinsics.checkNotNullParameter(emoji, "emoji");
      this.name = nombre;
      this.emoji = emoji;
      this.items = items;
   }
}
