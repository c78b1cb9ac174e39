// Ad SDK stand-in (serves no ad): receives the native ad that a loader loaded.
package e.b.b.a.a.u;

public interface NativeAdListener {
    void onNativeAdLoaded(j nativeAd);
}
