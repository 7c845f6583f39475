/*
 * Runs one listener callback for a PeerConnection as a queued task. Kind 0 hands the settings held
 * in an ObjectHolder to onSettings. Any other kind hands a stream to onStream; if that throws
 * IOException, the failure is logged and the stream is closed with code 2, and a further
 * IOException is ignored. Both branches return -1.
 */
package app.core;

import java.io.IOException;

public final class HttpListenerTask extends QueuedTask {
   public final int kind;
   public final PeerConnection connection;
   public final Object payload;

   public HttpListenerTask(String name, PeerConnection connection, Object payload, int kind) {
      super(name, true);
      this.kind = kind;
      this.connection = connection;
      this.payload = payload;
   }

   @Override
   public final long run() {
      switch (this.kind) {
         case 0:
            PeerConnection connection = this.connection;
            connection.listener.onSettings(connection, (PeerSettings)((ObjectHolder)this.payload).value);
            return -1L;
         default:
            try {
               this.connection.listener.onStream((ConnectionStream)this.payload);
            } catch (IOException e) {
               PlatformLog.log(4, "Http2Connection.Listener failure for " + this.connection.connectionName, e);

               try {
                  ((ConnectionStream)this.payload).close(2, e);
               } catch (IOException ignored) {
               }
            }

            return -1L;
      }
   }
}
