// Part of the stand-in of the app's server (stubs/backend): the Aliyun OSS bucket the app uploads to.
package com.dordetra.yunyizhong.backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One OSS bucket, addressed path style as the OSS SDK does for an IP endpoint:
 * PUT /BUCKET/KEY stores the body, GET /BUCKET/KEY returns it. A stored object answers with the
 * headers real OSS sends: ETag (the upper-case hex MD5, quoted), Content-MD5 and
 * x-oss-hash-crc64ecma. The JDK server writes header names as "Etag", "X-oss-..."; the SDK looks
 * them up case-sensitively, so its results carry no ETag, request id or server CRC, and it
 * accepts the upload all the same (it compares CRCs only when both are known).
 */
final class Oss {

    private static final AtomicLong REQUEST_IDS = new AtomicLong();

    private final String bucket;
    private final Map<String, StoredObject> objects = new HashMap<>();

    Oss(String bucket) {
        this.bucket = bucket;
    }

    private static final class StoredObject {
        final byte[] bytes;
        final String contentType;

        StoredObject(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** Serves /BUCKET/KEY; other paths are OSS errors (404 NoSuchBucket / NoSuchKey, 405). */
    int serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int slash = path.indexOf('/', 1);
        String bucketName = slash < 0 ? path.substring(1) : path.substring(1, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        ex.getResponseHeaders().set("x-oss-request-id", String.format("%024X", REQUEST_IDS.incrementAndGet()));
        if (!bucket.equals(bucketName)) {
            return error(ex, 404, "NoSuchBucket", "The specified bucket does not exist.");
        }
        if (key.isEmpty()) {
            return error(ex, 405, "MethodNotAllowed", "Bucket operations are not served here.");
        }
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            StoredObject object = new StoredObject(Http.readBody(ex),
                    type == null ? "application/octet-stream" : type);
            objects.put(key, object);
            describe(ex.getResponseHeaders(), object.bytes);
            return Http.send(ex, 200, null, null);
        }
        if ("GET".equals(method) || "HEAD".equals(method)) {
            StoredObject object = objects.get(key);
            if (object == null) {
                return error(ex, 404, "NoSuchKey", "The specified key does not exist.");
            }
            describe(ex.getResponseHeaders(), object.bytes);
            return Http.send(ex, 200, object.contentType, object.bytes);
        }
        return error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    private static void describe(Headers headers, byte[] bytes) {
        byte[] md5 = md5(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) {
            hex.append(String.format("%02X", b));
        }
        headers.set("ETag", "\"" + hex + "\"");
        headers.set("Content-MD5", Base64.getEncoder().encodeToString(md5));
        headers.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(bytes)));
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/ECMA-182 as OSS computes it (reflected, all-ones start and final xor). */
    static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }

    /** An OSS error answer: an XML body the SDK turns into a ServiceException. */
    private static int error(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n"
                + "  <Message>" + message + "</Message>\n  <RequestId>"
                + ex.getResponseHeaders().getFirst("x-oss-request-id") + "</RequestId>\n</Error>\n";
        return Http.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }
}
