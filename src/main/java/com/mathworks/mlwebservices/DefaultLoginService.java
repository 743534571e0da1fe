/*
 * Obtains login tokens from the login web service over an Axis2 stub. A background BindingThread
 * creates, configures and pings the stub before publishing it in a volatile field. The two
 * constructors differ only in where proxy settings come from: default HTTP transport properties or
 * a given proxy configuration.
 */
package com.mathworks.mlwebservices;

import com.mathworks.mlwebservices.loginws.LoginReturn;
import com.mathworks.mlwebservices.loginws.LoginServiceStub;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.webproxy.ProxyConfiguration;

import org.apache.axis2.client.Options;

import java.rmi.RemoteException;
import java.util.Locale;

public class DefaultLoginService extends DefaultService implements LoginService {
    private volatile LoginServiceStub stub;
    private final AbstractOptionsConfigurator optionsConfigurator;

    public DefaultLoginService() {
        optionsConfigurator = new PropertiesOptionsConfigurator(MWTransportClientPropertiesFactory.create("http"));
    }

    public DefaultLoginService(final ProxyConfiguration proxyConfiguration) {
        optionsConfigurator = new ProxyConfigurationOptionsConfigurator(proxyConfiguration);
    }

    public LoginReturn login(final String username,
                             final String password,
                             final String clientString) throws RemoteException {
        final String locale = Locale.getDefault().toString();
        // Needs a successful binding first; with no stub this throws NullPointerException.
        return stub.getLoginToken(username, password, locale, clientString);
    }

    public WSSwingWorker getBindingThread(final String clientString, final MWTransportClientProperties connectionAgent) {
        return new BindingThread();
    }

    public boolean isConnected() {
        return stub != null;
    }

    public void disconnect() {
        // Only clears the stub; login fails until another binding succeeds.
        stub = null;
    }

    public String getDefaultEndpointKey() {
        return "loginws";
    }

    private final class BindingThread extends WSSwingWorker {
        /**
         * Same binding sequence as the activation service: a failure publishes null, and a
         * cancelled worker publishes nothing.
         */
        public void run() {
            LoginServiceStub svc;
            try {
                final String endPointURL = getEndpointURL();
                svc = new LoginServiceStub(endPointURL);
                final Options options = svc._getServiceClient().getOptions();
                optionsConfigurator.configureOptions(options, endPointURL, getBindTimeout());

                svc.ping();
            } catch (final Throwable throwable) {
                svc = null;
            }

            // Checked after the attempt, so cancellation discards even a stub that pinged
            // successfully.
            if (!isCancelled()) {
                stub = svc;
            }
        }
    }
}
