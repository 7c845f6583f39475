package app.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import androidx.media3.common.util.Assertions;

// Processes H.264 NAL units. All per-stream state lives in this instance.
public final class AvcReader implements StreamCallback {
	public final SampleSink sampleSink;
	public final boolean allowBFrames;
	public final boolean hasMetadata;
	// state of a start code that may be split across input buffers
	public final boolean[] prefixFlags;
	public final NalBuffer spsBuffer;
	public final NalBuffer ppsBuffer;
	// accumulates SEI NAL units; each complete one is passed on to the metadata outputs
	public final NalBuffer seiBuffer;
	// scratch buffer holding the unescaped SEI NAL unit
	public final ByteReader seiScratch;

	public String trackId;
	public TrackOutput trackOutput;
	public long pesTimeUs; // PTS (presentation timestamp) for the current PES packet in microseconds
	public VideoSampleState readerState;
	public long bytesRead; // cumulative bytes fed into this reader across all calls to the consume method
	public boolean seenRandomAccess; // random access flag of the current packet, cleared once a keyframe is seen
	public boolean formatSet; // true once the track format has been configured with real SPS/PPS

	public AvcReader(SampleSink sampleSink, boolean allowBFrames, boolean hasMetadata) {
		this.sampleSink = sampleSink;
		this.allowBFrames = allowBFrames;
		this.hasMetadata = hasMetadata;
		prefixFlags = new boolean[3];
		spsBuffer = new NalBuffer(7);
		ppsBuffer = new NalBuffer(8);
		seiBuffer = new NalBuffer(6);
		// This value marks an unset timestamp; a sample whose dts still holds it is never output.
		pesTimeUs = -9223372036854775807L;
		seiScratch = new ByteReader();
	}

	@Override
	public void onData(ToolbarListener output, IdGenerator idGenerator) {
		idGenerator.generateNewId();
		idGenerator.commit();
		this.trackId = idGenerator.formatId;
		idGenerator.commit();
		trackOutput = output.track(idGenerator.trackId, 2);
		readerState = new VideoSampleState(trackOutput, allowBFrames, hasMetadata);
		sampleSink.initialize(output, idGenerator);
	}

	@Override
	public void start() {
		bytesRead = 0;
		seenRandomAccess = false;
		pesTimeUs = -9223372036854775807L;
		// Dropping a half-seen start code keeps bytes from before the reset from joining new data.
		CommonUtils.clearFlags(prefixFlags);
		spsBuffer.clear();
		ppsBuffer.clear();
		seiBuffer.clear();
		// currentNal is invalidated here; after the next swap it becomes previousNal, so the first
		// slice after a reset always opens a frame.
		VideoSampleState state = readerState;
		if (state != null) {
			state.spsSeen = false;
			state.ppsSeen = false;
			state.currentNal.headerPresent = false;
			state.currentNal.valid = false;
		}
	}

	@Override
	public void stop() {
	}

	@Override
	public void onSeek(long packetStartBytes, int segmentIndex) {
		// The first argument becomes the timestamp of every NAL unit that starts after this call.
		this.pesTimeUs = packetStartBytes;
		// OR keeps the flag set across packets until a keyframe clears it.
		seenRandomAccess |= (segmentIndex & 2) != 0; // bit 1: random access flag of the packet
	}

