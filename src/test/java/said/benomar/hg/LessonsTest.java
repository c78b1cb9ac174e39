/*
 * Robolectric tests of the lesson list, the lesson page and the ads inside the list. setUp fills
 * all 59 shared notes and opens MainActivity with br 3, the branch geo_br_1 opens. The tests check
 * that branch's heading and rows, the Lesson handed on a tap, the interstitial throttling through
 * App.lastAdShownAt, and native ads replacing one another in ad_frame.
 */
package said.benomar.hg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lessons.ui.NativeAdLoadedListener;
import e.b.b.a.f.a.v2;
import e.b.b.a.f.a.w4;
import hg.app.core.Lesson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {
    ActivityController<MainActivity> controller;
    MainActivity list;

    @Before
    public void setUp() {
        for (int i = 0; i < 59; i++) {
            // Every note is set, so any row's Lesson carries lessonN, where N is its note id.
            App.lessonContents[i] = "lesson" + i;
        }
        // As OpenNotesListener opens the list of the geo_br_1 button
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("br", 3);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        list = controller.get();
        // Draining the looper lets work posted during creation finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(int position) {
        // Only rows already laid out have a holder here; the first rows are laid out after setup.
        return ((RecyclerView) list.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsBranchLessonsAndTapOpensLesson() {
        assertEquals("ملخص الجغرافيا 2 باك : مسلك الآداب و الإنسانيات ...",
                ((TextView) list.findViewById(R.id.textView)).getText().toString());
        assertEquals(16, ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("تنظيم المجال العالمي في إطار العولمة", ((TextView) row(1)).getText().toString());
        row(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LessonDetail.class.getName(), intent.getComponent().getClassName());
        Lesson lesson = intent.getParcelableExtra("lesson");
        // Row 1 of branch 3 carries lesson32 and row 0 opens lesson31.html, so in this branch the
        // note id is the row plus 31.
        assertEquals("lesson32", lesson.note);
        assertEquals(1, intent.getIntExtra("noteIndex", -1));
        assertEquals(3, intent.getIntExtra("br", 0));

        list.findViewById(R.id.back2).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void interstitialShowsOnlyWhenLoadedAndIntervalPassed() {
        // With the ad loaded, a tap one second after the last showing leaves lastAdShownAt
        // unchanged. After a minute, the tap shows the ad and resets the time to now.
        list.getInterstitialAd().loaded = true;
        App.lastAdShownAt = System.currentTimeMillis() - 1000;
        row(0).performClick();
        // The value stays within 500 ms of its old setting, so no ad was shown.
        assertEquals(System.currentTimeMillis() - 1000, App.lastAdShownAt, 500);

        App.lastAdShownAt = System.currentTimeMillis() - 60000;
        row(0).performClick();
        assertEquals(System.currentTimeMillis(), App.lastAdShownAt, 500);
    }

    @Test
    public void loadedNativeAdShowsInFrameAndIsDestroyedWithTheList() {
        // The test expects Head, Install and 4.0 to reach the headline, the call to action and the
        // stars.
        w4 full = new w4("Head", "Body", "Install", "Free", 4.0, "Store", "Maker", new v2(new ColorDrawable(0xFF1976D2)));
        new NativeAdLoadedListener(list).onNativeAdLoaded(full);
        ViewGroup frame = list.findViewById(R.id.ad_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals("Head", ((TextView) frame.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((TextView) frame.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(4.0f, ((RatingBar) frame.findViewById(R.id.ad_stars)).getRating(), 0);
        assertEquals(View.VISIBLE, frame.findViewById(R.id.ad_app_icon).getVisibility());

        // With only a headline, body and stars turn INVISIBLE and keep their space, while the icon
        // turns GONE.
        w4 bare = new w4("Head", null, null, null, null, null, null, null);
        new NativeAdLoadedListener(list).onNativeAdLoaded(bare);
        // After the second load the test expects the first ad destroyed and still one view in the
        // frame.
        assertTrue(full.a.destroyed);
        assertEquals(1, frame.getChildCount());
        assertEquals(View.INVISIBLE, frame.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.INVISIBLE, frame.findViewById(R.id.ad_stars).getVisibility());
        assertEquals(View.GONE, frame.findViewById(R.id.ad_app_icon).getVisibility());

        // Destroying the list destroys the ad still showing.
        controller.destroy();
        assertTrue(bare.a.destroyed);
    }

    @Test
    public void lessonPageShowsTitleAndLoadsItsAsset() throws Exception {
        row(0).performClick();
        // The intent the list started is replayed into LessonDetail.
        LessonDetail detail = Robolectric.buildActivity(LessonDetail.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("ملخص الجغرافيا 2 باك : مسلك الآداب و الإنسانيات ...",
                ((TextView) detail.findViewById(R.id.title_general)).getText().toString());
        assertEquals("درس : العولمة: المفهوم, الآليات والفاعلون", ((TextView) detail.findViewById(R.id.title_detail)).getText().toString());
        assertEquals("file:///android_asset/lesson31.html", shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Opening the asset proves that lesson31.html really exists among the assets.
        detail.getAssets().open("lesson31.html").close();

        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
    }
}
