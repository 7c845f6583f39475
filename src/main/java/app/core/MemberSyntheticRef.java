package app.core;

import java.lang.reflect.Member;

import app.core.GV;
import app.core.LL;
import app.core.ZR;

/**
 * Function-style reference to Member.isSynthetic, exposing its name, owner and JVM signature so
 * callers can identify it.
 */
public final class MemberSyntheticRef extends LL implements ValueMapper {
    public static final MemberSyntheticRef instance = new MemberSyntheticRef(1);

    public MemberSyntheticRef(int i) {
        super(i);
    }

    @Override
    public final String getName() {
        return "isSynthetic";
    }

    @Override
    public final GV getOwner() {
        return ImplLoader.instance.kotlinClass(Member.class);
    }

    @Override
    public final String getSignature() {
        return "isSynthetic()Z";
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Member argument fails here with ClassCastException.
        Member member = (Member) obj;
        ZR.o(member, "p0");
        return Boolean.valueOf(member.isSynthetic());
    }
}
