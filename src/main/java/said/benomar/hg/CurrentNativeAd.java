/*
 * A single static field shared by all screens, holding at most one ad.
 */
package said.benomar.hg;

import e.b.b.a.a.u.j;

// Holds the native ad now shown, so that it can be destroyed when replaced or when the screen closes
public final class CurrentNativeAd {
    public static j ad;
}
