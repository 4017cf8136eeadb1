// Stand-in for Google's User Messaging Platform (consent service, not served here): request settings,
// which matter only to a consent server, and there is none.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {

        /**
         * The flag is ignored, unlike UMP.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
