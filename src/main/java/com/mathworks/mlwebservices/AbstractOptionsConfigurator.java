package com.mathworks.mlwebservices;

import org.apache.axis2.client.Options;

abstract class AbstractOptionsConfigurator {
    /**
     * Final so every subclass gets the same transport settings; only the proxy handling varies,
     * and it runs last.
     */
    final void configureOptions(Options options, String endpointUrl, long timeOut) {
        options.setProperty("__CHUNKED__", true);
        options.setProperty("transport.http.acceptGzip", true);
        options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
        options.getTo().setAddress(endpointUrl);

        options.setTimeOutInMilliSeconds(timeOut);

        configureProxy(options, endpointUrl);
    }

    protected abstract void configureProxy(Options options, String endpointUrl);
}
