/*
 * Home screen activity that wires the subject menu and ten app slots and keeps local SQLite copies
 * of Firestore data. onCreate binds the slot views into three parallel lists and checks the app
 * version: remotely when a ping succeeds, otherwise against tb_version. It then hides and resyncs
 * the app slots and loads course titles from tb_cours, or from Firestore when that table is empty.
 * syncApps starts three collection queries whose FetchListener callbacks empty the app tables, and
 * refreshApps redraws the slots from tb_apps. Both dialogs share the dialogInfo field, and every
 * view lookup goes through a per-activity cache.
 */
package said.benomar.hg;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import hg.app.core.AdClickListener;
import hg.app.core.CoursesListener;
import hg.app.core.DbHelper;
import hg.app.core.InfoDialogOkListener;
import hg.app.core.OpenNotesListener;
import hg.app.core.VersionListener;

import unnamed.MenuClickListener;
import unnamed.VersionDialogClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class First extends AppCompatActivity {
    /**
     * Opened in onCreate; FetchListener reaches it through getDatabase.
     */
    public DbHelper db;
    /**
     * Holds the tb_apps cursor only while refreshApps runs; it is closed at the end of that
     * method.
     */
    public Cursor data;
    /**
     * Reassigned to FirebaseFirestore.getInstance() before each query, which hands back the same
     * default instance each time.
     */
    public FirebaseFirestore dbFire;
    public FirebaseStorage storage;
    /**
     * Set true here only when tb_cours already had rows.
     */
    public boolean coursesLoaded;
    /**
     * Set true offline when tb_version is empty or one of its rows matches the shown version.
     */
    public boolean versionOk;
    /**
     * Shared by both dialog methods. Each call replaces it with a new Dialog, so only the latest
     * one stays referenced.
     */
    public Dialog dialogInfo;
    public HashMap<Integer, View> viewCache;
    /**
     * views, viewsTxt and viewsImg are parallel: index i in each is slot i (ads1 is 0 … ads10 is
     * 9). refreshApps fills them by that index and AdClickListener is given the same one.
     */
    public ArrayList<View> views = new ArrayList<>();
    public ArrayList<TextView> viewsTxt = new ArrayList<>();
    public ArrayList<ImageView> viewsImg = new ArrayList<>();

    /**
     * If online, it queries the whole _hg2b_data collection and passes the activity class and br
     * value to OpenNotesListener. Otherwise it shows the no-internet message.
     */
    public static final void fetchNotes(First first, Class activityClass, int br) {
        if (first.isOnline()) {
            FirebaseFirestore instance = FirebaseFirestore.getInstance();
            first.dbFire = instance;
            instance.collection("_hg2b_data")
                    .get().addOnCompleteListener(new OpenNotesListener<>(first, activityClass, br));
        } else {
            first.showInfoDialog(first.getString(R.string.internet_config));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        db = new DbHelper(getApplicationContext());
        FirebaseAnalytics.getInstance(this);

        storage = FirebaseStorage.getInstance();
        // add(index, …) with indexes 0 to 9 in order just appends, so each slot's frame, image and
        // text land at the same index.
        views.add(0, findViewByIdCached(R.id.ads1));
        viewsImg.add(0, (ImageView) findViewByIdCached(R.id.ads1_img));
        viewsTxt.add(0, (TextView) findViewByIdCached(R.id.ads1_txt));
        views.add(1, findViewByIdCached(R.id.ads2));
        viewsImg.add(1, (ImageView) findViewByIdCached(R.id.ads2_img));
        viewsTxt.add(1, (TextView) findViewByIdCached(R.id.ads2_txt));
        views.add(2, findViewByIdCached(R.id.ads3));
        viewsImg.add(2, (ImageView) findViewByIdCached(R.id.ads3_img));
        viewsTxt.add(2, (TextView) findViewByIdCached(R.id.ads3_txt));
        views.add(3, findViewByIdCached(R.id.ads4));
        viewsImg.add(3, (ImageView) findViewByIdCached(R.id.ads4_img));
        viewsTxt.add(3, (TextView) findViewByIdCached(R.id.ads4_txt));
        views.add(4, findViewByIdCached(R.id.ads5));
        viewsImg.add(4, (ImageView) findViewByIdCached(R.id.ads5_img));
        viewsTxt.add(4, (TextView) findViewByIdCached(R.id.ads5_txt));
        views.add(5, findViewByIdCached(R.id.ads6));
        viewsImg.add(5, (ImageView) findViewByIdCached(R.id.ads6_img));
        viewsTxt.add(5, (TextView) findViewByIdCached(R.id.ads6_txt));
        views.add(6, findViewByIdCached(R.id.ads7));
        viewsImg.add(6, (ImageView) findViewByIdCached(R.id.ads7_img));
        viewsTxt.add(6, (TextView) findViewByIdCached(R.id.ads7_txt));
        views.add(7, findViewByIdCached(R.id.ads8));
        viewsImg.add(7, (ImageView) findViewByIdCached(R.id.ads8_img));
        viewsTxt.add(7, (TextView) findViewByIdCached(R.id.ads8_txt));
        views.add(8, findViewByIdCached(R.id.ads9));
        viewsImg.add(8, (ImageView) findViewByIdCached(R.id.ads9_img));
        viewsTxt.add(8, (TextView) findViewByIdCached(R.id.ads9_txt));
        views.add(9, findViewByIdCached(R.id.ads10));
        viewsImg.add(9, (ImageView) findViewByIdCached(R.id.ads10_img));
        viewsTxt.add(9, (TextView) findViewByIdCached(R.id.ads10_txt));
        // Online, the version check is left to VersionListener and completes asynchronously.
        // Offline, it is decided right here from tb_version.
        if (isOnline()) {
            dbFire = FirebaseFirestore.getInstance();

            dbFire.collection("_hg2b_version")
                    .get().addOnCompleteListener(new VersionListener<>(this));
        } else {
            Cursor versionCursor = db.getWritableDatabase().rawQuery("select * from tb_version ", null);
            // Having no stored version counts as a match, so the version dialog is not shown.
            if (versionCursor.getCount() == 0) {
                versionOk = true;
            } else {
                // Every row's first column is compared with the text of the version view; any
                // single match sets versionOk.
                while (versionCursor.moveToNext()) {
                    String storedVersion = versionCursor.getString(0);
                    TextView version = (TextView) findViewByIdCached(R.id.version);
                    if (Objects.equals(storedVersion, version.getText()))
                        versionOk = true;
                }
            }
            versionCursor.close();
            if (!versionOk) {
                showVersionDialog(getString(R.string.check_version));
            }
        }
        // Slots start hidden; refreshApps makes visible only the slots it fills.
        hideAppViews();
        syncApps();
        // Column 0 is used as the title id and column 1 as the title text.
        Cursor coursesCursor = db.getWritableDatabase().rawQuery("select * from tb_cours  ORDER BY title_id ASC", null);
        if (coursesCursor.getCount() == 0) {
            if (isOnline()) {
                dbFire = FirebaseFirestore.getInstance();

                dbFire.collection("_hg2b_data")
                        .get().addOnCompleteListener(new CoursesListener<>(this));
            } else {
                showInfoDialog(getString(R.string.internet_config));
            }
        } else {
            while (coursesCursor.moveToNext()) {
                // title_id is used directly as an array index, so every stored id must lie inside
                // App.courseTitles' bounds.
                App.courseTitles[coursesCursor.getInt(0)] = coursesCursor.getString(1);
            }
            coursesLoaded = true;
        }
        coursesCursor.close();

        // The eight buttons share one listener class and differ only in the code passed, 0 to 7 in
        // this order.
        findViewByIdCached(R.id.his_br_1).setOnClickListener(new MenuClickListener(0, this));
        findViewByIdCached(R.id.his_br_2).setOnClickListener(new MenuClickListener(1, this));
        findViewByIdCached(R.id.geo_br_1).setOnClickListener(new MenuClickListener(2, this));
        findViewByIdCached(R.id.geo_br_2).setOnClickListener(new MenuClickListener(3, this));
        findViewByIdCached(R.id.share_btn).setOnClickListener(new MenuClickListener(4, this));
        findViewByIdCached(R.id.plus_btn).setOnClickListener(new MenuClickListener(5, this));
        findViewByIdCached(R.id.level_btn).setOnClickListener(new MenuClickListener(6, this));
        findViewByIdCached(R.id.rate_btn).setOnClickListener(new MenuClickListener(7, this));

        // Slot i gets AdClickListener index i, matching the row order refreshApps used to fill it.
        for (int i = 0; i <= 9; i++) {
            views.get(i).setOnClickListener(new AdClickListener(this, i));
        }
    }

    /**
     * FetchListener uses this and accessRefreshApps to reach a given activity's helper and slot
     * refresh.
     */
    public static final DbHelper getDatabase(First first) {
        return first.db;
    }

    public static final void accessRefreshApps(First first) {
        first.refreshApps();
    }

    public static final void accessShowInfoDialog(First first, String message) {
        first.showInfoDialog(message);
    }

    // Checks connectivity by running the ping command of the hg.ping setting once
    public final boolean isOnline() {
        // This runs synchronously, two or three times on the main thread from onCreate, so it waits
        // at most a second for ping; one that hasn't exited by then is ended and counts as offline.
        // Exit value 0 means a reply came back; an exception counts as offline.
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec(System.getProperty("hg.ping", "/system/bin/ping -c 1 8.8.8.8"));
            boolean exited = ipProcess.waitFor(1, TimeUnit.SECONDS);
            ipProcess.destroy();
            // exitValue is only read when exited is true, because && short-circuits and exitValue
            // throws IllegalThreadStateException for a process still running.
            return exited && ipProcess.exitValue() == 0;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * With a connection, the three app collections are queried in parallel, each answered by a
     * FetchListener of kind 0, 1 or 2. Without one, the cached tb_apps rows are shown directly.
     */
    public final void syncApps() {
        if (isOnline()) {
            dbFire = FirebaseFirestore.getInstance();

            dbFire.collection("_hg2b_apps")
                    .get().addOnCompleteListener(new FetchListener<>(0, this));
            dbFire.collection("_hg2b_apps_plus")
                    .get().addOnCompleteListener(new FetchListener<>(1, this));
            dbFire.collection("_hg2b_apps_level")
                    .get().addOnCompleteListener(new FetchListener<>(2, this));
        } else {
            refreshApps();
        }
    }

    public final void refreshApps() {
        // Rows come ordered by apps_order, and row n fills slot n. Column 0 becomes the slot tag,
        // column 1 the label and column 3 the image bytes.
        data = db.getWritableDatabase().rawQuery(
                "select * from tb_apps  ORDER BY apps_order ASC", null);
        data.getCount();
        // All slots are hidden first, so those beyond the row count stay hidden. For example, 3
        // rows show slots 0 to 2 and leave 3 to 9 gone.
        hideAppViews();
        int i = 0;
        // tb_apps must hold at most ten rows, since an eleventh would reach index 10 of the lists
        // and throw IndexOutOfBoundsException.
        while (data.moveToNext()) {
            viewsTxt.get(i).setText(data.getString(1));
            views.get(i).setTag(data.getString(0));
            byte[] bytes = data.getBlob(3);
            // decodeByteArray returns null for bytes it cannot decode, which leaves that slot's
            // image empty.
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

            viewsImg.get(i).setImageBitmap(bmp);
            views.get(i).setVisibility(View.VISIBLE);

            i++;
        }
        data.close();
    }

    public final void hideAppViews() {
        // GONE rather than INVISIBLE, so hidden slots take up no layout space.
        for (int i = 0; i <= 9; i++) {
            views.get(i).setVisibility(View.GONE);
        }
    }

    public final void showInfoDialog(String message) {
        // requestWindowFeature must be called before setContentView, so the title is removed
        // first.
        dialogInfo = new Dialog(this);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialogInfo.getWindow();
        if (window != null) {
            // With a transparent window background, only the layout's own background is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialogInfo.setContentView(R.layout.dialog_info);

        Window dialogWindow = dialogInfo.getWindow();
        if (dialogWindow != null) {
            // Set after the content so the dialog spans the screen width and is only as tall as
            // its content.
            dialogWindow.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        Button btnOk = dialogInfo.findViewById(R.id.btn_ok);
        TextView msg = dialogInfo.findViewById(R.id.message);
        msg.setText(message);

        btnOk.setOnClickListener(new InfoDialogOkListener(this));

        dialogInfo.show();
    }

    /**
     * Same setup as showInfoDialog, but with two buttons and not cancelable. Back or a touch
     * outside cannot dismiss it, so one of the buttons must be used.
     */
    public final void showVersionDialog(String message) {
        dialogInfo = new Dialog(this);
        dialogInfo.setCancelable(false);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialogInfo.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialogInfo.setContentView(R.layout.dialog_info_version);

        Window dialogWindow = dialogInfo.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        Button btnOk = dialogInfo.findViewById(R.id.btn_ok);
        Button btn_close = dialogInfo.findViewById(R.id.btn_close);
        TextView msg = dialogInfo.findViewById(R.id.message);
        msg.setText(message);

        // Codes 0 and 1 are all that tell the shared VersionDialogClickListener which button it
        // belongs to.
        btnOk.setOnClickListener(new VersionDialogClickListener(0, this));
        btn_close.setOnClickListener(new VersionDialogClickListener(1, this));
        dialogInfo.show();
    }

    /**
     * Creates the map lazily on first use. A null result from findViewById is stored too, but
     * since get then returns null again, that id is looked up anew on every call.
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
