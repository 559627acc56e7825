/*
 * Looks up the ExtraSupportedSurfaceCombinationsQuirk once from QuirkRegistry at construction and
 * returns its extra surface combinations for a camera id.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;

import java.util.ArrayList;
import java.util.List;

public class ExtraSurfaceCombinationsProvider
{
    public final ExtraSupportedSurfaceCombinationsQuirk quirk;

    public ExtraSurfaceCombinationsProvider()
    {
        quirk = (ExtraSupportedSurfaceCombinationsQuirk) QuirkRegistry.get(ExtraSupportedSurfaceCombinationsQuirk.class);
    }

    public List getSupportedSurfaceCombinations(String cameraId)
    {
        // Without the quirk, a fresh empty list is returned so callers can iterate without a null
        // check.
        if(quirk == null) return new ArrayList();
        else return quirk.f(cameraId);
    }
}
