package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NamedSection {

  public final String name;

  public final List items;

  public NamedSection(String nombre, List items) {
    // nombre goes through Intrinsics.checkNotNullParameter; items is kept as the same reference.
    Intrinsics.checkNotNullParameter(nombre, "nombre");
    this.name = nombre;
    this.items = items;
  }
}
