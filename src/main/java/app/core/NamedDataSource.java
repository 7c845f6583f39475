/*
 * Extends DataSource2 with an item count, a name, a current state and an enabled flag.
 */
package app.core;

public interface NamedDataSource extends DataSource2
{
    int getCount();
    
    String getName();
    
    RtpTcpDataSource getCurrentState();
    
    boolean isEnabled();
}
