package app.core;

import java.util.List;

public final class NamedSection {

  public final String name;

  public final List items;

  public NamedSection(String nombre, List items) {
    // nombre goes through ZR.o; items is kept as the same reference.
    ZR.o(nombre, "nombre");
    this.name = nombre;
    this.items = items;
  }
}
