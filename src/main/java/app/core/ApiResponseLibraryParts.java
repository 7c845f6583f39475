package app.core;

/*
 * Library code that R8 merged into ApiResponse (coil's weak memory cache, media3 SampleStream,
 * codec-list, growable long array, varint reader and list/map holders, and the constructors and
 * helpers only they used). The build leaves this file out: the real libraries serve this code and
 * their internals aren't public. The app uses only ApiResponse(int, Object), count, store and
 * getError.
 */
final class ApiResponseLibraryParts {
    // from ApiResponse.java, line 41 (working file, before the move)
    @Override
    public void maybeThrowError() {
        // The catch only lets a checked stored error escape a method that declares none, and the
        // error is thrown unchanged.
        try {
            StreamIOException error = ((MediaPeriodState) this.store).error;
            if (error != null) {
                throw error;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void appendValue(long j) {
        int i = this.count;
        long[] jArr = (long[]) this.store;
        // A full array doubles, for example 32 slots grow to 64 when the 33rd value arrives.
        if (i == jArr.length) {
            this.store = Arrays.copyOf(jArr, i * 2);
        }
        long[] jArr2 = (long[]) this.store;
        int i2 = this.count;
        this.count = i2 + 1;
        jArr2[i2] = j;
    }

    @Override
    public synchronized CachedImage lookup(MemoryCache.Key key) {
        // insert keeps entries in descending priority, so the first live bitmap found is the
        // highest-priority one.
        List list = (ArrayList) ((LinkedHashMap) this.store).get(key);
        CachedImage result = null;
        if (list == null) {
            return null;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CacheEntry entry = (CacheEntry) list.get(i);
            Bitmap bitmap = (Bitmap) entry.ref.get();
            CachedImage candidate;
            if (bitmap != null) {
                candidate = new CachedImage(bitmap, entry.metadata);
            } else {
                candidate = null;
            }
            if (candidate != null) {
                result = candidate;
                break;
            }
        }
        // Lookups and inserts share one counter, and the 11th call since the last cleanup prunes
        // collected entries and resets the counter to 0.
        int i2 = this.count;
        this.count = i2 + 1;
        if (i2 >= 10) {
            cleanUp();
        }
        return result;
    }

    @Override
    public synchronized void onTrim(int level) {
        // Trim levels from 10 upward prune, except level 20 exactly.
        if (level >= 10 && level != 20) {
            cleanUp();
        }
    }

    @Override
    public int readData(SourcePair holder, DecoderInputBuffer buffer, int i) {
        MediaPeriodState state = (MediaPeriodState) this.store;
        if (!state.finished) {
            // count is the track index here, and -3 matches media3's C.RESULT_NOTHING_READ once
            // the period has finished.
            TrackHolder track = (TrackHolder) state.tracks.get(this.count);
            return track.sampleQueue.read(holder, buffer, i, track.loadingFinished);
        }
        return -3;
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int i) {
        // Codec infos are fetched once on first use, with count passed as the MediaCodecList kind.
        if (((MediaCodecInfo[]) this.store) == null) {
            this.store = new MediaCodecList(this.count).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.store)[i];
    }

    @Override
    public synchronized void clear() {
        // Resetting count also restarts the cleanup interval.
        this.count = 0;
        ((LinkedHashMap) this.store).clear();
    }

    @Override
    public boolean isFormatSupported(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(str);
    }

    @Override
    public int getCodecCount() {
        if (((MediaCodecInfo[]) this.store) == null) {
            this.store = new MediaCodecList(this.count).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.store).length;
    }

    @Override
    public boolean isReady() {
        MediaPeriodState state = (MediaPeriodState) this.store;
        if (!state.finished) {
            TrackHolder track = (TrackHolder) state.tracks.get(this.count);
            if (track.sampleQueue.isReady(track.loadingFinished)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSizeSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(str);
    }

    public void insertNext(ConverterFactory factory) {
        ((ArrayList) this.store).add(this.count, factory);
        this.count++;
    }

    @Override
    public boolean isHardwareAccelerated() {
        return true;
    }

    public MapMultimap buildSnapshot() {
        Map map = ((LifecycleScopes) this.store).asMap();
        int i = this.count;
        ListSupplier listSupplier = new ListSupplier(i);
        MapMultimap snapshot = new MapMultimap(map);
        snapshot.listSupplier = listSupplier;
        return snapshot;
    }

    @Override
    public synchronized void insert(MemoryCache.Key key, Bitmap bitmap, Map map, int i) {
        List<CacheEntry> list = (List) ((LinkedHashMap) this.store).get(key);
        if (list == null) {
            list = new ArrayList<>();
            ((LinkedHashMap) this.store).put(key, list);
        }
        // The identity hash is a fast first check, and the reference comparison confirms the same
        // bitmap object, since hashes can collide.
        int identityHashCode = System.identityHashCode(bitmap);
        CacheEntry entry = new CacheEntry(identityHashCode, new WeakReference(bitmap), map, i);
        int size = list.size();
        int i2 = 0;
        while (true) {
            if (i2 >= size) {
                list.add(entry);
                break;
            }
            CacheEntry existing = (CacheEntry) list.get(i2);
            // Entries of higher priority are skipped, and an equal-priority entry goes before the
            // existing ones, so the newest wins on lookup.
            if (i < existing.priority) {
                i2++;
                continue;
            }
            // The same bitmap at the insertion point is replaced in place rather than duplicated.
            if (existing.identity == identityHashCode && existing.ref.get() == bitmap) {
                list.set(i2, entry);
            } else {
                list.add(i2, entry);
            }
            break;
        }
        int i3 = this.count;
        this.count = i3 + 1;
        if (i3 >= 10) {
            cleanUp();
        }
    }

    public Dispatcher createAdapter(RecyclerObserver observer) {
        return new Dispatcher(this, observer);
    }

    public long getLong(int i) {
        // Bounds are checked against count rather than the array length, so slots past the last
        // appended value are never read.
        if (i >= 0 && i < this.count) {
            return ((long[]) this.store)[i];
        }
        throw new IndexOutOfBoundsException(TextFormat.builder(i, "Invalid index ", ", size is ").append(this.count).toString());
    }

    // from ApiResponse.java, line 246 (working file, before the move)
    @Override
    public int skipData(long j) {
        MediaPeriodState state = (MediaPeriodState) this.store;
        if (state.finished) {
            return 0;
        }
        TrackHolder track = (TrackHolder) state.tracks.get(this.count);
        TrackQueue queue = track.sampleQueue;
        int skipCount = queue.getSkipCount(j, track.loadingFinished);
        queue.skip(skipCount);
        return skipCount;
    }

    public void cleanUp() {
        this.count = 0;
        Iterator it = ((LinkedHashMap) this.store).values().iterator();
        while (it.hasNext()) {
            ArrayList<CacheEntry> arrayList = (ArrayList) it.next();
            // A bucket of zero or one entry is dropped when that entry or its bitmap is gone.
            if (arrayList.size() <= 1) {
                CacheEntry entry = (CacheEntry) CollectionsKt.lastOrNull((List) arrayList);
                Reference ref;
                Bitmap bitmap;
                if (entry != null && (ref = entry.ref) != null) {
                    bitmap = (Bitmap) ref.get();
                } else {
                    bitmap = null;
                }
                if (bitmap == null) {
                    it.remove();
                }
            } else {
                int size = arrayList.size();
                int i = 0;
                for (int i2 = 0; i2 < size; i2++) {
                    // i counts removals, and subtracting it maps an original position to its
                    // shifted one: after index 0 is removed, original index 1 sits at 0.
                    int i3 = i2 - i;
                    if (((CacheEntry) arrayList.get(i3)).ref.get() == null) {
                        arrayList.remove(i3);
                        i++;
                    }
                }
                if (arrayList.isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    public RecyclerObserver getWrapper(int i) {
        RecyclerObserver observer = (RecyclerObserver) ((SparseArray) this.store).get(i);
        if (observer != null) {
            return observer;
        }
        throw new IllegalArgumentException(TextFormat.format(i, "Cannot find the wrapper for global view type "));
    }

    // Reads a variable-length integer whose length is marked by the first set bit of its first byte.
    public long readVarLong(ExtractorInput input) throws IOException {
        ParsableByteArray reader = (ParsableByteArray) this.store;
        byte[] data = reader.data;
        int i = 0;
        input.readFully(data, 0, 1, false);
        int first = reader.data[0] & 255;
        // A zero first byte has no length marker within its 8 bits and yields Long.MIN_VALUE.
        if (first == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // Each leading zero bit adds one byte: a first byte of 0x40 means one extra byte, and 0x40
        // 0x05 decodes to 5.
        while ((first & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        int value = first & (~mask);
        input.readFully(reader.data, 1, extraBytes, false);
        while (i < extraBytes) {
            byte[] bytes = reader.data;
            i++;
            value = (bytes[i] & 255) + (value << 8);
        }
        // count accumulates the bytes consumed across calls.
        this.count = extraBytes + 1 + this.count;
        return value;
    }

    // from ApiResponse.java, line 340 (working file, before the move)
    public final class ApiResponse implements CodecInfoSource, WeakMemoryCache, SampleStream {
    public ApiResponse(Object obj, int i) {
        this.store = obj;
        this.count = i;
    }

    public ApiResponse(int i) {
        // Kinds 5, 8 and 10 pick a list, a map or an 8-byte reader, and any other value gives a
        // 32-slot long array.
        switch (i) {
            case 5:
                this.store = new ArrayList();
                this.count = 0;
                return;
            case 8:
                this.store = new LinkedHashMap();
                return;
            case 10:
                this.store = new ParsableByteArray(8);
                return;
            default:
                this.store = new long[32];
                return;
        }
    }

    public ApiResponse() {
    }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
