// Stand-in for the engine app's AIDL interface (com.zk.server), which no registry serves.
// Only its name is used here: it is the engine service intent's action.
package com.zk.server;

import android.os.IInterface;

/**
 * Unlike an AIDL-generated interface, this one has no nested Stub.
 */
public interface IZkScmService extends IInterface {
}
