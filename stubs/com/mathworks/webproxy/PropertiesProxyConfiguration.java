package com.mathworks.webproxy;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;

/**
 * Stand-in for the host program's proxy configuration given by host, port, user and password.
 */
public final class PropertiesProxyConfiguration implements ProxyConfiguration {
    private final String host;
    private final int port;
    private final String user;
    private final String password;

    public PropertiesProxyConfiguration(final String host, final int port, final String user, final String password) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    /**
     * @return the HTTP proxy at host and port, or {@link Proxy#NO_PROXY} without a host
     */
    public Proxy findProxyForURL(final URL url) {
        return host == null ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
    }

    /**
     * @return the user and password; never null, and the user name is null when none was given
     */
    public PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password == null ? new char[0] : password.toCharArray());
    }

    public void accept(final ProxyConfigurationVisitor visitor) {
        visitor.visit(this);
    }
}
