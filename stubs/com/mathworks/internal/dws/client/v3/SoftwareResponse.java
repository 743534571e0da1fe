package com.mathworks.internal.dws.client.v3;

/**
 * Stand-in for the download service's answer to an update query.
 */
public class SoftwareResponse {
    private ArrayOfSoftware software;

    public ArrayOfSoftware getSoftware() {
        return software;
    }

    public void setSoftware(final ArrayOfSoftware software) {
        this.software = software;
    }
}
