/*
 * Holds one user profile with its id, name, color, kids flag and PIN, and produces copies with
 * selected fields replaced. Equality, hashing and the text form cover all five fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Modelo de perfil multi-usuario.
 */
public final class Profile {

    public final int id;
    public final String name;
    public final int color;
    public final boolean kids;
    public final String pin;

    public Profile(int id,
            String nombre,
            int color,
            boolean ninos,
            String pin) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        this.id = id;
        this.name = nombre;
        this.color = color;
        this.kids = ninos;
        this.pin = pin;
    }

    /** Copia conservando el id; cada bit activo de mask mantiene el valor actual del campo. */
    public static Profile copy(Profile self, String nombre, int color, boolean ninos, String pin, int mask) {
        // A set mask bit keeps the current value, and a clear bit takes the argument. For example,
        // mask 18 (2|16) keeps name and PIN and takes the new color and kids flag; bit 1 is unused
        // because the id is always kept.
        final String newName = ((mask & 2) != 0) ? self.name : nombre;
        final int newColor = ((mask & 4) != 0) ? self.color : color;
        final boolean newKids = ((mask & 8) != 0) ? self.kids : ninos;
        final String newPin = ((mask & 16) != 0) ? self.pin : pin;
        Intrinsics.checkNotNullParameter(newName, "nombre");
        Intrinsics.checkNotNullParameter(newPin, "pin");
        return new Profile(self.id, newName, newColor, newKids, newPin);
    }

@Override public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Profile)) return false;
        final Profile other = (Profile) obj;
        if (id != other.id) return false;
        // Uses areEqual so the name and PIN compare by value, and two nulls count as equal.
        if (!Intrinsics.areEqual(name, other.name)) return false;
        if (color != other.color) return false;
        if (kids != other.kids) return false;
        if (!Intrinsics.areEqual(pin, other.pin)) return false;
        return true;
    }

@Override public final int hashCode() {
        // Standard 31-based combination; 1231 and 1237 are the values Boolean.hashCode returns for
        // true and false.
        int result = (((id * 31 + name.hashCode()) * 31 + color) * 31 + (kids ? 1231 : 1237)) * 31;
        return pin.hashCode() + result;
    }

@Override public final String toString() {
        return StringUtils3.appendAll(new StringBuilder("Perfil(id=").append(id).append(", nombre=").append(name)
                .append(", color=").append(color).append(", ninos=").append(kids).append(", pin="), pin, ")");
    }
}
