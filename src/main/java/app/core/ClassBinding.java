/*
 * Pairs a name of type re0, held by AbstractBinding, with a Class object.
 */
package app.core;

import app.core.re0;

public final class ClassBinding extends AbstractBinding implements Binding {
    public final Class targetClass;

    public ClassBinding(re0 name, Class cls) {
        super(name);
        this.targetClass = cls;
    }
}
