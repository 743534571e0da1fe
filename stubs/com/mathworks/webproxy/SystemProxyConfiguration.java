package com.mathworks.webproxy;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

/**
 * Stand-in for the host program's proxy configuration that follows the JVM's default
 * {@link ProxySelector}.
 */
public final class SystemProxyConfiguration implements ProxyConfiguration {
    /**
     * @return the first proxy that the default selector gives for the URL, {@link Proxy#NO_PROXY}
     *         when it gives none; never null
     */
    public Proxy findProxyForURL(final URL url) {
        final ProxySelector selector = ProxySelector.getDefault();
        if (selector == null) {
            return Proxy.NO_PROXY;
        }
        try {
            final List<Proxy> proxies = selector.select(url.toURI());
            return proxies == null || proxies.isEmpty() ? Proxy.NO_PROXY : proxies.get(0);
        } catch (final URISyntaxException e) {
            return Proxy.NO_PROXY;
        }
    }

    public void accept(final ProxyConfigurationVisitor visitor) {
        visitor.visit(this);
    }
}
