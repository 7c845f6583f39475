package app.core;

/*
 * Code that R8 merged into AppUiUtils, kept here and left out of the build: media3's WAV header
 * reader internals (findWavChunk, isWavFile) and coil's network observer (observeNetwork). The real
 * libraries serve them; their internals aren't public, and nothing in the tree calls these members.
 */
final class AppUiUtilsLibraryParts {
    // from AppUiUtils.java, line 69 of HEAD
    /**
     * Skips chunks until one with id i is found. Each skipped chunk costs an 8-byte header plus
     * its payload padded to an even length.
     */
    public static BoxHeader findWavChunk(int i, ExtractorInput extractorInput2, ParsableByteArray byteReader) throws IOException {
        BoxHeader header = BoxHeader.read(extractorInput2, byteReader);
        while (true) {
            int i2 = header.id;
            if (i2 == i) {
                return header;
            }
            TextFormat.format(i2, "Ignoring unknown WAV chunk: ");
            long j = header.size;
            // For example, size 5 is odd, so the skip is 8 + 5 + 1 = 14 bytes.
            long j2 = 8 + j;
            if (j % 2 != 0) {
                j2 = 9 + j;
            }
            // skipFully takes an int, so any skip above Integer.MAX_VALUE is refused instead of
            // being truncated.
            if (j2 > 2147483647L) {
                throw ParserException.createForMalformedContainer("Chunk is too large (~2GB+) to skip; id: " + i2, null);
            }
            extractorInput2.skipFully((int) j2);
            header = BoxHeader.read(extractorInput2, byteReader);
        }
    }

    // from AppUiUtils.java, line 251 of HEAD
    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback, TextView textView) {
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT > 27 || (callback instanceof ActionModeCallbackWrapper) || callback == null) {
            return callback;
        }
        return new ActionModeCallbackWrapper(callback, textView);
    }

    /**
     * Returns the registered holder only if the manager exists, the permission check returns 0
     * (granted) and registration does not throw. Every other case gets the StreamFactory(17)
     * fallback.
     */
    public static final NetworkObserver observeNetwork(Context context, NetworkListener listenerCallback) {
        ConnectivityManager connectivityManager = (ConnectivityManager) BuildFlags.getSystemService(context, ConnectivityManager.class);
        if (connectivityManager != null && BuildFlags.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
            try {
                ResultList holder = new ResultList();
                holder.host = connectivityManager;
                holder.source = listenerCallback;
                NetworkStateCallback networkCallback = new NetworkStateCallback(holder);
                // The callback is built from the holder before data is set, so the holder must be
                // filled in this order before registering.
                holder.data = networkCallback;
                NetworkRequest request = new NetworkRequest.Builder().addCapability(12).build();
                connectivityManager.registerNetworkCallback(request, networkCallback);
                return holder;
            } catch (Exception unused) {
            }
        }
        return new StreamFactory(17);
    }

    // from AppUiUtils.java, line 545 of HEAD
    /**
     * Accepts only the two container ids below, followed by the expected 4-byte form type. The
     * first header is read, and the form type is only peeked.
     */
    public static boolean isWavFile(ExtractorInput extractorInput2) throws IOException {
        ParsableByteArray byteReader = new ParsableByteArray(8);
        int i = BoxHeader.read(extractorInput2, byteReader).id;
        if (i != 1380533830 && i != 1380333108) {
            return false;
        }
        extractorInput2.peekFully(byteReader.data, 0, 4, false);
        byteReader.setPosition(0);
        int h = byteReader.readInt();
        if (h == 1463899717) {
            return true;
        }
        MediaUtils.Companion.logError("WavHeaderReader", "Unsupported form type: " + h);
        return false;
    }

}
