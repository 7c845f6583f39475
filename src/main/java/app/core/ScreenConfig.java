/*
 * Holds three lists and a map, storing the references passed in. The int argument selects a switch
 * case, but both cases assign the same four fields, so it does not change the result.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScreenConfig {
    public final List de;
    public final List en;
    public final Map es;
    public final List ir;

    public ScreenConfig(List de, List en, ArrayList ir, HashMap es, int i) {
        switch (i) {
            case 1:
                this.de = de;
                this.en = en;
                this.ir = ir;
                this.es = es;
                return;
            default:
                this.de = de;
                this.en = en;
                this.ir = ir;
                this.es = es;
                return;
        }
    }
}
