/*
 * Runs the User Messaging Platform consent flow for one activity. Creating the object immediately
 * requests a consent information update. If that succeeds and a form is available, loadForm loads
 * the form and shows it while the consent status is REQUIRED. Each dismissal loads the form again,
 * so it keeps reappearing until the status is no longer REQUIRED. Errors at every step are only
 * logged.
 */
package com.zalnozo.fitness.workout;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class GDPR_Class {
    private ConsentForm consentForm;
    private final Activity activity;
    private ConsentInformation consentInformation;

    public GDPR_Class(Activity activity) {
        this.activity = activity;
        // The request starts during construction, so creating the object is the whole setup. Its
        // callbacks arrive later and call loadForm from there.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // Marks the user as not under the age of consent for this request. The success callback
        // reads isConsentFormAvailable from the refreshed information.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    Log.d("GDPR", "formSuccess: consentInformation.isConsentFormAvailable() = " + consentInformation.isConsentFormAvailable());
                    if (consentInformation.isConsentFormAvailable()) {
                        loadForm();
                    }
                },
                e -> Log.d("GDPR", "formError: " + e.getMessage()));
    }



    /**
     * The status is checked only after the form has loaded, so a loaded form stays unshown when
     * consent is not REQUIRED.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                activity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Keeps the most recently loaded form. Each reload replaces it.
                        GDPR_Class.this.consentForm = consentForm;
                        Log.d("GDPR", "consentForm: consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED = " + (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED));
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    activity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            Log.d("GDPR", "onConsentFormDismissed: " + (formError != null ? formError.getMessage() : null));
                                            // Reloading after dismissal checks the status again.
                                            // If the user's choice cleared REQUIRED, the form is
                                            // not shown again; otherwise it is shown once more.
                                            loadForm();
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        // A load failure ends the flow, because nothing here retries it.
                        Log.d("GDPR", "onConsentFormLoadFailure: " + formError.getMessage());
                    }
                }
        );
    }
}
