// Stand-in for the download app's AIDL interface (com.zennotor.downloadservice), which no registry serves.
// It keeps only what this library calls: Stub.asInterface and asBinder.
package com.zennotor.downloadservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DownLoadRemoteService extends IInterface {

    /**
     * Unlike an AIDL-generated Stub, this one does not override onTransact, so incoming
     * transactions get only Binder's default handling.
     */
    abstract class Stub extends Binder implements DownLoadRemoteService {

        private static final String DESCRIPTOR = "com.zennotor.downloadservice.DownLoadRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DownLoadRemoteService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof DownLoadRemoteService) return (DownLoadRemoteService) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements DownLoadRemoteService {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
