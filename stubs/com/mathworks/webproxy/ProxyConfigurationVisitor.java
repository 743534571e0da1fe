package com.mathworks.webproxy;

/**
 * Stand-in for the host program's visitor of the two kinds of proxy configuration.
 */
public interface ProxyConfigurationVisitor {
    void visit(PropertiesProxyConfiguration proxyConfiguration);

    void visit(SystemProxyConfiguration proxyConfiguration);
}
