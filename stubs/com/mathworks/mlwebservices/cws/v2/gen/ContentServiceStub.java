package com.mathworks.mlwebservices.cws.v2.gen;

import com.mathworks.standin.RpcStub;

import org.apache.axis2.AxisFault;

/**
 * Stand-in for the generated SOAP client of the content web service.
 */
public class ContentServiceStub extends RpcStub {
    public ContentServiceStub(final String endpointUrl) throws AxisFault {
        super(endpointUrl);
    }

    public ContentResponse getContent(final ContentRequest request) throws AxisFault {
        return invoke("getContent", ContentResponse.class, request);
    }
}
