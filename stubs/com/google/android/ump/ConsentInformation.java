// Stand-in for Google's User Messaging Platform (consent service, not served here): with no consent
// server, every update succeeds at once, consent is not required and no form is available.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    public enum ConsentStatus { UNKNOWN, REQUIRED, NOT_REQUIRED, OBTAINED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /**
     * Succeeds at once and ignores its arguments, unlike UMP, which first asks its server.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.NOT_REQUIRED;
    }
}