	// Core processing loop: scans the new byte range for NAL boundaries and dispatches each NAL to its
	// buffer; passes complete SEI units on and outputs finished samples
	@Override
	public void handleEvent(ByteReader input) {
		Assertions.checkNotNull(trackOutput); // trackOutput must be non-null before any data is consumed
		// cached locals avoid repeated field chain traversals in the byte-scanning loop below
		int startOffset = input.position;
		final int endOffset = input.limit;
		final byte[] buffer = input.bytes;
		// Counted before scanning so bytesRead marks the end of this range; e.g. 100 bytes before
		// and 50 new, a start code at range offset 20 has bytesAfterNal 30 and stream position
		// 120.
		bytesRead += input.bytesLeft(); // track total bytes consumed across all calls; used to compute stream position
		// All bytes reach the track before any sample is output, so sample offsets are measured
		// back from the end of this range.
		trackOutput.sampleData(input.bytesLeft(), input); // forward raw stream bytes to the TrackOutput
		// scan all NAL units in this buffer; each iteration handles one NAL unit start code
		// when findStartCodeNal returns endOffset no more NAL boundaries exist in this range
		while (true) {
			int scanPos = CommonUtils.findStartCodeNal(buffer, startOffset, endOffset, prefixFlags);
			if (scanPos == endOffset) { // no NAL start code found; buffer all remaining bytes
				appendSei(buffer, startOffset, endOffset);
				return;
			}
			// The low five bits of the byte after the three-byte start code are the NAL unit type.
			int nalUnitType = buffer[scanPos + 3] & 0x1F;
			int bytesBeforeNal = scanPos - startOffset; // bytes in this buffer that precede the NAL start code
			if (bytesBeforeNal > 0) {
				appendSei(buffer, startOffset, scanPos);
			}
			int bytesAfterNal = endOffset - scanPos;
			// absolute stream byte position where this NAL unit's start code begins
			long nalStreamPos = bytesRead - bytesAfterNal;
			// start code bytes already appended to the NAL buffers, discarded when the NAL unit ends
			int completedNalPrefixSize;
			// A negative distance means the start code began in an earlier range; e.g. scanPos two
			// bytes before startOffset means two start code bytes were already appended.
			if (bytesBeforeNal < 0) {
				completedNalPrefixSize = -bytesBeforeNal;
			} else {
				completedNalPrefixSize = 0;
			}
			long pesTimestamp = pesTimeUs;
			// SPS and PPS are collected until a format is configured, and afterwards while slice headers are parsed
			if (!formatSet || readerState.isAvc) {
				spsBuffer.endNal(completedNalPrefixSize);
				ppsBuffer.endNal(completedNalPrefixSize);
				if (!formatSet) {
					// set the format once both SPS and PPS complete NAL units have been received
					if (spsBuffer.complete && ppsBuffer.complete) {
						// Copies are taken because both buffers are cleared and refilled below.
						ArrayList<byte[]> tempNalUnits = new ArrayList<>();
						// tempNalUnits entry [0] is the SPS NAL unit
						tempNalUnits.add(Arrays.copyOf((byte[]) spsBuffer.data, spsBuffer.length));
						// tempNalUnits entry [1] is the PPS NAL unit
						tempNalUnits.add(Arrays.copyOf((byte[]) ppsBuffer.data, ppsBuffer.length));
						// Parsing starts after the three-byte start code; the PPS reader also
						// skips the one-byte NAL header.
						SpsData sps = CommonUtils.parseAvcSps((byte[]) spsBuffer.data, 3, spsBuffer.length);
						BitReader ppsReader = new BitReader((byte[]) ppsBuffer.data, 4, ppsBuffer.length);
						int ppsId = ppsReader.readUe();
						int ppsSpsId = ppsReader.readUe();
						ppsReader.byteAlign();
						boolean picOrderPresent = ppsReader.readBit();
						PpsData parsedPps = new PpsData(ppsId, ppsSpsId, picOrderPresent);
						String codecs = Ac3Util.buildCodecString(sps.profileIdc, sps.constraintFlags, sps.levelIdc);
						TrackOutput out = trackOutput;
						FormatBuilder fb = new FormatBuilder();
						fb.id = trackId;
						fb.sampleMimeType = MimeTypes.normalize("video/avc");
						fb.codecs = codecs;
						fb.width = sps.width;
						fb.height = sps.height;
						fb.colorInfo =
								new ColorInfo(
										sps.colorSpace,
										sps.colorRange,
										sps.colorTransfer,
										/* lumaBitdepth= */ sps.bitDepthLumaMinus8 + 8,
										/* chromaBitdepth= */ sps.bitDepthChromaMinus8 + 8,
										null);
						fb.pixelAspectRatio = sps.pixelAspectRatio;
						fb.initData = tempNalUnits;
						TextFormat.setOutputFormat(fb, out);
						formatSet = true;
						// register the parsed SPS and PPS by their ids
						readerState.pendingSamples.append(sps.spsId, sps);
						readerState.lastSamples.append(ppsId, parsedPps);
						spsBuffer.clear();
						ppsBuffer.clear();
					}
				} else if (spsBuffer.complete) {
					SpsData newSps = CommonUtils.parseAvcSps((byte[]) spsBuffer.data, 3, spsBuffer.length);
					readerState.pendingSamples.append(newSps.spsId, newSps);
					spsBuffer.clear();
				} else if (ppsBuffer.complete) {
					BitReader ppsReader = new BitReader((byte[]) ppsBuffer.data, 4, ppsBuffer.length);
					int ppsId = ppsReader.readUe();
					int ppsSpsId = ppsReader.readUe();
					ppsReader.byteAlign();
					boolean picOrderPresent = ppsReader.readBit();
					PpsData newPps = new PpsData(ppsId, ppsSpsId, picOrderPresent);
					readerState.lastSamples.append(ppsId, newPps);
					ppsBuffer.clear();
				}
			}
			if (seiBuffer.endNal(completedNalPrefixSize)) {
				// Emulation prevention bytes are removed in place; the returned length bounds the
				// reader.
				int unescapedLength = CommonUtils.removeEmulationPrevention((byte[]) seiBuffer.data, seiBuffer.length);
				byte[] unescaped = (byte[]) seiBuffer.data;
				ByteReader scratch = seiScratch;
				scratch.reset(unescaped, unescapedLength);
				scratch.skip(4); // skip the start code and NAL unit header before the SEI payload
				Intrinsics.consumeSei(pesTimestamp, scratch, sampleSink.metadataOutput);
			}
			VideoSampleState state = readerState;
			boolean hasTrackFormat = formatSet;
			// an access unit delimiter, or a slice whose header differs from the previous slice, starts a new frame
			boolean newFrame;
			// state.sliceType holds the NAL unit type of the unit that just ended; 9 is an access
			// unit delimiter.
			if (state.sliceType == 9) {
				newFrame = true;
			} else if (!state.isAvc || !state.currentNal.valid) {
				newFrame = false;
			} else if (!state.previousNal.valid) {
				newFrame = true;
			} else {
				SliceHeader current = state.currentNal;
				SliceHeader previous = state.previousNal;
				SpsData currentSps = current.sps;
				Assertions.checkNotNull(currentSps);
				SpsData previousSps = previous.sps;
				Assertions.checkNotNull(previousSps);
				// Any differing field starts a new picture; nal_ref_idc counts only if exactly one
				// is zero, POC fields only when both SPS use that POC type, idrPicId only for IDR
				// slices.
				newFrame =
						!(current.frameNum == previous.frameNum
								&& current.ppsId == previous.ppsId
								&& current.fieldPic == previous.fieldPic
								&& (!current.bottomFieldPresent
								|| !previous.bottomFieldPresent
								|| current.bottomFieldFlag == previous.bottomFieldFlag)
								&& (current.nalRefIdc == previous.nalRefIdc
								|| current.nalRefIdc != 0 && previous.nalRefIdc != 0)
								&& (currentSps.picOrderCntType != 0
								|| previousSps.picOrderCntType != 0
								|| current.pocLsb == previous.pocLsb
								&& current.deltaPicOrderCntBottom == previous.deltaPicOrderCntBottom)
								&& (currentSps.picOrderCntType != 1
								|| previousSps.picOrderCntType != 1
								|| current.deltaPicOrderCnt0 == previous.deltaPicOrderCnt0
								&& current.deltaPicOrderCnt1 == previous.deltaPicOrderCnt1)
								&& current.idr == previous.idr
								&& (!current.idr || current.idrPicId == previous.idrPicId));
			}
			if (newFrame) {
				// ppsSeen stays false until the first boundary after start(), so nothing is output
				// before a sample start is known.
				if (hasTrackFormat && state.ppsSeen) {
					// stream position of the last NAL unit start
					long advancedPos = state.timeUs;
					// offset of the end of the sample data from the end of the data written so far
					int sampleLength = (int) (nalStreamPos - advancedPos) + bytesAfterNal;
					// E.g. written end 150, previous NAL at 100, this NAL at 120: offset 20 + 30 =
					// 50, which is 150 - 100. A sample with no timestamp yet is dropped.
					if (state.dts != -9223372036854775807L) {
						// state.pts holds the stream position where the sample began; begun at 40
						// and ending at 100 gives size 60.
						int sampleSyncFlag = (state.keyFrame ? 1 : 0);
						// distanceAfterTs is the size of the finished sample
						int distanceAfterTs = (int) (advancedPos - state.pts);
						state.source.onSample(state.dts, sampleSyncFlag, distanceAfterTs, sampleLength, null);
					}
				}
				// the next sample starts at the last NAL unit start
				state.pts = state.timeUs;
				// The sample takes the timestamp that was current when that NAL unit started.
				state.dts = state.lastTimeUs;
				state.keyFrame = false;
				state.ppsSeen = true;
			}
			boolean startNewFrame;
			if (state.isMp4) {
				// an I slice counts as a keyframe
				startNewFrame =
						(state.currentNal.headerPresent
								&& (state.currentNal.sliceType == 7
								|| state.currentNal.sliceType == 2));
			} else {
				// otherwise the packet's random access flag decides
				startNewFrame = state.idrFrame;
			}
			// once a sample is marked as keyframe it stays marked until the sample is output
			state.keyFrame |= state.sliceType == 5 || startNewFrame && state.sliceType == 1;
			if (state.keyFrame) {
				seenRandomAccess = false;
			}
			long nalProcessTimeUs = pesTimeUs;
			if (!formatSet || readerState.isAvc) {
				spsBuffer.setNalType(nalUnitType);
				ppsBuffer.setNalType(nalUnitType);
			}
			seiBuffer.setNalType(nalUnitType);
			// These updates must follow the checks above, which read the values stored for the NAL
			// unit that just ended.
			boolean isSeekable = seenRandomAccess;
			state.sliceType = nalUnitType;
			state.lastTimeUs = nalProcessTimeUs;
			state.timeUs = nalStreamPos;
			state.idrFrame = isSeekable;
			// a slice NAL unit starts: swap the slice headers and start buffering its header
			if (state.isMp4 && nalUnitType == 1
					|| state.isAvc
					&& (nalUnitType == 5
					|| nalUnitType == 1
					|| nalUnitType == 2)) {
				// Swapping reuses the two headers and leaves the last parsed one as previousNal
				// for the next comparison.
				SliceHeader tempCurrentNal = state.previousNal;
				state.previousNal = state.currentNal;
				state.currentNal = tempCurrentNal;
				state.currentNal.headerPresent = false;
				state.currentNal.valid = false;
				state.frameIndex = 0;
				// spsSeen here switches on slice header buffering in appendSei.
				state.spsSeen = true;
			}
			// Scanning resumes after the start code; the header byte is appended with the new NAL
			// unit's data.
			startOffset = scanPos + 3;
		}
	}

