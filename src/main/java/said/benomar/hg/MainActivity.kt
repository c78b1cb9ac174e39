/*
 * Shows a list of Arabic lesson summaries picked by the "br" intent extra and opens LessonDetail
 * for the tapped row, while running ads around it. onCreate first sets up the ads SDK through the
 * shared ao2.e() object, then builds a native ad loader, loads an interstitial, fills lessons and
 * attaches the RecyclerView adapter. onClick later reads lessons, branch and interstitialAd, so it
 * relies on onCreate having run. At most one interstitial is shown per adIntervalMs, measured
 * against App.lastAdShownAt. populateNativeAdView and onDestroy share CurrentNativeAd.ad: each
 * destroys the native ad stored there.
 */
package said.benomar.hg

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import androidx.appcompat.app.AppCompatActivity

import e.b.b.a.a.e_2
import e.b.b.a.a.l
import e.b.b.a.a.r
import e.b.b.a.a.s
import e.b.b.a.a.u.j
import e.b.b.a.c.o.n
import e.b.b.a.c.q.c_2
import e.b.b.a.f.a.a0
import e.b.b.a.f.a.ao2
import e.b.b.a.f.a.bo2
import e.b.b.a.f.a.co2
import e.b.b.a.f.a.f_2
import e.b.b.a.f.a.fb
import e.b.b.a.f.a.g5
import e.b.b.a.f.a.ho2
import e.b.b.a.f.a.il2
import e.b.b.a.f.a.jk2
import e.b.b.a.f.a.l2
import e.b.b.a.f.a.nl2
import e.b.b.a.f.a.pn
import e.b.b.a.f.a.v2
import e.b.b.a.f.a.w4
import e.b.b.a.f.a.wa
import e.b.b.a.f.a.yl2
import e.b.b.a.f.a.zn2

import app.lessons.ui.AdLoadListener
import hg.app.core.Lesson
import app.lessons.ui.LessonAdapter
import app.lessons.ui.NativeAdLoadedListener
import app.lessons.ui.VideoCallbacks

class MainActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned only by loadInterstitialAd. onCreate calls that before any click, so onClick and
     * onRestart can read it without hitting an uninitialized lateinit.
     */
    lateinit var interstitialAd: l
    /**
     * Minimum gap in milliseconds (50000 ms, 50 s) between two interstitial shows, compared
     * against App.lastAdShownAt.
     */
    val adIntervalMs = 50000
    /**
     * Copied from the "br" extra in onCreate. Only 1 to 4 fill the list; 0, the default, and any
     * other value leave it empty. The value is passed on to LessonDetail unchanged.
     */
    var branch =0
    /**
     * Positions in this list are the row positions stored in each clicked view's tag, so the order
     * of the adds in onCreate decides which lesson a row opens.
     */
    lateinit var lessons : MutableList<Lesson>
    lateinit var adapter: LessonAdapter
    /**
     * The view's tag must hold an Int row position. A tag of another type makes the cast throw,
     * and a position beyond lessons makes the lookup throw. A null view or a null tag does
     * nothing.
     */
    override fun onClick(view: View?) {
        if(view!=null && view.tag!=null){
            val p= view.tag as Int
            val lesson=lessons[p]
            val intent=Intent(this, LessonDetail::class.java)
            // Computed before the detail screen starts. Example: lastAdShownAt = 100000 and now =
            // 160000 gives 150000 < 160000, so true. At now = 140000 it is false and no
            // interstitial is tried.
            var adIntervalPassed= App.lastAdShownAt+adIntervalMs<System.currentTimeMillis()
            intent.putExtra("lesson", lesson)
            intent.putExtra("noteIndex",p)
            intent.putExtra("br",branch)
            // The detail activity starts first, whether or not an ad follows. The interstitial
            // step below runs after this call and does not stop navigation.
            startActivity(intent)
            if(adIntervalPassed){
                // The timestamp moves only when a() returns true and e() is called. Otherwise
                // lastAdShownAt is unchanged, so the next click tests the interval again.
                if(interstitialAd.a()){
                    App.lastAdShownAt=System.currentTimeMillis().toDouble()
                    interstitialAd.e()
                }
            }
        }
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // initialize the Mobile Ads SDK
        val initListener: e.b.b.a.a.x.c_2 = InitStatusListener
        // ao2.e() returns a shared object whose fields are read and written under the lock on its
        // b field. Three cases follow. If d is already true, the listener is only queued in a. If
        // e is true, the listener is called at once with a(). Otherwise this call sets d and does
        // the setup itself.
        val settingManager = ao2.e()
        synchronized(settingManager.b) {
            if (settingManager.d) {
                ao2.e().a.add(initListener)
            } else if (settingManager.e) {
                initListener.a(settingManager.a())
            } else {
                // d is set before the setup work, so a later onCreate, for example after the
                // activity is recreated, takes the first branch and only queues its listener.
                // Nothing here resets d, even when the setup below throws.
                settingManager.d = true
                ao2.e().a.add(initListener)
                try {
                    // wa.b is created once and reused by every later pass through this block.
                    if (wa.b == null) {
                        wa.b = wa()
                    }
                    wa.b.b(this, null)
                    settingManager.d(this)
                    settingManager.c.Q3(settingManager.a(null))
                    settingManager.c.Z0(fb())
                    settingManager.c.M0()
                    settingManager.c.z7(null, e.b.b.a.d.b(zn2(settingManager, this)))
                    // The request configuration is forwarded only when g.a or g.b differs from -1;
                    // when both are -1, D1 is skipped. A failure here is logged and the rest of
                    // the setup still runs.
                    if (settingManager.g.a != -1 || settingManager.g.b != -1) {
                        val requestConfiguration = settingManager.g
                        try {
                            settingManager.c.D1(f_2(requestConfiguration))
                        } catch (ex: RemoteException) {
                            c_2.U3("Unable to set request configuration parcel.", ex)
                        }
                    }
                    a0.a(this)
                    val flag = a0.y2
                    // This runs only when the a0.y2 check fails and settingManager.b() does not
                    // end in "0". It logs that initialization is unavailable, assigns h, and posts
                    // a co2 built from the manager and listener to pn.b instead of calling the
                    // listener here.
                    if (!nl2.j.f.a(flag) && !settingManager.b().endsWith("0")) {
                        c_2.s4("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        settingManager.h = bo2(settingManager)
                        pn.b.post(co2(settingManager, initListener))
                    }
                } catch (ex: RemoteException) {
                    c_2.a4("MobileAdsSettingManager initialization failed", ex)
                }
            }
        }

        val adContainer= findViewById<FrameLayout>(R.id.ad_frame)
        // The ad frame starts hidden.
        adContainer.visibility =View.GONE

        // build and load the native ad
        val adUnitId = getString(R.string.nativeAds)
        n.i(this, "context cannot be null")
        // The builder uses the ad unit from R.string.nativeAds. The result of b(this, false) must
        // be a yl2, or the cast throws.
        val builder = il2(nl2.j.b, this, adUnitId, fb()).b(this, false) as yl2
        val nativeListener = NativeAdLoadedListener(this)
        try {
            // Each builder step has its own try, so a failure to attach one part is logged and the
            // remaining parts are still attached.
            builder.B1(g5(nativeListener))
        } catch (ex: RemoteException) {
            c_2.a4("Failed to add google native ad listener", ex)
        }
        // The video options reach the native ad options through the builder's e field before a()
        // builds them.
        val videoOptions = s(s.a(), null)
        val optionsBuilder = e.b.b.a.a.u.c_2.a()
        optionsBuilder.e = videoOptions
        val nativeAdOptions = optionsBuilder.a()
        try {
            builder.Z2(l2(nativeAdOptions))
        } catch (ex: RemoteException) {
            c_2.a4("Failed to specify native ad options", ex)
        }
        val adListener = AdLoadListener()
        try {
            builder.g2(jk2(adListener))
        } catch (ex: RemoteException) {
            c_2.a4("Failed to set AdListener.", ex)
        }
        // If M3 fails, adLoader is null and the safe call below skips the request, so no native ad
        // is requested for this activity.
        val adLoader: e.b.b.a.a.d_2? = try {
            e.b.b.a.a.d_2(this, builder.M3())
        } catch (ex: RemoteException) {
            c_2.U3("Failed to build AdLoader.", ex)
            null
        }
        adLoader?.a(e_2.a().a())
        // Runs before any click can reach onClick, which reads interstitialAd.
        loadInterstitialAd()

        // With no "br" extra, branch is 0 and no case below matches.
        branch=intent.getIntExtra("br",0)
        lessons= mutableListOf()

        // For any other package name, the list stays empty and the header text is left as the
        // layout sets it.
        if(packageName=="org.example.hg"){
            // Each branch reads its own slice of App.lessonContents: branch 1 uses 0 to 17, branch
            // 2 uses 18 to 30, branch 3 uses 31 to 46, and branch 4 uses 47 to 58. A shorter array
            // makes the first index past its end throw.
            when(branch){
                1->{
                    val textView=findViewById<TextView>(R.id.textView)
                    textView.text="ملخص التاريخ 2 باك : مسلك الآداب و الإنسانيات ..."
                    lessons.add(Lesson("العالم غداة الحرب العالمية الأولى", App.lessonContents[0]))
                    lessons.add(Lesson("الثورة الروسية و أزمات الديمقراطيات الليبرالية", App.lessonContents[1]))
                    lessons.add(Lesson("أزمة العالم الرأسمالي الكبرى لسنة 1929", App.lessonContents[2]))
                    lessons.add(Lesson("الحرب العالمية الثانية 1939-1945", App.lessonContents[3]))
                    lessons.add(Lesson("ملف: مساهمة المغرب في الحرب العالمية الثانية", App.lessonContents[4]))
                    lessons.add(Lesson("المغرب تحت نظام الحماية", App.lessonContents[5]))
                    lessons.add(Lesson("الإستغلال الإستعماري للمغرب في عهد الحماية", App.lessonContents[6]))
                    lessons.add(Lesson("سقوط الإمبراطورية العثمانية وتوغل الاستعمار بالمشرق العربي", App.lessonContents[7]))
                    lessons.add(Lesson("القضية الفلسطينية: جذور القضية ، وأشكال التمركز الصهيوني", App.lessonContents[8]))
                    lessons.add(Lesson("ملف:الوضع الدولي لطنجة في عهد الحماية", App.lessonContents[9]))
                    lessons.add(Lesson("نظام القطبية الثنائية والحرب الباردة", App.lessonContents[10]))
                    lessons.add(Lesson("تصفية الاستعمار وبروز العالم الثالث", App.lessonContents[11]))
                    lessons.add(Lesson("النظام العالمي الجديد والقطبية الواحدة", App.lessonContents[12]))
                    lessons.add(Lesson("ملف: الثورة العلمية والتكنولوجية", App.lessonContents[13]))
                    lessons.add(Lesson("المغرب : الكفاح من أجل الاستقلال واستكمال الوحدة الترابية", App.lessonContents[14]))
                    lessons.add(Lesson("الحركات الاستقلالية بالجزائر وتونس وليبيا", App.lessonContents[15]))
                    lessons.add(Lesson("الحركات الإستقلالية بالمشرق العربي", App.lessonContents[16]))
                    lessons.add(Lesson("القضية الفلسطينية والصراع العربي الإسرائيلي", App.lessonContents[17]))
                }
                3->{
                    val textView=findViewById<TextView>(R.id.textView)
                    textView.text="ملخص الجغرافيا 2 باك : مسلك الآداب و الإنسانيات ..."
                    lessons.add(Lesson("العولمة: المفهوم, الآليات والفاعلون", App.lessonContents[31]))
                    lessons.add(Lesson("تنظيم المجال العالمي في إطار العولمة", App.lessonContents[32]))
                    lessons.add(Lesson("تفاوت النمو بين الشمال والجنوب", App.lessonContents[33]))
                    lessons.add(Lesson("المجال العالمي و التحديات الكبرى: التحدي السكاني والتحدي البيئي", App.lessonContents[34]))
                    lessons.add(Lesson("العولمة والهوية الثقافية", App.lessonContents[35]))
                    lessons.add(Lesson("الإتحاد الأوربي نحو اندماج شامل", App.lessonContents[36]))
                    lessons.add(Lesson("مجموعة أمريكا الشمالية للتبادل الحر والاندماج الجهوي", App.lessonContents[37]))
                    lessons.add(Lesson("دول جنوب شرق آسيا قطب اقتصادي في تطور متصاعد", App.lessonContents[38]))
                    lessons.add(Lesson("الولايات المتحدة الأمريكية قوة إقتصادية عظمى", App.lessonContents[39]))
                    lessons.add(Lesson("فـرنسـا قوة فلاحية وصناعية كبرى في الإتحاد الأوربي", App.lessonContents[40]))
                    lessons.add(Lesson("اليابان  قوة تجارية كبرى", App.lessonContents[41]))
                    lessons.add(Lesson("دور التأهيل البشري في القوة الاقتصادية انطلاقا من نماذج في المجال العالمي", App.lessonContents[42]))
                    lessons.add(Lesson("الصين قوة اقتصادية صاعد", App.lessonContents[43]))
                    lessons.add(Lesson("البرازيل : نمو اقتصادي و استمرار التفاوتات في التنمية البشرية", App.lessonContents[44]))
                    lessons.add(Lesson("كوريا الجنوبية نموذج لبلد حديث النمو الإقتصادي", App.lessonContents[45]))
                    lessons.add(Lesson("ملف الهند أوجه متعددة للتنمية", App.lessonContents[46]))
                }
                4->{
                    val textView=findViewById<TextView>(R.id.textView)
                    textView.text="ملخص الجغرافيا 2 باك : مسلك التعليم الأصيل (علوم شرعية) ..."
                    lessons.add(Lesson("العولمة: المفهوم, الآليات والفاعلون", App.lessonContents[47]))
                    lessons.add(Lesson("تنظيم المجال العالمي في إطار العولمة", App.lessonContents[48]))
                    lessons.add(Lesson("تفاوت النمو بين الشمال والجنوب", App.lessonContents[49]))
                    lessons.add(Lesson("العولمة والهوية الثقافية", App.lessonContents[50]))
                    lessons.add(Lesson("مجموعة أمريكا الشمالية للتبادل الحر والاندماج الجهوي", App.lessonContents[51]))
                    lessons.add(Lesson("دول جنوب شرق آسيا قطب اقتصادي في تطور متصاعد", App.lessonContents[52]))
                    lessons.add(Lesson("فـرنسـا قوة فلاحية وصناعية كبرى في الإتحاد الأوربي", App.lessonContents[53]))
                    lessons.add(Lesson("اليابان  قوة تجارية كبرى", App.lessonContents[54]))
                    lessons.add(Lesson("دور التأهيل البشري في القوة الاقتصادية انطلاقا من نماذج في المجال العالمي", App.lessonContents[55]))
                    lessons.add(Lesson("البرازيل : نمو اقتصادي و استمرار التفاوتات في التنمية البشرية", App.lessonContents[56]))
                    lessons.add(Lesson("كوريا الجنوبية نموذج لبلد حديث النمو الإقتصادي", App.lessonContents[57]))
                    lessons.add(Lesson("ملف الهند أوجه متعددة للتنمية", App.lessonContents[58]))
                }
                2->{
                    val textView=findViewById<TextView>(R.id.textView)
                    textView.text="ملخص التاريخ 2 باك : مسلك التعليم الأصيل (علوم شرعية) ..."
                    lessons.add(Lesson("العالم غداة الحرب العالمية الأولى", App.lessonContents[18]))
                    lessons.add(Lesson("الثورة الروسية و أزمات الديمقراطيات الليبرالية", App.lessonContents[19]))
                    lessons.add(Lesson("ملف: مساهمة المغرب في الحرب العالمية الثانية", App.lessonContents[20]))
                    lessons.add(Lesson("المغرب تحت نظام الحماية", App.lessonContents[21]))
                    lessons.add(Lesson("سقوط الإمبراطورية العثمانية وتوغل الاستعمار بالمشرق العربي", App.lessonContents[22]))
                    lessons.add(Lesson("القضية الفلسطينية: جذور القضية ، وأشكال التمركز الصهيوني", App.lessonContents[23]))
                    lessons.add(Lesson("ملف:الوضع الدولي لطنجة في عهد الحماية", App.lessonContents[24]))
                    lessons.add(Lesson("نظام القطبية الثنائية والحرب الباردة", App.lessonContents[25]))
                    lessons.add(Lesson("تصفية الاستعمار وبروز العالم الثالث", App.lessonContents[26]))
                    lessons.add(Lesson("النظام العالمي الجديد والقطبية الواحدة", App.lessonContents[27]))
                    lessons.add(Lesson("المغرب : الكفاح من أجل الاستقلال واستكمال الوحدة الترابية", App.lessonContents[28]))
                    lessons.add(Lesson("الحركات الاستقلالية بالجزائر وتونس وليبيا", App.lessonContents[29]))
                    lessons.add(Lesson("القضية الفلسطينية والصراع العربي الإسرائيلي", App.lessonContents[30]))
                }
            }
        }
        // Built after the when block, so the adapter sees the full lesson list.
        adapter= LessonAdapter(lessons, this)
        findViewById<RecyclerView>(R.id.recycler).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler).adapter=adapter

        // The back2 view triggers the same back handling as the system back action.
        findViewById<TextView>(R.id.back2).setOnClickListener{
            onBackPressedDispatcher.onBackPressed()
        }
    }
    override fun onDestroy() {
        // Releases the native ad stored in CurrentNativeAd.ad by populateNativeAdView. The value
        // must be a w4, or the cast throws.
        val currentAd = CurrentNativeAd.ad
        if (currentAd != null) {
            val nativeAdImpl = currentAd as w4
            try {
                nativeAdImpl.a.destroy()
            } catch (ex: RemoteException) {
                c_2.U3("", ex)
            }
        }
        // The stored native ad is destroyed before the superclass teardown runs.
        super.onDestroy()
    }
    /**
     * Reloads only when a() returns false. loadInterstitialAd replaces interstitialAd with a new
     * instance.
     */
    override fun onRestart() {
        if(!interstitialAd.a()){
            loadInterstitialAd()
        }
        super.onRestart()
    }
    companion object {
        /**
         * Shows nativeAd in adView. CurrentNativeAd.ad holds at most one ad at a time: the previous
         * one is destroyed before the new one is stored.
         */
        @SuppressLint("SetTextI18n")
        fun populateNativeAdView(activity: MainActivity,nativeAd: j, adView: UnifiedNativeAdView) {
            // release the previously shown native ad
            val previousAd = CurrentNativeAd.ad
            // A RemoteException while destroying the old ad is only logged, and the new ad is
            // still stored below.
            if (previousAd != null) {
                val previousAdImpl = previousAd as w4
                try {
                    previousAdImpl.a.destroy()
                } catch (ex: RemoteException) {
                    c_2.U3("", ex)
                }
            }
            CurrentNativeAd.ad = nativeAd

            //adding the children into nativeView
            adView.mediaView =adView.findViewById<MediaView>(R.id.ad_media)
            adView.headlineView =adView.findViewById(R.id.ad_headline)
            adView.bodyView =adView.findViewById(R.id.ad_body)
            adView.callToActionView =adView.findViewById(R.id.ad_call_to_action)
            adView.iconView =adView.findViewById(R.id.ad_app_icon)
            adView.priceView =adView.findViewById(R.id.ad_price)
            adView.starRatingView =adView.findViewById(R.id.ad_stars)
            adView.storeView =adView.findViewById(R.id.ad_store)
            adView.advertiserView =adView.findViewById(R.id.ad_advertiser)

            // fill the views with the ad's assets
            val nativeAdImpl = nativeAd as w4
            // If reading the headline fails, the headline view gets a null text and appears empty.
            val headline: String? = try {
                nativeAdImpl.a.f()
            } catch (ex: RemoteException) {
                c_2.U3("", ex)
                null
            }
            (adView.headlineView as TextView).text=headline
            // I0() is called twice, once for the null test and once to build the ho2. A failure
            // gives null media content.
            val mediaContent: ho2? = try {
                if (nativeAdImpl.a.I0() != null) ho2(nativeAdImpl.a.I0()) else null
            } catch (ex: RemoteException) {
                c_2.U3("", ex)
                null
            }
            adView.mediaView.setMediaContent(mediaContent)

            // A missing body only hides the view and keeps its space in the layout. The price,
            // store, rating and advertiser views behave the same way. Only the icon uses GONE and
            // collapses its space.
            if(nativeAd.b()==null){
                adView.bodyView .visibility= View.INVISIBLE
            }else{
                adView.bodyView .visibility= View.VISIBLE
                (adView.bodyView as TextView).text=nativeAd.b()
            }
            if(nativeAd.c()==null){
                adView.callToActionView .visibility= View.INVISIBLE
            }else{
                adView.callToActionView .visibility= View.VISIBLE
                (adView.callToActionView as Button).text=nativeAd.c()
            }
            // The icon is read from the w4 field c, not through a method on the ad interface.
            if(nativeAdImpl.c==null){
                adView.iconView .visibility= View.GONE
            }else{
                val icon: v2 = nativeAdImpl.c
                (adView.iconView as ImageView).setImageDrawable(icon.b)
                adView.iconView .visibility= View.VISIBLE
            }

            if(nativeAd.d()==null){
                adView.priceView .visibility= View.INVISIBLE
            }else{
                adView.priceView .visibility= View.VISIBLE
                (adView.priceView as TextView).text=nativeAd.d()
            }
            if(nativeAd.f()==null){
                adView.storeView .visibility= View.INVISIBLE
            }else{
                adView.storeView .visibility= View.VISIBLE
                (adView.storeView as TextView).text=nativeAd.f()
            }
            // e() is read twice; the value shown is the second read, converted to Float for the
            // RatingBar.
            if(nativeAd.e()==null){
                adView.starRatingView .visibility= View.INVISIBLE
            }else{
                (adView.starRatingView as RatingBar).rating=nativeAd.e()!!.toFloat()
                adView.starRatingView .visibility= View.VISIBLE
            }

            if(nativeAd.a()==null){
                adView.advertiserView .visibility= View.INVISIBLE
            }else{
                (adView.advertiserView as TextView).text=nativeAd.a()
                adView.advertiserView .visibility= View.VISIBLE
            }

            // register the native ad with its view
            adView.setNativeAd(nativeAd)
            // The b field of the object returned by g() is read under the lock on its a field.
            // VideoCallbacks is attached only when b was non-null at that moment.
            val videoController: r = nativeAd.g()
            var hasVideoContent = false
            synchronized(videoController.a) {
                if (videoController.b != null) {
                    hasVideoContent = true
                }
            }
            if (hasVideoContent) {
                videoController.a(VideoCallbacks())
            }
        }
    }
    /**
     * Each call creates a new l, sets its ad unit from R.string.interAds through c, and passes a
     * request from e_2.a().a() to b. The previous instance is dropped.
     */
    fun loadInterstitialAd() {
        interstitialAd = l(this)
        interstitialAd.c(getString(R.string.interAds))
        interstitialAd.b((e_2.a().a()))
    }
}
