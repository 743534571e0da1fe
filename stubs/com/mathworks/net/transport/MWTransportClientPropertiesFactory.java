package com.mathworks.net.transport;

/**
 * Stand-in for the host program's factory of transport client properties: it reads the JVM's
 * standard proxy properties of a protocol.
 */
public final class MWTransportClientPropertiesFactory {
    private MWTransportClientPropertiesFactory() {
    }

    /**
     * @param protocol "http" or "https"
     * @return the values of {@code <protocol>.proxyHost}, {@code .proxyPort}, {@code .proxyUser}
     *         and {@code .proxyPassword}, null where unset
     */
    public static MWTransportClientProperties create(final String protocol) {
        return new MWTransportClientProperties(System.getProperty(protocol + ".proxyHost"),
                                               System.getProperty(protocol + ".proxyPort"),
                                               System.getProperty(protocol + ".proxyUser"),
                                               System.getProperty(protocol + ".proxyPassword"));
    }
}
