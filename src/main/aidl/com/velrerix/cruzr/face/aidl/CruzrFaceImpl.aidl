package com.velrerix.cruzr.face.aidl;

interface CruzrFaceImpl {
    String getCruzrFaceList();

    int setCruzrFace(String appId, String faceId, boolean isPlayMusic, boolean isLoop);

    int setCruzrFaceBG(String appId, String faceId, boolean isPlayMusic, boolean isLoop);

    int setControlBG(String appId, boolean isControl);

    String getCurrentFaceId();

    String getCruzrFaceNameByFaceId(String faceId);

    String getCruzrFaceUriByFaceId(String faceId);
}
