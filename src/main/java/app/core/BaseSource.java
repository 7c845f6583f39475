/*
 * Abstract ClassDescriptor that reports its own descriptor as its parent; subclasses build a
 * MemberScope from a TypeCaster, with or without a RequestKey.
 */
package app.core;

public abstract class BaseSource implements ClassDescriptor {
    @Override
    public Descriptor getParent() {
        return getDescriptor();
    }

    public abstract MemberScope build(RequestKey requestKey, TypeCaster typeCaster);

    public abstract MemberScope buildFrom(TypeCaster typeCaster);
}
