package com.mathworks.mlwebservices;

public class AccountFactoryImpl implements AccountFactory {
    private static ActivationKeyScrubber activationKeyScrubber = new ActivationKeyScrubberImpl();

    public Account createAccount() {
        return new AccountImpl();
    }

    /**
     * @return the currently valid activation key mask
     */
    public static String getActivationKeyMask() {
        return "AAAAA-AAAAA-AAAAA-AAAAA-AAAAA"; //$NON-NLS$
    }

    /**
     * @param activationKey the key to validate
     * @return true if the key is in a valid format, false otherwise
     */
    public static boolean validateActivationKey(final String activationKey) {
        boolean valid = false;

        // A null key is always invalid.
        if (activationKey != null) {
            // Only the length is checked: the 29-character mask scrubs to 25, so any 25 characters
            // other than hyphens and spaces pass.
            final int length = activationKeyScrubber.removeUnnecessaryCharacters(activationKey).length();
            final int maskLength = activationKeyScrubber.removeUnnecessaryCharacters(getActivationKeyMask()).length();
            valid = length == maskLength;
        }

        return valid;
    }
}
