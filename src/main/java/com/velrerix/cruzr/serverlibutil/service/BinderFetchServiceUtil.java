/*
 * Keeps one process-wide instance that looks up named service binders through a remote fetcher
 * interface. The fetcher is fetched from a content provider and cached in mService.
 * getServiceBinder and removeServiceBinder load it when needed. On any exception they clear the
 * cache, broadcast a restart intent, wait one second and retry, for up to three attempts.
 */
package com.velrerix.cruzr.serverlibutil.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.velrerix.cruzr.serverlibutil.aidl.IServiceFetcher;

public class BinderFetchServiceUtil {

    private Context mContext;

    private IServiceFetcher mService;

    private BinderFetchServiceUtil(Context context) {
        mContext = context;
    }

    private volatile static BinderFetchServiceUtil fetchService;

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock. The application
     * context is kept so that a passed-in Activity is not held by the singleton.
     */
    public static BinderFetchServiceUtil getInstance(Context context) {
        if(fetchService != null) {

            return fetchService;
        }
        synchronized (BinderFetchServiceUtil.class) {
            if(fetchService == null) {
                fetchService = new BinderFetchServiceUtil(context.getApplicationContext());
            }
        }
        return fetchService;
    }

    private void startMainService() {
        Intent intent = new Intent("com.ubtechnic.alpha2.restart");
        mContext.sendBroadcast(intent);
        try{
            // Blocks the calling thread for one second after the broadcast before the next
            // attempt.
            Thread.sleep(1000);
        }catch(InterruptedException e){
            e.printStackTrace();
        }
    }

    IBinder getServiceBinder(String name) {
        IBinder binder = null;
        for(int i = 0 ; i < 3; i++) {
            try{
                if(mService == null) {
                    getFetcherBinder();
                }
                binder = mService.getService(name);
                break;
            }catch(Exception e){
                e.printStackTrace();
                mService = null;
                startMainService();
            }
        }
        // Stays null when all three attempts throw.
        return binder;
    }

    void removeServiceBinder(String name) {
        for(int i = 0 ; i < 3; i++) {
            try{
                if(mService == null) {
                    getFetcherBinder();
                }
                mService.removeService(name);
                break;
            }catch(Exception e){
                e.printStackTrace();
                mService = null;
                startMainService();
            }
        }
    }

    private void getFetcherBinder() {
        Uri uri = Uri.parse("content://alpha2.service.BinderProvider");
        // If the provider returns a null bundle, getBinder throws, and the callers' catch then
        // retries.
        Bundle bundle = mContext.getContentResolver().call(uri, "@", null, null);
        IBinder fetchBinder = bundle.getBinder("fetchBinder");
        mService = IServiceFetcher.Stub.asInterface(fetchBinder);
    }
}
