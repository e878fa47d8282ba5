/*
 * Drives the SDK end to end inside Robolectric. It first registers services from the stubs package
 * with RobotHost, then initializes each API and runs the main looper once so the bindings connect.
 * Each step prints what its listener or return value gives. Waits move the looper clock forward so
 * that delayed callbacks, such as the motor finishing or the dance completing, arrive before the
 * next step. The picture step uses no service: it builds an NV21 frame from a Bitmap and hands it
 * straight to the recognition engine.
 */
package com.velrerix.cruzr.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;

import com.velrerix.cruzr.sdk.dance.DanceControlApi;
import com.velrerix.cruzr.sdk.dance.RemoteDanceListener;
import com.velrerix.cruzr.sdk.face.CruzrFaceApi;
import com.velrerix.cruzr.sdk.face.CruzrFaceCallBackImpl;
import com.velrerix.cruzr.sdk.face.FaceInfo;
import com.velrerix.cruzr.sdk.led.LedRobotApi;
import com.velrerix.cruzr.sdk.motion.MotionRobotApi2;
import com.velrerix.cruzr.sdk.recognition.RawImage;
import com.velrerix.cruzr.sdk.recognition.RecognitionEngineFactory;
import com.velrerix.cruzr.sdk.recognition.Result;
import com.velrerix.cruzr.sdk.recognition.arcsoft.ArcConstant;
import com.velrerix.cruzr.sdk.recognition.arcsoft.ArcSoftEngine;
import com.velrerix.cruzr.sdk.recognition.format.YUVFormat;
import com.velrerix.cruzr.sdk.recognition.utils.ByteUtils;
import com.velrerix.cruzr.sdk.recognition.utils.ImageUtils;
import com.velrerix.cruzr.sdk.ros.RosConstant;
import com.velrerix.cruzr.serverlibutil.aidl.ActionMotorInfo;
import com.velrerix.cruzr.serverlibutil.interfaces.ActionMotorFrameListener;
import com.velrerix.cruzr.serverlibutil.interfaces.ILedOperationResultListener;
import com.velrerix.cruzr.serverlibutil.interfaces.SpeechTtsListener;
import com.velrerix.cruzr.serverlibutil.service.SpeechMainServiceUtil;
import com.velrerix.cruzr.stubs.DanceService;
import com.velrerix.cruzr.stubs.FaceService;
import com.velrerix.cruzr.stubs.LedService;
import com.velrerix.cruzr.stubs.MotorService2;
import com.velrerix.cruzr.stubs.RobotHost;
import com.velrerix.cruzr.stubs.SpeechService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The SDK in use, as an app on the robot uses it: lights an LED, moves a motor, sets a face,
 * dances, speaks and finds a face in a picture, printing what comes back. Its first lines do the
 * robot's part with the stand-ins of stubs/. Run it with: mvn -B test -Dtest=CruzrExample
 */
@RunWith(RobolectricTestRunner.class)
public class CruzrExample {

