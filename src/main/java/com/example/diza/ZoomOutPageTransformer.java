package com.example.diza;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Shrink and fade pages as they move away from the center
        float absPosition = Math.abs(position);
        // Position 0 is centred and ±1 is a neighbour. At 0.5, scale is 0.875 and alpha 0.5; at 1,
        // scale is 0.75 and the page is transparent.
        float scaleFactor = 1.0f - 0.25f * absPosition;
        page.setScaleY(scaleFactor);
        page.setScaleX(scaleFactor);
        page.setAlpha(1.0f - absPosition);
    }
}
