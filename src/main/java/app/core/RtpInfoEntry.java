/*
 * Parses an RTSP RTP-Info header into RtpInfoEntry values. The header is split on commas into
 * entries, and each entry on semicolons into key=value properties; only url, seq and rtptime are
 * accepted. Each url is resolved against the request URI by resolveUri, and the entries are
 * returned in header order.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import android.net.Uri;

import java.util.Arrays;
import java.util.Objects;
import androidx.media3.common.util.Assertions;

/** Represents an entry in an RTSP RTP-Info header. */
public final class RtpInfoEntry {
  /** The rtptime of the seek point. */
  public final long rtpTimestamp;

  /** The sequence number of the seek point. */
  public final int sequenceNumber;

  /** The URI of the stream. */
  public final Uri uri;


  public RtpInfoEntry(int sequenceNumber, long rtpTimestamp, Uri uri) {
	this.rtpTimestamp = rtpTimestamp;
	this.sequenceNumber = sequenceNumber;
	this.uri = uri;
  }

  public static ImmutableList parseRtpInfo(Uri requestUri, String rtpInfo) throws ExtractorParseException {
	ArgumentChecks.checkNonnegative(4, "initialCapacity");
	Object[] entries = new Object[4];
	int size = 0;
	String[] rtpInfos = rtpInfo.split(",", -1);
	for (String info : rtpInfos) {
	  String[] props = info.split(";", -1);
	  Uri uri = null;
	  int sequenceNumber = -1;
	  // Both values start at markers meaning unset, and they are checked after the loop.
	  long rtpTimestamp = -9223372036854775807L;
	  for (String prop : props) {
		try {
		  // Limit 2 keeps any later '=' inside the value. A property with no '=' makes
		  // keyAndValue[1] throw, and the catch reports that as malformed input naming the
		  // property.
		  String[] keyAndValue = prop.split("=", 2);
		  String key = keyAndValue[0];
		  String value = keyAndValue[1];
		  switch (key) {
		    case "url":
		      uri = RtpInfoEntry.resolveUri(requestUri, value);
		      break;
			case "seq":
			  sequenceNumber = Integer.parseInt(value);
			  break;
		    case "rtptime":
			  rtpTimestamp = Long.parseLong(value);
			  break;
		    default:
		      throw ExtractorParseException.forMalformedInput(key, null);
		  }
		} catch (Exception e) {
		  throw ExtractorParseException.forMalformedInput(prop, e);
		}
	  }
	  // An entry needs a url with a scheme and at least one of seq or rtptime. For example, url
	  // plus seq is accepted, but url alone is rejected.
	  if (uri == null || uri.getScheme() == null
		      || (sequenceNumber == -1 && rtpTimestamp == -9223372036854775807L)) {
		throw ExtractorParseException.forMalformedInput(info, null);
	  }
	  RtpInfoEntry entry = new RtpInfoEntry(sequenceNumber, rtpTimestamp, uri);
	  int newSize = size + 1;
	  // The array starts with room for 4 entries and grows through CapacityMath.expandedCapacity
	  // when the next entry would not fit.
	  if (entries.length < newSize) {
	    entries = Arrays.copyOf(entries, CapacityMath.expandedCapacity(entries.length, newSize));
	  }
	  entries[size] = entry;
	  size = newSize;
	}

    return ImmutableListFactory.fromArray(size, entries);
  }

  public static Uri resolveUri(Uri baseUri, String streamOrTrackUri) {
	// The request URI must use the rtsp scheme, otherwise checkArgument throws
	// IllegalArgumentException.
	Assertions.checkArgument(Objects.requireNonNull(baseUri.getScheme()).equals("rtsp"));
	Uri streamOrTrackUriParsed = Uri.parse(streamOrTrackUri);
	if (streamOrTrackUriParsed.isAbsolute()) {
	  // streamOrTrackUri is an absolute URI.
	  return streamOrTrackUriParsed;
	}
	// Adding the scheme makes the first segment parse as a host, so it can be compared with the
	// request host below.
	Uri streamOrTrackUriParsedFixed = Uri.parse("rtsp://" + streamOrTrackUri);
	String baseUriString = baseUri.toString();
	if (Objects.requireNonNull(streamOrTrackUriParsedFixed.getHost()).equals(baseUri.getHost())) {
	  // streamOrTrackUri is a protocol-less URI, reusing the scheme of the request URI.
	  return streamOrTrackUriParsedFixed;
	} else if (baseUriString.endsWith("/")) {
	  // streamOrTrackUri is a relative path.
	  return UriResolver.resolve(baseUriString, streamOrTrackUri);
	} else {
	  // streamOrTrackUri is a relative path with a missing trailing slash.
	  return UriResolver.resolve(baseUriString.concat("/"), streamOrTrackUri);
	}
  }
}
