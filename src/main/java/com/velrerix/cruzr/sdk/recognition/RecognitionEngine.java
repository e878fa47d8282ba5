/*
 * Abstract base joining both recognition interfaces. Subclasses must supply init, release and a
 * detection limit. Unless they are overridden, both recognize methods return 0 and detect returns
 * null.
 */
package com.velrerix.cruzr.sdk.recognition;

public abstract class RecognitionEngine implements Recognizable, Detectable {
    protected abstract int getMaxDetectionNum();

    //方法：初始化
    public abstract void init();

    //方法：资源释放
    public abstract void release();


    @Override
    public int recognize(RawImage rawImage, RecognitionAdapter adapter, onRecognitionCallback callback) {
        return 0;
    }

    @Override
    public int recognize(RawImage srcImg, RawImage desImg, onRecognitionCallback callback) {
        return 0;
    }

    @Override
    public Result detect(RawImage rawImage) {
        return null;
    }
}
