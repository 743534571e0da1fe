package com.mathworks.mlwebservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.webproxy.PropertiesProxyConfiguration;
import com.mathworks.webproxy.SystemProxyConfiguration;

import java.io.IOException;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.transport.http.HttpTransportProperties.ProxyProperties;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.auth.BasicScheme;
import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;
import org.apache.commons.httpclient.auth.CredentialsProvider;
import org.junit.After;
import org.junit.Test;

public class OptionsConfiguratorTest {
    private static final String ENDPOINT = "https://services.example.org/axis2/services/LoginService";

    private final ProxySelector defaultSelector = ProxySelector.getDefault();

    @After
    public void restoreProxySelectorAndAuthenticator() {
        ProxySelector.setDefault(defaultSelector);
        // Clearing the Authenticator keeps one test's answers from reaching requests made in later
        // tests.
        Authenticator.setDefault(null);
    }

    private static Options configure(final AbstractOptionsConfigurator configurator) {
        final Options options = new Options();
        // Starts at a different address so the assertion below shows that configureOptions
        // replaced it with ENDPOINT.
        options.setTo(new EndpointReference("http://localhost/"));
        configurator.configureOptions(options, ENDPOINT, 30000);
        assertEquals(ENDPOINT, options.getTo().getAddress());
        return options;
    }

    private static ProxyProperties proxy(final Options options) {
        // Proxy settings are read from the PROXY key, and null means no proxy was set.
        return (ProxyProperties) options.getProperty("PROXY");
    }

    private static void assertProxy(final ProxyProperties proxy, final String user, final String domain) {
        assertEquals("proxy.example.org", proxy.getProxyHostName());
        assertEquals(3128, proxy.getProxyPort());
        assertEquals(user, proxy.getUserName());
        assertEquals(domain, proxy.getDomain());
    }

    @Test
    public void transportPropertiesGiveTheProxyAndSplitTheDomain() {
        // The port arrives as a string here and as an int in PropertiesProxyConfiguration; the
        // Java literal corp\\ann is corp\ann.
        final Options options = configure(new PropertiesOptionsConfigurator(
                new MWTransportClientProperties("proxy.example.org", "3128", "corp\\ann", "secret")));
        assertProxy(proxy(options), "ann", "corp");
        assertEquals("secret", proxy(options).getPassWord());
        assertEquals(30000, options.getTimeOutInMilliSeconds());

        // A name without a backslash stays whole with a null domain, and a null password is
        // accepted.
        assertProxy(proxy(configure(new PropertiesOptionsConfigurator(
                new MWTransportClientProperties("proxy.example.org", "3128", "ann", null)))), "ann", null);
    }

    @Test
    public void noTransportProxyWithoutHostOrProperties() {
        // A null host gives no proxy even with a port and credentials, and null properties give no
        // proxy rather than an error.
        assertNull(proxy(configure(new PropertiesOptionsConfigurator(
                new MWTransportClientProperties(null, "3128", "ann", "secret")))));
        assertNull(proxy(configure(new PropertiesOptionsConfigurator(null))));
    }

    @Test
    public void proxyConfigurationGivesTheProxyAndSplitsTheDomain() {
        final Options options = configure(new ProxyConfigurationOptionsConfigurator(
                new PropertiesProxyConfiguration("proxy.example.org", 3128, "corp\\ann", "secret")));
        assertProxy(proxy(options), "ann", "corp");
        assertEquals("secret", proxy(options).getPassWord());

        // A null host with port 0 gives no proxy.
        assertNull(proxy(configure(new ProxyConfigurationOptionsConfigurator(
                new PropertiesProxyConfiguration(null, 0, null, null)))));
    }

    @Test
    public void systemProxyAsksTheAuthenticatorThroughTheCachedClient() throws Exception {
        // Routes every URI through one HTTP proxy, so SystemProxyConfiguration has a proxy to
        // report.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(final URI uri) {
                return Collections.singletonList(
                        new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.example.org", 3128)));
            }

            @Override
            public void connectFailed(final URI uri, final SocketAddress address, final IOException e) {
            }
        });
        final Options options = configure(new ProxyConfigurationOptionsConfigurator(new SystemProxyConfiguration()));
        // The system configuration supplies only the host and port; user and domain stay null
        // until the provider asks for them.
        assertProxy(proxy(options), null, null);

        // Reaches the provider through the HttpClient that the configurator stores under
        // CACHED_HTTP_CLIENT.
        final CredentialsProvider provider = (CredentialsProvider) ((HttpClient) options.getProperty("CACHED_HTTP_CLIENT"))
                .getParams().getParameter(CredentialsProvider.PROVIDER);
        try {
            // With no default Authenticator, the request returns null and the adapter throws.
            provider.getCredentials(new BasicScheme(), "proxy.example.org", 3128, true);
            fail("no authenticator, no credentials");
        } catch (final CredentialsNotAvailableException expected) {
        }

        Authenticator.setDefault(new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                // Answers only proxy requests whose requesting URL is ENDPOINT, which shows that
                // the adapter was built with the call's endpoint.
                return getRequestorType() == RequestorType.PROXY && ENDPOINT.equals(getRequestingURL().toString())
                        ? new PasswordAuthentication("corp\\ann", "secret".toCharArray()) : null;
            }
        });
        final NTCredentials credentials =
                (NTCredentials) provider.getCredentials(new BasicScheme(), "proxy.example.org", 3128, true);
        assertEquals("ann", credentials.getUserName());
        assertEquals("corp", credentials.getDomain());
        assertEquals("secret", credentials.getPassword());
    }
}
