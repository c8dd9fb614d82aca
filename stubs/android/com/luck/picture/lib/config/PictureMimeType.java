/*
 * Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector, not served for the
 * support library): the media kind and file suffix constants the project passes.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Suffix for imageFormat: the camera's picture is saved under this extension. */
    public static final String PNG = ".png";

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** The media kind for openGallery / openCamera: pictures. */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
