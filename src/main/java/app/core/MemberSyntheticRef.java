/*
 * A function reference object for Member.isSynthetic. It reports the method's name, its JVM
 * signature and its owner class, and when invoked on a Member it returns the boxed result.
 */
package app.core;

import java.lang.reflect.Member;

import app.core.GV;
import app.core.LL;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MemberSyntheticRef extends LL implements Function1 {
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
        // isSynthetic()Z is the JVM descriptor for a method with no arguments that returns a
        // boolean.
        return "isSynthetic()Z";
    }

    @Override
    public final Object invoke(Object obj) {
        Member member = (Member) obj;
        // A null argument fails here with a Kotlin null-parameter exception.
        Intrinsics.checkNotNullParameter(member, "p0");
        return Boolean.valueOf(member.isSynthetic());
    }
}
