/*
 * One-argument function over a fixed name. Variant 0 looks that name up in a channel list. Any
 * other variant returns whether a candidate name is a direct child of it, meaning the candidate is
 * not a root and its parent equals the name.
 */
package app.core;

import java.util.Objects;
import kotlin.jvm.internal.Lambda;

public final class ItemMatchLambda extends Lambda implements UnaryFunction {
    public final int variant;
    public final FqName name;

    public ItemMatchLambda(FqName name, int variant) {
        super(1);
        this.variant = variant;
        this.name = name;
    }

    @Override
    public final Object invoke(Object object) {
        switch (variant) {
            case 0:
                ChannelList list = (ChannelList) object;
                return list.get(name);
            default:
                FqName candidate = (FqName) object;
                return !candidate.isRoot() && Objects.equals(candidate.parent(), name);
        }
    }
}
