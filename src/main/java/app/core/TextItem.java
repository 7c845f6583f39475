package app.core;

import app.core.ZR;

public final class TextItem extends BaseItem {

    public final String text;

    /**
     * Holds a single text value, fixed in the constructor.
     */
    public TextItem(String str) {
        super();
        ZR.o(str, "texto");
        this.text = str;
    }
}
