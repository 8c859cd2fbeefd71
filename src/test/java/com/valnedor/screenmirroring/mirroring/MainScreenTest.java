/*
 * Drives each control of the main fragment as a user would, by clicking views by id. Results are
 * read from Robolectric's records: the next started intent, the latest toast and the dialogs'
 * state. Each test begins from Phone.start, so the splash is over and the banner's stubbed load is
 * still pending. The drawer tests open and close the drawer through Phone.settle and check its
 * state only after that.
 */
package com.valnedor.screenmirroring.mirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The main screen's controls, each through the app as HomeActivity starts it.
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
    private MainActivity main;
    /**
     * Robolectric's WifiManager keeps the on/off state in memory. The tests set it before each
     * click and can then read back what the app changed.
     */
    private WifiManager wifi;

    @Before
    public void start()
    {
        main = Phone.start();
        wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
    }

    private void click(int id)
    {
        // Ids are looked up in the fragment's own view tree.
        main.getView().findViewById(id).performClick();
    }

    @Test
    public void theBannerIsClearedAfterItsFailedLoadAndTheExitDialogIsBuilt()
    {
        FrameLayout bannerContainer = main.getView().findViewById(R.id.bannerContainer);
        // There is one child, the banner layout, while the stub's load is pending. The failure
        // arrives 500 ms after the request, and the app then removes the banner.
        assertEquals(1, bannerContainer.getChildCount());
        Phone.idle(500);
        assertEquals(0, bannerContainer.getChildCount());
        // The exit dialog's content is already set even though the dialog was never shown.
        assertNotNull(main.exit_dialog.findViewById(R.id.btn_yes));
    }

    @Test
    public void startWithWifiOnOpensTheCastSettings()
    {
        wifi.setWifiEnabled(true);
        click(R.id.startbtn);
        assertEquals(Settings.ACTION_CAST_SETTINGS, Phone.nextStarted().getAction());
    }

    @Test
    public void startWithWifiOffSwitchesItOnAndOpensTheWifiDisplaySettings()
    {
        wifi.setWifiEnabled(false);
        click(R.id.startbtn);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(MainActivity.ACTION_WIFI_DISPLAY_SETTINGS, Phone.nextStarted().getAction());
    }

    @Test
    public void startSaysDeviceNotSupportedWhenNothingOpens()
    {
        // This makes startActivity throw ActivityNotFoundException for intents nothing resolves.
        // The test expects the app to catch it, start nothing and show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        wifi.setWifiEnabled(true);
        click(R.id.startbtn);
        assertNull(Phone.nextStarted());
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void howToUseOpensItsScreenWithTheText()
    {
        click(R.id.btn1);
        Intent intent = Phone.nextStarted();
        assertEquals(HowToUseActivity.class.getName(), intent.getComponent().getClassName());
        Activity howTo = Robolectric.buildActivity(HowToUseActivity.class, intent).setup().get();
        // setContentView makes the TextView the only child of the content frame.
        TextView text = (TextView) ((ViewGroup) howTo.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(howTo.getString(R.string.how_to_use_text), text.getText().toString());
    }

    @Test
    public void interstitialAd2WithNoAdGoesStraightToHowToUse()
    {
        main.interstitialAd2();
        Intent intent = Phone.nextStarted();
        assertEquals(HowToUseActivity.class.getName(), intent.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag would fail here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
    }

    private ListView openDrawer()
    {
        click(R.id.ib_menu_drawer);
        Phone.settle(main.drawerLayout);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        return main.getView().findViewById(R.id.lv_nav);
    }

    private void tapRow(ListView list, int position)
    {
        // A null view with the position as its id still reaches the list's item listener; every
        // row is expected to close the drawer.
        list.performItemClick(null, position, position);
        Phone.settle(main.drawerLayout);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void theDrawerShowsThreeRowsWithIconsAndShareSendsTheLink()
    {
        ListView list = openDrawer();
        assertEquals(3, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(2, null, list);
        assertEquals(main.getString(R.string.privacy_policy), row.getText().toString());
        // Index 0 is the left drawable, which is where DrawerListAdapter puts the icon.
        assertNotNull(row.getCompoundDrawables()[0]);
        tapRow(list, 0);
        Intent chooser = Phone.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.download_this)));
    }

    @Test
    public void theDrawerRateUsRowShowsTheRatePopup()
    {
        tapRow(openDrawer(), 1);
        assertTrue(main.dialog_rate.isShowing());
    }

    @Test
    public void theDrawerPrivacyRowOpensThePrivacyPage()
    {
        tapRow(openDrawer(), 2);
        assertEquals("https://a", Phone.nextStarted().getDataString());
    }

    @Test
    public void getLinkDialogTakesMostOfTheScreenAndItsControlsWork()
    {
        click(R.id.button2);
        assertTrue(main.alertDialog.isShowing());
        WindowManager.LayoutParams size = main.alertDialog.getWindow().getAttributes();
        DisplayMetrics screen = main.getResources().getDisplayMetrics();
        // The dialog is 80% of the width and 70% of the height, truncated to int; a 1000 by 2000
        // screen gives 800 by 1400.
        assertEquals((int) (screen.widthPixels * 0.8f), size.width);
        assertEquals((int) (screen.heightPixels * 0.7f), size.height);
        main.alertDialog.findViewById(R.id.getlink).performClick();
        assertEquals("market://details?id=", Phone.nextStarted().getDataString());
        main.alertDialog.findViewById(R.id.nothanks).performClick();
        assertFalse(main.alertDialog.isShowing());
    }

    @Test
    public void giftAndPolicyOpenTheStoreAndThePrivacyPage()
    {
        click(R.id.gift);
        assertEquals("market://details?id=com.Aapp.package", Phone.nextStarted().getDataString());
        click(R.id.policy);
        // The policy button and the drawer's privacy row open the same address.
        assertEquals("https://a", Phone.nextStarted().getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerThenAsksForASecondPress()
    {
        openDrawer();
        // getActivity is HomeActivity, so the press goes through its onBackPressed to the
        // fragment. The first press only closes the drawer, so no toast appears; only the second
        // press asks for another.
        main.getActivity().onBackPressed();
        Phone.settle(main.drawerLayout);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertNull(ShadowToast.getTextOfLatestToast());
        main.getActivity().onBackPressed();
        assertEquals("Press once again to exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theExitDialogsNoCancelsAndYesFinishes()
    {
        main.exit_dialog.show();
        // Besides the no button, a touch outside the dialog is allowed to cancel it.
        assertTrue(shadowOf(main.exit_dialog).isCancelableOnTouchOutside());
        main.exit_dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(main.exit_dialog.isShowing());
        main.exit_dialog.show();
        main.exit_dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(main.exit_dialog.isShowing());
        // Yes dismisses the dialog and finishes the host HomeActivity, not just the fragment.
        assertTrue(main.getActivity().isFinishing());
    }
}
