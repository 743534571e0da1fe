package com.mathworks.mlwebservices;

import com.mathworks.mlwebservices.webproxy.AxisProxyConfigurationVisitor;
import com.mathworks.webproxy.ProxyConfiguration;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.axis2.client.Options;

/**
 * Configures Axis2 {@link Options} based on an {@link ProxyConfiguration} object.
 */
final class ProxyConfigurationOptionsConfigurator extends AbstractOptionsConfigurator {
  private final ProxyConfiguration proxyConfiguration;

  /**
   * Creates a new instance based on the given {@link ProxyConfiguration} object.
   *
   * @param proxyConfiguration the {@link ProxyConfiguration} object.
   */
  ProxyConfigurationOptionsConfigurator(ProxyConfiguration proxyConfiguration) {
    this.proxyConfiguration = proxyConfiguration;
  }

  // @see AbstractOptionsConfigurator#configureProxy(Options, String)
  @Override
  protected void configureProxy(Options options, String endPointUrl) {
    // A malformed endpoint URL leaves the options without any proxy settings, and the error is not
    // reported.
    try {
      proxyConfiguration.accept(new AxisProxyConfigurationVisitor(options, new URL(endPointUrl)));
    } catch (MalformedURLException ignored) {
    }
  }
}
