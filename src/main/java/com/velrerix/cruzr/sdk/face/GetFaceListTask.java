/*
 * Fetches a face list from a bound service and passes it to a callback. run reuses a connection
 * held in static fields if one is up; otherwise it binds, and onServiceConnected stores the
 * interface and then fetches. decodeFaceList reads a JSON string over the binder, parses it with
 * Gson into FaceListJson and hands its faceList to the callback. Connection state is static and so
 * shared by every task, while each task binds with its own ServiceConnection.
 */
package com.velrerix.cruzr.sdk.face;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.velrerix.cruzr.face.aidl.CruzrFaceImpl;

public class GetFaceListTask implements Runnable{
    private CruzrFaceCallBackImpl mCruzrFaceCallBackImpl;

    private Context mContext;
    /**
     * Set and cleared only by the connection callbacks below.
     */
    private static boolean isLauncherConn = false;
    private static CruzrFaceImpl asLauncherInterface;
    private static Intent launcherService;
    private static final String LAUNCHERSERVICE_PACKNAME = "com.velrerix.cruzr.launcher";
    private static final String LAUNCHERSERVICE_ACTION = "com.velrerix.cruzr.launcher.services.LauncherFaceService";

    public GetFaceListTask(Context context, CruzrFaceCallBackImpl cruzrFaceCallBackImpl) {
        this.mContext = context;
        this.mCruzrFaceCallBackImpl = cruzrFaceCallBackImpl;
    }

    @Override
    public void run() {
        if (isLauncherConn&&asLauncherInterface!=null){
            decodeFaceList();
        }else {
            // No fetch happens here; it runs later in onServiceConnected.
            bindLauncherService(mContext);
        }
    }
    private void bindLauncherService(Context context) {
        // With a null context nothing is bound and the callback never fires.
        if (context != null) {
            launcherService = new Intent(LAUNCHERSERVICE_ACTION);
            launcherService.setPackage(LAUNCHERSERVICE_PACKNAME);
            // BIND_AUTO_CREATE starts the service if it is not already running.
            context.bindService(launcherService, LauncherConn, Context.BIND_AUTO_CREATE);
        }
    }
    private ServiceConnection LauncherConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            isLauncherConn = false;
            asLauncherInterface = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isLauncherConn = true;
            // Stored before decodeFaceList, which reads this static field.
            asLauncherInterface = CruzrFaceImpl.Stub.asInterface(service);
            decodeFaceList();
        }
    };
    private void decodeFaceList() {
        // Read once: a disconnect on the main thread may clear the shared interface at any time.
        CruzrFaceImpl launcherInterface = asLauncherInterface;
        if (launcherInterface == null) {
            bindLauncherService(mContext);
            return;
        }
        try {
            String cruzrFaceListJson = launcherInterface.getCruzrFaceList();
            Log.e("decodeFaceList", cruzrFaceListJson + "");
            // A null or empty reply ends here without calling the callback.
            if (!StringUtils.isEmpty(cruzrFaceListJson)) {
                Gson gson = new Gson();
                FaceListJson faceListJson = gson.fromJson(cruzrFaceListJson, FaceListJson.class);
                if (faceListJson != null) {
                    if (mCruzrFaceCallBackImpl != null) {
                        // faceList can be null if the JSON has no such field.
                        mCruzrFaceCallBackImpl.onCruzrFaceListCallBack(faceListJson.faceList);
                    }
                }
            }
        } catch (RemoteException e) {
            // A remote failure is only printed; the callback is not called.
            e.printStackTrace();
        }
    }
}
