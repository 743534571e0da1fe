/*
 * Each method sends a SOAP request of the same name through RpcStub.invoke and blocks until the
 * reply comes; ping ignores the reply.
 */
package com.mathworks.internal.dws.client.v3;

import com.mathworks.standin.RpcStub;

import org.apache.axis2.AxisFault;

/**
 * Stand-in for the generated SOAP client of the download web service.
 */
public class DownloadServiceStub extends RpcStub {
    public DownloadServiceStub(final String endpointUrl) throws AxisFault {
        super(endpointUrl);
    }

    public void ping(final String clientString) throws AxisFault {
        invoke("ping", String.class, clientString);
    }

    public SoftwareResponse getUpdatedSoftwareWithinRelease(final BitVer[] localInstalledSoftware, final String release,
                                                            final String locale) throws AxisFault {
        return invoke("getUpdatedSoftwareWithinRelease", SoftwareResponse.class, localInstalledSoftware, release, locale);
    }

    public SoftwareResponse getAllUpdatedSoftware(final String release, final String locale) throws AxisFault {
        return invoke("getAllUpdatedSoftware", SoftwareResponse.class, release, locale);
    }
}
