/*
 * Picks a DEM helper implementation from the DEM parameters held in hybrid key parameters, and
 * shares a zero-length byte array.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class DemPrimitives {

    /**
     * Parameter types are checked in order, and any other type, including null, ends in a
     * GeneralSecurityException naming the parameters.
     */
    public static DemHelper createDemPrimitive(HybridKeyParameters demParameters) throws GeneralSecurityException {
        DemParameterSet demParams = demParameters.getDemParameters();
        if (demParams instanceof AeadDemParameters) return new AeadDemHelper((AeadDemParameters) demParams);
        if (demParams instanceof CtrHmacDemParameters) return new CtrHmacDemHelper((CtrHmacDemParameters) demParams);
        if (demParams instanceof DeterministicDemParameters) return new DeterministicDemHelper((DeterministicDemParameters) demParams);
        throw new GeneralSecurityException("Unsupported DEM parameters: " + demParams);
    }

    /**
     * getEmptyBytes returns this one zero-length array on every call instead of allocating a new
     * one.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];


    public static byte[] getEmptyBytes() {
        return EMPTY_BYTES;
    }

}
