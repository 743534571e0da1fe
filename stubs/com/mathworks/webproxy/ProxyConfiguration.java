package com.mathworks.webproxy;

/**
 * Stand-in for the host program's proxy configuration: where a URL's connections go, handed to a
 * visitor of its kind.
 */
public interface ProxyConfiguration {
    void accept(ProxyConfigurationVisitor visitor);
}
