/*
 * Serializable pair of public strings for one face: its ID and description.
 */
package com.velrerix.cruzr.sdk.face;

import java.io.Serializable;

public class FaceInfo implements Serializable {
    public String faceId;//表情的ID
    public String faceDesc;//表情的描述
}
