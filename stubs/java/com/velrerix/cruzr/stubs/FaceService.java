package com.velrerix.cruzr.stubs;

import com.velrerix.cruzr.face.aidl.CruzrFaceImpl;
import com.velrerix.cruzr.serverlibutil.utils.UtilsConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the robot's face services, the core one that sets the face on the face screen and
 * the launcher's one that lists the faces; one object serves both intents. It holds a table of
 * faces (id, description, uri), the face now shown and whether it shows its background, and each
 * app's background control flag.
 */
public class FaceService extends CruzrFaceImpl.Stub {
    public static final String CORE_ACTION = "com.velrerix.cruzr.coreservices.face.CruzrCoreFaceServie";
    public static final String LAUNCHER_ACTION = "com.velrerix.cruzr.launcher.services.LauncherFaceService";
    public static final String LAUNCHER = "com.velrerix.cruzr.launcher";

    private final Map<String, String[]> faces = new LinkedHashMap<>();
    private final Map<String, Boolean> controlBG = new HashMap<>();
    private String currentFaceId = "";
    private boolean background;

    public FaceService add(String faceId, String description, String uri) {
        faces.put(faceId, new String[]{description, uri});
        return this;
    }

    public String currentFace() {
        return currentFaceId;
    }

    public boolean showsBackground() {
        return background;
    }

    public Boolean controlsBackground(String appId) {
        return controlBG.get(appId);
    }

    @Override
    public String getCruzrFaceList() {
        try {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String[]> face : faces.entrySet()) {
                list.put(new JSONObject().put("faceId", face.getKey()).put("faceDesc", face.getValue()[0]));
            }
            return new JSONObject().put("faceList", list).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int setCruzrFace(String appId, String faceId, boolean isPlayMusic, boolean isLoop) {
        return show(faceId, true);
    }

    @Override
    public int setCruzrFaceBG(String appId, String faceId, boolean isPlayMusic, boolean isLoop) {
        return show(faceId, false);
    }

    /** faceAndRequest is "faceId&requestId": a known face is shown and its request id returned. */
    private int show(String faceAndRequest, boolean withBackground) {
        int split = faceAndRequest.lastIndexOf('&');
        if (split < 0 || !faces.containsKey(faceAndRequest.substring(0, split))) {
            return -1;
        }
        currentFaceId = faceAndRequest.substring(0, split);
        background = withBackground;
        return Integer.parseInt(faceAndRequest.substring(split + 1));
    }

    @Override
    public int setControlBG(String appId, boolean isControl) {
        controlBG.put(appId, isControl);
        return UtilsConstant.ErrorCode.RESULT_SUCCESS;
    }

    @Override
    public String getCurrentFaceId() {
        return currentFaceId;
    }

    @Override
    public String getCruzrFaceNameByFaceId(String faceId) {
        String[] face = faces.get(faceId);
        return face == null ? "" : face[0];
    }

    @Override
    public String getCruzrFaceUriByFaceId(String faceId) {
        String[] face = faces.get(faceId);
        return face == null ? "" : face[1];
    }
}
