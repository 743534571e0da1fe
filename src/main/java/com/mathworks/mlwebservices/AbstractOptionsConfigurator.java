/*
 * Applies the common Axis2 client settings to a stub's Options: chunked requests, gzip responses,
 * HTTP 1.0, the endpoint address and the timeout. It then ends with the subclass's proxy hook for
 * the same endpoint.
 */
package com.mathworks.mlwebservices;

import org.apache.axis2.client.Options;
import org.apache.axis2.transport.http.HTTPConstants;

abstract class AbstractOptionsConfigurator {
    final void configureOptions(Options options, String endpointUrl, long timeOut) {
        options.setProperty(HTTPConstants.CHUNKED, true);
        options.setProperty(HTTPConstants.MC_ACCEPT_GZIP, true);
        options.setProperty(HTTPConstants.HTTP_PROTOCOL_VERSION, HTTPConstants.HEADER_PROTOCOL_10);
        options.getTo().setAddress(endpointUrl);

        options.setTimeOutInMilliSeconds(timeOut);

        configureProxy(options, endpointUrl);
    }

    protected abstract void configureProxy(Options options, String endpointUrl);
}
