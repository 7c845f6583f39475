/*
 * Collects field values for a StreamMessage and produces one through buildPartial, merging in
 * parsed input, other messages or its own partial build for a clone. The bitField int does two
 * jobs. For scalar and nested-message fields a bit means the field is set. For each repeated field
 * a bit means the builder owns a private mutable ArrayList that it may append to. buildPartial
 * moves the set bits into the message's compact bit layout and freezes owned lists as unmodifiable
 * views, clearing their bits, so later merges copy a list before appending and never change a
 * message already built. mergeFrom overwrites set scalars, concatenates lists and field-merges
 * nested messages.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.collections.builders.ListBuilder;

public final class StreamBuilder extends ExtensionSetMerger {
    /**
     * Presence bits are 1 version, 2 flags, 4 size, 32768 year, 65536 rating, 131072 duration,
     * 2097152 releaseInfo and 8388608 extraInfo. Ownership bits run from 8 for titles through
     * 16384 for countries in declaration order, then 262144 tags, 524288 images, 1048576 links and
     * 4194304 notes.
     */
    public int bitField;
    public int flags;
    public int size;
    public int version;
    public List titles;
    public List descriptions;
    public List keywords;
    public List cast;
    public List categories;
    public List trailers;
    public List subtitles;
    public List genres;
    public List actors;
    public List directors;
    public List studios;
    public List countries;
    public int year;
    public NestedMessage rating;
    public int duration;
    public List tags;
    public List images;
    public List links;
    public InfoMessage releaseInfo;
    public List notes;
    public ListMessage extraInfo;

    public static StreamBuilder create() {
        // A new builder starts with version 6, every list an immutable empty list and each nested
        // field at its default instance. Its bitField is 0, so no field counts as set and no list
        // is owned.
        StreamBuilder builder = new StreamBuilder();
        builder.version = 6;
        builder.titles = Collections.emptyList();
        builder.descriptions = Collections.emptyList();
        builder.keywords = Collections.emptyList();
        builder.cast = Collections.emptyList();
        builder.categories = Collections.emptyList();
        builder.trailers = Collections.emptyList();
        builder.subtitles = Collections.emptyList();
        builder.genres = Collections.emptyList();
        builder.actors = Collections.emptyList();
        builder.directors = Collections.emptyList();
        builder.studios = Collections.emptyList();
        builder.countries = Collections.emptyList();
        builder.rating = NestedMessage.DEFAULT_INSTANCE;
        builder.tags = Collections.emptyList();
        builder.images = Collections.emptyList();
        builder.links = Collections.emptyList();
        builder.releaseInfo = InfoMessage.DEFAULT_INSTANCE;
        builder.notes = Collections.emptyList();
        builder.extraInfo = ListMessage.DEFAULT_INSTANCE;
        return builder;
    }

    @Override
    public final Object clone() {
        // Cloning goes through buildPartial, which freezes this builder's owned lists. The clone
        // then takes those same frozen lists by reference, and each side copies a list before its
        // next append to it.
        StreamBuilder create = create();
        create.mergeFrom(buildPartial());
        return create;
    }

    @Override
    public final Body getOutput() {
        StreamMessage buildPartial = buildPartial();
        // The partial result is returned only if it passes isInitialized. Otherwise ErrorResult(8)
        // is thrown and no message is returned.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new ErrorResult(8);
    }

    @Override
    public final Message2 parseFrom(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        StreamMessage streamMessage = null;
        StreamMessage streamMessage2;
        try {
            try {
                // PARSER is dereferenced first, so a null PARSER fails with NullPointerException
                // before any input is read.
                StreamMessage.PARSER.getClass();
                streamMessage2 = new StreamMessage(codedInputStream, extensionRegistry);
            } catch (InvalidProtocolException e) {
                // A parse error keeps whatever was read before it. That partial message is merged
                // into this builder below, and then the error is rethrown.
                streamMessage = (StreamMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            // Only the InvalidProtocolException path sets streamMessage, so any other Throwable is
            // rethrown with the builder left unchanged.
            if (streamMessage != null) {
                mergeFrom(streamMessage);
            }
            throw th;
        }
        // Merging rather than replacing keeps values already in the builder unless the input sets
        // them. Scalars are overwritten and lists are appended to.
        mergeFrom(streamMessage2);
        return this;
    }

    @Override
    public final Message2 withExtension(RequestFactory2 requestFactory2) {
        // The argument is cast to StreamMessage, so any other type fails with ClassCastException
        // before anything is merged.
        mergeFrom((StreamMessage) requestFactory2);
        return this;
    }

    public final StreamMessage buildPartial() {
        StreamMessage streamMessage = new StreamMessage(this);
        // The snapshot in i supplies the presence bits. List bits are read from the live field,
        // which this method clears as it freezes lists, and the snapshot stays valid because
        // freezing touches only ownership bits.
        int i = this.bitField;
        // Presence is renumbered into the message's own layout. Builder bits 1, 2, 4, 32768,
        // 65536, 131072, 2097152 and 8388608 become 1, 2, 4, 8, 16, 32, 64 and 128. For example, a
        // builder with version and year set (1 | 32768 = 32769) gives a message bitField of 9.
        int i2 = (i & 1) != 1 ? 0 : 1;
        // Scalars are copied whether or not their bit is set, so an unset version still carries
        // the value 6 from create.
        streamMessage.version = this.version;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        streamMessage.flags = this.flags;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        streamMessage.size = this.size;
        if ((this.bitField & 8) == 8) {
            // Wrapping freezes the list for the message, and clearing bit 8 marks it as no longer
            // owned. The builder's next append to titles therefore copies the list into a new
            // ArrayList first.
            this.titles = Collections.unmodifiableList(this.titles);
            this.bitField &= -9;
        }
        streamMessage.titles = this.titles;
        if ((this.bitField & 16) == 16) {
            this.descriptions = Collections.unmodifiableList(this.descriptions);
            this.bitField &= -17;
        }
        streamMessage.descriptions = this.descriptions;
        if ((this.bitField & 32) == 32) {
            this.keywords = Collections.unmodifiableList(this.keywords);
            this.bitField &= -33;
        }
        streamMessage.keywords = this.keywords;
        if ((this.bitField & 64) == 64) {
            this.cast = Collections.unmodifiableList(this.cast);
            this.bitField &= -65;
        }
        streamMessage.cast = this.cast;
        if ((this.bitField & 128) == 128) {
            this.categories = Collections.unmodifiableList(this.categories);
            this.bitField &= -129;
        }
        streamMessage.categories = this.categories;
        if ((this.bitField & 256) == 256) {
            this.trailers = Collections.unmodifiableList(this.trailers);
            this.bitField &= -257;
        }
        streamMessage.trailers = this.trailers;
        if ((this.bitField & 512) == 512) {
            this.subtitles = Collections.unmodifiableList(this.subtitles);
            this.bitField &= -513;
        }
        streamMessage.subtitles = this.subtitles;
        if ((this.bitField & 1024) == 1024) {
            this.genres = Collections.unmodifiableList(this.genres);
            this.bitField &= -1025;
        }
        streamMessage.genres = this.genres;
        if ((this.bitField & 2048) == 2048) {
            this.actors = Collections.unmodifiableList(this.actors);
            this.bitField &= -2049;
        }
        streamMessage.actors = this.actors;
        if ((this.bitField & 4096) == 4096) {
            this.directors = Collections.unmodifiableList(this.directors);
            this.bitField &= -4097;
        }
        streamMessage.directors = this.directors;
        if ((this.bitField & 8192) == 8192) {
            this.studios = Collections.unmodifiableList(this.studios);
            this.bitField &= -8193;
        }
        streamMessage.studios = this.studios;
        if ((this.bitField & 16384) == 16384) {
            this.countries = Collections.unmodifiableList(this.countries);
            this.bitField &= -16385;
        }
        streamMessage.countries = this.countries;
        if ((i & 32768) == 32768) {
            i2 |= 8;
        }
        streamMessage.year = this.year;
        if ((i & 65536) == 65536) {
            i2 |= 16;
        }
        streamMessage.rating = this.rating;
        if ((i & 131072) == 131072) {
            i2 |= 32;
        }
        streamMessage.duration = this.duration;
        if ((this.bitField & 262144) == 262144) {
            this.tags = Collections.unmodifiableList(this.tags);
            this.bitField &= -262145;
        }
        streamMessage.tags = this.tags;
        if ((this.bitField & 524288) == 524288) {
            this.images = Collections.unmodifiableList(this.images);
            this.bitField &= -524289;
        }
        streamMessage.images = this.images;
        if ((this.bitField & 1048576) == 1048576) {
            this.links = Collections.unmodifiableList(this.links);
            this.bitField &= -1048577;
        }
        streamMessage.links = this.links;
        if ((i & 2097152) == 2097152) {
            i2 |= 64;
        }
        streamMessage.releaseInfo = this.releaseInfo;
        if ((this.bitField & 4194304) == 4194304) {
            this.notes = Collections.unmodifiableList(this.notes);
            this.bitField &= -4194305;
        }
        streamMessage.notes = this.notes;
        if ((i & 8388608) == 8388608) {
            i2 |= 128;
        }
        streamMessage.extraInfo = this.extraInfo;
        // Only the renumbered presence bits are stored, so list ownership bits never reach the
        // message.
        streamMessage.bitField = i2;
        return streamMessage;
    }

    public final void mergeFrom(StreamMessage streamMessage) {
        // An identity check against the shared default instance skips the whole merge for that one
        // object.
        if (streamMessage == StreamMessage.DEFAULT_INSTANCE) {
            return;
        }
        int i = streamMessage.bitField;
        // A scalar is taken only when the source marks it set. It then overwrites the builder's
        // value and sets the matching presence bit.
        if ((i & 1) == 1) {
            int i2 = streamMessage.version;
            this.bitField = 1 | this.bitField;
            this.version = i2;
        }
        if ((i & 2) == 2) {
            int i3 = streamMessage.flags;
            this.bitField |= 2;
            this.flags = i3;
        }
        if ((i & 4) == 4) {
            int i4 = streamMessage.size;
            this.bitField |= 4;
            this.size = i4;
        }
        // An empty source list changes nothing. If our list is empty, the source list is shared by
        // reference and bit 8 is cleared, so that list is never changed in place. Otherwise our
        // list is copied into an owned ArrayList once and then appended to. For example, ours [a]
        // and source [b, c] give [a, b, c].
        if (!streamMessage.titles.isEmpty()) {
            if (this.titles.isEmpty()) {
                this.titles = streamMessage.titles;
                this.bitField &= -9;
            } else {
                if ((this.bitField & 8) != 8) {
                    // The copy happens only while the ownership bit is clear, so repeated merges
                    // append to the same owned list without copying again.
                    this.titles = new ArrayList(this.titles);
                    this.bitField |= 8;
                }
                this.titles.addAll(streamMessage.titles);
            }
        }
        if (!streamMessage.descriptions.isEmpty()) {
            if (this.descriptions.isEmpty()) {
                this.descriptions = streamMessage.descriptions;
                this.bitField &= -17;
            } else {
                if ((this.bitField & 16) != 16) {
                    this.descriptions = new ArrayList(this.descriptions);
                    this.bitField |= 16;
                }
                this.descriptions.addAll(streamMessage.descriptions);
            }
        }
        if (!streamMessage.keywords.isEmpty()) {
            if (this.keywords.isEmpty()) {
                this.keywords = streamMessage.keywords;
                this.bitField &= -33;
            } else {
                if ((this.bitField & 32) != 32) {
                    this.keywords = new ArrayList(this.keywords);
                    this.bitField |= 32;
                }
                this.keywords.addAll(streamMessage.keywords);
            }
        }
        if (!streamMessage.cast.isEmpty()) {
            if (this.cast.isEmpty()) {
                this.cast = streamMessage.cast;
                this.bitField &= -65;
            } else {
                if ((this.bitField & 64) != 64) {
                    this.cast = new ArrayList(this.cast);
                    this.bitField |= 64;
                }
                this.cast.addAll(streamMessage.cast);
            }
        }
        if (!streamMessage.categories.isEmpty()) {
            if (this.categories.isEmpty()) {
                this.categories = streamMessage.categories;
                this.bitField &= -129;
            } else {
                if ((this.bitField & 128) != 128) {
                    this.categories = new ArrayList(this.categories);
                    this.bitField |= 128;
                }
                this.categories.addAll(streamMessage.categories);
            }
        }
        if (!streamMessage.trailers.isEmpty()) {
            if (this.trailers.isEmpty()) {
                this.trailers = streamMessage.trailers;
                this.bitField &= -257;
            } else {
                if ((this.bitField & 256) != 256) {
                    this.trailers = new ArrayList(this.trailers);
                    this.bitField |= 256;
                }
                this.trailers.addAll(streamMessage.trailers);
            }
        }
        if (!streamMessage.subtitles.isEmpty()) {
            if (this.subtitles.isEmpty()) {
                this.subtitles = streamMessage.subtitles;
                this.bitField &= -513;
            } else {
                if ((this.bitField & 512) != 512) {
                    this.subtitles = new ArrayList(this.subtitles);
                    this.bitField |= 512;
                }
                this.subtitles.addAll(streamMessage.subtitles);
            }
        }
        if (!streamMessage.genres.isEmpty()) {
            if (this.genres.isEmpty()) {
                this.genres = streamMessage.genres;
                this.bitField &= -1025;
            } else {
                if ((this.bitField & 1024) != 1024) {
                    this.genres = new ArrayList(this.genres);
                    this.bitField |= 1024;
                }
                this.genres.addAll(streamMessage.genres);
            }
        }
        if (!streamMessage.actors.isEmpty()) {
            if (this.actors.isEmpty()) {
                this.actors = streamMessage.actors;
                this.bitField &= -2049;
            } else {
                if ((this.bitField & 2048) != 2048) {
                    this.actors = new ArrayList(this.actors);
                    this.bitField |= 2048;
                }
                this.actors.addAll(streamMessage.actors);
            }
        }
        if (!streamMessage.directors.isEmpty()) {
            if (this.directors.isEmpty()) {
                this.directors = streamMessage.directors;
                this.bitField &= -4097;
            } else {
                if ((this.bitField & 4096) != 4096) {
                    this.directors = new ArrayList(this.directors);
                    this.bitField |= 4096;
                }
                this.directors.addAll(streamMessage.directors);
            }
        }
        if (!streamMessage.studios.isEmpty()) {
            if (this.studios.isEmpty()) {
                this.studios = streamMessage.studios;
                this.bitField &= -8193;
            } else {
                if ((this.bitField & 8192) != 8192) {
                    this.studios = new ArrayList(this.studios);
                    this.bitField |= 8192;
                }
                this.studios.addAll(streamMessage.studios);
            }
        }
        if (!streamMessage.countries.isEmpty()) {
            if (this.countries.isEmpty()) {
                this.countries = streamMessage.countries;
                this.bitField &= -16385;
            } else {
                if ((this.bitField & 16384) != 16384) {
                    this.countries = new ArrayList(this.countries);
                    this.bitField |= 16384;
                }
                this.countries.addAll(streamMessage.countries);
            }
        }
        // The source's bitField is read again here. It holds the same value as i, because merging
        // only reads from the source.
        int i5 = streamMessage.bitField;
        if ((i5 & 8) == 8) {
            int i6 = streamMessage.year;
            this.bitField |= 32768;
            this.year = i6;
        }
        if ((i5 & 16) == 16) {
            NestedMessage nestedMessage = streamMessage.rating;
            // A nested rating is field-merged only when the builder already has a non-default one
            // set. Otherwise the source's instance replaces it. Either way bit 65536 ends up set.
            if ((this.bitField & 65536) == 65536 && this.rating != NestedMessage.DEFAULT_INSTANCE) {
                NestedBuilder builder = NestedMessage.toBuilder(this.rating);
                builder.mergeFrom(nestedMessage);
                this.rating = builder.build();
            } else {
                this.rating = nestedMessage;
            }
            this.bitField |= 65536;
        }
        if ((streamMessage.bitField & 32) == 32) {
            int i7 = streamMessage.duration;
            this.bitField |= 131072;
            this.duration = i7;
        }
        // tags, images, links and notes follow the same share-or-append rule as the earlier lists,
        // each with its own ownership bit.
        if (!streamMessage.tags.isEmpty()) {
            if (this.tags.isEmpty()) {
                this.tags = streamMessage.tags;
                this.bitField &= -262145;
            } else {
                if ((this.bitField & 262144) != 262144) {
                    this.tags = new ArrayList(this.tags);
                    this.bitField |= 262144;
                }
                this.tags.addAll(streamMessage.tags);
            }
        }
        if (!streamMessage.images.isEmpty()) {
            if (this.images.isEmpty()) {
                this.images = streamMessage.images;
                this.bitField &= -524289;
            } else {
                if ((this.bitField & 524288) != 524288) {
                    this.images = new ArrayList(this.images);
                    this.bitField |= 524288;
                }
                this.images.addAll(streamMessage.images);
            }
        }
        if (!streamMessage.links.isEmpty()) {
            if (this.links.isEmpty()) {
                this.links = streamMessage.links;
                this.bitField &= -1048577;
            } else {
                if ((this.bitField & 1048576) != 1048576) {
                    this.links = new ArrayList(this.links);
                    this.bitField |= 1048576;
                }
                this.links.addAll(streamMessage.links);
            }
        }
        int i8 = streamMessage.bitField;
        if ((i8 & 64) == 64) {
            InfoMessage infoMessage = streamMessage.releaseInfo;
            // releaseInfo follows the same rule as rating: it is merged through an InfoBuilder
            // when ours is set and non-default, and replaced otherwise.
            if ((this.bitField & 2097152) == 2097152 && this.releaseInfo != InfoMessage.DEFAULT_INSTANCE) {
                InfoBuilder builder2 = InfoMessage.toBuilder(this.releaseInfo);
                builder2.mergeFrom(infoMessage);
                this.releaseInfo = builder2.build();
            } else {
                this.releaseInfo = infoMessage;
            }
            this.bitField |= 2097152;
        }
        if (!streamMessage.notes.isEmpty()) {
            if (this.notes.isEmpty()) {
                this.notes = streamMessage.notes;
                this.bitField &= -4194305;
            } else {
                if ((this.bitField & 4194304) != 4194304) {
                    this.notes = new ArrayList(this.notes);
                    this.bitField |= 4194304;
                }
                this.notes.addAll(streamMessage.notes);
            }
        }
        if ((streamMessage.bitField & 128) == 128) {
            ListMessage listMessage = streamMessage.extraInfo;
            // extraInfo is combined through a new builder: both values go into one ListMessage by
            // a field merge. Our value comes first, then the source's.
            if ((this.bitField & 8388608) == 8388608 && this.extraInfo != ListMessage.DEFAULT_INSTANCE) {
                // The new builder's items start empty, so the result holds only what the two
                // merges bring in.
                ListMessageBuilder listBuilder = ListMessageBuilder.create();
                listBuilder.items = Collections.emptyList();
                listBuilder.merge(this.extraInfo);
                listBuilder.merge(listMessage);
                this.extraInfo = listBuilder.buildPartial();
            } else {
                this.extraInfo = listMessage;
            }
            this.bitField |= 8388608;
        }
        // Extension fields and unknown fields are merged last. Unknown fields are concatenated
        // with ours first and the source's after them.
        mergeExtensionFields(streamMessage);
        this.unknownFields = this.unknownFields.concat(streamMessage.unknownFields);
    }
}
