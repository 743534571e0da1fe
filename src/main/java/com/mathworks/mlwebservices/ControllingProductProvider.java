/*
 * Builds the list of controlling product codes sent with entitlement lookups, picking either a
 * fixed four-code set or a fixed two-code set depending on the supplied properties.
 */
package com.mathworks.mlwebservices;

import com.mathworks.internal.mwaws.client.v5.ArrayOfString;

import java.util.Properties;

class ControllingProductProvider {
    ArrayOfString getControllingProducts(final Properties properties) {
        final ArrayOfString controllingProducts = new ArrayOfString();
        // Only the presence of the key matters, so even an empty value selects the four-code set.
        final boolean isPolyspace = properties.getProperty("polyspace") != null;

        if (isPolyspace) {
            controllingProducts.addItem("PF"); //$NON-NLS$
            controllingProducts.addItem("PB"); //$NON-NLS$
            controllingProducts.addItem("PC"); //$NON-NLS$
            controllingProducts.addItem("PA"); //$NON-NLS$
        } else {
            controllingProducts.addItem("ML"); //$NON-NLS$
            controllingProducts.addItem("DW"); //$NON-NLS$
        }
        return controllingProducts;
    }
}
