/*
 * Shared base for the web service clients, holding the endpoint URL, optional track and protocol
 * overrides and the bind timeout. The URL comes either from the explicit setting or from a keyed
 * default with the overrides applied. A static initializer switches commons-logging to SimpleLog
 * and silences the Axis2 HTTP transport and HttpClient logs.
 */
package com.mathworks.mlwebservices;

import com.mathworks.net.transport.MWTransportClientProperties;

import org.apache.axis2.client.Options;
import org.apache.axis2.client.Stub;

/**
 * Convenience superclass to stop re-typing all the same lines
 */
public abstract class DefaultService implements Service {
    private String track;
    private String protocol;
    private String endpointURL;
    /**
     * Starts at the TIME_OUT constant from Service and can only be raised.
     */
    private int timeOut = TIME_OUT; // milliseconds

    static {
        setAxisLoggingProperties();
    }

    public static void setAxisLoggingProperties() {
        System.setProperty("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.SimpleLog");
        System.setProperty("org.apache.commons.logging.simplelog.log.org.apache.axis2.transport.http", "off");
        System.setProperty("org.apache.commons.logging.simplelog.log.org.apache.commons.httpclient", "off");
    }

    protected long getBindTimeout() {
        return timeOut;
    }

    public void setBindTimeout(final int timeToWaitForBindInMilliSeconds) {
        // Don't let the user set a loadtime value for this timeout
        // to be less than the original defined here.
        if (timeToWaitForBindInMilliSeconds > TIME_OUT) {
            timeOut = timeToWaitForBindInMilliSeconds;
        }
    }

    public void setTrack(final String track) {
        this.track = track;
    }

    public void setProtocol(final String protocol) {
        this.protocol = protocol;
    }

    public abstract String getDefaultEndpointKey();

    public String getEndpointURL() {
        // Not cached: with no explicit URL, the default is looked up and rewritten on every call,
        // so later setTrack or setProtocol calls take effect.
        return endpointURL == null ?
                setTrackAndProtocolOnURL(WSEndPoints.getEndPointByKey(getDefaultEndpointKey())) :
                endpointURL;
    }

    public void setEndpointURL(final String endpointURL) {
        this.endpointURL = endpointURL;
    }

    private String setTrackAndProtocolOnURL(final String endpointUrl) {
        String result = endpointUrl;
        if (track != null) {
            // Replaces the single host label before the fixed domain with the track, keeping
            // scheme and path; a URL that does not match the pattern is left as is.
            result = result.replaceAll("^(\\w+://)[^.]+(.mathworks.com/.*)$", "$1" + track + "$2");
        }
        if (protocol != null) {
            // Runs after the track rewrite and swaps only the scheme; for example, protocol "http"
            // turns an https URL into http.
            result = result.replaceAll("^\\w+(://[^.]+.mathworks.com/.*)$", protocol + "$1");
        }
        return result;
    }

    protected void configureOptions(final Stub stub, final MWTransportClientProperties clientProperties) {
        final Options options = stub._getServiceClient().getOptions();
        // Unlike the bound services' own configurators, this one takes proxy settings from the
        // given client properties on each call.
        final AbstractOptionsConfigurator optionsConfigurator = new PropertiesOptionsConfigurator(clientProperties);
        optionsConfigurator.configureOptions(options, getEndpointURL(), getBindTimeout());
    }
}
