/*
 * Owns one socket and splits it into a sending side and a receiving side. open must come first: it
 * wraps the output stream in a StreamWriter and starts a ReceiverTask on the input stream through
 * loader with a Dispatcher2. sendMessage joins the lines with RtspParser.separator, encodes them
 * with CHARSET and posts the bytes to the writer's sendHandler.
 */
package app.core;


import com.google.common.collect.ImmutableList;
import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import androidx.media3.common.util.Assertions;

public final class RtspConnection implements Closeable {

    public static final Charset CHARSET = Charsets3.messageCharset;

    public final DialogHolder loader;
    public final Map pending;
    public final CacheState handler;

    public volatile boolean closed;
    public Socket socket;
    public StreamWriter writer;

    public RtspConnection(CacheState handler) {

        this.handler = handler;
        loader = new DialogHolder("ExoPlayer:RtspMessageChannel:ReceiverLoader");
        pending = java.util.Collections.synchronizedMap(new HashMap());
    }

    public final void open(Socket rtspSocket) throws IOException {

        socket = rtspSocket;
        writer = new StreamWriter(this, rtspSocket.getOutputStream());
        ReceiverTask recv = new ReceiverTask(this, rtspSocket.getInputStream());
        Dispatcher2 hand = new Dispatcher2(this, 5);

        loader.startLoading(recv, hand, 0);
    }


    @Override
    public final void close() throws IOException {
        // A second close returns at once, and closed is set in finally, so a close that throws is
        // not retried.
        if (closed) {
            return;
        }
        try {
            if (writer != null) {
                writer.close();
            }

            loader.release(null);

            if (socket != null) {
                socket.close();
            }
        } finally {
            closed = true;
        }
    }

    public final void sendMessage(ImmutableList message) {
        // Fails if open has not run yet, because writer is still null.
        Assertions.checkNotNull(writer);
        StreamWriter remoteMessage = writer;
        remoteMessage.getClass();


        byte[] message2 = new ByteEncoder(RtspParser.separator).join(message).getBytes(CHARSET);

        // el envio se hace en el hilo del escritor
        remoteMessage.sendHandler.post(new DispatchRunnable3(remoteMessage, message2, message));
    }

}
