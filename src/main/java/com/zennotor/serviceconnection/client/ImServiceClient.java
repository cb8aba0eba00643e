/*
 * Singleton that binds the IM message service and holds its AIDL proxy for callers of
 * getZennotorMessageService. Callers must check the getter for null: it stays null until the
 * connection callback fires and becomes null again after a disconnect. If the guard flag is set,
 * the base class then reconnects and refills the proxy.
 */
package com.zennotor.serviceconnection.client;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.zennotor.hapiloimservice.ZennotorMessageService;
import com.zennotor.serviceconnection.ServiceClient;
import com.zennotor.serviceconnection.intent.IntentBuilder;

public class ImServiceClient extends ServiceClient {

    private static ImServiceClient instance;

    /**
     * Synchronized lazy creation; without the lock two threads could each build and keep a
     * different instance.
     */
    public static synchronized ImServiceClient getInstance() {
        if (instance == null) {
            instance = new ImServiceClient();
        }
        return instance;
    }

    private ZennotorMessageService zennotorMessageService;

    private Intent intent;
    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private ImServiceClient() {}

    public ZennotorMessageService getZennotorMessageService() {
        return zennotorMessageService;
    }

    /**
     * 初始化Intent,创建Intent对象,以后使用
     *
     * @return intent
     */
    @Override
    public Intent createServiceIntent() {
        if (intent == null) {
            // Cached after the first call, so start, bind and the guard-mode restart all use one
            // Intent.
            intent = IntentBuilder.createImService();
        }
        return intent;
    }

    /**
     * 执行服务连接返回的方法对对应的Service赋值
     *
     * @param name
     * @param service
     */
    @Override
    public void connectionServiceResult(ComponentName name, IBinder service) {
        try {
            // A null binder makes asInterface return null, which leaves the getter returning null.
            zennotorMessageService = ZennotorMessageService.Stub.asInterface(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务断开回调方法
     *
     * @param name
     */
    @Override
    public void disconnectedServiceCallBack(ComponentName name) {
        zennotorMessageService = null;
    }
}
