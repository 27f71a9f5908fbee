/*
 * Stand-in for the native ad template, part of the ad network that is not rebuilt here: a slot
 * that shows a served ad's headline.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.Ad;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds one more headline view; Google's native template instead fills the views of
     * the layout it inflated itself.
     */
    public void setNativeAd(Ad ad) {
        TextView headline = new TextView(getContext());
        headline.setText(ad.headline);
        addView(headline);
    }
}
