package bytestring;

/**
 * Stand-in for okio's SegmentedByteString (package-private in okio 1.17.6), whose segments app.dispatch.MiscUtils
 * searches: the segments, and the directory of each segment's end offset followed by its start position.
 */
public final class SegmentedByteString {
    public final byte[][] f;
    public final int[] g;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        this.f = segments;
        this.g = directory;
    }
}
