/*
 * Task whose result is always the shared ListImpl2.EMPTY value, wrapped with code 3 and flag
 * false.
 */
package app.core;

public final class ConstantResultTask extends LazyValue2
{
    public final Object value;
    
    public ConstantResultTask(final DataSource dataSource, final ResultSupplier resultSupplier) {
        super(dataSource, resultSupplier);
        this.value = ListImpl2.EMPTY;
        // A null dataSource is rejected only after super() has already run with it.
        if (dataSource == null) {
            LazyValue2.reportNull(0);
            throw null;
        }
    }
    
    @Override
    public final Result3 createResult(final boolean b) {
        return new Result3(3, this.value, false);
    }
}
