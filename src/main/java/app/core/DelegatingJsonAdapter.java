/*
 * Placeholder converter whose real delegate is set after construction: fromJson and toJson forward
 * to it, and both throw IllegalStateException while it is still null.
 */
package app.core;

import java.lang.reflect.Type;

public final class DelegatingJsonAdapter extends JsonConverter {
    /**
     * Not final, and assigned from outside this class. Each method copies it into a local once, so
     * the null check and the call always see the same value.
     */
    public JsonConverter delegate;
    public final Type type;
    public final String fieldName;
    public final Object value;

    public DelegatingJsonAdapter(final Type type, final String fieldName, final Object value) {
        this.type = type;
        this.fieldName = fieldName;
        this.value = value;
    }

    @Override
    public final Object fromJson(final JsonSource reader) {
        final JsonConverter delegate = this.delegate;
        if (delegate != null) {
            return delegate.fromJson(reader);
        }
        throw new IllegalStateException("JsonAdapter isn't ready");
    }

    @Override
    public final void toJson(final JsonSink writer, final Object object) {
        final JsonConverter delegate = this.delegate;
        if (delegate != null) {
            delegate.toJson(writer, object);
            return;
        }
        throw new IllegalStateException("JsonAdapter isn't ready");
    }

    /**
     * Shows the delegate's text once it is set, and the default object text before that.
     */
    @Override
    public final String toString() {
        final JsonConverter delegate = this.delegate;
        String s;
        if (delegate != null) {
            s = delegate.toString();
        }
        else {
            s = super.toString();
        }
        return s;
    }
}
