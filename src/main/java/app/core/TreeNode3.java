package app.core;

import java.io.IOException;

public final class TreeNode3 {

    public final int kind;

    public long counter;

    public TreeNode3(int i) {
        this.kind = i;
    }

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
                    lL0.u(rtpDataSource);
                    lL0.u(rtpDataSource2);
                    // Both sources are handed to lL0.u before rethrowing, even the one that may
                    // not have opened.
                    throw e;
                }
        }
    }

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

    public long nextId() {
        // Increments before returning, so a fresh counter of 0 yields 1 first.
        long j = this.counter + 1;
        this.counter = j;
        return j;
    }

    public TreeNode3(long j, int i) {
        this.kind = i;
        this.counter = j;
    }
}
