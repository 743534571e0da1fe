package com.mathworks.standin;

import com.mathworks.internal.dws.client.v3.DownloadServiceStandIn;
import com.mathworks.internal.mwaws.client.v5.ActivationServiceStandIn;
import com.mathworks.mlwebservices.cws.v2.gen.ContentServiceStandIn;
import com.mathworks.mlwebservices.loginws.LoginServiceStandIn;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.engine.AxisConfiguration;
import org.apache.axis2.transport.http.SimpleHTTPServer;

/**
 * Stand-in for the four web services' servers: Axis2's own HTTP server with a POJO stand-in for
 * each, at http://localhost:PORT/axis2/services/ followed by LoginService, ActivationService,
 * DownloadService or ContentService.
 * <p>
 * Usage: {@code StandInServer PORT CATALOG_FILE CONTENT_FOLDER}
 */
public final class StandInServer {
    private StandInServer() {
    }

    public static void main(final String[] args) throws AxisFault {
        start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("Stand-ins at http://localhost:" + args[0] + "/axis2/services/"); //$NON-NLS$
    }

    /**
     * Starts the server; stop it with {@link SimpleHTTPServer#stop()}.
     */
    public static SimpleHTTPServer start(final int port, final String catalogFile, final String contentFolder)
            throws AxisFault {
        final ConfigurationContext context =
                ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
        final AxisConfiguration configuration = context.getAxisConfiguration();
        deploy(configuration, "LoginService", LoginServiceStandIn.class);
        deploy(configuration, "ActivationService", ActivationServiceStandIn.class);
        deploy(configuration, "DownloadService", DownloadServiceStandIn.class)
                .addParameter(DownloadServiceStandIn.CATALOG, catalogFile);
        deploy(configuration, "ContentService", ContentServiceStandIn.class)
                .addParameter(ContentServiceStandIn.FOLDER, contentFolder);
        final SimpleHTTPServer server = new SimpleHTTPServer(context, port);
        server.start();
        return server;
    }

    /**
     * Axis2 1.6 reads the parameter names from the class file, and fails on the invokedynamic
     * entries that javac writes for {@code +} on strings: the stand-ins use none.
     */
    private static AxisService deploy(final AxisConfiguration configuration, final String name,
                                      final Class<?> serviceClass) throws AxisFault {
        final AxisService service = AxisService.createService(serviceClass.getName(), configuration);
        service.setName(name);
        configuration.addService(service);
        return service;
    }
}
