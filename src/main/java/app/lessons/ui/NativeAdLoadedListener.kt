/*
 * Runs when the native ad loader delivers an ad. It inflates a fresh ad_unified view, lets
 * MainActivity fill it from the ad, and then swaps it in as ad_frame's only visible content.
 */
package app.lessons.ui

import android.view.View
import android.widget.FrameLayout

import com.google.android.gms.ads.formats.UnifiedNativeAdView

import e.b.b.a.a.u.NativeAdListener
import e.b.b.a.a.u.j
import said.benomar.hg.MainActivity
import said.benomar.hg.R

/**
 * Shows a loaded native ad in ad_frame, filled by MainActivity.populateNativeAdView.
 */
class NativeAdLoadedListener(val activity: MainActivity) : NativeAdListener {
    override fun onNativeAdLoaded(nativeAd: j) {
        val adView = activity.layoutInflater.inflate(R.layout.ad_unified, null) as UnifiedNativeAdView
        MainActivity.populateNativeAdView(activity, nativeAd, adView)
        val adContainer = activity.findViewById<FrameLayout>(R.id.ad_frame)
        // Clearing first keeps the frame to a single ad view; LessonsTest expects one child after
        // a second ad loads.
        adContainer.removeAllViews()
        adContainer.addView(adView)
        adContainer.visibility = View.VISIBLE
    }
}
