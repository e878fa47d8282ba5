package com.velrerix.cruzr.sdk.recognition;

/**
 * Both overloads return an int and report their outcome through onRecognitionCallback.
 */
public interface Recognizable {

    /**
     * 与适配器提供的数据逐一比对
     * @param desImg 待识别/比对的图像对象
     * @param adapter 提供比对数据的适配器
     */
    public int recognize(RawImage desImg, RecognitionAdapter adapter, onRecognitionCallback callback);

    /**
     * 人像比对
     * @param srcImg 原始图像对象
     *
     * @param desImg 待识别/比对的图像对象
     */
    public int recognize(RawImage srcImg, RawImage desImg, onRecognitionCallback callback);

    /*定义：识别状态回调*/
    public interface onRecognitionCallback{
        public void onRecognize(Result result);
    }
}
