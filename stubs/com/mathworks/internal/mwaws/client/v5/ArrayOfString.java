package com.mathworks.internal.mwaws.client.v5;

import java.util.Arrays;

/**
 * Stand-in for the licence web service's list of strings.
 */
public class ArrayOfString {
    private String[] item;

    public void addItem(final String value) {
        item = item == null ? new String[]{value} : Arrays.copyOf(item, item.length + 1);
        item[item.length - 1] = value;
    }

    public String[] getItem() {
        return item;
    }

    public void setItem(final String[] item) {
        this.item = item;
    }
}
