/*
 * Builds synthetic 64 by 48 images for the recognition tests, as raw NV21 bytes, as a RawImage
 * wrapping them, or as a PNG file, from rectangles passed as groups of four ints. The detection
 * tests expect each rectangle back as a found location, so the shapes act as the faces in these
 * pictures. Both drawing loops treat right and bottom as exclusive.
 */
package com.velrerix.cruzr.sdk.recognition;

import android.graphics.Rect;

import com.velrerix.cruzr.sdk.recognition.arcsoft.ArcConstant;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Test pictures: a dark ground with bright shapes, each shape given as left, top, right, bottom. */
public final class Frames {
    public static final int WIDTH = 64;
    public static final int HEIGHT = 48;

    private Frames() {
    }

    /** An NV21 frame: luma 16 on the ground and 235 in the shapes, neutral chroma. */
    public static byte[] nv21(int... shapes) {
        // NV21 holds a full-size luma plane then interleaved chroma at quarter resolution: 64 * 48
        // = 3072 luma bytes plus 1536 chroma bytes, 4608 in all.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, 0, WIDTH * HEIGHT, (byte) 16);
        Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
        // shapes must come in whole groups of four; a shorter tail indexes past the array.
        for (int i = 0; i < shapes.length; i += 4) {
            for (int y = shapes[i + 1]; y < shapes[i + 3]; y++) {
                // Only the luma plane is drawn; for shape 10, 8, 30, 40 columns 10 to 29 of rows 8
                // to 39 become bright.
                Arrays.fill(frame, y * WIDTH + shapes[i], y * WIDTH + shapes[i + 2], (byte) 235);
            }
        }
        return frame;
    }

    public static RawImage image(int... shapes) {
        return image(ByteBuffer.wrap(nv21(shapes)));
    }

    public static RawImage image(ByteBuffer nv21) {
        // The crop rectangle covers the whole frame, with no rotation.
        return new RawImage(nv21, ArcConstant.format.ASVL_PAF_NV21, WIDTH, HEIGHT,
                ArcConstant.orientation.AFR_FOC_0, new Rect(0, 0, WIDTH, HEIGHT));
    }

    /** A PNG file: black with white shapes. */
    public static File png(File dir, String name, int... shapes) throws IOException {
        BufferedImage picture = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < shapes.length; i += 4) {
            for (int y = shapes[i + 1]; y < shapes[i + 3]; y++) {
                for (int x = shapes[i]; x < shapes[i + 2]; x++) {
                    picture.setRGB(x, y, Color.WHITE.getRGB());
                }
            }
        }
        File file = new File(dir, name + ".png");
        ImageIO.write(picture, "png", file);
        return file;
    }
}
