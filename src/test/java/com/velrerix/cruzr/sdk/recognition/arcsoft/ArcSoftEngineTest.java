/*
 * Tests the engine from RecognitionEngineFactory on Frames pictures, with the match threshold set
 * to 0 before each test and the engine released after. detect, extractFeature and
 * calculateSimilarity answer in the call, while recognize starts a background task, returns a code
 * at once and later hands its Result to the callback, which puts it on the results queue. Only one
 * task runs at a time, so send retries while the engine answers busy and next then waits for the
 * result. The tests also cover bad input, a busy engine, a released engine, a failing task, and
 * thresholds outside 0 to 1.
 */
package com.velrerix.cruzr.sdk.recognition.arcsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.velrerix.cruzr.sdk.recognition.Frames;
import com.velrerix.cruzr.sdk.recognition.RawImage;
import com.velrerix.cruzr.sdk.recognition.RecognitionAdapter;
import com.velrerix.cruzr.sdk.recognition.RecognitionEngineFactory;
import com.velrerix.cruzr.sdk.recognition.Recognizable;
import com.velrerix.cruzr.sdk.recognition.Result;
import com.velrerix.cruzr.sdk.recognition.bean.Face;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ArcSoftEngineTest {
    /**
     * Left, top, right, bottom; the two rectangles do not overlap.
     */
    private static final int[] SHAPE_A = {10, 8, 30, 40};
    private static final int[] SHAPE_B = {36, 4, 60, 22};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ArcSoftEngine engine;
    /**
     * The callback runs on the engine's thread, and this queue hands its result to the test
     * thread.
     */
    private final BlockingQueue<Result> results = new LinkedBlockingQueue<>();
    private final Recognizable.onRecognitionCallback callback = new Recognizable.onRecognitionCallback() {
        @Override
        public void onRecognize(Result result) {
            results.add(result);
        }
    };

    /** How an app hands in its faces. */
    static class KnownFaces extends ArcSoftRecognitionAdapter {
        private final List<Face> faces;

        KnownFaces(Face... faces) {
            this.faces = Arrays.asList(faces);
        }

        @Override
        public Face getItem(int position) {
            return faces.get(position);
        }

        @Override
        public int getCount() {
            return faces.size();
        }
    }

    @Before
    public void create() {
        engine = RecognitionEngineFactory.createArcSoftEngine();
        engine.setMatchThreshold(0);
    }

    @After
    public void release() {
        engine.release();
    }

    interface Request {
        int send();
    }

    /**
     * The engine stays busy until its task, callback included, has returned: like an app, this
     * asks again while it answers busy, then waits for the result.
     */
    private Result recognize(Request request) throws InterruptedException {
        send(request);
        return next();
    }

    private void send(Request request) throws InterruptedException {
        // Retries every 5 ms for up to 10 seconds while busy, then requires the request to have
        // been accepted.
        long end = System.currentTimeMillis() + 10000;
        int code;
        while ((code = request.send()) == Result.RET_ENGINE_IS_BUSY && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertEquals(Result.RET_ENGINE_RECOGNIZE, code);
    }

    private Result next() throws InterruptedException {
        // Null here means no callback arrived within 10 seconds.
        Result result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull(result);
        return result;
    }

    @Test
    public void detectsTheBrightShape() {
        Result result = engine.detect(Frames.image(SHAPE_A));
        assertEquals(Result.RET_DETECT_SUCCESS, result.getCode());
        assertEquals(1, result.getCount());
        // The found location is exactly the bright rectangle.
        assertEquals(new Rect(10, 8, 30, 40), result.getLocations()[0]);
        assertEquals(ArcConstant.orientation.AFR_FOC_0, result.getOrientation());
    }

    @Test
    public void extractsFeaturesFromFilesAndComparesImages() throws Exception {
        File a = Frames.png(folder.getRoot(), "a", SHAPE_A);
        byte[] feature = engine.extractFeature(a, ArcConstant.orientation.AFR_FOC_0);
        // Features are 64 bytes, and the same shape taken from a PNG and from NV21 bytes scores a
        // similarity of 1.
        assertEquals(64, feature.length);
        assertEquals(1f, engine.calculateSimilarity(feature, engine.extractFeature(Frames.image(SHAPE_A))), 0);
        // An unreadable file gives null rather than an exception.
        assertNull(engine.extractFeature(new File(folder.getRoot(), "missing.png"), 1));
        // each read closes its file
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            engine.extractFeature(a, ArcConstant.orientation.AFR_FOC_0);
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 10);

        RawImage imageA = Frames.image(SHAPE_A);
        assertEquals(Result.RET_RECOGNIZE_MATCH, recognize(() -> engine.recognize(imageA, imageA, callback)).getCode());
        RawImage imageB = Frames.image(SHAPE_B);
        assertEquals(Result.RET_RECOGNIZE_NOT_MATCH, recognize(() -> engine.recognize(imageA, imageB, callback)).getCode());
    }

    @Test
    public void recognizesTheRightFaceOfTheApps() throws Exception {
        Face anna = new Face("anna", engine.extractFeature(Frames.png(folder.getRoot(), "anna", SHAPE_A), 1));
        Face ben = new Face("ben", engine.extractFeature(Frames.png(folder.getRoot(), "ben", SHAPE_B), 1));

        RawImage image = Frames.image(SHAPE_B);
        // The cast gives access to the matched face and the feature taken from the image.
        ArcRecognitionResult result = (ArcRecognitionResult) recognize(
                () -> engine.recognize(image, new KnownFaces(anna, ben), callback));
        assertEquals(Result.RET_RECOGNIZE_MATCH, result.getCode());
        assertEquals("ben", result.getFace().getId());
        assertEquals(64, result.getFeature().length);

        assertEquals(Result.RET_RECOGNIZE_NOT_MATCH,
                recognize(() -> engine.recognize(image, new ArcSoftRecognitionAdapter(), callback)).getCode());
    }

    @Test
    public void badInputBusyAndReleasedEngines() throws Exception {
        // Null input is refused with RET_INVALID_DATA before any task starts, and a frame with no
        // shape fails detection.
        assertEquals(Result.RET_INVALID_DATA, engine.detect(null).getCode());
        assertEquals(Result.RET_INVALID_DATA, engine.recognize(null, new KnownFaces(), callback));
        assertEquals(Result.RET_INVALID_DATA, engine.recognize(Frames.image(SHAPE_A), (RawImage) null, callback));
        assertEquals(Result.RET_DETECT_FAIL, engine.detect(Frames.image()).getCode());

        final CountDownLatch hold = new CountDownLatch(1);
        RawImage image = Frames.image(SHAPE_A);
        // This callback blocks on the latch, so the task is still running and the next recognize
        // is answered busy until countDown.
        engine.recognize(image, image, new Recognizable.onRecognitionCallback() {
            @Override
            public void onRecognize(Result result) {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                results.add(result);
            }
        });
        assertEquals(Result.RET_ENGINE_IS_BUSY, engine.recognize(image, new KnownFaces(), callback));
        hold.countDown();
        assertEquals(Result.RET_RECOGNIZE_MATCH, next().getCode());

        engine.release();
        // After release every call is refused: detect and recognize report not initialized,
        // extraction gives null and similarity gives -1.
        assertEquals(Result.RET_ENGINE_NOT_INITIALIZE, engine.detect(image).getCode());
        assertEquals(Result.RET_ENGINE_NOT_INITIALIZE, engine.recognize(image, image, callback));
        assertNull(engine.extractFeature(image));
        assertEquals(-1f, engine.calculateSimilarity(new byte[64], new byte[64]), 0);
    }

    @Test
    public void aFailedTaskFreesTheEngineAndReleaseWaitsForARunningOne() throws Exception {
        RawImage image = Frames.image(SHAPE_A);
        RecognitionAdapter<Face> otherKind = new RecognitionAdapter<Face>() {
            public int getCount() { return 0; }
            public Face getItem(int position) { return null; }
        };
        // An adapter of another kind is still accepted, but its task fails; the next recognize
        // only goes through once the engine has become free again.
        assertEquals(Result.RET_ENGINE_RECOGNIZE, engine.recognize(image, otherKind, callback));
        assertEquals(Result.RET_RECOGNIZE_MATCH, recognize(() -> engine.recognize(image, image, callback)).getCode());

        final CountDownLatch running = new CountDownLatch(1);
        Face anna = new Face("anna", engine.extractFeature(image));
        // The first getCount call counts down running and sleeps 300 ms, keeping the task mid-run
        // while release is called; the task still delivers its match, so release waits for it.
        send(() -> engine.recognize(image, new KnownFaces(anna) {
            @Override
            public int getCount() {
                if (running.getCount() > 0) {
                    running.countDown();
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return super.getCount();
            }
        }, callback));
        running.await();
        engine.release();
        assertEquals(Result.RET_RECOGNIZE_MATCH, next().getCode());
    }

    @Test
    public void aThresholdOutsideZeroToOneFallsBackTo07() throws Exception {
        RawImage image = Frames.image(SHAPE_A);
        // 1.5 lies outside 0 to 1, so 0.7 is used instead, and getMatchThreshold reports 0.7.
        engine.setMatchThreshold(1.5f);
        assertEquals(Result.RET_RECOGNIZE_MATCH, recognize(() -> engine.recognize(image, image, callback)).getCode());
        assertEquals(0.7f, engine.getMatchThreshold(), 0);

        engine.setMatchThreshold(1f);
        // Identical images score 1, so a threshold of exactly 1 gives no match: the score has to
        // exceed the threshold.
        assertEquals(Result.RET_RECOGNIZE_NOT_MATCH, recognize(() -> engine.recognize(image, image, callback)).getCode());
    }
}
