package app.core;

import java.util.List;

public final class EmojiCategory4 {

  public final String key;

  public final String name;

  public final String emoji;

  public final List items;

  public EmojiCategory4(String id, String nombre, String emoji,
                        List items) {
    // The three strings go through ZR.o; items is kept as the same reference.
    ZR.o(id, "id");
    ZR.o(nombre, "nombre");
    ZR.o(emoji, "emoji");
    this.key = id;
    this.name = nombre;
    this.emoji = emoji;
    this.items = items;
  }
}
