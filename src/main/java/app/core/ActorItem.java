/*
 * Immutable value that pairs a name string with a photo string, and rejects a null for either at
 * construction. equals compares both fields, hashCode combines them, and toString prints them
 * under the labels nombre and foto.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ActorItem {
    public final String name;
    public final String photo;

    public ActorItem(String nombre, String foto) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(foto, "foto");
        this.name = nombre;
        this.photo = foto;
    }


    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActorItem)) {
            return false;
        }
        ActorItem actor = (ActorItem) object;
        String otherName = actor.name;
        if (!Intrinsics.areEqual(this.name, otherName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo, actor.photo)) {
            return false;
        }
        return true;
    }


    @Override
    public final int hashCode() {
        int nombre=this.name.hashCode();
        // Uses name hash * 31 + photo hash. For example, name hash 2 and photo hash 5 give 62 + 5
        // = 67.
        return this.photo.hashCode() + (nombre * 31);
    }


    @Override
    public final String toString() {
        return "Actor(nombre=" + this.name + ", foto=" + this.photo + ")";
    }
}
