/*
 * Base class that starts, binds and unbinds one remote service through the application context.
 * Subclasses supply the Intent and store or clear the binder. init must run first; until then
 * every service call returns without doing anything. One shared connection object sends the
 * connect and disconnect callbacks to the subclass hooks. When the guard flag is set, a disconnect
 * restarts and rebinds the service. Errors from the platform calls are printed, not rethrown.
 */
package com.zennotor.serviceconnection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public abstract class ServiceClient {

    protected Context appContext;

    protected String tag;

    protected boolean isGuardServiceProcess;

    public ServiceClient() {
        // getClass() gives the runtime subclass, so log lines read, for example,
        // "DownloadServiceClient" rather than "ServiceClient".
        tag = getClass().getSimpleName();
    }

    public void init(Context context) {
        // Keeping the application context ties the binding to the process rather than to a
        // short-lived caller such as an Activity.
        appContext = context.getApplicationContext();
    }

    protected abstract Intent createServiceIntent();

    protected abstract void connectionServiceResult(ComponentName name, IBinder service);

    protected abstract void disconnectedServiceCallBack(ComponentName name);

    public boolean isGuardServiceProcess() {
        return isGuardServiceProcess;
    }

    public void setGuardServiceProcess(boolean guardServiceProcess) {
        this.isGuardServiceProcess = guardServiceProcess;
    }

    public void bindService() {
        if (appContext == null) return;
        try {
            Log.i(tag, tag + " 开始绑定服务 " + serviceConnection);
            // BIND_AUTO_CREATE makes the system create the service if it is not running. The same
            // connection object must later be passed to unbindService.
            appContext.bindService(createServiceIntent(), serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startService(){
        if(appContext==null) return;
        try {
            Log.i(tag, tag + " 开启服务 ");
            appContext.startService(createServiceIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unBindService() {
        if (appContext == null) return;
        try {
            Log.i(tag, tag + " 解绑服务 " + serviceConnection);
            // The platform throws IllegalArgumentException when this connection is not currently
            // bound; the catch absorbs it, so repeated unbinds are harmless.
            appContext.unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connectionServiceResult(name, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            disconnectedServiceCallBack(name);
            // 守护模式下服务断开后重新启动并绑定
            if (isGuardServiceProcess) {
                // Starting before rebinding keeps the service alive on its own, so a later unbind
                // does not tear it down.
                startService();
                bindService();
            }
        }
    };
}
