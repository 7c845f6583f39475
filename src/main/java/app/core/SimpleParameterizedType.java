/*
 * A ParameterizedType built by hand from a raw class, an optional owner type and a list of
 * argument types. Equality and hashing use only those three parts. equals accepts any
 * ParameterizedType, not just this class, so it can compare equal to types obtained from
 * reflection.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleParameterizedType implements ParameterizedType, Type
{
    public final Class rawType;
    public final Type ownerType;
    public final Type[] typeArguments;
    
    public SimpleParameterizedType(final Class rawType, final Type ownerType, final ArrayList list) {
        this.rawType = rawType;
        this.ownerType = ownerType;
        // The list is copied into an array once. getActualTypeArguments returns that same array,
        // so a caller writing into it changes this instance.
        this.typeArguments = (Type[]) list.toArray(new Type[0]);
    }
    
    @Override
    public final boolean equals(final Object o) {
        boolean b;
        // Raw and owner types are compared null-safely, so two null owners count as equal.
        // Arguments are compared element by element, in order.
        if (o instanceof ParameterizedType && Intrinsics.areEqual(this.rawType, ((ParameterizedType)o).getRawType()) && Intrinsics.areEqual(this.ownerType, ((ParameterizedType)o).getOwnerType()) && Arrays.equals(this.typeArguments, ((ParameterizedType)o).getActualTypeArguments())) {
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }
    
    @Override
    public final Type[] getActualTypeArguments() {
        return this.typeArguments;
    }
    
    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }
    
    @Override
    public final Type getRawType() {
        return this.rawType;
    }
    
    @Override
    public final String getTypeName() {
        final StringBuilder sb = new StringBuilder();
        final Class rawType = this.rawType;
        final Type ownerType = this.ownerType;
        // With an owner, the name is the owner's string, a dollar sign and the raw class's simple
        // name. Without one, it is the raw type's own string.
        if (ownerType != null) {
            sb.append(BuildFlags.typeToString(ownerType));
            sb.append("$");
            sb.append(rawType.getSimpleName());
        }
        else {
            sb.append(BuildFlags.typeToString(rawType));
        }
        final Type[] typeArguments = this.typeArguments;
        boolean b = true;
        // Arguments are appended only when there are any, joined by a comma and a space inside
        // angle brackets. For example, raw List with one String argument gives the List text
        // followed by <String>, as typeToString renders each part.
        if (typeArguments.length != 0) {
            b = false;
        }
        if (!b) {
            ArrayJoining.joinTo(this.typeArguments, sb, ", ", "<", ">", -1, "...", TypeToStringFunction.INSTANCE);
        }
        final String string = sb.toString();
        return string;
    }
    
    @Override
    public final int hashCode() {
        // A null owner contributes 0.
        return this.rawType.hashCode() ^ ((this.ownerType != null) ? this.ownerType.hashCode() : 0) ^ Arrays.hashCode(this.typeArguments);
    }
    
    @Override
    public final String toString() {
        return this.getTypeName();
    }
}
