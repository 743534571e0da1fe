package com.mathworks.mlwebservices;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

public final class ActivationKeyScrubberImpl implements ActivationKeyScrubber {
    /**
     * Converts activation key into a string without hyphens and spaces
     *
     * @param activationKey a possibly formatted activation key
     * @return a deformatted activation key
     */
    public String removeUnnecessaryCharacters(final String activationKey) {
        // Removes only hyphens and spaces; tabs and other whitespace remain. A null key throws
        // NullPointerException.
        return activationKey.replaceAll("-", "").replaceAll(" ", ""); //$NON-NLS$
    }

    /**
     * Strips any unnecessary characters off the activation
     * key, then formats the key according to the current global
     * activation key mask
     *
     * @param activationKey the raw key to format
     * @return the formatted key
     */
    public String formatActivationKey(final String activationKey) {
        final String strippedActivationKey = removeUnnecessaryCharacters(activationKey);
        String formattedActivationKey = strippedActivationKey;
        // If the stripped key does not fit the mask, it is returned stripped but unformatted.
        try {
            final MaskFormatter mf = new MaskFormatter(AccountFactoryImpl.getActivationKeyMask());
            // The stripped key has no literals, so the mask inserts the hyphens:
            // "abcde12345ABCDE12345abcde" becomes "abcde-12345-ABCDE-12345-abcde".
            mf.setValueContainsLiteralCharacters(false);
            formattedActivationKey = mf.valueToString(strippedActivationKey);
        } catch (final ParseException e) {
            //do nothing
        }
        return formattedActivationKey;
    }
}
