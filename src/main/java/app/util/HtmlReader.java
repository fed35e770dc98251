package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class HtmlReader {
    /**
     * Reads the stream whole as UTF-8 and closes it. A null stream, or one that fails, gives what
     * was read so far, which may be "".
     */
    public static String read(InputStream in) {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the stream even when a read fails.
        try (InputStream stream = in) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
        }
        // Decoded once after reading, so a multibyte character split across buffers stays whole;
        // malformed bytes become U+FFFD.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
