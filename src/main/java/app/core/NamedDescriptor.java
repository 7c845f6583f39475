package app.core;

import app.core.re0;

/**
 * Descriptor that exposes a name, a parent and an original, and accepts a visitor with data.
 */
public interface NamedDescriptor extends Descriptor {
    NamedDescriptor getOriginal();

    NamedDescriptor getParent();

    re0 getName();

    Object resolve(ListenerBase visitor, Object data);
}
