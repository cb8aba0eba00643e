/*
 * Builds Intents for the IM, engine and download services. Each call returns a new Intent carrying
 * an action string and a target package. The package is required because current Android releases
 * reject binding a service with an implicit Intent.
 */
package com.zennotor.serviceconnection.intent;

import android.content.Intent;

import com.zk.server.IZkScmService;

public class IntentBuilder {

    /**
     * IM服务的Intent
     */
    public static Intent createImService() {
        Intent intent = new Intent("com.zennotor.hapiloimservice.service.MessageHandlerService");
        intent.setPackage("com.zennotor.hapiloimservice");
        return intent;
    }

    /**
     * 引擎服务的Intent
     */
    public static Intent createEngineService() {
        // The engine's action string is the fully qualified name of its AIDL interface class.
        Intent intent = new Intent(IZkScmService.class.getName());
        intent.setPackage("com.zk.server");
        return intent;
    }

    /**
     * 下载服务中心
     */
    public static Intent createDownloadService(){
        Intent intent = new Intent("com.zennotor.downloadservice.service.DownLoadService");
        intent.setPackage("com.zennotor.downloadservice");
        return intent;
    }
}
