/*
 * Reports three integer measurements: size, height and width.
 */
package app.core;

public interface IntMetrics
{
    int getSize();
    
    int getHeight();
    
    int getWidth();
}
