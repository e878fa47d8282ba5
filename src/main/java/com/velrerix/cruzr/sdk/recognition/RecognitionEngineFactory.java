/*
 * Fetches the ArcSoftEngine through getInstance and calls init before returning it, so callers get
 * an engine that is already initialized.
 */
package com.velrerix.cruzr.sdk.recognition;

import com.velrerix.cruzr.sdk.recognition.arcsoft.ArcSoftEngine;

public class RecognitionEngineFactory {
    public static ArcSoftEngine createArcSoftEngine() {
        ArcSoftEngine arcSoftEngine = ArcSoftEngine.getInstance();
        arcSoftEngine.init();
        return arcSoftEngine;
    }

}
