/*
 * Stand-in for Google Mobile Ads (not served on Maven Central): a banner view. loadAd fills it
 * with a plain placeholder of its size (or reports a failed load when MobileAds.failRequests is
 * set); the caller adds the view to its container.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quaroria.englishtutor.R;

public final class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId = "";
    private AdListener adListener;

    public AdView(@NonNull Context context) {
        super(context);
    }

    @Nullable
    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(@Nullable AdSize adSize) {
        this.adSize = adSize;
    }

    @NonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(@NonNull String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Nullable
    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(@Nullable AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(@NonNull AdRequest request) {
        // Only the ad size is checked here; Google Mobile Ads also throws when the ad unit ID is
        // unset. The ad unit ID and the request are never read in this stub.
        if (adSize == null) {
            throw new IllegalStateException("The ad size must be set before loadAd is called.");
        }
        MobileAds.answer("banner", () -> {
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText(R.string.gms_ads_placeholder);
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(ContextCompat.getColor(getContext(), R.color.gms_ads_text));
            placeholder.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.gms_ads_background));
            addView(placeholder, new LayoutParams(adSize.getWidthInPixels(getContext()),
                    adSize.getHeightInPixels(getContext()), Gravity.CENTER));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }, error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }
}
