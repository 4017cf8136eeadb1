// Stand-in for the vocsy ads library (not served by any registry here): called when an ad is done.
package vocsy.ads;

public interface CustomAdsListener {
    void onFinish();
}
