// Ad SDK stand-in (serves no ad): a native ad holding the assets it is made with; a is its remote side.
package e.b.b.a.f.a;

import e.b.b.a.a.r;
import e.b.b.a.a.u.j;

/**
 * Returns the assets it was made with; its controller never has video, I0 gives null, and destroy
 * only sets a flag.
 */
public class w4 extends j {
    public final Remote a;
    public final v2 c;
    private final String body, callToAction, price, store, advertiser;
    private final Double stars;
    private final r video = new r();

    public w4(String headline, String body, String callToAction, String price, Double stars, String store,
              String advertiser, v2 icon) {
        this.a = new Remote(headline);
        this.body = body;
        this.callToAction = callToAction;
        this.price = price;
        this.stars = stars;
        this.store = store;
        this.advertiser = advertiser;
        this.c = icon;
    }

    @Override public String a() { return advertiser; }
    @Override public String b() { return body; }
    @Override public String c() { return callToAction; }
    @Override public String d() { return price; }
    @Override public Double e() { return stars; }
    @Override public String f() { return store; }
    @Override public r g() { return video; }

    public static class Remote {
        private final String headline;
        public boolean destroyed;

        Remote(String headline) {
            this.headline = headline;
        }

        public String f() {
            return headline;
        }

        public Object I0() {
            return null;
        }

        public void destroy() {
            destroyed = true;
        }
    }
}
