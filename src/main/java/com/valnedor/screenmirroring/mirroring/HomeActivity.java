/*
 * Starts the ad SDK wrapper and waits on its splash interstitial. Only in that callback does it
 * put MainActivity, a fragment, into the window's content. Until then there is no main view, and
 * back presses are dropped.
 */
package com.valnedor.screenmirroring.mirroring;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

// The launcher: a splash interstitial, then the main screen.
public class HomeActivity extends FragmentActivity
{
    private MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        IronSourceManager.init(this);
        IronSourceManager.loadSplashInterstitial(this, new Runnable()
        {
            @Override
            public void run()
            {
                mainActivity = new MainActivity();
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mainActivity).commit();
            }
        });
    }

    // The main screen handles back; during the splash there is none yet.
    @Override
    public void onBackPressed()
    {
        // super is never called, so back alone never finishes this activity; the fragment decides.
        if (mainActivity != null)
        {
            mainActivity.onBackPressed();
        }
    }
}
