/*
 * Continuation for CatalogLoader8.loadCatalog whose fields carry that call's locals between
 * suspensions. On resume it stores the result, sets label's sign bit, and re-enters loadCatalog
 * with a null first argument and itself.
 */
package app.core;

import java.util.Collection;
import kotlin.coroutines.Continuation;

public final class LoadCatalogContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Collection collection;
    public boolean flag;
    public String key;
    public Object result;
    public int label;
    public final CatalogLoader8 this$0;
    public Object temp0;
    public Object temp1;
    public Object temp2;
    public Object temp3;
    public Object temp4;

    public LoadCatalogContinuation2(CatalogLoader8 loader, Continuation continuation) {
        super(continuation);
        this.this$0 = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCatalog(null, this);
    }
}
