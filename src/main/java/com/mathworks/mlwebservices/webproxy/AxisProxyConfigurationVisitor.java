/*
 * Turns a proxy configuration into Axis2 client Options for one target URL, through the visitor's
 * two overloads. Each overload asks its configuration for the proxy that matches the URL. When one
 * is found, it writes the host and port into a ProxyProperties object stored under the PROXY
 * option. The properties-based configuration also copies its user name and password into those
 * properties. The system configuration instead installs a reused HttpClient whose credentials
 * provider is built from the URL. When the lookup returns Proxy.NO_PROXY, the options are left
 * untouched.
 */
package com.mathworks.mlwebservices.webproxy;

import com.mathworks.webproxy.PropertiesProxyConfiguration;
import com.mathworks.webproxy.ProxyConfigurationVisitor;
import com.mathworks.webproxy.SystemProxyConfiguration;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;

import org.apache.axis2.client.Options;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.auth.CredentialsProvider;

/**
 * A ProxyConfigurationVisitor for Axis properties (org.apache.axis2.client.Options).
 */
public final class AxisProxyConfigurationVisitor implements ProxyConfigurationVisitor {
    private final Options fOptions;
    private final URL fURL;

    /**
     * The visit methods change these options in place; the URL decides which proxy and credentials
     * apply.
     */
    public AxisProxyConfigurationVisitor(Options options, URL url) {
        fOptions = options;
        fURL = url;
    }

    @Override
    public void visit(PropertiesProxyConfiguration proxyConfiguration) {
        Proxy proxy = proxyConfiguration.findProxyForURL(fURL);
        if (isProxy(proxy)) {
            HttpTransportProperties.ProxyProperties proxyProperties = createProxyProperties();
            configurePropertiesWithProxy(proxyProperties, proxy);
            configurePropertiesWithCredentials(proxyProperties,
                    proxyConfiguration.getPasswordAuthentication());
            configureOptionsWithProxyProperties(proxyProperties);
        }
    }

    @Override
    public void visit(SystemProxyConfiguration proxyConfiguration) {
        Proxy proxy = proxyConfiguration.findProxyForURL(fURL);
        if (isProxy(proxy)) {
            HttpTransportProperties.ProxyProperties proxyProperties = createProxyProperties();
            configurePropertiesWithProxy(proxyProperties, proxy);
            // Here credentials are not copied from the configuration; they come from the provider
            // installed next.
            configureOptionsWithProxyProperties(proxyProperties);
            configureOptionsWithHttpClient();
        }
    }

    // Supplies proxy credentials through a cached HttpClient's credential provider.
    private void configureOptionsWithHttpClient() {
        HttpClient httpClient = new HttpClient();
        httpClient.getParams().setParameter(CredentialsProvider.PROVIDER,
                new CredentialsProviderAdapter(fURL));
        // Both properties are set so that Axis uses this client, and its credentials provider,
        // instead of creating its own.
        fOptions.setProperty(HTTPConstants.REUSE_HTTP_CLIENT, Boolean.TRUE);
        fOptions.setProperty(HTTPConstants.CACHED_HTTP_CLIENT, httpClient);
    }

    private static boolean isProxy(Proxy proxy) {
        return !proxy.equals(Proxy.NO_PROXY);
    }

    private static HttpTransportProperties.ProxyProperties createProxyProperties() {
        return new HttpTransportProperties.ProxyProperties();
    }

    private static void configurePropertiesWithProxy(
            HttpTransportProperties.ProxyProperties proxyProperties, Proxy proxy) {
        // The cast assumes a socket address; getHostName may do a reverse lookup when the address
        // was built from an IP.
        InetSocketAddress addr = (InetSocketAddress) proxy.address();
        proxyProperties.setProxyName(addr.getHostName());
        proxyProperties.setProxyPort(addr.getPort());
    }

    private void configureOptionsWithProxyProperties(
            HttpTransportProperties.ProxyProperties proxyProperties) {
        fOptions.setProperty(HTTPConstants.PROXY, proxyProperties);
    }

    private static void configurePropertiesWithCredentials(
            HttpTransportProperties.ProxyProperties proxyProperties,
            PasswordAuthentication passwordAuth) {
        String userName = passwordAuth.getUserName();
        // String.valueOf on the char array builds the password string from its characters.
        String passWord = String.valueOf(passwordAuth.getPassword());
        String domain = null;

        if (userName != null) {
            String[] tokens = userName.split("\\\\");
            if (tokens.length == 2) {
                domain = tokens[0];
                userName = tokens[1];
            }
        }

        proxyProperties.setUserName(userName);
        proxyProperties.setPassWord(passWord);
        if (domain != null) {
            proxyProperties.setDomain(domain);
        }
    }
}
