/*
 * Exercises the IM and download service clients under Robolectric, checking the intents
 * IntentBuilder makes and what each client starts, binds and unbinds on the test Application.
 * setUp takes the client from ImServiceClient.getInstance, gives it the Application and turns
 * guard mode off, so each test starts from a known state. Results are read from
 * ShadowApplication's records of started, bound and unbound services. Connection callbacks are
 * either called directly through the client's serviceConnection field or delivered by Robolectric
 * once the main looper idles after bindService.
 */
package com.zennotor.serviceconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.zennotor.downloadservice.DownLoadRemoteService;
import com.zennotor.hapiloimservice.ZennotorMessageService;

import com.zennotor.serviceconnection.client.DownloadServiceClient;
import com.zennotor.serviceconnection.client.ImServiceClient;
import com.zennotor.serviceconnection.intent.IntentBuilder;
import com.zk.server.IZkScmService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ServiceClientTest {

    /**
     * Passed as the component of every simulated connect and disconnect, including the download
     * client's.
     */
    private final ComponentName imName = new ComponentName("com.zennotor.hapiloimservice", "Im");
    private Application app;
    private ShadowApplication shadowApp;
    private ImServiceClient im;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        im = ImServiceClient.getInstance();
        im.init(app);
        // With guard mode off, a disconnect restarts and rebinds nothing unless a test turns it
        // on.
        im.setGuardServiceProcess(false);
    }

    @Test
    public void intentsNameEachServiceAndAreNewEachCall() {
        assertIntent(IntentBuilder.createImService(),
                "com.zennotor.hapiloimservice.service.MessageHandlerService", "com.zennotor.hapiloimservice");
        assertIntent(IntentBuilder.createDownloadService(),
                "com.zennotor.downloadservice.service.DownLoadService", "com.zennotor.downloadservice");
        assertIntent(IntentBuilder.createEngineService(), IZkScmService.class.getName(), "com.zk.server");
        // Each call must build a new Intent, so a caller that changes one cannot alter the next.
        assertNotSame(IntentBuilder.createImService(), IntentBuilder.createImService());
    }

    /**
     * Compares only action and package; component, extras and flags are not checked.
     */
    private static void assertIntent(Intent intent, String action, String pkg) {
        assertEquals(action, intent.getAction());
        assertEquals(pkg, intent.getPackage());
    }

    @Test
    public void startServiceStartsEachClientsOwnService() {
        DownloadServiceClient download = DownloadServiceClient.getInstance();
        download.init(app);
        im.startService();
        download.startService();
        // getNextStartedService takes entries in start order, so the IM intent must come first.
        // filterEquals ignores extras.
        assertTrue(shadowApp.getNextStartedService().filterEquals(IntentBuilder.createImService()));
        assertTrue(shadowApp.getNextStartedService().filterEquals(IntentBuilder.createDownloadService()));
    }

    @Test
    public void beforeInitNothingIsDone() {
        // Clearing appContext makes the client look uninitialized, so every call must do nothing
        // and leave all three shadow records empty.
        im.appContext = null;
        im.bindService();
        im.startService();
        im.unBindService();
        assertNull(shadowApp.getNextStartedService());
        assertTrue(shadowApp.getBoundServiceConnections().isEmpty());
        assertTrue(shadowApp.getUnboundServiceConnections().isEmpty());
    }

    @Test
    public void unBindServiceReleasesTheConnectionAndARefusalIsCaught() {
        im.bindService();
        im.unBindService();
        assertTrue(shadowApp.getUnboundServiceConnections().contains(im.serviceConnection));
        // The next unbind makes the shadow throw IllegalArgumentException, as Android does for a
        // connection it does not know; the test passes only if unBindService catches it.
        shadowApp.setUnbindServiceShouldThrowIllegalArgument(true);
        im.unBindService();
    }

    @Test
    public void onlyGuardModeRestartsAndRebindsALostService() {
        // Guard mode is off here, so nothing may be started or bound.
        im.serviceConnection.onServiceDisconnected(imName);
        assertNull(shadowApp.getNextStartedService());
        assertTrue(shadowApp.getBoundServiceConnections().isEmpty());

        im.setGuardServiceProcess(true);
        im.serviceConnection.onServiceDisconnected(imName);
        // Robolectric records the intent of a bind as started too: one start, one bind.
        assertEquals(2, shadowApp.getAllStartedServices().size());
        // Both recorded entries use the IM intent; this checks the first one.
        assertTrue(shadowApp.getNextStartedService().filterEquals(IntentBuilder.createImService()));
        assertTrue(shadowApp.getBoundServiceConnections().contains(im.serviceConnection));
    }

    @Test
    public void gettersHandOnTheConnectedProxyUntilTheServiceIsLost() {
        DownloadServiceClient download = DownloadServiceClient.getInstance();
        download.init(app);
        IBinder imBinder = new ZennotorMessageService.Stub() {};
        IBinder downloadBinder = new DownLoadRemoteService.Stub() {};
        // Links each intent to a component and binder, so bindService succeeds and Robolectric
        // calls onServiceConnected with that binder.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(IntentBuilder.createImService(), imName, imBinder);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                IntentBuilder.createDownloadService(), imName, downloadBinder);
        im.bindService();
        download.bindService();
        // Robolectric posts onServiceConnected to the main looper, so without idling the getters
        // would still return no service.
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame on asBinder holds whether the getter returns the local Stub or a Proxy
        // wrapping it, since both give back imBinder.
        assertSame(imBinder, im.getZennotorMessageService().asBinder());
        assertSame(downloadBinder, download.getDownLoadRemoteService().asBinder());

        // After a disconnect, both getters must drop their service and return null.
        im.serviceConnection.onServiceDisconnected(imName);
        download.serviceConnection.onServiceDisconnected(imName);
        assertNull(im.getZennotorMessageService());
        assertNull(download.getDownLoadRemoteService());
    }
}
