// Stand-in for the vocsy ads library (an ad service, not served by any registry here):
// no ad is ever shown, the ad containers stay empty and an interstitial goes straight on.
package vocsy.ads;

import android.app.Activity;
import android.view.ViewGroup;

public class GoogleAds {
    private static GoogleAds instance;

    public static GoogleAds getInstance() {
        if (instance == null) {
            instance = new GoogleAds();
        }
        return instance;
    }

    public void admobBanner(Activity activity, ViewGroup container) {
    }

    public void addNativeView(Activity activity, ViewGroup container) {
    }

    public void showCounterInterstitialAd(Activity activity, CustomAdsListener listener) {
        listener.onFinish();
    }
}
