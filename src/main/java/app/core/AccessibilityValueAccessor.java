/*
 * Reads, writes and compares one kind of value stored on a View through TagCompat, and kind picks
 * which one: 0 is a boolean, 1 is text, and any other value is a boolean state. The constructor
 * calls the base with 0 and then fills the inherited ViewTagIterator fields from its arguments.
 * All three overrides switch on kind in the same way, so hasChanged judges values of the kind that
 * getValue and setValue move.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;

public final class AccessibilityValueAccessor extends ViewTagIterator {
    public final int kind;

    public AccessibilityValueAccessor(int i, Class cls, int i2, int i3, int i4) {
        super(0);
        this.kind = i4;
        this.target = i;
        this.data = cls;
        this.op = i2;
        this.index = i3;
    }

    @Override
    public final Object getValue(View view) {
        switch (this.kind) {
            case 0:
                return TagCompat.readBooleanTag(view);
            case 1:
                return TagCompat.readTextTag(view);
            default:
                return TagCompat.readStateTag(view);
        }
    }

    /**
     * setValue casts obj to Boolean or CharSequence by kind, so a value of the other type throws
     * ClassCastException.
     */
    @Override
    public final void setValue(View view, Object obj) {
        switch (this.kind) {
            case 0:
                TagCompat.writeBooleanTag(view, (Boolean) obj);
                break;
            case 1:
                TagCompat.writeTextTag(view, (CharSequence) obj);
                break;
            default:
                TagCompat.writeStateTag(view, (Boolean) obj);
                break;
        }
    }

    /**
     * For the boolean kinds null counts as false, so hasChanged(null, Boolean.FALSE) compares
     * false with false and returns false. Text goes through TextUtils.equals, which treats two
     * nulls as equal.
     */
    @Override
    public final boolean hasChanged(Object obj, Object obj2) {
        boolean zBooleanValue;
        boolean zEquals;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                Boolean bool2 = (Boolean) obj2;
                zBooleanValue = bool != null ? bool.booleanValue() : false;
                zEquals = bool2 != null ? bool2.booleanValue() : false;
                break;
            case 1:
                return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
            default:
                Boolean bool3 = (Boolean) obj;
                Boolean bool4 = (Boolean) obj2;
                zBooleanValue = bool3 != null ? bool3.booleanValue() : false;
                zEquals = bool4 != null ? bool4.booleanValue() : false;
                break;
        }
        return !(zBooleanValue == zEquals);
    }
}
