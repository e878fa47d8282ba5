/*
 * Receives the results of CruzrFaceApi calls through one method for each kind of answer: list, set
 * result, id, name and URI.
 */
package com.velrerix.cruzr.sdk.face;

import java.util.ArrayList;

public interface CruzrFaceCallBackImpl {
    void onCruzrFaceListCallBack(ArrayList<FaceInfo> list);

    /**
     * 设置面孔的结果
     */
    void onCruzrFaceSetCallBack(int setResult);

    void onCurrentFaceIdCallBack(String faceId);

    void onCruzrFaceNameCallBack(String faceName);


    void onCruzrFaceUriCallBack(String faceUri);
}
