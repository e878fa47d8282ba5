package com.velrerix.cruzr.sdk.face;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.velrerix.cruzr.face.aidl.CruzrFaceImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static entry point for faces: sets a face through the core service and lists faces through the
 * launcher service. initCruzrFace must run first, since the other calls use mContext.
 */
public class CruzrFaceApi {
    private static CruzrFaceCallBackImpl mCruzrFaceCallBackImpl;
    private static Context mContext;

    private static String mAppId = "";
    private static String mFaceId = "";
    private static boolean isCoreConn = false;
    private static boolean isLauncherConn = false;

    private static CruzrFaceImpl asCoreInterface;
    private static CruzrFaceImpl asLauncherInterface;

    private static Intent launcherService;
    private static Intent coreService;

    private static final String CORESERVICE_ACTION = "com.velrerix.cruzr.coreservices.face.CruzrCoreFaceServie";
    private static final String LAUNCHERSERVICE_PACKNAME = "com.velrerix.cruzr.launcher";
    private static final String LAUNCHERSERVICE_ACTION = "com.velrerix.cruzr.launcher.services.LauncherFaceService";

    /**
     * Next request id, starting at 100; each setCruzrFace call takes the current value and then
     * increments it.
     */
    private static int requestId = 100;
    private static Map<String, CruzrFaceCallBackImpl> callBackMap = new HashMap<>();
    private static boolean isSmile = true;
    private static boolean isPlayMusic = true;
    private static boolean isLoop = true;
    private static ExecutorService newFixedThreadPool;
    private static GetFaceListTask getFaceListTask;

    /**
     * Runs only after the launcher binding connects; an empty reply produces no callback.
     */
    private static void decodeFaceList() {
        try {
            String cruzrFaceListJson = asLauncherInterface.getCruzrFaceList();
            Log.e("decodeFaceList", cruzrFaceListJson + "");
            if (!StringUtils.isEmpty(cruzrFaceListJson)) {
                Gson gson = new Gson();
                FaceListJson faceListJson = gson.fromJson(cruzrFaceListJson, FaceListJson.class);
                if (faceListJson != null) {
                    if (mCruzrFaceCallBackImpl != null) {
                        mCruzrFaceCallBackImpl.onCruzrFaceListCallBack(faceListJson.faceList);
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private static ServiceConnection LauncherConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            isLauncherConn = false;
            asLauncherInterface = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isLauncherConn = true;
            asLauncherInterface = CruzrFaceImpl.Stub.asInterface(service);
            decodeFaceList();
        }
    };
    /**
     * On connect this sends the last request stored by setCruzrFace, so a set made before binding
     * finished still goes out, but only the latest one, since the fields are single statics.
     */
    private static ServiceConnection coreConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both makes the next setCruzrFace bind again.
            isCoreConn = false;
            asCoreInterface = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("FaceApi", "onCoreServiceConnected");
            isCoreConn = true;
            asCoreInterface = CruzrFaceImpl.Stub.asInterface(service);
            decodeSetFace();
        }
    };

    private static int decodeSetFace() {
        int setCruzrFaceResult = -1;
        if (asCoreInterface != null) {
            try {
                setCruzrFaceResult = asCoreInterface.setCruzrFace(mAppId, mFaceId, isPlayMusic, isLoop);
                // The service's return value is the map key, so a callback fires only when it
                // equals a request id handed out by setCruzrFace.
                CruzrFaceCallBackImpl cruzrFaceCallBackImpl = callBackMap.get("" + setCruzrFaceResult);
                if (cruzrFaceCallBackImpl != null) {
                    cruzrFaceCallBackImpl.onCruzrFaceSetCallBack(setCruzrFaceResult);
                }
                Log.e("FaceApi", "onCoreServiceConnected" + setCruzrFaceResult);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return setCruzrFaceResult;
    }

    public static void initCruzrFace(Context context) {
        // The application context keeps this static field from holding an Activity.
        mContext = context.getApplicationContext();
    }

    //外部调用
    public static int getCruzrFacesList(CruzrFaceCallBackImpl cruzrFaceCallBackImpl) {
        // Lazily created pool of 5 threads; the list arrives later through the callback, and the
        // return value is always 1.
        if (newFixedThreadPool==null){
            newFixedThreadPool = Executors.newFixedThreadPool(5);
        }
        getFaceListTask = new GetFaceListTask(mContext,cruzrFaceCallBackImpl);
        newFixedThreadPool.execute(getFaceListTask);
        return 1;
    }

    public static int setCruzrFace(CruzrFaceCallBackImpl cruzrFaceCallBackImpl, String faceId, boolean isPlayMusic, boolean isLoop) {
        CruzrFaceApi.isPlayMusic = isPlayMusic;
        CruzrFaceApi.isLoop = isLoop;
        Log.e("FaceApi", "setFace");
        // Example: faceId "smile" with requestId 100 sends "smile&100", keys the callback "100",
        // returns 100 and leaves 101 for the next call.
        callBackMap.put("" + requestId, cruzrFaceCallBackImpl);
        mAppId = getPackageName(mContext);
        Log.e("FaceApi", "setFace==" + mAppId);
        mFaceId = faceId + "&" + requestId;
        mCruzrFaceCallBackImpl = cruzrFaceCallBackImpl;
        if (isCoreConn && asCoreInterface != null) {
            decodeSetFace();
        } else {
            bindCoreService(mContext);
        }
        return requestId++;
    }

    /**
     * 获取包名
     */
    private static String getPackageName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        String packageName = "";
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            String versionName = info.versionName;    //版本名
            int versionCode = info.versionCode;    //版本号
            //用户定义的包名
            packageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Empty string when the package lookup fails.
        return packageName;
    }

    private static void bindLauncherService(Context context) {
        if (context != null) {
            launcherService = new Intent(LAUNCHERSERVICE_ACTION);
            launcherService.setPackage(LAUNCHERSERVICE_PACKNAME);
            context.bindService(launcherService, LauncherConn, Context.BIND_AUTO_CREATE);
        }
    }

    private static void bindCoreService(Context context) {
        coreService = new Intent(CORESERVICE_ACTION);
        // An explicit package is needed because Android 5.0 and later reject implicit service
        // intents.
        coreService.setPackage("com.velrerix.cruzr.coreservices");
        context.bindService(coreService, coreConn, Context.BIND_AUTO_CREATE);
    }
}
