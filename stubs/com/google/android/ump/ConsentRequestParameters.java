/* Stand-in for Google UMP consent (not served on Maven Central): request parameters, which carry nothing here. */
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    /**
     * The public builder also sets debug and under-age options.
     */
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
