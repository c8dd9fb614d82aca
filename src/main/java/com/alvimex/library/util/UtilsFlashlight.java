/*
 * Uses the camera flash as a torch through one shared instance. openCamera either adopts a given
 * Camera, or opens camera 0 and starts a preview. turnOn and turnOff then switch the flash mode on
 * that stored camera. Both do nothing until openCamera has stored a camera.
 */
package com.alvimex.library.util;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

/**
 * 闪光灯控制
 */
public final class UtilsFlashlight {
    /**
     * The JVM initializes this holder once, on the first getInstance call, which creates the
     * single instance.
     */
    private static final class LazyHolder {
        private static final UtilsFlashlight instance = new UtilsFlashlight();
    }

    private UtilsFlashlight() {
    }

    public static UtilsFlashlight getInstance() {
        return LazyHolder.instance;
    }

    private Camera camera = null;

    /**
     * The parameter shadows the field; a non-null camera is stored as is, and no preview is
     * started for it.
     */
    public boolean openCamera(Camera camera) {
        if (camera == null) {
            try {
                this.camera = Camera.open(0);
            } catch (Throwable e) {
                return false;
            }
            if (this.camera == null) {
                return false;
            }else {
                try {
                    // An unused SurfaceTexture serves as the preview target, so preview can start
                    // with no view on screen. On failure the camera is released and false is
                    // returned.
                    this.camera.setPreviewTexture(new SurfaceTexture(0));
                    this.camera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                    this.camera.release();
                    this.camera = null;
                    return false;
                }
                return true;
            }
        } else {
            this.camera = camera;
            return true;
        }
    }


    public void turnOn() {
        if (camera == null) {
            return;
        }
        Camera.Parameters p = camera.getParameters();
        // Parameters are written back only when the mode actually changes.
        if (!Camera.Parameters.FLASH_MODE_TORCH.equals(p.getFlashMode())) {
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(p);
        }
    }

    public void turnOff() {
        if (camera == null) {
            return;
        }
        Camera.Parameters p = camera.getParameters();
        if (Camera.Parameters.FLASH_MODE_TORCH.equals(p.getFlashMode())) {
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
        }
    }

}
