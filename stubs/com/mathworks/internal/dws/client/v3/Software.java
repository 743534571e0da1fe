package com.mathworks.internal.dws.client.v3;

/**
 * Stand-in for the download service's software entry: a software name and its build number.
 */
public class Software {
    private String name;
    private int buildNum;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getBuildNum() {
        return buildNum;
    }

    public void setBuildNum(final int buildNum) {
        this.buildNum = buildNum;
    }
}
