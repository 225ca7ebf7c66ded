/*
 * Stand-in for Google Mobile Ads (not served on Maven Central): what an interstitial and an
 * app-open ad share. show(activity) puts a plain full-screen placeholder dialog over the activity
 * and reports it shown; closing it (its button, back, or the activity going away) reports it
 * dismissed. An ad shows once; a second show, or one on a finishing activity, reports a failure.
 * Callbacks run on the main thread after show returns and go to the callback set at that time.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaroria.englishtutor.R;

public abstract class PlaceholderFullScreenAd {

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    @Nullable
    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(@NonNull Activity activity) {
        if (shown || activity.isFinishing() || activity.isDestroyed()) {
            MobileAds.post(() -> {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad can't be shown now."));
                }
            });
            return;
        }
        shown = true;

        // A dialog over the caller's activity stands in for the ad; Google Mobile Ads opens its
        // own ad activity instead, so the caller's activity is paused there but not here.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(ContextCompat.getColor(activity, R.color.gms_ads_background));
        TextView label = new TextView(activity);
        label.setText(R.string.gms_ads_placeholder);
        label.setTextColor(ContextCompat.getColor(activity, R.color.gms_ads_text));
        label.setTextSize(24);
        content.addView(label);
        Button close = new Button(activity);
        close.setText(R.string.gms_ads_close);
        close.setOnClickListener(v -> dialog.dismiss());
        content.addView(close);
        dialog.setContentView(content);

        LifecycleEventObserver closeWithHost = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && dialog.isShowing()) {
                dialog.dismiss();
            }
        };
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(closeWithHost);
        }
        dialog.setOnDismissListener(d -> {
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().removeObserver(closeWithHost);
            }
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        MobileAds.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        });
    }
}
