/*
 * Checks endpoint defaults. Each service starts with an https endpoint from WSEndPoints, and
 * setTrack and setProtocol rewrite that default, while a URL that was set explicitly comes back
 * unchanged.
 */
package com.mathworks.mlwebservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mathworks.mlwebservices.cws.v2.ContentWebServiceV2;
import com.mathworks.mlwebservices.dws.DownloadWebService;
import com.mathworks.webproxy.SystemProxyConfiguration;

import java.util.Properties;

import org.junit.Test;

public class EndPointTest {
    @Test
    public void trackAndProtocolRewriteTheDefaultEndpointOnly() {
        final DefaultService service = new DefaultValidationService("R2026a");
        final String endpoint = WSEndPoints.getEndPointByKey("mwaws");
        assertEquals(endpoint, service.getEndpointURL());

        service.setTrack("beta");
        service.setProtocol("http");
        assertEquals(endpoint.replaceAll("^\\w+://[^.]+", "http://beta"), service.getEndpointURL());

        // Set after the track and protocol, this URL is returned exactly as given.
        service.setEndpointURL("https://localhost:8443/axis2/services/ActivationService");
        assertEquals("https://localhost:8443/axis2/services/ActivationService", service.getEndpointURL());
    }

    @Test
    public void everyServiceFindsItsDefaultEndpoint() {
        final Service[] services = {
                new DefaultLoginService(new SystemProxyConfiguration()),
                new DefaultActivationService("R2026a", "glnxa64", new Properties(), new SystemProxyConfiguration()),
                new DefaultValidationService("R2026a"),
                new DownloadWebService(null),
                ContentWebServiceV2.bindToWebServiceInBackground(null, null),
        };
        for (final Service service : services) {
            assertTrue(service.getEndpointURL().startsWith("https://"));
        }
        assertTrue(WSEndPoints.getEPWSEndPoint().startsWith("https://"));
    }
}
