package com.mathworks.internal.dws.client.v3;

/**
 * Stand-in for the download service's list of software entries.
 */
public class ArrayOfSoftware {
    private Software[] software;

    public Software[] getSoftware() {
        return software;
    }

    public void setSoftware(final Software[] software) {
        this.software = software;
    }
}
