package com.mathworks.mlwebservices;

import com.mathworks.net.transport.MWTransportClientProperties;

import org.apache.axis2.client.Options;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.axis2.transport.http.HttpTransportProperties;

/**
 * Configures Axis2 {@link Options} based on an {@link MWTransportClientProperties} object.
 */
final class PropertiesOptionsConfigurator extends AbstractOptionsConfigurator {
  private final MWTransportClientProperties clientProperties;

  /**
   * Creates a new instance.
   *
   * @param clientProperties the {@link MWTransportClientProperties} that options should be
   *                         configured with; {@code null} for no proxy.
   */
  PropertiesOptionsConfigurator(MWTransportClientProperties clientProperties) {
    this.clientProperties = clientProperties;
  }

  // @see AbstractOptionsConfigurator#configureProxy(Options, String)
  @Override
  protected void configureProxy(Options options, String endPointUrl) {
    if (clientProperties == null) {
      return;
    }
    final String proxyHost = clientProperties.getProxyHost();
    final String proxyPort = clientProperties.getProxyPort();
    String proxyUserName = clientProperties.getProxyUser();
    final String proxyPassword = clientProperties.getProxyPassword();
    String domain = null;

    if (proxyUserName != null) {
      final String[] tokens = proxyUserName.split("\\\\"); // To match single backslash in the string
      if (tokens.length == 2) {
        domain = tokens[0];
        proxyUserName = tokens[1];
      }
    }

    // The proxy is applied only when both host and port are present. Credentials alone change
    // nothing.
    if ((proxyHost != null) && (proxyPort != null)) {
      HttpTransportProperties.ProxyProperties proxy = new HttpTransportProperties.ProxyProperties();
      proxy.setProxyName(proxyHost);

      try {
        // A port that is not a number is ignored: the port is left unset and the proxy is still
        // applied.
        proxy.setProxyPort(Integer.parseInt(proxyPort));
      } catch (NumberFormatException ignored) {
      }

      proxy.setUserName(proxyUserName);
      proxy.setPassWord(proxyPassword);
      if (domain != null) {
        proxy.setDomain(domain);
      }

      options.setProperty(HTTPConstants.PROXY, proxy);
    }
  }
}
