/*
 * Drives the cover screen through Robolectric and checks its layout, its buttons and its ad
 * banner. Each test builds a CoverActivity and clicks its views. It then reads the results back
 * from the intents the activity started, from the shared preferences, and from the per-tag log
 * lists in AppState, which DorneLio and AdView write to. AppState.reset runs before every test, so
 * checks such as the single "Ads" entry do not count anything left from an earlier test.
 */
package com.melverio.game.coin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dornelio.DorneLio;
import com.google.ads.AdView;
import com.melverio.api.promptclient.util.ShareFileUtil;
import com.melverio.api.promptclient.util.ShareUtil;
import com.melverio.game.coin.global.AdController;
import com.melverio.game.coin.global.CCPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CoverActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible. The views
     * are then laid out, so getWidth and the layout params hold real values.
     */
    private static CoverActivity start() {
        return Robolectric.buildActivity(CoverActivity.class).setup().get();
    }

    @Test
    public void startsWithEveryButtonScaledFromTheDesignOverTheBackground() {
        CoverActivity activity = start();
        // Robolectric's screen is 320x470: the 800x1200 design scales by max(0.4, 0.39) = 0.4,
        // and each box keeps its share of the free space.
        int[][] boxes = { // id, left, top, width, height on screen
                {R.id.btn_share, 0, 0, 41, 41},
                {R.id.btn_more, 22, 259, 72, 72},
                {R.id.btn_more_new, 68, 244, 60, 42},
                {R.id.btn_rate, 230, 208, 67, 67},
                {R.id.btn_start, 146, 306, 105, 105},
                {R.id.btn_sound_on, 54, 187, 46, 46},
                {R.id.btn_sound_off, 54, 187, 46, 46}};
        View start = activity.findViewById(R.id.btn_start);
        ViewGroup cover = (ViewGroup) start.getParent();
        // The background must be the cover's first child because later children draw over earlier
        // ones. It has to fill the whole 320x470 screen for the scaled boxes to line up with it.
        View background = cover.getChildAt(0);
        assertTrue(background instanceof ImageView);
        assertEquals(320, background.getWidth());
        assertEquals(470, background.getHeight());
        // getCreatedFromResId tells which drawable resource the background was loaded from.
        assertEquals(R.drawable.cover_bg,
                shadowOf(background.getBackground()).getCreatedFromResId());
        // Positions are read from MarginLayoutParams, so every button has to be a direct child of
        // the cover. The sound on and off buttons share one box because only one of them is
        // visible at a time.
        for (int[] box : boxes) {
            View button = activity.findViewById(box[0]);
            assertSame(cover, button.getParent());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
            assertEquals(box[1], params.leftMargin);
            assertEquals(box[2], params.topMargin);
            assertEquals(box[3], params.width);
            assertEquals(box[4], params.height);
        }
        // The params hold the requested size. getWidth shows that the layout pass really gave the
        // start button the 105 pixels it asked for.
        assertEquals(105, start.getWidth());
    }

    @Test
    public void soundToggleSwapsTheButtonsStoresTheSettingAndTellsTheGame() throws Exception {
        CoverActivity activity = start();
        View on = activity.findViewById(R.id.btn_sound_on);
        View off = activity.findViewById(R.id.btn_sound_off);
        // The pool is fetched before any click so the later checks can ask whether the click sound
        // was played.
        SoundPool pool = AppState.soundPool();
        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(View.GONE, off.getVisibility());

        on.performClick();
        assertEquals(View.GONE, on.getVisibility());
        assertEquals(View.VISIBLE, off.getVisibility());
        // The click sound follows the new setting: turning sound off stores 0 and plays nothing,
        // and turning it back on stores 1 and plays the click.
        assertEquals(0, CCPrefs.isSoundEnabled(activity));
        assertTrue(AppState.logs("Unity").contains("taizi.DisableSound()"));
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.click_button));

        off.performClick();
        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(View.GONE, off.getVisibility());
        assertEquals(1, CCPrefs.isSoundEnabled(activity));
        assertTrue(AppState.logs("Unity").contains("taizi.EnableSound()"));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.click_button));
    }

    @Test
    public void startsWithTheSoundOffButtonWhenSoundWasTurnedOff() {
        // Writing 0 under sound_enabled before the activity is built is enough for it to open with
        // only the sound-off button visible.
        AppState.prefs().edit().putInt("sound_enabled", 0).commit();
        CoverActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_sound_on).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_sound_off).getVisibility());
    }

    @Test
    public void rateOpensTheMarketPageAndStartOpensTheGame() {
        CoverActivity activity = start();
        activity.findViewById(R.id.btn_rate).performClick();
        // getNextStartedActivity removes the oldest started intent from the queue, so the rate
        // intent must be read before start is clicked.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.melverio.game.coin", rate.getDataString());

        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(GameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsACopyOfThePostThroughAChooser() throws Exception {
        CoverActivity activity = start();
        activity.findViewById(R.id.btn_share).performClick();
        // The chooser carries the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream Uri's path is read as a file path, so the share must point at post.jpg in the
        // external cache directory.
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(activity.getExternalCacheDir(), "post.jpg"), shared);
        // Comparing every byte with the asset shows that the file is a full copy and not just a
        // file with the right name.
        try (InputStream asset = activity.getAssets().open("post.jpg")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(shared.toPath()));
        }

        // An asset that can't be copied shares nothing.
        File missing = ShareFileUtil.getShareFileFromAsset(activity, "missing.jpg");
        assertNull(missing);
        ShareUtil.share(activity, missing);
        // Nothing was queued, because sharing a null file starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void moreShowsTheCatalogAndTheNewBadgeOnlyWhileThereIsNew() {
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<CoverActivity> controller = Robolectric.buildActivity(CoverActivity.class).setup();
        CoverActivity activity = controller.get();
        View badge = activity.findViewById(R.id.btn_more_new);
        assertEquals(View.GONE, badge.getVisibility());
        DorneLio.setHasNew(true);
        // The badge only changes after a pause and resume, so the flag set through
        // DorneLio.setHasNew is picked up through DorneLio.hasNew on resume.
        controller.pause().resume();
        assertEquals(View.VISIBLE, badge.getVisibility());
        DorneLio.setHasNew(false);
        controller.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());

        activity.findViewById(R.id.btn_more).performClick();
        assertTrue(AppState.logs("DorneLio").contains("showCatalog()"));
    }

    @Test
    public void addsTheAdBannerWithItsKeywordsUnlessAdFree() {
        CoverActivity activity = start();
        // getADview is static. Its root being this window's decor view shows the banner was
        // attached to this activity.
        AdView ad = AdController.getADview();
        assertSame(activity.getWindow().getDecorView(), ad.getRootView());
        assertEquals(1, AppState.logs("Ads").size());
        String load = AppState.logs("Ads").get(0);
        // The single loadAd line must carry both keywords from the request's keyword set.
        assertTrue(load, load.contains("Puzzle") && load.contains("Relax"));

        // Clearing the static view first makes the null below prove that the ad-free activity
        // added no banner.
        AdController.restoreADview(null);
        AppState.prefs().edit().putInt("ADFree", 1).commit();
        start();
        assertNull(AdController.getADview());
        // The count stays at 1, so the ad-free start did not load a second ad.
        assertEquals(1, AppState.logs("Ads").size());
    }
}
