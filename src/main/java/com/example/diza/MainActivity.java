/*
 * Runs a fullscreen slideshow of fifteen drawable images in a ViewPager2 with a zoom-out page
 * transition, a row of dots, looping background music and a message container that fades in on the
 * final page. onCreate wires all of this up, and its page callback swaps the dots row for the
 * message container when the last page is selected. A shared handler fades the music button and
 * dots out three seconds after start-up or after the latest touch. Each touch restores them and
 * restarts that countdown.
 */
package com.example.diza;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private ViewPager2 viewPager;
    private MediaPlayer mediaPlayer;
    private ImageButton musicButton;

    private ImageAdapter adapter;
    private View dotsScrollWrapper;
    private View birthdayScrollContainer;
    private LinearLayout dotsContainer;
    private ImageView[] dots;

    /**
     * Created on the main thread while the activity is built, so it posts to the main looper and
     * the hide runnable can change views directly.
     */
    private Handler hideHandler = new Handler();
    /**
     * Only alpha changes here, not visibility, so faded controls keep their layout space and
     * showControls can bring them back by raising alpha again.
     */
    private Runnable hideRunnable = () -> {
        musicButton.animate().alpha(0f).setDuration(300);
        dotsScrollWrapper.animate().alpha(0f).setDuration(300);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen view
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_main);

        // Init views
        viewPager = findViewById(R.id.viewPager);
        musicButton = findViewById(R.id.musicButton);
        birthdayScrollContainer = findViewById(R.id.birthdayScrollContainer);
        dotsScrollWrapper = findViewById(R.id.dotsScrollWrapper);
        dotsContainer = findViewById(R.id.dotsContainer);

        // Load images
        List<ImageItem> imageList = new ArrayList<>();
        imageList.add(new ImageItem(R.drawable.sample2));
        imageList.add(new ImageItem(R.drawable.sample4));
        imageList.add(new ImageItem(R.drawable.sample12));
        imageList.add(new ImageItem(R.drawable.sample13));
        imageList.add(new ImageItem(R.drawable.sample15));
        imageList.add(new ImageItem(R.drawable.sample16));
        imageList.add(new ImageItem(R.drawable.sample17));
        imageList.add(new ImageItem(R.drawable.sample18));
        imageList.add(new ImageItem(R.drawable.sample21));
        imageList.add(new ImageItem(R.drawable.sample23));
        imageList.add(new ImageItem(R.drawable.sample24));
        imageList.add(new ImageItem(R.drawable.sample25));
        imageList.add(new ImageItem(R.drawable.sample26));
        imageList.add(new ImageItem(R.drawable.sample29));
        imageList.add(new ImageItem(R.drawable.sample30));

        adapter = new ImageAdapter(this, imageList);
        viewPager.setAdapter(adapter);

        // Setup ViewPager
        viewPager.setPageTransformer(new ZoomOutPageTransformer());

        // Setup dots
        int dotCount = imageList.size();
        dots = new ImageView[dotCount];

        // Adds one dot per image, each with the same drawable and 6-pixel left and right margins,
        // and keeps references to them in the dots array.
        for (int i = 0; i < dotCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageResource(R.drawable.dot_active);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(6, 0, 6, 0);
            dotsContainer.addView(dots[i], params);
        }

        // Show birthday scroll only on last page
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // With fifteen images, lastIndex is 14, so only the fifteenth page shows the
                // message container.
                int lastIndex = imageList.size() - 1;

                if (position == lastIndex) {
                    dotsScrollWrapper.setVisibility(View.GONE);

                    // This check stops the fade-in from restarting if the last page is selected
                    // again while the container is already shown.
                    if (birthdayScrollContainer.getVisibility() != View.VISIBLE) {
                        birthdayScrollContainer.setVisibility(View.VISIBLE);

                        Animation fadeIn = AnimationUtils.loadAnimation(MainActivity.this, R.anim.birthday_fade_in);
                        birthdayScrollContainer.startAnimation(fadeIn);
                    }

                } else {
                    dotsScrollWrapper.setVisibility(View.VISIBLE);
                    birthdayScrollContainer.setVisibility(View.GONE);
                    // Clearing the animation lets the fade-in start fresh the next time the last
                    // page is reached.
                    birthdayScrollContainer.clearAnimation();
                }
            }
        });

        // Play music
        mediaPlayer = MediaPlayer.create(this, R.raw.music);
        // Looping is set before start, so the track repeats from launch; the button handler below
        // pauses and resumes this same player.
        mediaPlayer.setLooping(true);
        mediaPlayer.start();

        // Music button click
        musicButton.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_click);
            musicButton.startAnimation(animation);

            // The icon shows the action the next tap will take: play while paused, pause while
            // playing.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                musicButton.setImageResource(android.R.drawable.ic_media_play);
            } else {
                mediaPlayer.start();
                musicButton.setImageResource(android.R.drawable.ic_media_pause);
            }
        });

        // Auto-hide timer
        startHideTimer();

        // Show controls on touch. The pager's inner RecyclerView takes the touch, so the listener
        // goes on it.
        viewPager.getChildAt(0).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                showControls();
                startHideTimer();
            }
            // Returning false leaves the event unconsumed, so the pager still handles swipes.
            return false;
        });
    }

    private void startHideTimer() {
        // Removing the pending hide first keeps at most one queued, so each call restarts the
        // countdown; touches at 0 s and 2 s hide the controls at 5 s.
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 3000);
    }

    private void showControls() {
        musicButton.animate().alpha(1f).setDuration(300);

        // On the last page the dots row stays GONE, because the message container takes its place
        // there.
        if (viewPager.getCurrentItem() != adapter.getItemCount() - 1) {
            dotsScrollWrapper.setVisibility(View.VISIBLE);
            dotsScrollWrapper.animate().alpha(1f).setDuration(300);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the player's native resources, and setting the field to null prevents a
        // second release.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
