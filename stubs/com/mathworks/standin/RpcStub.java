package com.mathworks.standin;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Stub;
import org.apache.axis2.description.java2wsdl.Java2WSDLUtils;
import org.apache.axis2.rpc.client.RPCServiceClient;

/**
 * Base of the stand-in SOAP client stubs in stubs/, which stand in for the generated clients of the
 * web services. Each call is a real SOAP request to the endpoint, sent and decoded by Axis2's
 * RPCServiceClient; a fault, or an endpoint that does not answer, throws {@link AxisFault}. The
 * request carries the namespace that Axis2 gives a POJO service in the stub's own package.
 */
public abstract class RpcStub extends Stub {
    private final String namespace;

    protected RpcStub(final String endpointUrl) throws AxisFault {
        _serviceClient = new RPCServiceClient();
        _serviceClient.getOptions().setTo(new EndpointReference(endpointUrl));
        try {
            namespace = Java2WSDLUtils.schemaNamespaceFromClassName(getClass().getName(),
                                                                    getClass().getClassLoader()).toString();
        } catch (final Exception e) {
            throw AxisFault.makeFault(e);
        }
    }

    protected <T> T invoke(final String operation, final Class<T> returnType, final Object... args) throws AxisFault {
        for (int i = 0; i < args.length; i++) {
            // An empty array would send no element and shift the arguments behind it; null sends one.
            if (args[i] instanceof Object[] && ((Object[]) args[i]).length == 0) {
                args[i] = null;
            }
        }
        try {
            final Object[] result = ((RPCServiceClient) _serviceClient).invokeBlocking(
                    new QName(namespace, operation), args, new Class[]{returnType});
            return returnType.cast(result[0]);
        } finally {
            _serviceClient.cleanupTransport();
        }
    }
}
