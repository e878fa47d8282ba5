/*
 * Runs the four engines, ASFDEngine, ASFTEngine, ASFEEngine and ASFREngine, on Frames pictures,
 * opening each before a test and releasing it after. Detection outlines feed estimation and
 * recognition, recognition yields one 64-long FaceModel per outline, and search compares one model
 * or a whole recognition against known models at a threshold. The tests also cover outlines set by
 * the app and passed through a byte buffer, the interrupt flag, an empty frame and a released
 * detector.
 */
package com.velrerix.cruzr.sdk.recognition2.arcsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.velrerix.cruzr.sdk.recognition.Frames;
import com.velrerix.cruzr.sdk.recognition.RawImage;
import com.velrerix.cruzr.sdk.recognition2.model.FaceMatch;
import com.velrerix.cruzr.sdk.recognition2.model.FaceModel;
import com.velrerix.cruzr.sdk.recognition2.model.FaceOutline;
import com.velrerix.cruzr.sdk.recognition2.model.FacePair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ASFEnginesTest {
    private final ASFDEngine detector = new ASFDEngine();
    private final ASFTEngine tracker = new ASFTEngine();
    private final ASFEEngine estimator = new ASFEEngine();
    private final ASFREngine recognizer = new ASFREngine();

    @Before
    public void open() {
        detector.open();
        tracker.open();
        estimator.open();
        recognizer.open();
    }

    @After
    public void release() {
        detector.release();
        tracker.release();
        estimator.release();
        recognizer.release();
    }

    private FaceModel modelOf(RawImage frame) {
        // Takes the first model only, so the frame needs at least one shape.
        return recognizer.recognize(frame, detector.detect(frame)).getFaceModels()[0];
    }

    private static FaceOutline outline(int left, int top, int right, int bottom) {
        FaceOutline outline = new FaceOutline();
        outline.orientation = ArcSoftConstant.Orientation.AFR_FOC_0;
        outline.location = new Rect(left, top, right, bottom);
        return outline;
    }

    @Test
    public void detectsEstimatesRecognizesAndSearches() {
        RawImage frame = Frames.image(10, 8, 30, 40);
        ASFaceDetection detection = detector.detect(frame);
        assertEquals(1, detection.getCount());
        assertEquals(new Rect(10, 8, 30, 40), detection.getOutlines()[0].location);
        assertEquals(ArcSoftConstant.Orientation.AFR_FOC_0, detection.getOutlines()[0].orientation);

        byte[] nv21 = Frames.nv21(10, 8, 30, 40);
        // A direct buffer has no accessible backing array, yet the tracker still finds the shape
        // in it.
        ByteBuffer direct = ByteBuffer.allocateDirect(nv21.length).put(nv21);
        assertEquals(new Rect(10, 8, 30, 40), tracker.detect(Frames.image(direct)).getOutlines()[0].location);

        ASFaceEstimation estimation = estimator.estimate(frame, detection, true);
        assertEquals(1, estimation.getCount());
        // The synthetic shape yields unknown age and gender.
        assertEquals(ArcSoftConstant.Age.UNKNOWN, estimation.getExtras()[0].age);
        assertEquals(ArcSoftConstant.Gender.UNKNOWN, estimation.getExtras()[0].gender);

        ASFaceRecognition recognition = recognizer.recognize(frame, detection);
        assertEquals(1, recognition.getModelCount());
        FaceModel model = recognition.getFaceModels()[0];
        assertEquals(64, model.length);
        FaceModel other = modelOf(Frames.image(36, 4, 44, 22, 52, 4, 60, 22));
        assertEquals(1f, recognizer.compare(model, model), 0);
        // A model scores 1 against itself and below 0.8 against another shape.
        assertTrue(recognizer.compare(model, other) < 0.8f);

        List<FaceModel> known = Arrays.asList(other, model);
        FacePair pair = recognizer.search(0.8f, model, known);
        // The matched model is the same instance held in the known list.
        assertSame(model, pair.matchModel);
        FaceMatch match = recognizer.search(0.8f, recognition, known);
        assertEquals(1, match.getCount());
        // getCount counts the faces in the recognition and getMatch those that found a known
        // model.
        assertEquals(1, match.getMatch());
        // When no known model reaches the threshold, search still returns a pair, with a null
        // matchModel.
        assertNull(recognizer.search(0.8f, model, Collections.singletonList(other)).matchModel);
    }

    @Test
    public void outlinesSetByTheAppAreRecognizedFaceByFace() {
        RawImage frame = Frames.image(4, 4, 20, 20, 40, 20, 46, 44, 54, 20, 60, 44);
        ASFaceDetection detection = detector.detect(frame);
        // setOutlines replaces the detected outlines, and the count follows the new array.
        detection.setOutlines(new FaceOutline[]{outline(4, 4, 20, 20), outline(40, 20, 60, 44)});
        assertEquals(2, detection.getCount());

        ByteBuffer input = ArcSoftInfo.createByteBuffer();
        ArcSoftInfo.fillFaceInfoInput(input, detection);
        // fillFaceInfoInput writes the outlines into the buffer and this constructor reads them
        // back in the same order.
        ASFaceDetection parsed = new ASFaceDetection(input);
        assertEquals(new Rect(40, 20, 60, 44), parsed.getOutlines()[1].location);

        FaceModel first = modelOf(Frames.image(4, 4, 20, 20));
        FaceMatch match = recognizer.search(0.9f, recognizer.recognize(frame, parsed), Collections.singletonList(first));
        assertEquals(2, match.getCount());
        assertEquals(1, match.getMatch());
        // At 0.9 only the first face matches the single known model, so one face is matched and
        // one is unknown.
        assertEquals(1, match.getUnknown());
        assertSame(first, match.getMatchPair(0).matchModel);
        assertNull(match.getPair(1).matchModel);
    }

    @Test
    public void interruptStopsSearchesUntilCleared() {
        FaceModel model = modelOf(Frames.image(10, 8, 30, 40));
        // While interrupted, search returns null; interrupted() reports true and clears the flag,
        // so isInterrupted then reports false and the next search works.
        recognizer.interrupt();
        assertNull(recognizer.search(0.5f, model, Collections.singletonList(model)));
        assertTrue(recognizer.interrupted());
        assertFalse(recognizer.isInterrupted());
        assertSame(model, recognizer.search(0.5f, model, Collections.singletonList(model)).matchModel);
    }

    @Test
    public void aFrameWithNoFaceGivesNoFaceModels() {
        RawImage frame = Frames.image();
        ASFaceDetection detection = detector.detect(frame);
        assertEquals(0, detection.getCount());
        assertEquals(0, estimator.estimate(frame, detection, true).getCount());
        ASFaceRecognition recognition = recognizer.recognize(frame, detection);
        assertEquals(0, recognition.getModelCount());
        // No face, or an empty model with an empty known list, makes search return null.
        assertNull(recognizer.search(0.5f, recognition, Collections.<FaceModel>emptyList()));
        assertNull(recognizer.search(0.5f, new FaceModel(), Collections.<FaceModel>emptyList()));

        detector.release();
        // A released detector returns null, and reopening it restores detection.
        assertNull(detector.detect(frame));
        detector.open();
        assertEquals(0, detector.detect(frame).getCount());
    }
}
