/*
 * Robolectric tests of the First home screen against a local data folder. setUp points
 * hg.firebase.data at a temporary folder, writes collections as JSON files named after them,
 * copies one image as apps/a.png, and opens a DbHelper on the same hg.db the screen uses. The
 * hg.ping property chooses connectivity: a working ping means online, a cleared property means
 * offline, and a slow ping checks that launch does not wait. Each test launches First and drains
 * the main looper, then checks slots, dialogs, started intents and cache rows.
 */
package said.benomar.hg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import hg.app.core.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FirstTest {
    /**
     * Three apps in query order. B's image is none, which matches no copied file, so slot 1 is
     * expected to stay gone. A and C fill slots 0 and 2.
     */
    static final String APPS = "[{'pack':'p.a','name':'A','image':'a','order':1},{'pack':'p.b','name':'B','image':'none','order':2},"
            + "{'pack':'p.c','name':'C','image':'a','order':3}]";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * This helper opens the same hg.db as the screen. Rows inserted before launch act as the
     * cache, and rows the screen writes can be counted here.
     */
    DbHelper db;

    @Before
    public void setUp() throws Exception {
        System.setProperty("hg.firebase.data", data.getRoot().getPath());
        online();
        // Only a.png exists, so an image value of a resolves and any other value does not.
        Files.copy(Paths.get("stubs/firebase-data/apps/math.png"), data.newFolder("apps").toPath().resolve("a.png"));
        // The defaults are version 1.0 and one course with id 31; tests overwrite or delete these
        // files to force other outcomes.
        write("_hg2b_version", "[{'version':'1.0'}]");
        write("_hg2b_data", "[{'id':31,'title':'T31','note':'n31'}]");
        db = new DbHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // System properties outlive a test, so both are cleared to keep the next test from
        // inheriting them.
        System.clearProperty("hg.ping");
        System.clearProperty("hg.firebase.data");
    }

    static void online() {
        System.setProperty("hg.ping", "ping -c 1 127.0.0.1");
    }

    void write(String collection, String json) throws Exception {
        Files.write(data.getRoot().toPath().resolve(collection + ".json"), json.getBytes());
    }

    void delete(String collection) {
        data.getRoot().toPath().resolve(collection + ".json").toFile().delete();
    }

    /**
     * setup drives the activity through create, start and resume. Idling afterwards runs the
     * callbacks posted during launch.
     */
    static First launch() {
        First first = Robolectric.buildActivity(First.class).setup().get();
        idle();
        return first;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * For store links, the data string of the next started activity is the market URL.
     */
    static String started(First first) {
        return shadowOf(first).getNextStartedActivity().getDataString();
    }

    /**
     * Fails unless the shared dialog is showing, then reads its message view.
     */
    static String message(First first) {
        assertTrue(first.dialogInfo.isShowing());
        return ((TextView) first.dialogInfo.findViewById(R.id.message)).getText().toString();
    }

    /**
     * Runs one single-value query, such as a count, against the cache.
     */
    long count(String sql) {
        return db.getReadableDatabase().compileStatement(sql).simpleQueryForLong();
    }

    @Test
    public void onlineShowsAppsInTheirQuerySlotsAndCachesThem() throws Exception {
        write("_hg2b_apps", APPS);
        write("_hg2b_apps_plus", APPS);
        First first = launch();
        assertEquals("A", first.viewsTxt.get(0).getText().toString());
        // B's image is missing, yet C still lands in slot 2. Slots follow query position, not
        // successful downloads.
        assertEquals(View.GONE, first.views.get(1).getVisibility());
        assertEquals("C", first.viewsTxt.get(2).getText().toString());
        assertEquals(View.VISIBLE, first.views.get(2).getVisibility());
        assertNotNull(first.viewsImg.get(2).getDrawable());
        assertEquals(View.GONE, first.views.get(3).getVisibility());
        // Only rows whose image downloaded carry bytes; orders 1 and 3 are A and C.
        assertEquals(2, count("select count(*) from tb_apps where length(image_bytes) > 0 and apps_order in (1, 3)"));
        assertEquals(2, count("select count(*) from tb_apps_plus"));
        // A fully successful launch never creates the dialog.
        assertNull(first.dialogInfo);
    }

    @Test
    public void offlineAndFailedQueryShowCachedAppsInOrder() {
        // The rows are inserted in reverse, so X showing before Y proves ordering by apps_order.
        db.insertApp("tb_apps", "p.y", "Y", "y", new byte[]{1}, "2");
        db.insertApp("tb_apps", "p.x", "X", "x", new byte[]{1}, "1");
        System.clearProperty("hg.ping");
        First first = launch();
        assertEquals("X", first.viewsTxt.get(0).getText().toString());
        assertEquals("p.y", first.views.get(1).getTag());
        assertEquals(View.GONE, first.views.get(2).getVisibility());

        // Online but with no _hg2b_apps file the query fails, and the cached apps still show.
        online();
        first = launch();
        assertEquals("X", first.viewsTxt.get(0).getText().toString());
        assertEquals(View.VISIBLE, first.views.get(1).getVisibility());

        // A ping that sleeps 20 seconds must not delay launch past 10 seconds, and the cache is
        // shown meanwhile.
        System.setProperty("hg.ping", "sleep 20");
        long start = System.currentTimeMillis();
        first = launch();
        assertTrue(System.currentTimeMillis() - start < 10000);
        assertEquals("X", first.viewsTxt.get(0).getText().toString());
    }

    @Test
    public void tappedSlotOpensItsStorePage() throws Exception {
        write("_hg2b_apps", APPS);
        First first = launch();
        // C sits in slot 2, so its tag p.c forms the link.
        first.views.get(2).performClick();
        assertEquals("market://details?id=p.c", started(first));
    }

    @Test
    public void onlineOtherVersionIsCachedAndAsksForUpdate() throws Exception {
        // Only 2.0 is published and it matches no shown version. The first test shows that setUp's
        // 1.0 raises no prompt.
        write("_hg2b_version", "[{'version':'2.0'}]");
        First first = launch();
        assertEquals(first.getString(R.string.check_version), message(first));
        // The published value is cached even though it triggers the prompt.
        assertEquals(1, count("select count(*) from tb_version where version = '2.0'"));
    }

    @Test
    public void offlineOtherCachedVersionAsksForUpdateAndButtonsClose() {
        // Offline, the check uses the cached 0.9. The cached course row lets titles load without
        // the internet_config dialog, so the version prompt is the one showing.
        db.getWritableDatabase().execSQL("insert into tb_version values ('0.9')");
        db.getWritableDatabase().execSQL("insert into tb_cours values (0, 'T0')");
        System.clearProperty("hg.ping");
        First first = launch();
        assertEquals(first.getString(R.string.check_version), message(first));
        first.dialogInfo.findViewById(R.id.btn_close).performClick();
        assertFalse(first.dialogInfo.isShowing());
        // btn_close dismisses without starting anything.
        assertNull(shadowOf(first).getNextStartedActivity());

        // The dialog is shown again with an empty message just to press btn_ok. That opens this
        // app's own store page, whose package under test is org.example.hg.
        first.showVersionDialog("");
        first.dialogInfo.findViewById(R.id.btn_ok).performClick();
        assertFalse(first.dialogInfo.isShowing());
        assertEquals("market://details?id=org.example.hg", started(first));
    }

    @Test
    public void firstOnlineLaunchLoadsCourseTitlesAndLaterLaunchesReadThem() {
        // The static array persists between tests in one process, so it is cleared before checking
        // that launch fills it.
        App.courseTitles[31] = null;
        assertTrue(launch().coursesLoaded);
        assertEquals("T31", App.courseTitles[31]);
        assertEquals(1, count("select count(*) from tb_cours where title_id = 31 and title = 'T31'"));

        App.courseTitles[31] = null;
        // This second, offline launch reads title 31 back from the tb_cours row written by the
        // first.
        System.clearProperty("hg.ping");
        assertTrue(launch().coursesLoaded);
        assertEquals("T31", App.courseTitles[31]);
    }

    @Test
    public void courseTitlesOfflineOrFailedShowInfoDialogThatOkCloses() {
        // Offline with an empty tb_cours there is nothing to load, so the info dialog appears, and
        // its OK closes it.
        System.clearProperty("hg.ping");
        First first = launch();
        assertEquals(first.getString(R.string.internet_config), message(first));
        first.dialogInfo.findViewById(R.id.btn_ok).performClick();
        assertFalse(first.dialogInfo.isShowing());

        // Online but without the collection file the query fails, and coursesLoaded stays false.
        delete("_hg2b_data");
        online();
        first = launch();
        assertFalse(first.coursesLoaded);
        assertEquals(first.getString(R.string.internet_config), message(first));
    }

    @Test
    public void branchButtonLoadsNotesAndOpensItsList() {
        First first = launch();
        first.findViewById(R.id.geo_br_1).performClick();
        // The click starts an asynchronous query, so the looper is drained before the intent is
        // read.
        idle();
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("br", 0));
        assertEquals("n31", App.lessonContents[31]);
    }

    @Test
    public void branchButtonOfflineOrFailedShowsInfoDialog() {
        First first = launch();
        // Deleting after launch lets the titles load but makes the notes query fail.
        delete("_hg2b_data");
        first.findViewById(R.id.his_br_2).performClick();
        idle();
        assertNull(shadowOf(first).getNextStartedActivity());
        assertEquals(first.getString(R.string.internet_config), message(first));

        first.dialogInfo.dismiss();
        System.clearProperty("hg.ping");
        // No idle follows this click, so the offline message is shown right away, before any
        // query.
        first.findViewById(R.id.his_br_1).performClick();
        assertEquals(first.getString(R.string.internet_config), message(first));
    }

    @Test
    public void shareSendsThisAppsStoreLink() {
        First first = launch();
        first.findViewById(R.id.share_btn).performClick();
        Intent send = shadowOf(first).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=org.example.hg", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        First first = launch();
        first.findViewById(R.id.rate_btn).performClick();
        assertEquals("market://details?id=org.example.hg", started(first));
    }

    @Test
    public void plusAndLevelListTheirCachedAppsAndOpenTheChosenOne() throws Exception {
        // Written out of order, so a first item of A proves sorting by apps_order; tapping index 1
        // then picks B.
        write("_hg2b_apps_plus", "[{'pack':'p.b','name':'B','image':'a','order':2},{'pack':'p.a','name':'A','image':'a','order':1}]");
        write("_hg2b_apps_level", "[{'pack':'p.l','name':'L','image':'a','order':1}]");
        First first = launch();
        first.findViewById(R.id.plus_btn).performClick();
        ListView list = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        assertEquals(2, list.getCount());
        assertEquals("A", list.getItemAtPosition(0));
        shadowOf(list).performItemClick(1);
        assertEquals("market://details?id=p.b", started(first));

        // The level list reads only tb_apps_level, so just L appears.
        first.findViewById(R.id.level_btn).performClick();
        list = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        assertEquals(1, list.getCount());
        assertEquals("L", list.getItemAtPosition(0));
    }
}
