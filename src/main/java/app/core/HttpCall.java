/*
 * Call contract: cancel, enqueue with a callback, duplicate, read the request, check execution.
 */
package app.core;

public interface HttpCall extends Cloneable {
   void cancel();

   void enqueue(ResponseListener callback);

   HttpCall duplicate();

   ComponentContext request();

   boolean isExecuted();
}
