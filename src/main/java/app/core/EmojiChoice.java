/*
 * Holds the identity and display data for one emoji choice, plus an entry list and a lock flag
 * that can be replaced later. count and position are stored as given, with no checks.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiChoice {

  public final int count;

  public final String key;

  public final String name;

  public final String emoji;

  public final int position;

  /**
   * Not final, so code holding this object can swap the list or change locked later.
   */
  public List entries;

  public boolean locked;

  public EmojiChoice(String id, String nombre, String emoji, int count, int position, List entries, boolean locked) {
    // The three strings go through Intrinsics.checkNotNullParameter. Only entries and locked can change after construction.
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(nombre, "nombre");
    Intrinsics.checkNotNullParameter(emoji, "emoji");
    this.key = id;
    this.name = nombre;
    this.emoji = emoji;
    this.count = count;
    this.position = position;
    this.entries = entries;
    this.locked = locked;
  }
}
