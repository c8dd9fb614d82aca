// Part of the stand-in of the app's server (stubs/backend): one API call's parameters.
package com.dordetra.yunyizhong.backend;

import java.util.Map;

/** The form and query parameters of one API call, and the server's address as the client used it. */
final class ApiRequest {

    private final Map<String, String> params;
    private final String baseUrl;

    ApiRequest(Map<String, String> params, String baseUrl) {
        this.params = params;
        this.baseUrl = baseUrl;
    }

    /** The trimmed value, "" when the parameter is absent (Retrofit leaves null fields out). */
    String text(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    /** The value as a whole number, the default when absent or empty; other text is refused. */
    int number(String name, int byDefault) {
        String value = text(name);
        if (value.isEmpty()) {
            return byDefault;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw ApiError.badParam(name);
        }
    }

    /** A seed picture reference as a URL: "img:NAME" is this server's /img/NAME.png. */
    String image(String ref) {
        if (ref != null && ref.startsWith("img:")) {
            return baseUrl + "/img/" + ref.substring(4) + ".png";
        }
        return ref;
    }

    String baseUrl() {
        return baseUrl;
    }
}
