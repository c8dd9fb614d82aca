// Part of the stand-in of the app's server (stubs/backend): a refused API call.
package com.dordetra.yunyizhong.backend;

/**
 * Thrown by an endpoint to answer {"code": code, "msg": message} instead of data. 400 is a bad or
 * missing parameter; 401 is the code the app reads as "user token no longer valid".
 */
final class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    static ApiError badParam(String name) {
        return new ApiError(400, "参数错误: " + name);
    }
}
