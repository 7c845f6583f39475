package app.core;

import java.util.List;

public final class NamedList6 {

    public final String name;

    public final List items;

    public NamedList6(String nombre, List items) {
        ZR.o(nombre, "nombre");
        this.name = nombre;
        this.items = items;
    }
}
