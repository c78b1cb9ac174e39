/*
 * Static fields live as long as the process, so values loaded on the home screen stay readable in
 * later activities.
 */
package said.benomar.hg;

/**
 * State shared by the screens: course titles and lesson notes by _hg2b_data id, and when the last
 * interstitial was shown.
 */
public final class App {
    public static String[] courseTitles = new String[59];
    public static String[] lessonContents = new String[59];
    public static double lastAdShownAt;
}
