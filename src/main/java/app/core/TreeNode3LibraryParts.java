package app.core;

import androidx.media3.datasource.DataSourceUtil;

/*
 * Library code that R8 merged into TreeNode3: media3-exoplayer-rtsp's RtpDataChannel factories
 * (UDP and TCP interleaved channel opening, paired RTP/RTCP ports, the TCP fallback factory). The
 * build leaves this file out: the rtsp module isn't on the build's classpath and these members are
 * internal there. Nothing in the app calls createChild or createLeaf; the app uses TreeNode3 only
 * as a counter.
 */
final class TreeNode3LibraryParts {
    // from TreeNode3.java, line 15 of the last commit (createChild)
    public Playable createChild(int i) throws WrappedErrorException {
        switch (this.kind) {
            case 3:
                RtpTcpDataSource rtpTcpDataSource = new RtpTcpDataSource(this.counter);
                // Stream numbers are doubled; for example, i = 5 opens stream 10.
                rtpTcpDataSource.open(MediaHelpers.buildRtpStream(i * 2));
                return rtpTcpDataSource;
            default:
                long j = this.counter;
                RtpDataSource rtpDataSource = new RtpDataSource(j);
                RtpDataSource rtpDataSource2 = new RtpDataSource(j);
                try {
                    // The first source opens on 0, then reports the number it actually got.
                    rtpDataSource.source.open(MediaHelpers.buildRtpStream(0));
                    int count = rtpDataSource.getCount();
                    // The second source takes the neighbouring number; the even one comes first
                    boolean even = count % 2 == 0;
                    // For example, a count of 6 opens the partner on 7 and returns the first
                    // source; a count of 7 opens the partner on 6 and returns the partner, chained
                    // to the first.
                    rtpDataSource2.source.open(MediaHelpers.buildRtpStream(even ? count + 1 : count - 1));
                    if (even) {
                        rtpDataSource.nextSource = rtpDataSource2;
                        return rtpDataSource;
                    }
                    rtpDataSource2.nextSource = rtpDataSource;
                    return rtpDataSource2;
                } catch (IOException e) {
                    DataSourceUtil.closeQuietly(rtpDataSource);
                    DataSourceUtil.closeQuietly(rtpDataSource2);
                    // Both sources are handed to DataSourceUtil.closeQuietly before rethrowing, even the one that may
                    // not have opened.
                    throw e;
                }
        }
    }

    // from TreeNode3.java, line 52 of the last commit (createLeaf)
    public TreeNode3 createLeaf() {
        switch (this.kind) {
            case 3:
                return null;
            default:
                // The leaf starts at this node's current counter and has kind 3, which makes no
                // further leaves.
                return new TreeNode3(this.counter, 3);
        }
    }

}
