/*
 * Checks the rate popup three ways: the launch counter in default SharedPreferences deciding when
 * the popup appears on its own, the star row replacing the GIF and rating with it, and the close
 * image. Stars are identified by the drawable resource each was created from. Timings come from
 * moving the main looper.
 */
package com.valnedor.screenmirroring.mirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The rate popup, shown by the launch counter or by the drawer.
@RunWith(RobolectricTestRunner.class)
public class RatePopupTest
{
    /**
     * Robolectric gives each test a fresh application, so the counter starts at 0.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void aFirstLaunchCountsWithoutThePopupAndTheThirdLaunchShowsIt()
    {
        Phone.start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, preferences.getInt("counter", 0));
        // commit writes at once, so the next start reads 3, raises it to 4 and shows the popup.
        preferences.edit().putInt("counter", 3).commit();
        MainActivity main = Phone.start();
        assertTrue(main.dialog_rate.isShowing());
        assertEquals(4, preferences.getInt("counter", 0));
    }

    private ImageView star(MainActivity main, int id)
    {
        return main.dialog_rate.findViewById(id);
    }

    private int drawn(ImageView star)
    {
        // The resource id the star's background was loaded from, which tells a filled star from an
        // empty one.
        return shadowOf(star.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theStarsShowAfterTheGifAndAFourClosesThePopupOnly()
    {
        MainActivity main = Phone.start();
        main.Show_rateus_popup();
        View stars = main.dialog_rate.findViewById(R.id.ratinglayout);
        Phone.idle(2000);
        assertEquals(View.GONE, stars.getVisibility());
        Phone.idle(100);
        // Between 2000 ms and 2100 ms after the popup opens, the stars replace the GIF.
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(View.GONE, main.dialog_rate.findViewById(R.id.ratingGIF).getVisibility());
        assertEquals(R.drawable.ic_star_icon_third, drawn(star(main, R.id.iv_star_1)));
        // A 4 fills stars 1 to 4 and leaves 5 empty. It closes the popup within 200 ms without
        // starting anything.
        star(main, R.id.iv_star_4).performClick();
        assertEquals(R.drawable.fill_rating_third_icon, drawn(star(main, R.id.iv_star_1)));
        assertEquals(R.drawable.fill_rating_third_icon, drawn(star(main, R.id.iv_star_4)));
        assertEquals(R.drawable.ic_star_icon_third, drawn(star(main, R.id.iv_star_5)));
        assertTrue(main.dialog_rate.isShowing());
        Phone.idle(200);
        assertFalse(main.dialog_rate.isShowing());
        assertNull(Phone.nextStarted());
    }

    @Test
    public void aFiveThanksAndOpensTheStorePage()
    {
        MainActivity main = Phone.start();
        main.Show_rateus_popup();
        // 2100 ms is past the point where the stars show.
        Phone.idle(2100);
        star(main, R.id.iv_star_5).performClick();
        Phone.idle(200);
        assertFalse(main.dialog_rate.isShowing());
        assertEquals(main.getString(R.string.ratingMessage), ShadowToast.getTextOfLatestToast());
        Intent store = Phone.nextStarted();
        // A 5 shows a thank-you toast and opens the app's own store page by an http address.
        assertEquals("http://play.google.com/store/apps/details?id=com.valnedor.screenmirroring.mirroring", store.getDataString());
    }

    @Test
    public void theCancelImageClosesThePopup()
    {
        MainActivity main = Phone.start();
        main.Show_rateus_popup();
        // The popup closes at once, without moving the clock.
        main.dialog_rate.findViewById(R.id.cancelIMG).performClick();
        assertFalse(main.dialog_rate.isShowing());
    }
}