	/**
	 * Appends a byte range to every active NAL buffer and, while a slice header is being
	 * collected, to the sample state buffer, then tries to parse that header.
	 */
	public void appendSei(byte[] nalData, int nalStart, int nalEnd) {
		if (!formatSet || readerState.isAvc) {
			spsBuffer.append(nalData, nalStart, nalEnd);
			ppsBuffer.append(nalData, nalStart, nalEnd);
		}
		seiBuffer.append(nalData, nalStart, nalEnd);
		// the sample state buffers the start of a slice NAL unit to parse its header
		VideoSampleState s = readerState;
		if (s.spsSeen) {
			int nalLength = nalEnd - nalStart;
			if (s.buffer.length < s.frameIndex + nalLength) {
				// Grows to twice the needed size; e.g. 120 buffered plus 20 new into 128 bytes
				// gives 280.
				s.buffer = Arrays.copyOf(s.buffer, (s.frameIndex + nalLength) * 2);
			}
			System.arraycopy(nalData, nalStart, s.buffer, s.frameIndex, nalLength);
			int ss = s.frameIndex + nalLength;
			s.frameIndex = ss;
			BitReader br = s.bitReader;
			// The header is re-read from byte 0 on every append; each early return leaves spsSeen
			// set so parsing retries once more bytes arrive.
			br.data = s.buffer;
			br.position = 0;
			br.limit = ss;
			br.bitOffset = 0;
			br.reset();
			if (s.bitReader.canRead(8)) {
				s.bitReader.byteAlign();
				int nalRefIdc = s.bitReader.readBits(2);
				s.bitReader.skipBits(5);
				if (s.bitReader.hasNext()) {
					s.bitReader.readUe(); // first_mb_in_slice
					if (s.bitReader.hasNext()) {
						int sliceType = s.bitReader.readUe();
						// Outside isAvc only the slice type is needed, so buffering stops here.
						if (!s.isAvc) {
							s.spsSeen = false;
							s.currentNal.sliceType = sliceType;
							s.currentNal.headerPresent = true;
						} else if (s.bitReader.hasNext()) {
							int ppsId = s.bitReader.readUe();
							SparseArray ppsMap = s.lastSamples;
							// Buffering stops and currentNal stays invalid, so this slice never
							// ends a frame.
							if (ppsMap.indexOfKey(ppsId) < 0) {
								// the referenced PPS has not been seen yet
								s.spsSeen = false;
							} else {
								// look up the PPS and the SPS it references
								PpsData pps = (PpsData) ppsMap.get(ppsId);
								SpsData sps = (SpsData) s.pendingSamples.get(pps.spsId);
								if (sps.hasExtraBits) {
									if (!s.bitReader.canRead(2)) {
										return;
									}
									// colour_plane_id
									s.bitReader.skipBits(2);
								}
								if (!s.bitReader.canRead(sps.log2MaxFrameNum)) {
									return;
								}
								int frameNum = s.bitReader.readBits(sps.log2MaxFrameNum);
								boolean fieldPicFlag = false;
								boolean bottomFieldFlag = false;
								boolean fieldPicPresent = false;
								if (!sps.frameMbsOnly) {
									if (!s.bitReader.canRead(1)) {
										return;
									}
									fieldPicFlag = s.bitReader.readBit();
									if (fieldPicFlag) {
										if (!s.bitReader.canRead(1)) {
											return;
										}
										bottomFieldFlag = s.bitReader.readBit();
										fieldPicPresent = true;
									}
								}
								// s.sliceType holds the current NAL unit type here; 5 is an IDR
								// slice.
								boolean idrPicture = s.sliceType == 5;
								int idrPicId = 0;
								if (idrPicture) {
									if (!s.bitReader.hasNext()) {
										return;
									}
									idrPicId = s.bitReader.readUe();
								}
								int picOrderCountLsb = 0;
								int deltaPicOrderCntBottom = 0;
								int deltaPicOrderCnt0 = 0;
								int deltaPicOrderCnt1 = 0;
								boolean picOrderPresent = pps.picOrderPresent;
								// POC type 0 sends an lsb and, for frame pictures with the PPS
								// flag, a bottom delta; type 1 sends deltas unless they are always
								// zero.
								if (sps.picOrderCntType == 0) {
									if (!s.bitReader.canRead(sps.log2MaxPocLsb)) {
										return;
									}
									picOrderCountLsb = s.bitReader.readBits(sps.log2MaxPocLsb);
									if (picOrderPresent && !fieldPicFlag) {
										if (!s.bitReader.hasNext()) {
											return;
										}
										deltaPicOrderCntBottom = s.bitReader.readSe(); // deltaPicOrderCntBottom
									}
								} else if (sps.picOrderCntType == 1 && !sps.deltaPicOrderAlwaysZero) {
									if (!s.bitReader.hasNext()) {
										return;
									}
									deltaPicOrderCnt0 = s.bitReader.readSe(); // deltaPicOrderCnt0
									if (picOrderPresent && !fieldPicFlag) {
										if (!s.bitReader.hasNext()) {
											return;
										}
										deltaPicOrderCnt1 = s.bitReader.readSe(); // deltaPicOrderCnt1
									}
								}
								// Fields are stored only after the whole header is read, and valid
								// is set last.
								s.currentNal.sps = sps;
								s.currentNal.nalRefIdc = nalRefIdc;
								s.currentNal.sliceType = sliceType;
								s.currentNal.frameNum = frameNum;
								s.currentNal.ppsId = ppsId;
								s.currentNal.fieldPic = fieldPicFlag;
								s.currentNal.bottomFieldPresent = fieldPicPresent;
								s.currentNal.bottomFieldFlag = bottomFieldFlag;
								s.currentNal.idr = idrPicture;
								s.currentNal.idrPicId = idrPicId;
								s.currentNal.pocLsb = picOrderCountLsb;
								s.currentNal.deltaPicOrderCntBottom = deltaPicOrderCntBottom;
								s.currentNal.deltaPicOrderCnt0 = deltaPicOrderCnt0;
								s.currentNal.deltaPicOrderCnt1 = deltaPicOrderCnt1;
								s.currentNal.valid = true;
								s.currentNal.headerPresent = true;
								s.spsSeen = false;
							}
						}
					}
				}
			}
		}
	}

}
