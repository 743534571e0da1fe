/*
 * Declares three licence calls, validate, refresh and deactivate, each in two forms. One form
 * names the licence file and the other an entitlement id. Every call throws RemoteException when
 * the service refuses the call or cannot be reached.
 */
package com.mathworks.mlwebservices;

import com.mathworks.internal.mwaws.client.v5.MWADeactivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;
import com.mathworks.internal.mwaws.client.v5.MWARefreshRightsResponse;
import com.mathworks.internal.mwaws.client.v5.MWAValidateResponse;

import java.rmi.RemoteException;

/**
 * Calls to the licence validation web service, by licence file name or by entitlement id.
 */
public interface ValidationService extends Service {
   MWAValidateResponse validate(int sn, MWAMachineAttribute[] attributes,
                                String vnumber, String fileName) throws RemoteException;

   MWARefreshRightsResponse refresh(int sn, MWAMachineAttribute[] attributes,
                                    String vnumber, String fileName) throws RemoteException;

   /**
    * Takes the same parameters as refresh plus a leading String named unused; ServicesTest passes
    * an arbitrary value for it.
    */
   MWADeactivateResponse deactivate(String unused, int sn, MWAMachineAttribute[] attributes,
                                    String vnumber, String fileName) throws RemoteException;

   /**
    * Like validate, but identifies the licence by entitlement id; ServicesTest expects a refusal
    * message that quotes this id and the release the service was built with.
    */
   MWAValidateResponse validateByEntitlementId(int sn, MWAMachineAttribute[] attributes,
                                               String vnumber, String entId) throws RemoteException;

   MWARefreshRightsResponse refreshByEntitlementId(int sn, MWAMachineAttribute[] attributes,
                                                   String vnumber, String entId) throws RemoteException;

   MWADeactivateResponse deactivateByEntitlementId(String unused, int sn, MWAMachineAttribute[] attributes,
                                                   String vnumber, String entId) throws RemoteException;
}
