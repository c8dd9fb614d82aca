/*
 * Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector, not served for the
 * support library): one picked or taken picture.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String compressPath;

    /**
     * @param path         the picture as a local file path
     * @param compressPath the compressed copy's path, or null when compress was off
     */
    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
