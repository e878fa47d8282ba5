/*
 * Gson target for the face list reply; faceList holds the parsed entries.
 */
package com.velrerix.cruzr.sdk.face;

import java.io.Serializable;
import java.util.ArrayList;

public class FaceListJson implements Serializable {
    public ArrayList<FaceInfo> faceList;
}
