/*
 * Builds the ordered list of media extractors to try for one stream. It takes a type hint from the
 * first Content-Type header value, then a second hint from the URI, then every remaining code in
 * typeOrder, skipping the two hints so that no type appears twice. addExtractor turns each type
 * code into extractor objects, using the shared fields seekable, config, clock and mode. When
 * seekable is set, resolve wraps each result in ExtractorWrapper unless it is one of the five
 * classes that already take config when built. resolve and withConfig are synchronized, and copy
 * clears seekable under the same lock.
 */
package app.core;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ExtractorsFactory implements StreamResolver {
    /**
     * Chooses the flag value passed to several constructors (for example, type 6 gets flag 2 only
     * when this is false) and turns on wrapping in resolve; copy() sets it to false.
     */
    public boolean seekable;
    /**
     * Starts as null and is set to ArrayImmutableList.EMPTY the first time type 11 is built; later
     * TsExtractor instances reuse the same reference.
     */
    public ArrayImmutableList clock;
    /**
     * Passed unchanged to PcmExtractor for type 14; no other type reads it.
     */
    public int mode;

    /**
     * Defaults to StreamFactory(2) and is replaced by withConfig; extractors built after that
     * receive the new value.
     */
    public FormatSupportSource config = new StreamFactory(2);

    /**
     * Appends extractors for one type code. Most codes add one entry, type 8 adds two, and type 15
     * may add none; codes with no case (13, negatives, above 20) add nothing.
     */
    public void addExtractor(int type, ArrayList<MediaExtractor> extractors) {
        switch (type) {
            case 0:
                extractors.add(new Mp3Extractor());
                break;
            case 1:
                extractors.add(new WavExtractor());
                break;
            case 2:
                extractors.add(new AdtsExtractor());
                break;
            case 3:
                extractors.add(new Mp4Extractor());
                break;
            case 4:
                // primaryFactory is called with the single argument 0; a null result falls back to
                // FallbackExtractor, so type 4 always adds exactly one entry.
                Object[] arguments = new Object[1];
                arguments[0] = 0;
                MediaExtractor createdExtractor =
                        primaryFactory.create(arguments);
                if (createdExtractor != null) {
                    extractors.add(createdExtractor);
                } else {
                    extractors.add(new FallbackExtractor());
                }
                break;
            case 5:
                extractors.add(new OpusExtractor());
                break;
            case 6:
                FormatSupportSource subConfig = config;
                int subFlags = !seekable ? 2 : 0;
                extractors.add(new SubtitleExtractor(subFlags, subConfig));
                break;
            case 7:
                extractors.add(new HlsExtractor());
                break;
            case 8:
                FormatSupportSource contConfig = config;
                int contFlags = seekable ? 0 : 32;
                ItemList emptyIterator = ImmutableList.EMPTY_ITERATOR;
                ArrayImmutableList emptyList = ArrayImmutableList.EMPTY;
                // Container flags are 32 when not seekable and 0 otherwise; the MetadataExtractor
                // added after it uses 16 for the same condition.
                extractors.add(new ContainerExtractor(contConfig, contFlags, null, null, emptyList, null));
                FormatSupportSource metaConfig = config;
                int metaFlags = !seekable ? 16 : 0;
                extractors.add(new MetadataExtractor(metaFlags, metaConfig));
                break;
            case 9:
                extractors.add(new BitstreamExtractor());
                break;
            case 10:
                extractors.add(new TextExtractor());
                break;
            case 11:
                // Lazy one-time initialisation, so every BufferSource built here shares the same
                // clock list until the field is reassigned.
                if (clock == null) {
                    ItemList clockIterator = ImmutableList.EMPTY_ITERATOR;
                    clock = ArrayImmutableList.EMPTY;
                }
                int flags = !seekable ? 1 : 0;
                FormatSupportSource tsConfig = config;
                // Each TsExtractor gets its own TimestampAdjuster starting at 0, so adjusters are
                // never shared between resolve calls.
                TimestampAdjuster adjuster = new TimestampAdjuster(0L);
                ArrayImmutableList clockList = clock;
                BufferSource bufferSource = new BufferSource(0, clockList);
                extractors.add(new TsExtractor(1, flags, tsConfig, adjuster, bufferSource));
                break;
            case 12:
                // Type 12 adds the ExtractorResult itself, with position 0 and the other three
                // fields at -1 before it is added.
                ExtractorResult extractorResult = new ExtractorResult();
                extractorResult.position = 0;
                extractorResult.timeUs = -1L;
                extractorResult.chunkIndex = -1;
                extractorResult.lastTimeUs = -1L;
                extractors.add(extractorResult);
                break;
            case 14:
                int pcmMode = mode;
                extractors.add(new PcmExtractor(pcmMode));
                break;
            case 15:
                // A null result from secondaryFactory leaves type 15 out of the list entirely.
                MediaExtractor secondaryExtractor = secondaryFactory.create();
                if (secondaryExtractor != null) {
                    extractors.add(secondaryExtractor);
                }
                break;
            case 16:
                int ac3Flags = !seekable ? 1 : 0;
                FormatSupportSource ac3Config = config;
                extractors.add(new Ac3Extractor(ac3Flags, ac3Config));
                break;
            case 17:
                // Types 17 and 19 build the same class with argument 1 or 0; types 18 and 20 do
                // the same for ImageFormatExtractor.
                extractors.add(new VorbisExtractor(1));
                break;
            case 18:
                extractors.add(new ImageFormatExtractor(1));
                break;
            case 19:
                extractors.add(new VorbisExtractor(0));
                break;
            case 20:
                extractors.add(new ImageFormatExtractor(0));
                break;
        }
    }

    /**
     * Example: the header and the URI both infer 3. Type 3 is added once, then the loop adds 5, 4,
     * 12, 8, 10, … skipping 3, so the Mp4Extractor is tried first.
     */
    @Override
    public final synchronized MediaExtractor[] resolve(Uri uri, Map responseHeaders) {

        int[] extractorOrder = typeOrder;
        ArrayList<MediaExtractor> extractors = new ArrayList<>(extractorOrder.length);
        // The header value is expected to be a List, and only its first element is used; a missing
        // or empty list passes null to inferContentType.
        List contentTypes = (List) responseHeaders.get("Content-Type");
        int firstExtractorType =
                Assertions.inferContentType(
                        contentTypes != null && !contentTypes.isEmpty() ? (String) contentTypes.get(0) : null);
        if (firstExtractorType != -1) {
            addExtractor(firstExtractorType, extractors);
        }

        int secondExtractorType = Assertions.inferFromUri(uri);
        // Avoids adding the same type twice when the URI hint agrees with the header hint.
        if (secondExtractorType != -1 && secondExtractorType != firstExtractorType) {
            addExtractor(secondExtractorType, extractors);
        }

        // typeOrder never contains -1, so when both hints are -1 every listed type is added in
        // table order.
        for (int type : extractorOrder) {
            if (type != firstExtractorType && type != secondExtractorType) {
                addExtractor(type, extractors);
            }
        }

        // The array is sized from the list, not from typeOrder, because some types add zero or two
        // entries.
        MediaExtractor[] extractorsArray = new MediaExtractor[extractors.size()];
        for (int i = 0; i < extractors.size(); i++) {
            MediaExtractor mediaExtractor = extractors.get(i);
            if (seekable) {
                // ContainerExtractor, MetadataExtractor, TsExtractor, Ac3Extractor and
                // SubtitleExtractor already received config in their constructors, so only the
                // other extractors are wrapped.
                if (!(mediaExtractor.getExtractor() instanceof ContainerExtractor)
                        && !(mediaExtractor.getExtractor() instanceof MetadataExtractor)
                        && !(mediaExtractor.getExtractor() instanceof TsExtractor)
                        && !(mediaExtractor.getExtractor() instanceof Ac3Extractor)
                        && !(mediaExtractor.getExtractor() instanceof SubtitleExtractor)) {
                    FormatSupportSource config1 = config;
                    mediaExtractor = new ExtractorWrapper(mediaExtractor, config1);
                }
            }
            extractorsArray[i] = mediaExtractor;
        }
        return extractorsArray;
    }

    /**
     * Returns this same instance, not a new one; clearing seekable affects every later resolve on
     * it, which then uses the non-seekable flags and skips wrapping.
     */
    @Override
    public final StreamResolver copy() {
        synchronized (this) {
            seekable = false;
        }
        return this;
    }

    @Override
    public final synchronized StreamResolver withConfig(StreamFactory config) {
        this.config = config;
        return this;
    }

    /**
     * Fallback order for types not matched by a hint; code 13 is absent, so it is never added from
     * here.
     */
    public static final int[] typeOrder = {
            5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14, 17, 18, 19, 20
    };
    /**
     * Static, so every ExtractorsFactory instance shares these two factories and whatever state
     * they hold.
     */
    public static final CallbackWrapper primaryFactory = new CallbackWrapper(
            new EventTask(28));
    public static final CallbackWrapper secondaryFactory = new CallbackWrapper(
            new EventTask(29));

}
