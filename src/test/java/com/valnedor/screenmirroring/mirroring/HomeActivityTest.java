/*
 * Times the launch against the stubbed ad answers. The helper advances the main looper to just
 * before and just after an expected moment. It checks that the main fragment appears then and is
 * still the same instance 5 s later.
 */
package com.valnedor.screenmirroring.mirroring;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start through IronSourceManager's splash: online it waits for the failed load, offline 3 s.
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest
{
    // The main screen is not there 100 ms before the given time, is there 100 ms after it, and is not replaced.
    private void assertTheMainScreenShowsOnceAfter(long millis)
    {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Phone.idle(millis - 100);
        assertNull(Phone.shown(home));
        // This moves the clock from millis - 100 to millis + 100; for 500 the checks fall at 400
        // ms and 600 ms.
        Phone.idle(200);
        MainActivity main = Phone.shown(home);
        assertNotNull(main);
        Phone.idle(5000);
        assertSame(main, Phone.shown(home));
    }

    @Test
    public void onlineTheMainScreenShowsOnceAfterTheSplashAdFails()
    {
        assertTheMainScreenShowsOnceAfter(500);
    }

    @Test
    public void offlineTheMainScreenShowsOnceAfterThreeSeconds()
    {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is how the app sees the phone as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTheMainScreenShowsOnceAfter(3000);
    }
}
