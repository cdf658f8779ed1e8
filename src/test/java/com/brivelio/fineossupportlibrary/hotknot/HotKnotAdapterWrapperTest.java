/*
 * Runs HotKnotAdapterWrapper under Robolectric against the stub adapter, whose public fields let
 * each test act as the phone. setUp installs a fresh adapter as the phone's default before
 * building and initialising the wrapper, so every test starts disabled, with no URIs and no
 * callback. The tests cover support detection, the enabled state, the settings intent and its
 * failure log, URI forwarding and callback replacement.
 */
package com.brivelio.fineossupportlibrary.hotknot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.mediatek.hotknot.HotKnotAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotKnotAdapterWrapperTest {

    private Application app;
    private HotKnotAdapter phone;
    private HotKnotAdapterWrapper wrapper;

    @Before
    public void setUp(){
        // The static default must be reset here because initDetectsSupport sets it to null, and
        // any test run after that one would otherwise see an unsupported phone.
        phone = HotKnotAdapter.phoneAdapter = new HotKnotAdapter();
        app = RuntimeEnvironment.getApplication();
        wrapper = new HotKnotAdapterWrapper(app);
        wrapper.init();
    }

    @Test
    public void initDetectsSupport(){
        assertTrue(wrapper.isSupportedBySystem());

        // With no default adapter, init leaves the wrapper unsupported, and isEnabled then throws
        // rather than returning false.
        HotKnotAdapter.phoneAdapter = null;
        HotKnotAdapterWrapper unsupported = new HotKnotAdapterWrapper(app);
        unsupported.init();
        assertFalse(unsupported.isSupportedBySystem());
        assertThrows(NullPointerException.class, unsupported::isEnabled);
    }

    @Test
    public void isEnabledFollowsThePhone(){
        assertFalse(wrapper.isEnabled());
        phone.enabled = true;
        assertTrue(wrapper.isEnabled());
    }

    @Test
    public void settingsPageIsOpenedOrTheFailureLogged(){
        wrapper.tryToOpenHotKnotSettingsPage();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("mediatek.settings.HOTKNOT_SETTINGS", started.getAction());
        // The flags are compared exactly, so any additional flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());

        // With this set, Robolectric throws when no activity resolves the intent, so the second
        // call must take its failure path and log under the library tag.
        shadowOf(app).checkActivities(true);
        wrapper.tryToOpenHotKnotSettingsPage();
        assertFalse(ShadowLog.getLogsForTag("BriveLioSupportLibrary").isEmpty());
    }

    @Test
    public void beamUrisReachThePhone(){
        Uri[] uris = {Uri.parse("file:///sdcard/a.jpg"), Uri.parse("content://media/external/images/2")};
        wrapper.setHotKnotBeamUris(uris, Robolectric.buildActivity(Activity.class).get());
        assertArrayEquals(uris, phone.beamUris);
    }

    @Test
    public void latestListenerHearsTheCompletion(){
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<Integer> first = new ArrayList<>(), second = new ArrayList<>();
        wrapper.setOnHotKnotCompleteCallback(first::add, activity);
        // Calling the stored callback directly plays the phone finishing a transfer with status 3.
        phone.completeCallback.onHotKnotComplete(3);
        assertEquals(List.of(3), first);

        // Registering again must replace the earlier listener rather than add to it, so status 5
        // reaches only the second list.
        wrapper.setOnHotKnotCompleteCallback(second::add, activity);
        phone.completeCallback.onHotKnotComplete(5);
        assertEquals(List.of(3), first);
        assertEquals(List.of(5), second);
    }
}
