// Stand-in for the IM app's AIDL interface (com.zennotor.hapiloimservice), which no registry serves.
// It keeps only what this library calls: Stub.asInterface and asBinder.
package com.zennotor.hapiloimservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ZennotorMessageService extends IInterface {

    /**
     * Unlike an AIDL-generated Stub, this one does not override onTransact, so incoming
     * transactions get only Binder's default handling.
     */
    abstract class Stub extends Binder implements ZennotorMessageService {

        private static final String DESCRIPTOR = "com.zennotor.hapiloimservice.ZennotorMessageService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ZennotorMessageService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ZennotorMessageService) return (ZennotorMessageService) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ZennotorMessageService {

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
