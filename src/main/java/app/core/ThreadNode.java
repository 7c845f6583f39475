package app.core;

public final class ThreadNode {
   /**
    * Built with the marker constructor, so EMPTY never has an owner thread.
    */
   public static final app.core.ThreadNode EMPTY = new app.core.ThreadNode(0);
   public volatile Thread owner;
   public volatile app.core.ThreadNode next;

   public ThreadNode() {
      // The creating thread is recorded as owner.
      FutureSupport.atomicHelper.setOwnerThread(this, Thread.currentThread());
   }

   // Creates a node without registering the current thread (used for EMPTY).
   public ThreadNode(int marker) {
   }
}
