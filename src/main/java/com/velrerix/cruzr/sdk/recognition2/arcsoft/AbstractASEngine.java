package com.velrerix.cruzr.sdk.recognition2.arcsoft;

import java.nio.ByteBuffer;

/**
 * @desc 对接Native层引擎的方法封装
 */
public abstract class AbstractASEngine {
    protected long mNativeHandle;
    protected ByteBuffer mNativeBuffer = ArcSoftInfo.createByteBuffer();

    protected abstract long init();

    protected abstract int release(long handle);

    /**
     * Does nothing if already open. If init() returns 0, the engine stays closed and open() can be
     * called again. A buffer dropped by release() is made again.
     */
    public void open() {
        if (0 == mNativeHandle) {
            mNativeHandle = init();
        }
        if (null == mNativeBuffer) {
            mNativeBuffer = ArcSoftInfo.createByteBuffer();
        }
    }

    /**
     * Drops the handle and the buffer; open() makes both again.
     */
    public void release() {
        if (0 != mNativeHandle) {
            release(mNativeHandle);
            mNativeHandle = 0;
        }

        if (null != mNativeBuffer) {
            mNativeBuffer.clear();
            mNativeBuffer = null;
        }
    }
}
