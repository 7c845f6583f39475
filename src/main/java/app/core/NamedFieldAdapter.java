/*
 * Binds one value to a request writer under a fixed name. Kind 0 adds it as a query parameter,
 * kind 1 as a form field, and any other kind as a header. The value is first turned into a string
 * by the converter, and it is skipped if it is null before or after conversion. The encoded flag
 * is passed to the writer unchanged.
 */
package app.core;

import java.util.Objects;

public final class NamedFieldAdapter extends MediaHelpers {
    public final int kind;
    public final String name;
    public final ResponseDecoder converter;
    public final boolean encoded;

    /**
     * All kinds get the same converter, DialogFactory.STYLE_DEFAULT, so the three branches end in
     * the same state. A null name throws NullPointerException with the message "name == null".
     */
    public NamedFieldAdapter(String name, int kind, boolean encoded) {
        super();
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                DialogFactory style = DialogFactory.STYLE_DEFAULT;
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.converter = style;
                this.encoded = encoded;
                return;
            }
            DialogFactory style2 = DialogFactory.STYLE_DEFAULT;
            Objects.requireNonNull(name, "name == null");
            this.name = name;
            this.converter = style2;
            this.encoded = encoded;
            return;
        }
        DialogFactory style3 = DialogFactory.STYLE_DEFAULT;
        Objects.requireNonNull(name, "name == null");
        this.name = name;
        this.converter = style3;
        this.encoded = encoded;
    }

    @Override
    public final void bind(Writer2 writer2, Object obj) {
        switch (this.kind) {
            case 0:
                if (obj != null) {
                    // The converter's result is cast to String, so a converter that returns
                    // another type would throw ClassCastException here.
                    String value = (String) this.converter.convert(obj);
                    if (value != null) {
                        writer2.addQueryParam(this.name, value, this.encoded);
                    }
                }
                return;
            case 1:
                if (obj != null) {
                    String value2 = (String) this.converter.convert(obj);
                    if (value2 != null) {
                        writer2.addFormField(this.name, value2, this.encoded);
                    }
                }
                return;
            // Any kind other than 0 or 1, not only 2, is written as a header.
            default:
                if (obj != null) {
                    String value3 = (String) this.converter.convert(obj);
                    if (value3 != null) {
                        writer2.addHeader(this.name, value3, this.encoded);
                    }
                }
                return;
        }
    }
}
