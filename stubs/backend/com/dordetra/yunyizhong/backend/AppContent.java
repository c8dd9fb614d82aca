// Part of the stand-in of the app's server (stubs/backend): start-up pictures, adverts, app versions.
package com.dordetra.yunyizhong.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** What the app shows around its own start: the start-up and advert pictures and the latest release. */
final class AppContent {

    static final String DOWNLOAD_PREFIX = "/download/";

    private final Seed.Pictures pictures;
    private final Map<String, Seed.Version> versions;

    AppContent(Seed seed) {
        pictures = seed.pictures;
        versions = seed.versions;
    }

    /** ad/get_init_pic: the start-up pictures (qidongye) and the adverts (guanggaoye). */
    Object initPictures(ApiRequest r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("guanggaoye", Catalog.banners(r, pictures.guanggaoye));
        data.put("qidongye", Catalog.banners(r, pictures.qidongye));
        return data;
    }

    /**
     * common.version/get_new_version: the latest release of the platform ("android"), with the
     * URL it downloads from on this server. The app itself decides whether it is newer.
     */
    Object newVersion(ApiRequest r) {
        String platform = r.text("platform");
        if (platform.isEmpty()) {
            throw ApiError.badParam("platform");
        }
        Seed.Version version = versions.get(platform);
        if (version == null) {
            throw new ApiError(400, "不支持的平台: " + platform);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version_name", version.version_name);
        data.put("version_code", version.version_code);
        data.put("is_force_update", version.is_force_update);
        data.put("url", r.baseUrl() + DOWNLOAD_PREFIX + version.file);
        data.put("update_text", version.update_text);
        return data;
    }

    /** GET /download/FILE: a release's package; a placeholder body naming the release. */
    int download(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring(DOWNLOAD_PREFIX.length());
        for (Seed.Version version : versions.values()) {
            if (version.file.equals(file)) {
                byte[] body = ("stand-in package " + file + " (version " + version.version_name + ")\n")
                        .getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file + "\"");
                return Http.send(ex, 200, "application/vnd.android.package-archive", body);
            }
        }
        return Http.notFound(ex);
    }
}
