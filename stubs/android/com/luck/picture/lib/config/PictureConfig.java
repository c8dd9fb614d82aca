/*
 * Stand-in for com.luck.picture.lib.config.PictureConfig (PictureSelector, not served for the
 * support library): the selection mode constant the project passes.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** selectionMode: one picture at most. Any other mode lets the picker return several. */
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
