/*
 * Shows one lesson. It reads a Lesson parcel and a br code from the launching intent, sets a
 * header by br and a title from the lesson, and loads a bundled HTML asset named after lesson.note
 * into a WebView with zoom controls. The screen is kept on while the activity lives, and the flag
 * is cleared in onDestroy.
 */
package said.benomar.hg;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import hg.app.core.Lesson;

import java.util.HashMap;

public final class LessonDetail extends AppCompatActivity {
    public HashMap<Integer, View> viewCache;
    /**
     * br from the intent. Values 1 to 4 pick a header; 0 (the default when the extra is absent) or
     * any other value keeps the layout's own text.
     */
    public int brIndex;
    /**
     * Must arrive as the "lesson" extra. A missing one leaves it null, and building the title line
     * then throws a NullPointerException.
     */
    public Lesson lesson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lesson_detail);
        // The screen stays on while a lesson is open.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.lesson = this.getIntent().getParcelableExtra("lesson");
        this.getIntent().getIntExtra("noteIndex", -1);
        this.brIndex = this.getIntent().getIntExtra("br", 0);
        TextView title_general;
        switch (this.brIndex) {
            case 1:
                title_general = (TextView) this.findViewByIdCached(R.id.title_general);
                title_general.setText("ملخص التاريخ 2 باك : مسلك الآداب و الإنسانيات ...");
                break;
            case 2:
                title_general = (TextView) this.findViewByIdCached(R.id.title_general);
                title_general.setText("ملخص التاريخ 2 باك : مسلك التعليم الأصيل (علوم شرعية) ...");
                break;
            case 3:
                title_general = (TextView) this.findViewByIdCached(R.id.title_general);
                title_general.setText("ملخص الجغرافيا 2 باك : مسلك الآداب و الإنسانيات ...");
                break;
            case 4:
                title_general = (TextView) this.findViewByIdCached(R.id.title_general);
                title_general.setText("ملخص الجغرافيا 2 باك : مسلك التعليم الأصيل (علوم شرعية) ...");
        }

        TextView titleDetail = (TextView) this.findViewByIdCached(R.id.title_detail);
        titleDetail.setText("درس : " + this.lesson.title);
        WebView webView = (WebView) this.findViewByIdCached(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        webView.loadUrl("file:///android_asset/" + this.lesson.note + ".html");
        this.findViewByIdCached(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Delegates to the back dispatcher, so this button behaves like the system back
                // key, including any registered callbacks.
                LessonDetail.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Same lazy cache as in First: null results are stored but looked up again, because get
     * returns null for them.
     */
    public View findViewByIdCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
