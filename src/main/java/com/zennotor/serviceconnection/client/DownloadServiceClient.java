/*
 * Lazily created singleton that binds the download service and exposes its AIDL proxy. The base
 * class callbacks set the proxy on connect and reset it to null on disconnect.
 * getDownLoadRemoteService therefore returns null until binding completes and after the service
 * drops.
 */
package com.zennotor.serviceconnection.client;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.zennotor.downloadservice.DownLoadRemoteService;
import com.zennotor.serviceconnection.ServiceClient;
import com.zennotor.serviceconnection.intent.IntentBuilder;

public class DownloadServiceClient extends ServiceClient {

    private static DownloadServiceClient instance;

    private Intent intent;

    /**
     * Synchronized so that two threads calling at once cannot each create a separate instance.
     */
    public static synchronized DownloadServiceClient getInstance() {
        if (instance == null) {
            instance = new DownloadServiceClient();
        }
        return instance;
    }

    private DownLoadRemoteService downLoadRemoteService;

    private DownloadServiceClient() {
    }

    public DownLoadRemoteService getDownLoadRemoteService() {
        return downLoadRemoteService;
    }

    @Override
    protected Intent createServiceIntent() {
        if (intent == null) {
            // Built once and cached, so every start, bind and restart reuses the same Intent
            // object.
            intent = IntentBuilder.createDownloadService();
        }
        return intent;
    }

    @Override
    protected void connectionServiceResult(ComponentName name, IBinder service) {
        try {
            // asInterface wraps the binder in a proxy for cross-process calls.
            downLoadRemoteService = DownLoadRemoteService.Stub.asInterface(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void disconnectedServiceCallBack(ComponentName name) {
        downLoadRemoteService = null;
    }
}
