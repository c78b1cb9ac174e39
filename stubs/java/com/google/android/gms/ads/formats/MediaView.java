// Ad SDK stand-in (serves no ad): the view that shows an ad's media.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import e.b.b.a.f.a.ho2;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the content and shows nothing, unlike the real MediaView, which displays the ad's
     * image or video.
     */
    public void setMediaContent(ho2 mediaContent) {
    }
}
