/*
 * Reads text lines from a stream through an 8192-byte buffer, in which pos to end marks the bytes
 * not yet consumed. readLine returns the bytes up to the next LF, minus a CR just before it. When
 * a line runs past the buffer, it gathers the line across refills in a ByteArrayOutputStream. End
 * of stream before an LF throws EOFException, so a final unterminated line is never returned. Both
 * methods lock on the stream, so concurrent calls do not interleave buffer use, and close nulls
 * the buffer to mark the reader closed.
 */
package util.lines;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    /**
     * Null once closed, which readLine checks.
     */
    public byte[] buf;
    public final Charset charset;
    /**
     * Together with pos, this bounds the unread bytes. pos >= end means the buffer must be
     * refilled.
     */
    public int end;
    public int pos;
    public final InputStream stream;

    /**
     * Only US-ASCII is accepted. A null charset throws NullPointerException, and any other charset
     * throws IllegalArgumentException.
     */
    public LineReader(FileInputStream inputStream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        } else if (charset.equals(java.nio.charset.StandardCharsets.US_ASCII)) {
            this.stream = inputStream;
            this.charset = charset;
            this.buf = new byte[8192];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    @Override // java.io.Closeable
    public void close() throws IOException {
        synchronized (this.stream) {
            // The null check makes a second close a no-op rather than closing the stream twice.
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }
        }
    }

    // Reads up to the next '\n', dropping a trailing '\r'.
    public String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            }
            // Refills only when every buffered byte has been consumed.
            if (this.pos >= this.end) {
                int read = this.stream.read(this.buf, 0, this.buf.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            for (int i = this.pos; i != this.end; i++) {
                if (this.buf[i] == 10) {
                    int start = this.pos;
                    int lineEnd;
                    // The i != start guard keeps an empty line ("\n") from looking at a byte of
                    // the previous line. For "ab\r\n" with pos 0, i is 3, lineEnd is 2, and the
                    // result is "ab".
                    if (i != start && this.buf[i - 1] == 13) {
                        lineEnd = i - 1;
                    } else {
                        lineEnd = i;
                    }
                    String str = new String(this.buf, start, lineEnd - start, this.charset.name());
                    this.pos = i + 1;
                    return str;
                }
            }
            // The line continues past the buffered data; collect it across reads.
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                @Override // java.io.ByteArrayOutputStream
                public final String toString() {
                    int length = this.count;
                    // The CR is stripped here because it may have ended the previous chunk while
                    // its LF opened the next one.
                    if (length > 0 && this.buf[length - 1] == 13) {
                        length -= 1;
                    }
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(this.buf, this.pos, this.end - this.pos);
                // Marks the buffer as consumed before reading, so that a read that throws leaves
                // nothing stale for the next call.
                this.end = -1;
                int read = this.stream.read(this.buf, 0, this.buf.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
                for (int i = 0; i != this.end; i++) {
                    if (this.buf[i] == 10) {
                        int start = this.pos;
                        // An LF at the first byte of the new chunk adds nothing further.
                        if (i != start) {
                            out.write(this.buf, start, i - start);
                        }
                        this.pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
