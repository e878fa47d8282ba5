package com.velrerix.cruzr.sdk.recognition.format;

/**
 * YUV frame holders.
 */
public class YUVFormat {

    /**
     * A width by height Y plane followed by interleaved V and U samples, one pair per 2x2 block.
     */
    public static class NV21 {
        private byte[] data;
        private int width;
        private int height;

        public NV21(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }

        public byte[] getData() {
            return data;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
