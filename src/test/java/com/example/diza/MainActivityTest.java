/*
 * Robolectric tests that launch MainActivity fresh before each test and check its full-screen
 * window, the image pager and its zoom-out swipe, the page dots, the birthday scroll on the last
 * page, looping music behind a play/pause button, and the controls that fade after three seconds.
 * The helpers share the activity and views found in launch: idle drives time on the main looper,
 * touch injects events, and player, shownImage and icon read state that has no public getter.
 * Timing tests depend on the main looper only moving when idle is called.
 */
package com.example.diza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected drawables in page order; its length is also the expected page count and dot count.
     */
    private static final int[] IMAGES = {R.drawable.sample2, R.drawable.sample4, R.drawable.sample12,
            R.drawable.sample13, R.drawable.sample15, R.drawable.sample16, R.drawable.sample17,
            R.drawable.sample18, R.drawable.sample21, R.drawable.sample23, R.drawable.sample24,
            R.drawable.sample25, R.drawable.sample26, R.drawable.sample29, R.drawable.sample30};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewPager2 pager;
    private ImageButton button;
    private View dots;
    private View birthday;

    @Before
    public void launch() {
        // The host's part: Robolectric's player opens any media with this length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // setup runs the activity through create, start, resume and visible, so music and the fade
        // timer are already running.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.viewPager);
        button = activity.findViewById(R.id.musicButton);
        dots = activity.findViewById(R.id.dotsScrollWrapper);
        birthday = activity.findViewById(R.id.birthdayScrollContainer);
    }

    private void idle(long millis) {
        // Advances the paused main looper's clock, running every delayed post and animation frame
        // that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        // Event placed at (100, 100) and sent to the decor view so the activity's window-level
        // touch handling sees it; recycle returns it to the pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, 100, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    private MediaPlayer player() {
        // Reads the private field by name, so renaming mediaPlayer in MainActivity breaks every
        // test using this.
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    private static int shownImage(View page) {
        ImageView image = page.findViewById(R.id.imageView);
        // The shadow records which resource id the drawable was built from, which is how a page's
        // image is identified.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchesFullScreenWithPagesMusicAndControls() {
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(IMAGES.length, pager.getAdapter().getItemCount());
        assertTrue(player().isPlaying());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(1f, button.getAlpha(), 0f);
        assertEquals(1f, dots.getAlpha(), 0f);
    }

    @Test
    public void pagesShowTheImagesInOrderAndSwipeWithZoomOut() {
        // ViewPager2's first child is its internal RecyclerView.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) pager.getAdapter();
        for (int i = 0; i < IMAGES.length; i++) {
            // Only the pages near the current one are laid out, so holders are created and bound
            // directly to check all fifteen positions without swiping.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals("page " + i, IMAGES[i], shownImage(holder.itemView));
        }
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(R.drawable.sample2, shownImage(first));

        pager.beginFakeDrag();
        // Half a page width puts the first page at position -0.5 and the second at 0.5; the
        // expected 0.875 scale and 0.5 alpha are both halfway between the resting values and the
        // ±1 values checked in the next test.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        for (View page : new View[] {first, second}) {
            assertEquals(0.875f, page.getScaleX(), 0.001f);
            assertEquals(0.5f, page.getAlpha(), 0.001f);
        }
        // A further quarter makes three quarters of a page, enough for the drag to settle on page
        // 1; idle(1000) lets that settling finish.
        pager.fakeDragBy(-pager.getWidth() / 4f);
        pager.endFakeDrag();
        idle(1000);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.sample4, shownImage(second));
        assertEquals(1f, second.getScaleX(), 0.001f);
    }

    @Test
    public void zoomOutShrinksAndHidesANeighbourOnEitherSide() {
        View page = new View(activity);
        for (float position : new float[] {1f, -1f}) {
            new ZoomOutPageTransformer().transformPage(page, position);
            assertEquals(0.75f, page.getScaleX(), 0.001f);
            assertEquals(0.75f, page.getScaleY(), 0.001f);
            assertEquals(0f, page.getAlpha(), 0.001f);
        }
    }

    @Test
    public void oneDotPerImage() {
        assertEquals(IMAGES.length, ((ViewGroup) activity.findViewById(R.id.dotsContainer)).getChildCount());
    }

    @Test
    public void birthdayScrollTakesTheDotsPlaceOnTheLastPageOnly() {
        assertEquals(View.GONE, birthday.getVisibility());
        // No smooth scroll, so the page change is delivered at once without idling.
        pager.setCurrentItem(IMAGES.length - 1, false);
        assertEquals(View.VISIBLE, birthday.getVisibility());
        // An animation is started when the birthday scroll appears and cleared again when leaving
        // the last page.
        assertNotNull(birthday.getAnimation());
        assertEquals(View.GONE, dots.getVisibility());

        pager.setCurrentItem(3, false);
        assertEquals(View.GONE, birthday.getVisibility());
        assertNull(birthday.getAnimation());
        assertEquals(View.VISIBLE, dots.getVisibility());
    }

    @Test
    public void musicLoopsPausesAndResumesOnTapsAndIsReleasedOnClose() {
        MediaPlayer player = player();
        assertTrue(player.isLooping());
        button.performClick();
        assertFalse(player.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(button));
        button.performClick();
        assertTrue(player.isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, icon(button));

        // The lifecycle must run in this order; the player is expected to be released, which the
        // shadow reports as END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void controlsFadeAfterThreeSecondsAndReturnOnATouch() {
        // At 2.9 s the controls are still fully shown; by 3.4 s the hide has started at 3 s and
        // the fade has finished.
        idle(2900);
        assertEquals(1f, button.getAlpha(), 0f);
        idle(500);
        assertEquals(0f, button.getAlpha(), 0f);
        assertEquals(0f, dots.getAlpha(), 0f);

        touch(MotionEvent.ACTION_DOWN);
        idle(400);
        assertEquals(1f, button.getAlpha(), 0f);
        assertEquals(1f, dots.getAlpha(), 0f);

        // Each ACTION_DOWN pushes the hide back to a full 3 s; a move does not.
        idle(1500);
        // This DOWN comes 1.9 s after the last one; the MOVE at 2.0 s after it would, if it reset
        // the timer, keep the button visible until 5.0 s, but the button must be gone by 3.4 s
        // after this DOWN.
        touch(MotionEvent.ACTION_DOWN);
        idle(2000);
        touch(MotionEvent.ACTION_MOVE);
        idle(500);
        assertEquals(1f, button.getAlpha(), 0f);
        idle(900);
        assertEquals(0f, button.getAlpha(), 0f);
    }

    @Test
    public void onTheLastPageATouchBringsBackTheButtonOnly() {
        pager.setCurrentItem(IMAGES.length - 1, false);
        // 3.4 s lets the controls fade out before the touch.
        idle(3400);
        touch(MotionEvent.ACTION_DOWN);
        idle(400);
        assertEquals(1f, button.getAlpha(), 0f);
        // On the last page the dots stay gone and keep alpha 0, while the button still fades back
        // in.
        assertEquals(View.GONE, dots.getVisibility());
        assertEquals(0f, dots.getAlpha(), 0f);
    }
}
