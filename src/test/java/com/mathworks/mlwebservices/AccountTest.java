/*
 * Unit tests for accounts from AccountFactoryImpl and for ActivationKeyScrubberImpl. They cover
 * which key an account reports as entitlements are selected, changed and cleared, how permission
 * strings decide isAdmin and a2ak, how the signed-in state follows the token, and how keys are
 * checked and formatted. JUnit builds a new instance for each test method, so each test starts
 * from a new account.
 */
package com.mathworks.mlwebservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mathworks.internal.mwaws.client.v5.ArrayOfString;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;

import org.junit.Test;

public class AccountTest {
    private static final String ACCOUNT_KEY = "11111-22222-33333-44444-55555";
    private static final String ENTITLEMENT_KEY = "AAAAA-BBBBB-CCCCC-DDDDD-EEEEE";

    private final Account account = new AccountFactoryImpl().createAccount();

    /**
     * Static and package-private so that ServicesTest can build entitlements the same way.
     */
    static MWAEntitlement entitlement(final String id, final String key, final String... permissions) {
        final MWAEntitlement entitlement = new MWAEntitlement();
        entitlement.setId(id);
        entitlement.setActivationKey(key);
        final ArrayOfString permissionList = new ArrayOfString();
        for (final String permission : permissions) {
            permissionList.addItem(permission);
        }
        entitlement.setPermissions(permissionList);
        return entitlement;
    }

    @Test
    public void keyComesFromTheSelectedEntitlementElseFromTheAccount() {
        account.initialize("ann@example.org", "Ann", "Lindqvist", ACCOUNT_KEY);
        assertEquals(ACCOUNT_KEY, account.getActivationKey());

        // A selected entitlement with a key that is not empty takes the place of the account's own
        // key.
        account.setSelectedEntitlement(entitlement("7", ENTITLEMENT_KEY));
        assertEquals("7", account.getSelectedEntitlement().getId());
        assertEquals(ENTITLEMENT_KEY, account.getActivationKey());

        // With entitlement 7 selected, this call changes entitlement 7's key, as the lookup by id
        // shows.
        account.setActivationKey("FFFFF-GGGGG-HHHHH-JJJJJ-KKKKK");
        assertEquals("FFFFF-GGGGG-HHHHH-JJJJJ-KKKKK", account.getActivationKeyByEntitlementId("7"));

        // The account holds no entitlement 8, so nothing stays selected and the own key returns;
        // looking up the key of an unknown id gives an empty string.
        account.setSelectedEntitlement("8");
        assertNull(account.getSelectedEntitlement());
        assertEquals(ACCOUNT_KEY, account.getActivationKey());
        assertEquals("", account.getActivationKeyByEntitlementId("8"));

        // An entitlement whose key is empty does not replace the account key.
        account.setSelectedEntitlement(entitlement("9", ""));
        assertEquals(ACCOUNT_KEY, account.getActivationKey());
    }

    @Test
    public void keyOutsideTheMaskIsReturnedAsItIsAndNoKeyIsEmpty() {
        // A new account gives an empty string, not null; a 25-character key without dashes comes
        // back unchanged.
        assertEquals("", account.getActivationKey());
        account.setActivationKey("1111122222333334444455555");
        assertEquals("1111122222333334444455555", account.getActivationKey());
    }

    @Test
    public void entitlementsKeepTheirOrderAndClearingKeepsTheAccountKey() {
        account.setActivationKey(ACCOUNT_KEY);
        account.addEntitlement(entitlement("1", "first"));
        account.addEntitlement(entitlement("2", "second"));
        // The list is unchanged in size, but get(0) now holds the key of the entitlement selected
        // here.
        account.setSelectedEntitlement(entitlement("1", ENTITLEMENT_KEY));

        assertEquals(2, account.getEntitlements().size());
        assertEquals(ENTITLEMENT_KEY, account.getEntitlements().get(0).getActivationKey());
        assertEquals(ENTITLEMENT_KEY, account.getActivationKey());

        // Clearing removes the entitlements and the selection's effect, and the account's own key
        // shows again.
        account.clearEntitlements();
        assertTrue(account.getEntitlements().isEmpty());
        assertEquals(ACCOUNT_KEY, account.getActivationKey());
    }

    @Test
    public void permissionsDecideAdminAndKeyAccess() {
        account.addEntitlement(entitlement("1", ENTITLEMENT_KEY, "ActivateForOthers"));
        account.addEntitlement(entitlement("2", ENTITLEMENT_KEY, "ActivationKeyAvailable"));
        // The same permission in lower case does not count, which is what makes a2ak false for id
        // 3.
        account.addEntitlement(entitlement("3", ENTITLEMENT_KEY, "activateforothers"));

        assertTrue(account.isAdmin("1"));
        assertTrue(account.a2ak("1"));
        assertFalse(account.isAdmin("2"));
        assertTrue(account.a2ak("2"));
        assertFalse(account.a2ak("3"));
        // An id not in the list gives false, and a null id gives false without throwing.
        assertFalse(account.a2ak("4"));
        assertFalse(account.isAdmin(null));
    }

    @Test
    public void emptyTokenIsLoggedOut() {
        assertFalse(account.isLoggedIn());
        account.setSecurityToken("");
        assertFalse(account.isLoggedIn());
        account.setSecurityToken("token");
        assertTrue(account.isLoggedIn());
    }

    @Test
    public void keysAreCheckedByLengthAndFormattedByTheMask() {
        final ActivationKeyScrubber scrubber = new ActivationKeyScrubberImpl();
        // Spaces and dashes are dropped and the 25 characters left are grouped 5-5-5-5-5 with
        // dashes. With a character such as ! in the key, the separators are still dropped but no
        // dashes are added.
        assertEquals("abcde-12345-ABCDE-12345-abcde", scrubber.formatActivationKey("abcde 12345-ABCDE12345abcde"));
        assertEquals("abcde!2345ABCDE12345abcde", scrubber.formatActivationKey("abcde-!2345-ABCDE-12345-abcde"));

        // The check counts characters once separators are dropped: 25 passes, 20 fails, and null
        // gives false.
        assertTrue(AccountFactoryImpl.validateActivationKey("abcde 12345-ABCDE12345abcde"));
        assertFalse(AccountFactoryImpl.validateActivationKey("abcde-12345-ABCDE-12345"));
        assertFalse(AccountFactoryImpl.validateActivationKey(null));
    }
}
