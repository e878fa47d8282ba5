package com.velrerix.cruzr.sdk.face;

import java.util.ArrayList;

/**
 * Face results; the set callback receives the service's returned value.
 */
public interface CruzrFaceCallBackImpl {
    void onCruzrFaceListCallBack(ArrayList<FaceInfo> faceList);
    void onCruzrFaceSetCallBack(int index);
}
