/*
 * Property reference with no bound receiver whose reads and writes go through the reflected object
 * built by ep0.a.d. get calls the getter from c() with the receiver, h calls the setter from g()
 * with receiver and value, and invoke is the same as get.
 */
package app.core;

import app.core.Gf;
import app.core.SV;
import app.core.TV;
import app.core.YV;
import app.core.bl0;
import app.core.ep0;
import app.core.pV;
import app.core.rW;
import app.core.rn;
import app.core.sV;
import app.core.tV;

public final class ReflectiveProperty extends bl0
        implements TV, YV {

    public ReflectiveProperty(tV owner, String name, String signature) {
        super(Gf.NO_RECEIVER, ((rn) owner).d(),
                name, signature, !(owner instanceof tV) ? 1 : 0);
    }

    @Override
    public final pV computeReflected() {
        return ep0.a.d(this);
    }

    @Override
    public final rW c() {
        // The getter and setter both come from the reflected form; casting them to sV lets get and
        // h call them with an argument array.
        return ((TV) getReflected()).c();
    }

    @Override
    public final SV g() {
        return ((TV) getReflected()).g();
    }

    @Override
    public final Object get(Object receiver) {
        return ((sV) c()).call(new Object[]{receiver});
    }

    @Override
    public final void h(Object receiver, Object value) {
        ((sV) g()).call(new Object[]{receiver, value});
    }

    @Override
    public final Object invoke(Object receiver) {
        return get(receiver);
    }
}
