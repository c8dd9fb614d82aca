// Part of the stand-in of the app's server (stubs/backend): the placeholder pictures under /img/.
package com.dordetra.yunyizhong.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * GET /img/NAME.png answers a solid-colour PNG made here; the colour follows from the name, so
 * every picture the seed names looks different and the same name always looks the same.
 */
final class Images {

    static final String PREFIX = "/img/";
    private static final Pattern NAME = Pattern.compile("/img/([A-Za-z0-9_-]+)\\.png");
    private static final int SIZE = 160;

    private Images() {
    }

    static int serve(HttpExchange ex) throws IOException {
        Matcher m = NAME.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) {
            return Http.notFound(ex);
        }
        return Http.send(ex, 200, "image/png", png(colour(m.group(1)), SIZE, SIZE));
    }

    /** A mid-tone RGB colour from the name's hash: each channel in 64..191. */
    static int colour(String name) {
        int h = name.hashCode();
        int r = 64 + (h & 0x7F);
        int g = 64 + ((h >>> 7) & 0x7F);
        int b = 64 + ((h >>> 14) & 0x7F);
        return (r << 16) | (g << 8) | b;
    }

    /** An 8-bit RGB PNG of one colour. */
    static byte[] png(int rgb, int width, int height) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + width * 3]; // filter byte 0, then RGB triples
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) {
                deflate.write(row);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(width);
        ihdr.writeInt(height);
        ihdr.write(new byte[] {8, 2, 0, 0, 0}); // bit depth 8, colour type RGB, no interlace

        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(file);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return file.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
