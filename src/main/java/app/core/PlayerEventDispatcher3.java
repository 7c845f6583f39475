/*
 * Stored player callback: it holds an event kind, a payload and an int. When invoked on a
 * PlayerListener, it calls the listener method for that kind and passes the stored int as the
 * second argument.
 */
package app.core;

public final class PlayerEventDispatcher3 implements EventConsumer {
   public final int eventType;
   public final Object payload;
   public final int playWhenReady;

   public PlayerEventDispatcher3(int playWhenReady, int eventType, Object payload) {
      this.eventType = eventType;
      this.payload = payload;
      this.playWhenReady = playWhenReady;
   }

   @Override
   public final void invoke(Object target) {
      int eventType = this.eventType;
      PlayerListener listener = (PlayerListener)target;
      // 0: timeline change, 1: play-when-ready change, otherwise media item transition
      switch (eventType) {
         case 0:
            listener.onTimelineChanged(((PlayerStateSnapshot)this.payload).timeline, this.playWhenReady);
            return;
         case 1:
            listener.onPlayWhenReadyChanged(((PlayerStateSnapshot)this.payload).playWhenReady, this.playWhenReady);
            return;
         default:
            listener.onMediaItemTransition((MediaEntry)this.payload, this.playWhenReady);
            return;
      }
   }
}
