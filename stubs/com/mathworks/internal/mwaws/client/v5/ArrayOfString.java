/*
 * Holds strings in an array; each addItem call copies it into a new array one longer.
 */
package com.mathworks.internal.mwaws.client.v5;

import java.util.Arrays;

/**
 * Stand-in for the licence web service's list of strings.
 */
public class ArrayOfString {
    private String[] item;

    public void addItem(final String value) {
        final String[] items = item == null ? new String[0] : item;
        item = Arrays.copyOf(items, items.length + 1);
        item[items.length] = value;
    }

    public String[] getItem() {
        return item;
    }

    public void setItem(final String[] item) {
        this.item = item;
    }
}
