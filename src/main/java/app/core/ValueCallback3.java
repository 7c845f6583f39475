/*
 * Callback with one method that receives a single value of any type.
 */
package app.core;

public interface ValueCallback3 {

   void accept2(Object obj);
}
