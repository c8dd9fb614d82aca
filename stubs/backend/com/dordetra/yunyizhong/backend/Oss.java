// Part of the stand-in of the app's server (stubs/backend): the Aliyun OSS bucket the app uploads to.
package com.dordetra.yunyizhong.backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * One OSS bucket, addressed path style as the OSS SDK does for an IP endpoint:
 * PUT /BUCKET/KEY stores the body, GET /BUCKET/KEY returns it. A stored object answers with the
 * headers real OSS sends: ETag (the upper-case hex MD5, quoted), Content-MD5 and
 * x-oss-hash-crc64ecma. The JDK server writes header names as "Etag", "X-oss-..."; the SDK looks
 * them up case-sensitively, so its results carry no ETag, request id or server CRC, and it
 * accepts the upload all the same (it compares CRCs only when both are known).
 * <p>
 * Reading is public; a PUT must be signed (OSS signature version 1) with short-lived credentials
 * that {@link #STS_PATH} handed to a signed-in user, and carry their security token.
 */
final class Oss {

    static final String STS_PATH = "/sts";
    private static final long CREDENTIAL_LIFETIME_MILLIS = 3600_000L;
    private static final AtomicLong REQUEST_IDS = new AtomicLong();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String bucket;
    private final Map<String, StoredObject> objects = new HashMap<>();
    private final Map<String, Credential> credentials = new HashMap<>();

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

    private static final class Credential {
        final String secret = new BigInteger(160, RANDOM).toString(16);
        final String securityToken = new BigInteger(320, RANDOM).toString(16);
        final long expiresAt = System.currentTimeMillis() + CREDENTIAL_LIFETIME_MILLIS;
    }

    /**
     * The app's STS address: the user named by user_id and user_token gets a new key id, secret
     * and security token, valid for an hour, in the JSON the SDK's OSSAuthCredentialsProvider
     * reads; anyone else gets StatusCode 403.
     */
    int sts(HttpExchange ex, Users users) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            users.require(new ApiRequest(Http.params(ex), Http.baseUrl(ex)));
        } catch (ApiError e) {
            answer.put("StatusCode", 403);
            answer.put("ErrorCode", "AccessDenied");
            answer.put("ErrorMessage", e.getMessage());
            return Http.sendJson(ex, 200, answer);
        }
        String keyId = "STS." + new BigInteger(96, RANDOM).toString(16);
        Credential credential = new Credential();
        credentials.put(keyId, credential);
        answer.put("StatusCode", 200);
        answer.put("AccessKeyId", keyId);
        answer.put("AccessKeySecret", credential.secret);
        answer.put("SecurityToken", credential.securityToken);
        answer.put("Expiration", Instant.ofEpochMilli(credential.expiresAt).truncatedTo(ChronoUnit.SECONDS).toString());
        return Http.sendJson(ex, 200, answer);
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
            String refused = refusal(ex, path);
            if (refused != null) {
                return error(ex, 403, refused, "The request is not signed with valid credentials.");
            }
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

    /**
     * Null when the Authorization header ("OSS keyId:signature") names an issued, unexpired key,
     * the security token is that key's, and the signature is the HMAC-SHA1, under its secret, of
     * the method, Content-MD5, Content-Type, Date, the x-oss- headers and the resource; else the
     * OSS error code.
     */
    private String refusal(HttpExchange ex, String resource) {
        Headers headers = ex.getRequestHeaders();
        String authorization = String.valueOf(headers.getFirst("Authorization"));
        int colon = authorization.lastIndexOf(':');
        Credential credential = authorization.startsWith("OSS ") && colon > 4
                ? credentials.get(authorization.substring(4, colon)) : null;
        if (credential == null || !credential.securityToken.equals(headers.getFirst("x-oss-security-token"))) {
            return "InvalidAccessKeyId";
        }
        if (System.currentTimeMillis() >= credential.expiresAt) {
            return "SecurityTokenExpired";
        }
        StringBuilder signed = new StringBuilder(ex.getRequestMethod()).append('\n');
        for (String name : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String value = headers.getFirst(name);
            signed.append(value == null ? "" : value).append('\n');
        }
        Map<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            String name = header.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, header.getValue().get(0));
            }
        }
        for (Map.Entry<String, String> header : ossHeaders.entrySet()) {
            signed.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credential.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(
                    mac.doFinal(signed.append(resource).toString().getBytes(StandardCharsets.UTF_8)));
            return signature.equals(authorization.substring(colon + 1)) ? null : "SignatureDoesNotMatch";
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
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
