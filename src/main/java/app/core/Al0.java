/*
 * Al0 is a mutable builder for Bl0 messages. l() creates one with defaults, m() merges the set
 * fields of a Bl0 into it, f() parses a Bl0 from a stream and merges it, and k() takes a snapshot
 * as a new Bl0. The int r records which fields have been set. For each list field it also records
 * whether the builder owns a private ArrayList that it may append to. k() translates r into the
 * message's own presence mask q and freezes owned lists, so a built message never shares a list
 * that the builder later grows.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class Al0 extends UL {
    public List A;
    public List B;
    public List C;
    public Zl0 D;
    public List E;
    public ql0 F;
    /**
     * Bits 1, 2, 4, 8, 16, 64, 128, 2048 and 8192 mark that s, t, u, v, w, y, z, D and F were set.
     * Bits 32, 256, 512, 1024 and 4096 mark that x, A, B, C and E are ArrayLists this builder owns
     * and may add to in place.
     */
    public int r;
    public int s;
    public int t;
    public int u;
    public Tl0 v;
    public int w;
    public List x;
    public Tl0 y;
    public int z;

    /**
     * Every builder starts here: s and t are 6, v and y are Tl0.H, D is Zl0.u, F is ql0.s and each
     * list is the empty list. r stays 0, so nothing counts as set, and k() on a fresh builder
     * yields a message whose q is 0.
     */
    public static Al0 l() {
        Al0 builder = new Al0();
        builder.s = 6;
        builder.t = 6;
        Tl0 defaultType = builder.v = Tl0.H;
        builder.x = Collections.emptyList();
        builder.y = defaultType;
        builder.A = Collections.emptyList();
        builder.B = Collections.emptyList();
        builder.C = Collections.emptyList();
        builder.D = Zl0.u;
        builder.E = Collections.emptyList();
        builder.F = ql0.s;
        return builder;
    }

    @Override
    public final Object clone() {
        Al0 builder = l();
        builder.m(k());
        return builder;
    }

    @Override
    public final X e() {
        Bl0 message = k();
        if (message.c()) {
            return message;
        }
        // Fails with UninitializedMessageException when the built Bl0 returns false from c().
        throw new UninitializedMessageException(message);
    }

    @Override
    public final TL f(io input, xE extensionRegistry) throws iS {
        Bl0 unfinished = null;
        Bl0 parsed;
        try {
            try {
                if (false) {
                    throw (iS) null;
                }
                Bl0.J.getClass();
                parsed = new Bl0(input, extensionRegistry);
            } catch (iS exception) {
                unfinished = (Bl0) exception.b;
                throw exception;
            }
        } catch (Throwable failure) {
            // Keep whatever was read before the failure
            if (unfinished != null) {
                m(unfinished);
            }
            throw failure;
        }
        m(parsed);
        return this;
    }

    @Override
    public final TL g(YL message) {
        // Only a Bl0 is accepted; any other YL throws ClassCastException before anything is
        // merged.
        m((Bl0) message);
        return this;
    }

    public final Bl0 k() {
        Bl0 result = new Bl0(this);
        // bits is read once, before the list steps below clear list bits in r. Those steps never
        // touch field bits, so bits and this.r give the same answer for the fields.
        int bits = this.r;
        int present = 1;
        if ((bits & 1) != 1) {
            present = 0;
        }
        // Values are copied whether or not their bit is set, so unset fields carry the builder
        // defaults. For example, result.r is 6 when bit 1 is clear.
        result.r = this.s;
        if ((bits & 2) == 2) {
            present |= 2;
        }
        result.s = this.t;
        if ((bits & 4) == 4) {
            present |= 4;
        }
        result.t = this.u;
        if ((bits & 8) == 8) {
            present |= 8;
        }
        result.u = this.v;
        if ((bits & 16) == 16) {
            present |= 16;
        }
        result.v = this.w;
        if ((bits & 32) == 32) {
            // The owned list is frozen and bit 32 is cleared (-33 is ~32). The next append in m()
            // must then copy it first, so the message's list never changes after it is built.
            this.x = Collections.unmodifiableList(this.x);
            this.r &= -33;
        }
        result.w = this.x;
        if ((bits & 64) == 64) {
            // Message bits are packed tighter than builder bits: builder 64 (y) becomes 32, 128
            // (z) becomes 64, 2048 (D) becomes 128 and 8192 (F) becomes 256. For example, r = 1 |
            // 64 | 2048 = 2113 gives q = 1 | 32 | 128 = 161.
            present |= 32;
        }
        result.x = this.y;
        if ((bits & 128) == 128) {
            present |= 64;
        }
        result.y = this.z;
        if ((this.r & 256) == 256) {
            this.A = Collections.unmodifiableList(this.A);
            this.r &= -257;
        }
        result.z = this.A;
        if ((this.r & 512) == 512) {
            this.B = Collections.unmodifiableList(this.B);
            this.r &= -513;
        }
        result.A = this.B;
        if ((this.r & 1024) == 1024) {
            this.C = Collections.unmodifiableList(this.C);
            this.r &= -1025;
        }
        result.C = this.C;
        if ((bits & 2048) == 2048) {
            present |= 128;
        }
        result.D = this.D;
        if ((this.r & 4096) == 4096) {
            this.E = Collections.unmodifiableList(this.E);
            this.r &= -4097;
        }
        result.E = this.E;
        int finalPresent = (bits & 8192) == 8192 ? present | 256 : present;
        result.F = this.F;
        result.q = finalPresent;
        return result;
    }

    public final void m(Bl0 other) {
        // Merging Bl0.I itself is a no-op.
        if (other == Bl0.I) {
            return;
        }
        int present = other.q;
        // Each scalar field set in other overwrites this builder's value and marks it set.
        if ((present & 1) == 1) {
            int value = other.r;
            this.r |= 1;
            this.s = value;
        }
        if ((present & 2) == 2) {
            int value = other.s;
            this.r |= 2;
            this.t = value;
        }
        if ((present & 4) == 4) {
            int value = other.t;
            this.r |= 4;
            this.u = value;
        }
        if ((present & 8) == 8) {
            Tl0 incoming = other.u;
            Tl0 current;
            // A set Tl0 field is merged through Tl0.s(current) only when this side is already set
            // and not Tl0.H; otherwise incoming replaces it whole.
            if ((this.r & 8) == 8 && (current = this.v) != Tl0.H) {
                Sl0 typeBuilder = Tl0.s(current);
                typeBuilder.m(incoming);
                this.v = typeBuilder.k();
            } else {
                this.v = incoming;
            }
            this.r |= 8;
        }
        if ((other.q & 16) == 16) {
            int value = other.v;
            this.r |= 16;
            this.w = value;
        }
        if (!other.w.isEmpty()) {
            // An empty list here adopts other's list without copying, and the owned bit is cleared
            // so that list is never appended to in place. A non-empty list is copied into a new
            // ArrayList once, setting the bit, and then extended. For example, with x = [a]
            // adopted and other.w = [b], x becomes a new list [a, b].
            if (this.x.isEmpty()) {
                this.x = other.w;
                this.r &= -33;
            } else {
                if ((this.r & 32) != 32) {
                    this.x = new ArrayList(this.x);
                    this.r |= 32;
                }
                this.x.addAll(other.w);
            }
        }
        // Whether y is merged is decided by other.q(), where the other fields test other.q bits
        // directly.
        if (other.q()) {
            Tl0 incoming = other.x;
            Tl0 current;
            if ((this.r & 64) == 64 && (current = this.y) != Tl0.H) {
                Sl0 typeBuilder = Tl0.s(current);
                typeBuilder.m(incoming);
                this.y = typeBuilder.k();
            } else {
                this.y = incoming;
            }
            this.r |= 64;
        }
        if ((other.q & 64) == 64) {
            int value = other.y;
            this.r |= 128;
            this.z = value;
        }
        if (!other.z.isEmpty()) {
            if (this.A.isEmpty()) {
                this.A = other.z;
                this.r &= -257;
            } else {
                if ((this.r & 256) != 256) {
                    this.A = new ArrayList(this.A);
                    this.r |= 256;
                }
                this.A.addAll(other.z);
            }
        }
        if (!other.A.isEmpty()) {
            if (this.B.isEmpty()) {
                this.B = other.A;
                this.r &= -513;
            } else {
                if ((this.r & 512) != 512) {
                    this.B = new ArrayList(this.B);
                    this.r |= 512;
                }
                this.B.addAll(other.A);
            }
        }
        if (!other.C.isEmpty()) {
            if (this.C.isEmpty()) {
                this.C = other.C;
                this.r &= -1025;
            } else {
                if ((this.r & 1024) != 1024) {
                    this.C = new ArrayList(this.C);
                    this.r |= 1024;
                }
                this.C.addAll(other.C);
            }
        }
        if ((other.q & 128) == 128) {
            Zl0 incoming = other.D;
            Zl0 current;
            // D follows the same rule as v and y, using Zl0.u as the default and Zl0.i(current) to
            // combine.
            if ((this.r & 2048) == 2048 && (current = this.D) != Zl0.u) {
                il0 tableBuilder = Zl0.i(current);
                tableBuilder.p(incoming);
                this.D = tableBuilder.l();
            } else {
                this.D = incoming;
            }
            this.r |= 2048;
        }
        if (!other.E.isEmpty()) {
            if (this.E.isEmpty()) {
                this.E = other.E;
                this.r &= -4097;
            } else {
                if ((this.r & 4096) != 4096) {
                    this.E = new ArrayList(this.E);
                    this.r |= 4096;
                }
                this.E.addAll(other.E);
            }
        }
        if ((other.q & 256) == 256) {
            ql0 incoming = other.F;
            ql0 current;
            if ((this.r & 8192) == 8192 && (current = this.F) != ql0.s) {
                // F is combined by seeding a pl0 with an empty r list, applying current and then
                // incoming, and taking the result from h().
                pl0 contractBuilder = new pl0(0);
                contractBuilder.r = Collections.emptyList();
                contractBuilder.n(current);
                contractBuilder.n(incoming);
                this.F = contractBuilder.h();
            } else {
                this.F = incoming;
            }
            this.r |= 8192;
        }
        h(other);
        b = b.d(other.p);
    }
}
