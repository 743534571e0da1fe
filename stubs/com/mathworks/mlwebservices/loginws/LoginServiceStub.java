/*
 * Each call is a blocking SOAP request made through RpcStub.invoke; ping drops the reply.
 */
package com.mathworks.mlwebservices.loginws;

import com.mathworks.standin.RpcStub;

import org.apache.axis2.AxisFault;

/**
 * Stand-in for the generated SOAP client of the sign-in web service.
 */
public class LoginServiceStub extends RpcStub {
    public LoginServiceStub(final String endpointUrl) throws AxisFault {
        super(endpointUrl);
    }

    public void ping() throws AxisFault {
        invoke("ping", String.class);
    }

    public LoginReturn getLoginToken(final String user, final String password, final String locale,
                                     final String clientString) throws AxisFault {
        return invoke("getLoginToken", LoginReturn.class, user, password, locale, clientString);
    }
}
