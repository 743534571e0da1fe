package com.mathworks.mlwebservices.cws.v2.gen;

/**
 * Stand-in for the content service's request: which document, for whom and in which locale.
 */
public class ContentRequest {
    private String clientString;
    private String guid;
    private String locale;

    public String getClientString() {
        return clientString;
    }

    public void setClientString(final String clientString) {
        this.clientString = clientString;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(final String guid) {
        this.guid = guid;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(final String locale) {
        this.locale = locale;
    }
}
