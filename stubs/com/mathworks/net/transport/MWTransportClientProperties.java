package com.mathworks.net.transport;

/**
 * Stand-in for the host program's transport client properties: the proxy a web service call goes
 * through, as host, port, user and password. Any of them may be null.
 */
public class MWTransportClientProperties {
    private final String proxyHost;
    private final String proxyPort;
    private final String proxyUser;
    private final String proxyPassword;

    public MWTransportClientProperties(final String proxyHost, final String proxyPort,
                                       final String proxyUser, final String proxyPassword) {
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.proxyUser = proxyUser;
        this.proxyPassword = proxyPassword;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public String getProxyUser() {
        return proxyUser;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }
}