    /**
     * Moves the main looper's clock forward by millis and runs every task due in that window. With
     * 0 it only runs tasks that are already due, which is enough to deliver the queued service
     * connections.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void run() {
        // The robot's part: its services, as stand-ins.
        RobotHost.serve(LedService.ACTION, RobotHost.CORE, new LedService(1, 2));
        RobotHost.serve(MotorService2.ACTION, RobotHost.CORE, new MotorService2(1, 2));
        // One FaceService instance answers on both the core binding and the launcher binding, so a
        // face set through one is what the other reports.
        FaceService faces = new FaceService().add("smile", "Smiling", "content://faces/smile");
        RobotHost.serve(FaceService.CORE_ACTION, RobotHost.CORE, faces);
        RobotHost.serve(FaceService.LAUNCHER_ACTION, FaceService.LAUNCHER, faces);
        RobotHost.serve(DanceService.ACTION, DanceService.PACKAGE, new DanceService("waltz"));
        RobotHost.serve(SpeechService.ACTION, RobotHost.CORE, new SpeechService("xiaoyan"));

        // The app.
        Context app = RuntimeEnvironment.getApplication();
        LedRobotApi leds = LedRobotApi.get().initializ(app);
        MotionRobotApi2 motion = MotionRobotApi2.getInstance();
        motion.initialize(app);
        CruzrFaceApi.initCruzrFace(app);
        DanceControlApi dance = DanceControlApi.getInstance();
        dance.initialize(app);
        SpeechMainServiceUtil speech = new SpeechMainServiceUtil(app);
        // Runs the queued connection callbacks so that the calls below reach bound services.
        wait(0); // the services connect

        // Turns LED 1 blue at brightness 80. The outcome, including its error code, comes back
        // through onLedTurnOn; onLedTurnOff stays empty because nothing here turns the LED off.
        leds.turnOnLed(1, RosConstant.Color.BLUE, 80, new ILedOperationResultListener() {
            public void onLedTurnOn(int ledId, int colorId, int brightness, int ledMode, int error) {
                System.out.println("LED " + ledId + " on: colour " + colorId + ", brightness " + brightness
                        + ", error " + error);
            }

            public void onLedTurnOff(int ledId, int error) {
            }
        });

        // One move: motor 1 to an absolute 45 degrees over 500 ms. The wait(500) below lets that
        // run time pass on the looper so onComplete can fire before the angle is read back.
        ActionMotorInfo arm = new ActionMotorInfo();
        arm.setMotorId(1);
        arm.setAbsoluteDegree(45);
        arm.setRunMilli(500);
        motion.controlMotor(arm, new ActionMotorFrameListener() {
            public void onStart() {
                System.out.println("motor 1 moving");
            }

            public void onComplete() {
                System.out.println("motor 1 done");
            }

            public void onError(ActionMotorInfo motorInfo, int error) {
                System.out.println("motor 1 error " + error);
            }

            public void onCancel() {
            }
        });
        wait(500);
        // The angle is returned through the caller's array rather than as a return value, so the
        // array is sized to the one id that is asked for.
        int[] degrees = new int[1];
        motion.getMotorsDegree(new int[]{1}, degrees);
        System.out.println("motor 1 at " + degrees[0] + " degrees");

        // Only onCruzrFaceSetCallBack matters here. As CruzrFaceApiTest shows, it receives the
        // request number of this set, not a success flag.
        CruzrFaceApi.setCruzrFace(new CruzrFaceCallBackImpl() {
            public void onCruzrFaceListCallBack(ArrayList<FaceInfo> list) {
            }

            public void onCruzrFaceSetCallBack(int setResult) {
                System.out.println("face set, request " + setResult);
            }

            public void onCurrentFaceIdCallBack(String faceId) {
            }

            public void onCruzrFaceNameCallBack(String name) {
            }

            public void onCruzrFaceUriCallBack(String uri) {
            }
        }, "smile", false, false);

        // Prints the status in hex. Waiting DANCE_MILLIS of looper time lets the dance reach its
        // completion callback before speech starts.
        dance.dance("waltz", new RemoteDanceListener() {
            public void onResult(int status) {
                System.out.println("dance status 0x" + Integer.toHexString(status));
            }
        });
        wait((int) DanceService.DANCE_MILLIS);

        speech.onPlay("Hi, I am a robot.", new SpeechTtsListener() {
            public void onStart(float duration) {
                System.out.println("speaking for " + duration + " s");
            }

            public void onEnd() {
                System.out.println("done speaking");
            }
        });
        // Gives the speech callbacks five seconds of looper time to arrive before the picture
        // step.
        wait(5000);

        // A 64x48 black picture with a white block 16 pixels wide (x 20 to 35) and 20 high (y 10
        // to 29).
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        for (int y = 10; y < 30; y++) {
            for (int x = 20; x < 36; x++) {
                picture.setPixel(x, y, Color.WHITE);
            }
        }
        // The NV21 bytes go to the engine wrapped in a ByteBuffer, together with their format, the
        // frame size, orientation 0 and a rect covering the whole frame.
        YUVFormat.NV21 frame = ImageUtils.getNV21ByBitmap(picture);
        ArcSoftEngine engine = RecognitionEngineFactory.createArcSoftEngine();
        Result found = engine.detect(new RawImage(ByteUtils.wrapToByteBuffer(frame.getData()),
                ArcConstant.format.ASVL_PAF_NV21, frame.getWidth(), frame.getHeight(),
                ArcConstant.orientation.AFR_FOC_0, new Rect(0, 0, frame.getWidth(), frame.getHeight())));
        // Indexes the first location, so this line expects the engine to report at least one face.
        System.out.println("faces found: " + found.getCount() + ", at " + found.getLocations()[0].toShortString());
        engine.release();
    }
}
