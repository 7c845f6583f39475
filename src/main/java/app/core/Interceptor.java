/*
 * Declares one method that maps a K80 argument to an M80 result and may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface Interceptor {
    M80 intercept(K80 chain) throws IOException;
}
