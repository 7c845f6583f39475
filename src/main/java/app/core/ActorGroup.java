package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActorGroup {
    public final String name;

    public final List actors;

    /**
     * Only nombre passes through Intrinsics.checkNotNullParameter; the list is stored as passed.
     */
    public ActorGroup(String nombre, List list) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");

        this.name = nombre;
        this.actors = list;
    }
}
