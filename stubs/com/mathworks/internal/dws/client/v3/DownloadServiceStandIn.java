package com.mathworks.internal.dws.client.v3;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis2.context.MessageContext;

/**
 * Stand-in for the download web service, served by {@link com.mathworks.standin.StandInServer} as
 * DownloadService. It reads a catalog file whose lines each hold a release, a software name and a
 * build number, separated by white space; lines starting with # are comments.
 */
public class DownloadServiceStandIn {
    /**
     * The service parameter that names the catalog file.
     */
    public static final String CATALOG = "catalog";

    public String ping(final String clientString) {
        return clientString;
    }

    public SoftwareResponse getAllUpdatedSoftware(final String release, final String locale) throws IOException {
        return response(release, null);
    }

    /**
     * Gives the release's entries whose name is in the local list with a lower max build number.
     */
    public SoftwareResponse getUpdatedSoftwareWithinRelease(final BitVer[] local, final String release,
                                                            final String locale) throws IOException {
        return response(release, local);
    }

    private static SoftwareResponse response(final String release, final BitVer[] local) throws IOException {
        final String catalog = (String) MessageContext.getCurrentMessageContext().getAxisService()
                                                      .getParameterValue(CATALOG);
        final List<Software> found = new ArrayList<>();
        for (final String line : Files.readAllLines(Paths.get(catalog), StandardCharsets.UTF_8)) {
            final String[] fields = line.trim().split("\\s+");
            if (fields.length == 3 && !fields[0].startsWith("#") && fields[0].equals(release)) {
                final Software software = new Software();
                software.setName(fields[1]);
                software.setBuildNum(Integer.parseInt(fields[2]));
                if (local == null || isNewer(software, local)) {
                    found.add(software);
                }
            }
        }
        final ArrayOfSoftware array = new ArrayOfSoftware();
        array.setSoftware(found.toArray(new Software[0]));
        final SoftwareResponse response = new SoftwareResponse();
        response.setSoftware(array);
        return response;
    }

    private static boolean isNewer(final Software software, final BitVer[] local) {
        for (final BitVer installed : local) {
            if (installed != null && software.getName().equals(installed.getName())
                    && installed.getMaxBuildNum() < software.getBuildNum()) {
                return true;
            }
        }
        return false;
    }
}
