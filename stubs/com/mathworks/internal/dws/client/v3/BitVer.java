package com.mathworks.internal.dws.client.v3;

/**
 * Stand-in for the download service's installed software entry: a software name and its installed
 * max build number.
 */
public class BitVer {
    private String name;
    private int maxBuildNum;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getMaxBuildNum() {
        return maxBuildNum;
    }

    public void setMaxBuildNum(final int maxBuildNum) {
        this.maxBuildNum = maxBuildNum;
    }
}
