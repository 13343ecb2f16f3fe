/*
 * Reads and writes little-endian ints and longs and length-prefixed UTF-8 strings over plain
 * streams. readString uses readLong for the 8-byte length and readBytes for the payload, mirroring
 * writeString's use of writeLong. Each reader turns an early end of stream into an EOFException or
 * IOException, and CountingInputStream can wrap the source to track consumed bytes.
 */
package ixtatro;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Simple utility classes for dealing with binary streams.
 * <p/>
 * 1) Writing/reading int/long/String assumes LITTLE-ENDIANNESS
 * 2) Longs are written as exactly 8 bytes
 * 3) Strings are UTF-8, prefixed by their byte length written as a long
 */
public class BinaryStreams {
    /**
     * Counts only bytes returned by the two read methods. FilterInputStream.read(byte[]) routes
     * through the three-argument read and is counted, but skip is not.
     */
    public static class CountingInputStream extends FilterInputStream {
        public int bytesRead = 0;

        public CountingInputStream(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            // A -1 result marks end of stream and is not counted.
            int b = super.read();
            if (b != -1)
                bytesRead++;
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            // Adds the number of bytes actually delivered, which may be fewer than length; -1 adds
            // nothing.
            int b = super.read(buffer, offset, length);
            if (b != -1)
                bytesRead += b;
            return b;
        }
    }

    /**
     * Returns 0 to 255, never -1.
     */
    public static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b == -1)
            throw new EOFException();
        return b;
    }

    /**
     * The first byte is least significant: bytes 01 02 00 00 give 513. A last byte of 0x80 or more
     * sets the sign bit, matching writeInt for negative values.
     */
    public static int readInt(InputStream in) throws IOException {
        int a = 0;
        a |= readByte(in) << 0;
        a |= readByte(in) << 8;
        a |= readByte(in) << 16;
        a |= readByte(in) << 24;
        return a;
    }

    public static long readLong(InputStream in) throws IOException {
        long a = 0;
        // The cast to long before shifting is required, since an int shift uses only the low five
        // bits and would wrap shifts of 32 and above.
        a |= ((long) readByte(in) & 0xFF) << 0;
        a |= ((long) readByte(in) & 0xFF) << 8;
        a |= ((long) readByte(in) & 0xFF) << 16;
        a |= ((long) readByte(in) & 0xFF) << 24;
        a |= ((long) readByte(in) & 0xFF) << 32;
        a |= ((long) readByte(in) & 0xFF) << 40;
        a |= ((long) readByte(in) & 0xFF) << 48;
        a |= ((long) readByte(in) & 0xFF) << 56;
        return a;
    }

    public static String readString(InputStream in) throws IOException {
        long length = readLong(in);
        // Rejects lengths that cannot index a Java array, including negative values from a set top
        // bit.
        if (length < 0 || length > Integer.MAX_VALUE)
            throw new IOException("Invalid string length: " + length);
        int numBytes = (int) length;
        byte[] bytes = readBytes(in, numBytes);
        // Malformed UTF-8 is replaced with substitute characters rather than raising an error.
        return new String(bytes, "UTF-8");
    }

    public static byte[] readBytes(InputStream in, int numBytes) throws IOException {
        if (numBytes < 0)
            throw new IOException("Invalid byte count: " + numBytes);
        // Starts at no more than 8192 bytes, so a huge declared count allocates only as data
        // arrives. Doubling is capped at numBytes, so 20000 grows 8192, 16384, 20000, and a
        // successful read returns exactly numBytes bytes.
        byte[] bytes = new byte[Math.min(numBytes, 8192)];
        int offset = 0;
        while (offset < numBytes) {
            if (offset == bytes.length)
                bytes = Arrays.copyOf(bytes, (int) Math.min((long) numBytes, 2L * bytes.length));
            int numRead = in.read(bytes, offset, bytes.length - offset);
            // End of stream leaves the loop early; the check below reports the shortfall.
            if (numRead == -1)
                break;
            offset += numRead;
        }
        if (offset != numBytes)
            throw new IOException("Expected " + numBytes + " bytes, read " + offset + " bytes");
        return bytes;
    }

    public static void writeInt(OutputStream out, int a) throws IOException {
        // Writes the low byte first, so 513 becomes 01 02 00 00.
        out.write((a >> 0) & 0xFF);
        out.write((a >> 8) & 0xFF);
        out.write((a >> 16) & 0xFF);
        out.write((a >> 24) & 0xFF);
    }

    public static void writeLong(OutputStream out, long a) throws IOException {
        // The cast keeps the low eight bits, which is all write(int) sends.
        out.write((byte) (a >>> 0));
        out.write((byte) (a >>> 8));
        out.write((byte) (a >>> 16));
        out.write((byte) (a >>> 24));
        out.write((byte) (a >>> 32));
        out.write((byte) (a >>> 40));
        out.write((byte) (a >>> 48));
        out.write((byte) (a >>> 56));
    }

    public static void writeString(OutputStream out, String s) throws IOException {
        byte[] bytes = s.getBytes("UTF-8");
        // The prefix is the UTF-8 byte count, not the character count: "é" takes 2 bytes, giving
        // 10 bytes in total.
        writeLong(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

}
