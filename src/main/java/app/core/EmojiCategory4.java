package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiCategory4 {

  public final String key;

  public final String name;

  public final String emoji;

  public final List items;

  public EmojiCategory4(String id, String nombre, String emoji,
                        List items) {
    // The three strings go through Intrinsics.checkNotNullParameter; items is kept as the same reference.
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(nombre, "nombre");
    Intrinsics.checkNotNullParameter(emoji, "emoji");
    this.key = id;
    this.name = nombre;
    this.emoji = emoji;
    this.items = items;
  }
}
