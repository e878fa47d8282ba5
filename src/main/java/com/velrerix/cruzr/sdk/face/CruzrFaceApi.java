/*
 * Lets an app query and change the displayed face through two bound services that expose the same
 * CruzrFaceImpl interface: a launcher service answers face id, name and URI queries, and a core
 * service applies face and background settings. Each public call stores its arguments and callback
 * in static fields. It then either calls the connected service at once or binds it, and the
 * ServiceConnection replays the stored request from setFaceMode or mCurrentRequestMode when the
 * binder arrives. Set requests are numbered from requestId, and their callbacks wait in
 * callBackMap until the matching answer comes back. initCruzrFace must run first, since the later
 * calls read the context it stores.
 */
package com.velrerix.cruzr.sdk.face;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.velrerix.cruzr.face.aidl.CruzrFaceImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CruzrFaceApi {
    private static final String TAG = "CruzrFaceApi";

    /**
     * Binder proxy for the launcher service, set when LauncherConn connects and cleared to null on
     * disconnect; the public query methods check it and isLauncherConn before calling it.
     */
    private static CruzrFaceImpl asLauncherInterface;
    private static boolean isLauncherConn = false;

    private static Context mContext;
    /**
     * Binder proxy for the core service, managed by coreConn the same way; the decodeSet methods
     * return -1 without a remote call while it is null.
     */
    private static CruzrFaceImpl asCoreInterface;
    private static boolean isCoreConn = false;
    /**
     * Arguments of the pending set request, kept here so coreConn can replay it after a bind; each
     * set call overwrites them, so only the latest request is replayed.
     */
    private static String mAppId = "";
    private static String mFaceId = "";
    /**
     * Callback of the most recent call of any kind; the launcher query results are reported to it,
     * while set results go to the callback found in callBackMap.
     */
    private static CruzrFaceCallBackImpl mCruzrFaceCallBackImpl;
    private static boolean isSmile = true;
    /**
     * Next request id; the first set call returns 100 and each set call then advances it by one.
     */
    private static int requestId = 100;
    private static boolean isPlayMusic = true;
    private static boolean isLoop = true;
    private static Intent launcherService;
    private static Intent coreService;

    private static final String LAUNCHERSERVICE_PACKNAME = "com.velrerix.cruzr.launcher";
    private static final String LAUNCHERSERVICE_ACTION = "com.velrerix.cruzr.launcher.services.LauncherFaceService";
    private static final String CORESERVICE_PACKNAME = "com.velrerix.cruzr.coreservices";
    private static final String CORESERVICE_ACTION = "com.velrerix.cruzr.coreservices.face.CruzrCoreFaceServie";
    /**
     * Pending set callbacks keyed by the request id as a decimal string, such as "100"; an entry
     * is removed when its answer is delivered.
     */
    private static Map<String, CruzrFaceCallBackImpl> callBackMap = new HashMap<String, CruzrFaceCallBackImpl>();
    /**
     * Modes that tell coreConn which core call to replay; FACE_MODE_FACEID has no case there, so
     * it would replay nothing.
     */
    private static final int FACE_MODE_NORMAL = 110;
    private static final int FACE_MODE_BG = 111;
    private static final int FACE_MODE_CONTROL = 112;
    private static final int FACE_MODE_FACEID = 113;
    /**
     * Starts as FACE_MODE_NORMAL, so the core connection made by initCruzrFace also runs
     * decodeSetFace, with whatever mAppId and mFaceId hold at that moment.
     */
    private static int setFaceMode = FACE_MODE_NORMAL;
    /**
     * Launcher query modes; mCurrentRequestMode holds one of them or -1, and -1 matches no case,
     * so a launcher connection then replays nothing.
     */
    private static final int FACE_ID_REQUEST = 120;
    private static final int FACE_NAME_REQUEST = 121;
    private static final int FACE_URI_REQUEST = 122;
    private static int mCurrentRequestMode = -1;
    /**
     * Face id of a pending name or URI query, read by LauncherConn when it replays the query.
     */
    private static String resultFaceId = "";
    private static boolean mIsControl = false;
    /**
     * Request id under which setCruzrFaceControlBG stored its callback, used by
     * decodeSetFaceControlBG as the map key.
     */
    private static int mControlRequestId;

    /**
     * 获取面孔列表
     */
    private static void decodeFaceList() {
        // Fetches the face list as JSON from the launcher service, parses it with Gson into
        // FaceListJson and hands its faceList to the current callback; an empty string, a null
        // parse result or a missing callback ends it quietly, and a RemoteException is only
        // printed.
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

    /**
     * 获取当前使用的面孔id
     */
    private static String decodeFaceId() {
        // Starts as "" so a failed remote call still yields "", which is passed to the callback
        // and returned.
        String currentFaceId = "";
        try {
            currentFaceId = asLauncherInterface.getCurrentFaceId();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (mCruzrFaceCallBackImpl != null) {
            Log.i(TAG, "decodeFaceId currentFaceId:" + currentFaceId + ";callback:" + mCruzrFaceCallBackImpl);
            mCruzrFaceCallBackImpl.onCurrentFaceIdCallBack(currentFaceId);
        }
        return currentFaceId;
    }

    /**
     * 获取面孔名字根据faceId
     */
    private static String decodeFaceName(String faceId) {
        // As in decodeFaceId, a failed remote call leaves "", and the callback still fires with
        // it.
        String faceName = "";
        try {
            faceName = asLauncherInterface.getCruzrFaceNameByFaceId(faceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (mCruzrFaceCallBackImpl != null) {
            Log.i(TAG, "decodeFaceName faceId:" + faceId + ";faceName:" + faceName + ";callback:" + mCruzrFaceCallBackImpl);
            mCruzrFaceCallBackImpl.onCruzrFaceNameCallBack(faceName);
        }
        return faceName;
    }

    /**
     * Asks the launcher service for the URI of faceId, reports it to mCruzrFaceCallBackImpl and
     * returns it; a RemoteException leaves "" for both.
     */
    private static String decodeFaceUri(String faceId) {
        String faceUri = "";
        try {
            faceUri = asLauncherInterface.getCruzrFaceUriByFaceId(faceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (mCruzrFaceCallBackImpl != null) {
            Log.i(TAG, "decodeFaceUri faceId:" + faceId + ";faceUri:" + faceUri + ";callback:" + mCruzrFaceCallBackImpl);
            mCruzrFaceCallBackImpl.onCruzrFaceUriCallBack(faceUri);
        }
        return faceUri;
    }

    /**
     * core服务的绑定
     */
    private static ServiceConnection coreConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both makes the next set call bind again instead of calling a proxy whose
            // service has gone.
            isCoreConn = false;
            asCoreInterface = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            Log.e("FaceApi", "onCoreServiceConnected");


            // The proxy must be stored before the switch, since the decodeSet methods return -1
            // while asCoreInterface is null.
            isCoreConn = true;
            asCoreInterface = CruzrFaceImpl.Stub.asInterface(service);

            // Replays the request recorded by the last set call; for example, setCruzrFaceBG made
            // while unbound leaves FACE_MODE_BG, so decodeSetFaceBG runs here.
            switch (setFaceMode) {
                case FACE_MODE_NORMAL:
                    decodeSetFace();
                    break;
                case FACE_MODE_BG:
                    decodeSetFaceBG();
                    break;
                case FACE_MODE_CONTROL:
                    decodeSetFaceControlBG();
                    break;
            }
        }
    };
    /**
     * Created on the first getCruzrFacesList call with five threads and reused after that.
     */
    private static ExecutorService newFixedThreadPool;
    /**
     * Holds only the most recently submitted task.
     */
    private static GetFaceListTask getFaceListTask;

    /**
     * 根据appid和faceid设置面孔，播放音乐
     */
    private static int decodeSetFace() {
        // Stays -1 when the core service is not connected or the remote call fails; this value
        // only reaches the callback, as setCruzrFace returns the request id instead.
        int setCruzrFaceResult = -1;

        if (asCoreInterface != null) {
            try {

                setCruzrFaceResult = asCoreInterface.setCruzrFace(mAppId, mFaceId, isPlayMusic, isLoop);
                // The service's return value is the lookup key, so a callback runs only if it
                // equals a stored request id: with mFaceId "f1&100", a return of 100 removes and
                // calls the callback stored under "100", while -1 leaves the entry in the map.
                CruzrFaceCallBackImpl cruzrFaceCallBackImpl = callBackMap.remove("" + setCruzrFaceResult);
                if(cruzrFaceCallBackImpl != null) {
                    cruzrFaceCallBackImpl.onCruzrFaceSetCallBack(setCruzrFaceResult);
                }

                Log.e("FaceApi", "onCoreServiceConnected" + setCruzrFaceResult);

            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
        return setCruzrFaceResult;
    }

    /**
     * 根据appid和faceid设置面孔，显示表情，不显示背景
     */
    private static int decodeSetFaceBG() {
        int setCruzrFaceResult = -1;

        if (asCoreInterface != null) {
            try {
                // Same lookup as decodeSetFace: the returned value must equal a stored request id
                // for a callback to run.
                setCruzrFaceResult = asCoreInterface.setCruzrFaceBG(mAppId, mFaceId, isPlayMusic, isLoop);
                CruzrFaceCallBackImpl cruzrFaceCallBackImpl = callBackMap.remove("" + setCruzrFaceResult);
                if(cruzrFaceCallBackImpl != null) {
                    cruzrFaceCallBackImpl.onCruzrFaceSetCallBack(setCruzrFaceResult);
                }

                Log.e("FaceApi", "onCoreServiceConnected" + setCruzrFaceResult);

            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
        return setCruzrFaceResult;
    }

    /**
     * 根据appid设置是否控制背景
     */
    private static int decodeSetFaceControlBG() {
        int setCruzrFaceResult = -1;
        if (asCoreInterface != null) {
            try {
                setCruzrFaceResult = asCoreInterface.setControlBG(mAppId, mIsControl);
                // The service answers no request id, so the callback is found by the one kept
                // when the request was made.
                CruzrFaceCallBackImpl cruzrFaceCallBackImpl = callBackMap.remove("" + mControlRequestId);
                if(cruzrFaceCallBackImpl != null) {
                    cruzrFaceCallBackImpl.onCruzrFaceSetCallBack(setCruzrFaceResult);
                }

                Log.e("FaceApi", "onCoreServiceConnected" + setCruzrFaceResult);

            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
        return setCruzrFaceResult;
    }

    /**
     * 初始化服务
     */
    public static void initCruzrFace(Context context) {
        // 建立服务
        mContext = context.getApplicationContext();
        // Binds both services at once; on connection the launcher replays nothing, since
        // mCurrentRequestMode starts at -1.
        bindCoreService(mContext);
        bindLauncherService(mContext);
    }

    /**
     * 获取id列表
     */
    public static int getCruzrFacesList(CruzrFaceCallBackImpl callBack) {
        if (newFixedThreadPool == null) {
            newFixedThreadPool = Executors.newFixedThreadPool(5);
        }

        getFaceListTask = new GetFaceListTask(mContext, callBack);
        newFixedThreadPool.execute(getFaceListTask);
        // Returns 1 straight after queuing the task, before it has run.
        return 1;
    }

    /**
     * 根据appid和faceid设置面孔，显示表情，显示背景
     */
    public static int setCruzrFace(CruzrFaceCallBackImpl callBack, String faceId, boolean playMusic, boolean loop) {

        // Clears any pending launcher query, so a later launcher connection does not replay it,
        // and resets mFaceId before the new one is built.
        mCurrentRequestMode = -1;
        mFaceId = "";
        setFaceMode = FACE_MODE_NORMAL;
        isPlayMusic = playMusic;
        isLoop = loop;
        Log.e("FaceApi", "setFace");

        // The callback is stored under the current id before the call, so decodeSetFace can find
        // it by the value the service returns.
        callBackMap.put("" + requestId, callBack);
        mAppId = getPackageName(mContext);
        Log.e("FaceApi", "setFace==" + mAppId);
        // The request id travels inside the face id after an "&"; with faceId "f1" and requestId
        // 100, the service receives "f1&100".
        mFaceId = faceId + "&" + requestId;
        mCruzrFaceCallBackImpl = callBack;
        // When unbound, the call waits for coreConn to replay it from the fields set above; the id
        // is returned either way.
        if (isCoreConn && asCoreInterface != null) {
            decodeSetFace();
        } else {
            bindCoreService(mContext);
        }
        // Returns the id the callback was stored under, such as 100, then advances the counter to
        // 101.
        return requestId++;
    }

    /**
     * 根据appid和faceid设置面孔，显示表情，不显示背景
     */
    public static int setCruzrFaceBG(CruzrFaceCallBackImpl callBack, String faceId, boolean playMusic, boolean loop) {

        // Unlike setCruzrFace, this leaves mCurrentRequestMode as it is, so a pending launcher
        // query still replays on the next launcher connection.
        setFaceMode = FACE_MODE_BG;
        isPlayMusic = playMusic;
        isLoop = loop;
        Log.e("FaceApi", "setFace");
        callBackMap.put("" + requestId, callBack);
        mAppId = getPackageName(mContext);
        Log.e("FaceApi", "setFace==" + mAppId);
        mFaceId = faceId + "&" + requestId;
        mCruzrFaceCallBackImpl = callBack;
        if (isCoreConn && asCoreInterface != null) {
            decodeSetFaceBG();
        } else {
            bindCoreService(mContext);
        }
        return requestId++;
    }

    /**
     * 设置是否控制背景，appid取自当前应用包名
     */
    public static int setCruzrFaceControlBG(CruzrFaceCallBackImpl callBack, String appId, boolean isControl) {
        mIsControl = isControl;
        setFaceMode = FACE_MODE_CONTROL;
        Log.e("FaceApi", "setFace");
        callBackMap.put("" + requestId, callBack);
        // Kept because the control call is matched to its callback by this id, not by the
        // service's answer.
        mControlRequestId = requestId;
        // The app id is this app's own package name, as for the other set calls.
        mAppId = getPackageName(mContext);
        mCruzrFaceCallBackImpl = callBack;
        if (isCoreConn && asCoreInterface != null) {
            decodeSetFaceControlBG();
        } else {
            bindCoreService(mContext);
        }
        return requestId++;
    }

    /**
     * 返回当前显示的脸的id
     * 同步
     */
    public static String getCurrentFaceId(CruzrFaceCallBackImpl callBack) {
        mCruzrFaceCallBackImpl = callBack;
        mCurrentRequestMode = FACE_ID_REQUEST;
        mFaceId = "";
        // Stays "-1" when the launcher is not bound yet; the real id then arrives only through
        // onCurrentFaceIdCallBack once LauncherConn replays the query, and when bound it is both
        // returned and sent to the callback.
        String returnFaceId = "-1";
        if (isLauncherConn && asLauncherInterface != null) {
            returnFaceId = decodeFaceId();
        } else {
            bindLauncherService(mContext);
        }
        return returnFaceId;
    }

    /**
     * 返回faceName
     * 同步
     */

    public static String getCruzrFaceNameByFaceId(CruzrFaceCallBackImpl callBack, String faceId) {
        // TextUtils.isEmpty is true for null as well, so null and "" both throw before any shared
        // state changes.
        if (TextUtils.isEmpty(faceId)) {
            throw new IllegalArgumentException("faceId异常 face==" + faceId);
        }
        Log.i(TAG, "getCruzrFaceNameByFaceId callback：" + callBack);
        mCruzrFaceCallBackImpl = callBack;
        mCurrentRequestMode = FACE_NAME_REQUEST;
        // Kept so LauncherConn can replay the lookup for this id after a bind; until then the
        // method returns "-1".
        resultFaceId = faceId;
        String returnFaceName = "-1";
        if (isLauncherConn && asLauncherInterface != null) {
            Log.i(TAG, "decodeFaceName：" + faceId);
            returnFaceName = decodeFaceName(faceId);
        } else {
            bindLauncherService(mContext);
        }
        return returnFaceName;
    }

    /**
     * 获取脸的Uri
     * 同步
     */
    public static String getCruzrFaceUriByFaceId(CruzrFaceCallBackImpl callBack, String faceId) {
        if (TextUtils.isEmpty(faceId)) {
            throw new IllegalArgumentException("faceId异常 face==" + faceId);
        }
        Log.i(TAG, "getCruzrFaceUriByFaceId callback：" + callBack);
        mCruzrFaceCallBackImpl = callBack;
        mCurrentRequestMode = FACE_URI_REQUEST;
        resultFaceId = faceId;
        String returnFaceUri = "-1";
        // Same pattern as the name query: a bound launcher returns the URI at once, otherwise "-1"
        // is returned and the callback gets the URI later.
        if (isLauncherConn && asLauncherInterface != null) {
            Log.i(TAG, "decodeFaceUri：" + faceId);
            returnFaceUri = decodeFaceUri(faceId);
        } else {
            bindLauncherService(mContext);
        }
        return returnFaceUri;
    }

    /**
     * 获取packages
     */
    private static String getPackageName(Context context) {
        // Resolves this app's package through PackageManager, and a NameNotFoundException leaves
        // "" as the app id; the context must be non-null, so initCruzrFace has to run first.
        String packageName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }


    /**
     * lanchner服务的绑定
     */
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

            // Replays only the latest query; a name query made while unbound leaves
            // FACE_NAME_REQUEST and resultFaceId, so decodeFaceName reports the name here. The
            // mode is not reset afterwards, so a reconnect replays the same query.
            switch (mCurrentRequestMode) {
                case FACE_ID_REQUEST:
                    decodeFaceId();
                    break;
                case FACE_NAME_REQUEST:
                    decodeFaceName(resultFaceId);
                    break;
                case FACE_URI_REQUEST:
                    decodeFaceUri(resultFaceId);
                    break;
            }
        }
    };

    /**
     * Uses an explicit package because Android requires explicit intents to bind services, and
     * BIND_AUTO_CREATE starts the service if it is not running; a null context skips the bind.
     */
    private static void bindLauncherService(Context context) {
        if (context != null) {
            launcherService = new Intent(LAUNCHERSERVICE_ACTION);
            launcherService.setPackage(LAUNCHERSERVICE_PACKNAME);
            context.bindService(launcherService, LauncherConn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Same binding as bindLauncherService, but without the null check, so it needs the context
     * stored by initCruzrFace.
     */
    private static void bindCoreService(Context context) {
        coreService = new Intent(CORESERVICE_ACTION);
        coreService.setPackage(CORESERVICE_PACKNAME);
        context.bindService(coreService, coreConn, Context.BIND_AUTO_CREATE);
    }

}
