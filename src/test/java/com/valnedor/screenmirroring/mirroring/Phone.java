/*
 * All tests reach the app through these helpers, which share the single main looper. Queued work,
 * such as the stubs' delayed ad answers and the app's timers, runs only when idle moves the
 * looper's clock.
 */
package com.valnedor.screenmirroring.mirroring;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// Test helper: starts the app as a phone would, moves the main looper's clock, and reads what started.
final class Phone
{
    // The ad stand-ins answer after 500 ms, so the splash is over at 600 ms and the banner's load is not.
    static MainActivity start()
    {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(600);
        return shown(home);
    }

    static MainActivity shown(HomeActivity home)
    {
        // Returns null until the splash callback has added the fragment.
        return (MainActivity) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static void idle(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // The drawer animates; Robolectric draws nothing, so it settles only through computeScroll.
    static void settle(DrawerLayout drawer)
    {
        // Runs 40 steps of 20 ms, 800 ms of clock in all.
        for (int i = 0; i < 40; i++)
        {
            drawer.computeScroll();
            idle(20);
        }
    }

    static Intent nextStarted()
    {
        // Pops the oldest recorded start, or null when none is left. Consecutive calls therefore
        // see the intents in the order they were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
