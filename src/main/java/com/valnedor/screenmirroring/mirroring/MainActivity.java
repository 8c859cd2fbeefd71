/*
 * Acts as the app's home screen: once the host activity exists it wires buttons to open the system
 * cast or wireless display screens, a how-to-use screen, store pages, a get-link dialog and a side
 * drawer with share, rate and privacy rows. Leaving actions on the start and how-to buttons are
 * wrapped in a Runnable handed to IronSourceManager.loadInterstitial, so they run only when that
 * class runs the Runnable. A launch counter kept in default SharedPreferences decides whether the
 * star-rating dialog opens on this launch. Fields such as wifi, the dialogs, sel_rate and handler
 * are shared between these callbacks. onBackPressed is not a Fragment lifecycle method, so it acts
 * only when something else calls it.
 */
package com.valnedor.screenmirroring.mirroring;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends Fragment
{

    // All variable initialize
    public static final String ACTION_WIFI_DISPLAY_SETTINGS = "android.settings.WIFI_DISPLAY_SETTINGS";
    private static final int WAIT_TIME = 5000;
    /**
     * Placement id given to the second InterstitialAd built in onActivityCreated.
     */
    private static final String FB_INTERSTITIAL_PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";
    TextView modelTextView;
    TextView productTextView;
    TextView osTextView;
    TextView sdkTextView;
    Button btn2;
    Button btn3;
    Button btn1,button2;
    // Drawer Inizialization
    ArrayList<String> navigation_items;
    private ListView lv_drawer;
    private DrawerListAdapter drawerListAdapter;
    DrawerLayout drawerLayout;
    /**
     * Row icons, index-aligned with navigation_items as built in setupdrawer (share, rate,
     * privacy). Both go to DrawerListAdapter, so adding a row means adding to both in the same
     * position.
     */
    public static int[] drawer_icons = new int[]{R.drawable.ic_menu_share
            , R.drawable.ic_rate_review, R.drawable.ic_privacy_icon};
    ImageView gift, ib_menu_drawer,policy;
    Button startBtn;
    Dialog dialog_rate,exit_dialog;
    /**
     * Set in onActivityCreated from the application context and read by enablingWiFiDisplay, so
     * the start button path needs onActivityCreated to have run first.
     */
    static WifiManager wifi;
    SharedPreferences app_preferences;
    int count = 0;
    AlertDialog alertDialog;
    ImageView getlink;
    TextView nothanks;
    /**
     * Star count picked in the rate dialog: 0 until a star is tapped, then 1 to 5. rate_click
     * decides what to do from it.
     */
    private int sel_rate;
    /**
     * Replaced on each dialog open and each star tap; runnables already posted keep running on the
     * handler they were posted to.
     */
    Handler handler;
    View v;
    private LinearLayout adView_exit_dia;
    private LinearLayout adView_small;
    private InterstitialAd interstitialAd;
    private InterstitialAd interstitialAd2;
    NativeAdLayout nativeAdLayout_exit_dia;
    NativeAdLayout nativeAdLayout_small;
    private NativeAd nativeAd_exit_dia;
    private NativeAd nativeAd_small;
    private boolean interstitialCanceled = false;
    private boolean interAd2Loaded = false;


    // Show Drawer
    public void openDrawer()
    {
        // drawerLayout is assigned in setupdrawer, so this only works after onActivityCreated.
        drawerLayout.openDrawer(Gravity.START);
    }

    // Close Drawer
    private void closeDrawer()
    {
        drawerLayout.closeDrawer(Gravity.START);
    }


    /**
     * Reached from the start button's Runnable. Either branch ends in a system screen or the
     * "Device not supported" toast.
     */
    public void enablingWiFiDisplay() {
        // With Wi-Fi on, cast settings are tried first and the Wi-Fi display chain is the
        // fallback; that chain shows the toast itself when nothing opens.
        if (wifi.isWifiEnabled()) {
            // The broad catch also takes ActivityNotFoundException when nothing handles cast
            // settings.
            try {
            Intent intent = new Intent(Settings.ACTION_CAST_SETTINGS);
            startActivity(intent);
            }
            catch (Exception e)
            {
                wifidisplay();


            }

        } else {
            // wifidisplay runs straight after the request, without waiting for Wi-Fi to report
            // enabled, so that branch never tries cast settings first.
            wifi.setWifiEnabled(true);
            wifidisplay();
        }

    }

    // Go to dirrect display settings
    public void wifidisplay() {
        // Three attempts in fixed order: the wireless display action, a launch intent for a named
        // package, then cast settings. Each step runs only if the one before threw, and the toast
        // shows only when all three fail.
        try {
            startActivity(new Intent(ACTION_WIFI_DISPLAY_SETTINGS));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            try {
                // getLaunchIntentForPackage returns null when no such package is installed. Any
                // exception from this launch falls through to the cast settings attempt.
                Intent wifiDisplayActivity = getActivity().getPackageManager()
                        .getLaunchIntentForPackage("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG");
                startActivity(wifiDisplayActivity);

            } catch (Exception e1) {
                try {

                    Intent intent = new Intent(Settings.ACTION_CAST_SETTINGS);
                    startActivity(intent);

                } catch (Exception e2) {

                    Toast.makeText(getActivity(), "Device not supported", Toast.LENGTH_LONG).show();
                }


            }
        }
    }
    // Create LAyout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Inflated without attaching to container. All view lookups wait for onActivityCreated,
        // where getView returns this root.
        return inflater.inflate(R.layout.activity_main, container, false);
    }

    // -------------------------------------------------------------On Create Code Start----------------------------------------------------------------

    // set Drawer
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Every lookup below goes through v, so this must come first.
        v = getView();
        nativeAdLayout_small = v.findViewById(R.id.native_small_ad_container);
        // Loading starts here so interstitialAd2() can later check isAdLoaded without waiting.
        interstitialAd2 = new InterstitialAd(getActivity(), FB_INTERSTITIAL_PLACEMENT_ID);
        interstitialAd2.loadAd();
        count = 0;
        // Must precede rateMyApp, which reads app_preferences and may open the rate dialog during
        // this call.
        app_preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        rateMyApp();
        InitExitdialod();
        startBtn = v.findViewById(R.id.startbtn);
        startBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Show Interstitial Ad Show before moving to Next Activity
                IronSourceManager.loadInterstitial(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Runs only when IronSourceManager calls the Runnable; nothing here starts
                        // cast settings otherwise.
                        enablingWiFiDisplay();
                    }
                });
            }
        });

        FrameLayout bannerContainer = v.findViewById(R.id.bannerContainer);
        // The banner is placed by IronSourceManager inside this container.
        IronSourceManager.loadBanner(getActivity(), bannerContainer);
        modelTextView = v.findViewById(R.id.modelName);
        productTextView = v.findViewById(R.id.productName);
        osTextView = v.findViewById(R.id.osVersionName);
        sdkTextView = v.findViewById(R.id.versionSDKVersion);
        btn2 = v.findViewById(R.id.btn2);
        btn3 = v.findViewById(R.id.btn3);
        btn1 = v.findViewById(R.id.btn1);
        button2=v.findViewById(R.id.button2);
        gift=v.findViewById(R.id.gift) ;
        policy=v.findViewById(R.id.policy) ;
        // The four info fields start empty, and nothing else in this class fills them.
        modelTextView.setText("");
        productTextView.setText("");
        osTextView.setText("");
        sdkTextView.setText("");
        // The application context is used to get WifiManager, so the manager does not hold on to
        // the host activity.
        wifi = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // btn2 and btn3 take clicks but do nothing with them.
        btn2.setOnClickListener(new NoOpClickListener());
        btn3.setOnClickListener(new NoOpClickListener());
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show Interstitial Ad Show before moving to Next Activity
                IronSourceManager.loadInterstitial(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Started directly, without the flags that goToHowToUseActivity adds.
                        startActivity(new Intent(getActivity(), HowToUseActivity.class));
                    }
                });
            }
        });
        ib_menu_drawer = v.findViewById(R.id.ib_menu_drawer);
        ib_menu_drawer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openDrawer();
            }
        });

        setupdrawer();

        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A market: URI needs a store app to handle it. When startActivity throws, the
                // same intent gets the https store address and is started again.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.Aapp.package"));
                try {
                    startActivity(browserIntent);
                } catch (Exception e) {
                    browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id="));
                    startActivity(browserIntent);

                }
            }


        });
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer's third row reaches this same listener through policy.callOnClick.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://a"));
                try {
                    startActivity(browserIntent);
                } catch (Exception e) {
                    browserIntent.setData(Uri.parse("https:/"));

                }
            }


        });
        // Dilog Box show
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                // The dialog and its two views are rebuilt on every click, so nothanks, getlink
                // and alertDialog always point at the latest dialog.
                AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(getActivity());
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_getlink, null);
                nothanks = dialogView.findViewById(R.id.nothanks);
                getlink = dialogView.findViewById(R.id.getlink);
                alertDialog=dialogBuilder.setView(dialogView).create();
                // A transparent window background lets only the inflated layout draw.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                alertDialog.show();
                // The window is sized from the screen. For example, 1080 x 2340 pixels gives 864 x
                // 1638, since the int casts drop fractions.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int displayWidth = displayMetrics.widthPixels;
                int displayHeight = displayMetrics.heightPixels;

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // copyFrom keeps the window's other attributes, so only width and height change.
                // Setting them after show() replaces the size the window had when shown.
                layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
                int dialogWindowWidth = (int) (displayWidth * 0.80f);
                int dialogWindowHeight = (int) (displayHeight * 0.70f);
                layoutParams.width = dialogWindowWidth;
                layoutParams.height = dialogWindowHeight;
                alertDialog.getWindow().setAttributes(layoutParams);

                nothanks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only closes the dialog; nothing leaves the screen.
                        alertDialog.cancel();
                    }
                });
                getlink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same market-then-web fallback as the gift icon.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="));
                        try {
                            startActivity(browserIntent);
                        } catch (Exception e) {
                            browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id="));
                            startActivity(browserIntent);

                        }

                    }
                });

            }
        });

    }

    // Load And Show Facebook Interstitial Ad
    public void interstitialAd2()
    {
        // A usable ad must be both loaded and not invalidated. Otherwise the else branch navigates
        // at once, and the shown-ad path navigates from onInterstitialDismissed.
        if (interstitialAd2.isAdLoaded() && !interstitialAd2.isAdInvalidated())
        {
            interstitialAd2.show();
            InterstitialAdListener adListener = new InterstitialAdListener()
            {
                @Override
                public void onInterstitialDisplayed(Ad ad)
                {
                }

                @Override
                public void onInterstitialDismissed(Ad ad)
                {
                    // Interstitial dismissed callback
                    interstitialAd2.loadAd();
                    goToHowToUseActivity();
                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                }

                @Override
                public void onAdClicked(Ad ad)
                {
                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                }
            };
            // The listener is registered through a new loadAd call built with buildLoadAdConfig;
            // the plain loadAd in onActivityCreated carried no listener.
            interstitialAd2.loadAd(interstitialAd2.buildLoadAdConfig().withAdListener(adListener).build());
        }
        else
        {
            goToHowToUseActivity();
        }
    }

    // Go To How To Use Activity
    private void goToHowToUseActivity()
    {
        Intent intent = new Intent(getActivity(), HowToUseActivity.class);
        // NEW_TASK lets the start come from a non-activity context. SINGLE_TOP reuses an existing
        // HowToUseActivity on top of its task instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    // Set Up Side Drawer
    private void setupdrawer()
    {
        // The order here sets the position values handled in the item click switch below.
        navigation_items = new ArrayList<>();
        navigation_items.add(getString(R.string.share_app));
        navigation_items.add(getString(R.string.rate_us));
        navigation_items.add(getString(R.string.privacy_policy));
        // The drawer list and layout live in this fragment's view, so v must already be set.
        lv_drawer = v.findViewById(R.id.lv_nav);
        drawerLayout = v.findViewById(R.id.drawer_layout);
        drawerListAdapter = new DrawerListAdapter(getActivity(), navigation_items, drawer_icons);
        lv_drawer.setAdapter(drawerListAdapter);
        lv_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                // Positions follow the order of navigation_items and drawer_icons: 0 share, 1
                // rate, 2 privacy, which opens the same page as the policy icon.
                switch (position)
                {
                    case 0:
                        try {
                            // The try covers building the share text and starting the chooser; any
                            // exception is dropped and the drawer still closes.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                            String shareMessage = "\n" + getString(R.string.download_this) + "\n\n";
                            shareMessage = shareMessage + "http://play.google.com/store/apps/details?id=com.yourphone.test.yourphone.test";
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(shareIntent, "choose one"));
                        } catch (Exception e) {
                        }
                        break;
                    case 1:
                        Show_rateus_popup();
                        break;
                    case 2:
                        // policy was found earlier in onActivityCreated, before setupdrawer runs,
                        // so it is non-null here.
                        policy.callOnClick();
                        break;
                }
                // Runs for every position.
                closeDrawer();
            }
        });

    }

    @Override
    public void onResume()
    {
        super.onResume();


    }

    // Call on back pressed button
    boolean doubleBackToExitPressedOnce = false;

    public void onBackPressed()
    {
        // Looked up again from getView rather than using drawerLayout, though both use the same
        // id.
        DrawerLayout drawer = getView().findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            // While the drawer is open, back only closes it and does not count toward the double
            // press.
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            if (doubleBackToExitPressedOnce)
            {
                // Sends the user home before System.exit ends the process. A failed home launch is
                // ignored, so the exit still happens.
                Intent exit = new Intent(Intent.ACTION_MAIN);
                exit.addCategory(Intent.CATEGORY_HOME);
                exit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(exit);
                } catch (Exception e) {
                }
                System.exit(0);
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(getActivity(), "Press once again to exit", Toast.LENGTH_SHORT).show();

            // Resets the flag after 2000 ms. Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5
            // s only show the toast twice.
            new Handler().postDelayed(new Runnable()
            {

                @Override
                public void run()
                {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    // Exit popup Initialization
    private void InitExitdialod()
    {
        // Built once, right after rateMyApp, with touch-outside cancel enabled. No exits until the
        // yes button is pressed.
        exit_dialog = new Dialog(getActivity(), R.style.MyDialog);
        exit_dialog.setCanceledOnTouchOutside(true);
        exit_dialog.setContentView(R.layout.backdlg);
        nativeAdLayout_exit_dia = exit_dialog.findViewById(R.id.native_ad_container);
        // Changing the attributes object directly takes the animation style from DialogAnimation.
        exit_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Button yesBtn = exit_dialog.findViewById(R.id.btn_yes);
        Button noBtn = exit_dialog.findViewById(R.id.btn_no);
        noBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // cancel only closes the dialog and leaves the host activity running.
                exit_dialog.cancel();

            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                exit_dialog.dismiss();
                // Dismissing first keeps the dialog from outliving the activity that finish ends.
                getActivity().finish();

            }
        });
    }

    // Manage Rate Popup
    public void rateMyApp()
    {
        // The count is read before the increment, so stored values 3, 6, 9 trigger the popup. That
        // is the 4th, 7th and 10th run. Stored 0 skips it because of the zero check, then saves 1.
        // commit writes synchronously, and any exception skips both the popup and the increment.
        try
        {
            int counter = app_preferences.getInt("counter", 0);
            int counter_number = 3;
            if (counter != 0 && counter % counter_number == 0)
            {
                Show_rateus_popup();
            }
            SharedPreferences.Editor edit = app_preferences.edit();
            edit.putInt("counter", counter + 1);
            edit.commit();
        }
        catch (Exception e)
        {
        }
    }

    // Rate popup Initialization
    public void Show_rateus_popup()
    {
        // A new dialog per call. setCancelable(false) blocks back and outside taps, so only
        // cancelIMG or a star choice can close it.
        dialog_rate = new Dialog(getActivity());
        dialog_rate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_rate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_rate.setCancelable(false);
        dialog_rate.setContentView(R.layout.pop_rateus);
        final ImageView iv_star_1 = dialog_rate.findViewById(R.id.iv_star_1);
        final ImageView iv_star_2 = dialog_rate.findViewById(R.id.iv_star_2);
        final ImageView iv_star_3 = dialog_rate.findViewById(R.id.iv_star_3);
        final ImageView iv_star_4 = dialog_rate.findViewById(R.id.iv_star_4);
        final ImageView iv_star_5 = dialog_rate.findViewById(R.id.iv_star_5);
        final LinearLayout ratinglayout = dialog_rate.findViewById(R.id.ratinglayout);
        final GifImageView ratingGIF = dialog_rate.findViewById(R.id.ratingGIF);
        ratingGIF.setImageResource(R.drawable.stars);
        ImageView cancelIMG = dialog_rate.findViewById(R.id.cancelIMG);
        cancelIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_rate.dismiss();
            }
        });
        // The star row stays hidden while the GIF plays, so no star can be tapped during the first
        // 2100 ms.
        ratinglayout.setVisibility(View.GONE);

        handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                // After the delay the GIF is hidden and all five stars are reset to the empty
                // icon.
                ratinglayout.setVisibility(View.VISIBLE);
                ratingGIF.setVisibility(View.GONE);
                iv_star_1.setBackgroundResource(R.drawable.ic_star_icon_third);
                iv_star_2.setBackgroundResource(R.drawable.ic_star_icon_third);
                iv_star_3.setBackgroundResource(R.drawable.ic_star_icon_third);
                iv_star_4.setBackgroundResource(R.drawable.ic_star_icon_third);
                iv_star_5.setBackgroundResource(R.drawable.ic_star_icon_third);

            }
        };
        handler.postDelayed(runnable, 2100);



        // Each star tap fills stars 1 to n, empties the rest and sets sel_rate to n. rate_click
        // then runs 200 ms later, so the fill shows briefly before the dialog reacts.
        iv_star_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_star_1.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_2.setBackgroundResource(R.drawable.ic_star_icon_third);
                iv_star_3.setBackgroundResource(R.drawable.ic_star_icon_third);
                iv_star_4.setBackgroundResource(R.drawable.ic_star_icon_third);
                iv_star_5.setBackgroundResource(R.drawable.ic_star_icon_third);
                sel_rate = 1;
                // A fresh Handler per tap. Quick taps on several stars each post a rate_click, and
                // each reads whatever sel_rate is by then.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rate_click();
                    }
                }, 200);
            }
        });
        // Same pattern for two stars.
        iv_star_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_star_1.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_2.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_3.setBackgroundResource(R.drawable.ic_star_icon_third);
                iv_star_4.setBackgroundResource(R.drawable.ic_star_icon_third);
                iv_star_5.setBackgroundResource(R.drawable.ic_star_icon_third);
                sel_rate = 2;
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rate_click();
                    }
                }, 200);
            }
        });


        // Same pattern for three stars.
        iv_star_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_star_1.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_2.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_3.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_4.setBackgroundResource(R.drawable.ic_star_icon_third);
                iv_star_5.setBackgroundResource(R.drawable.ic_star_icon_third);
                sel_rate = 3;
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rate_click();
                    }
                }, 200);
            }
        });
        // Same pattern for four stars.
        iv_star_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_star_1.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_2.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_3.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_4.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_5.setBackgroundResource(R.drawable.ic_star_icon_third);
                sel_rate = 4;
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rate_click();
                    }
                }, 200);
            }
        });
        // Five stars: the only choice that goes past the early return in rate_click.
        iv_star_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_star_1.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_2.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_3.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_4.setBackgroundResource(R.drawable.fill_rating_third_icon);
                iv_star_5.setBackgroundResource(R.drawable.fill_rating_third_icon);
                sel_rate = 5;
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rate_click();
                    }
                }, 200);
            }
        });
        dialog_rate.show();
    }


    public void rate_click()
    {
        // With no star chosen the dialog stays open; any choice from 1 to 5 dismisses it.
        if (sel_rate != 0)
        {
            dialog_rate.dismiss();
        }
        else
        {
            return;
        }

        // Ratings 1 to 4 end here, with the dialog closed and nothing opened.
        if (sel_rate < 5)
        {
            return;
        }
        // The host activity's own package name builds the store address.
        final String appPackageName = getActivity().getPackageName();
        if(sel_rate==5){
            // For 5 stars a thank-you toast shows, then the https store page opens directly.
            Toast.makeText(getActivity(), getString(R.string.ratingMessage), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(intent);
        }
        else
            {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }


    // Utility classes for Dialog listeners.
    class NoOpClickListener implements View.OnClickListener
    {
        /**
         * Takes the click and does nothing; set on btn2 and btn3.
         */
        @Override
        public void onClick(View view)
        {
        }
    }

    class NoOpDialogClickListener implements DialogInterface.OnClickListener {
        /**
         * Dialog button listener that does nothing when pressed.
         */
        @Override
        public void onClick(DialogInterface dialog, int whichButton)
        {
        }
    }

    class MarketClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int whichButton)
        {
            // The package name comes from the application context, which matches the host
            // activity's package.
            String appPackageName = getActivity().getApplicationContext().getPackageName();
            try
            {
                // Starts through the host activity rather than the fragment. On
                // ActivityNotFoundException, for example with no store app, the https store page
                // is opened instead.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                        + appPackageName)));
            }
            catch (android.content.ActivityNotFoundException anfe)
            {
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                        + appPackageName)));
            }
        }
    }
}
