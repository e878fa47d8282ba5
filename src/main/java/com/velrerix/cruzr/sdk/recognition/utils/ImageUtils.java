package com.velrerix.cruzr.sdk.recognition.utils;

import android.graphics.Bitmap;

import com.velrerix.cruzr.sdk.recognition.format.YUVFormat;

public class ImageUtils {

    /**
     * Converts the bitmap's ARGB pixels to NV21 with the BT.601 integer formulas: a full Y plane,
     * then one V and one U sample for each 2x2 block, taken from its top-left pixel.
     */
    public static YUVFormat.NV21 getNV21ByBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);

        byte[] yuv = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
        int uvIndex = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int pixel = argb[j * width + i];
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[j * width + i] = (byte) clamp(y);
                if (j % 2 == 0 && i % 2 == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    yuv[uvIndex++] = (byte) clamp(v);
                    yuv[uvIndex++] = (byte) clamp(u);
                }
            }
        }
        return new YUVFormat.NV21(yuv, width, height);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
