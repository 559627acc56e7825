/*
 * Converts between ARGB colors and a set of color appearance values computed under a
 * ViewingEnvironment, and searches for a displayable color close to a requested hue, chroma and L*
 * tone. computeCamValues runs the forward model from an ARGB int, and fromArgb wraps its output.
 * fromJch builds the same set of values from lightness, chroma and hue, and toArgb inverts the
 * model back to ARGB. solveArgb narrows chroma; for each trial chroma, solveForLightness bisects
 * lightness by converting candidates to ARGB and measuring their L*, with distanceTo as the
 * acceptance test.
 */
package unnamed;

public class ColorAppearance {
    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float colorfulness;
    public final float saturation;
    public final float brightness;
    public final float jStar;
    public final float aStar;
    public final float bStar;

    public ColorAppearance(
            float hue,
            float chroma,
            float lightness,
            float colorfulness,
            float saturation,
            float brightness,
            float jStar,
            float aStar,
            float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.colorfulness = colorfulness;
        this.saturation = saturation;
        this.brightness = brightness;
        this.jStar = jStar;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    
    /**
     * Hue and chroma come from the two slots that computeCamValues overwrites in its second array;
     * the seven result slots fill the remaining fields in order. Both arrays are allocated on each
     * call.
     */
    public static ColorAppearance fromArgb(int argbFromSrgb) {
        float[] result = new float[7];
        float[] cieXyzFromArgb = new float[3];
        computeCamValues(argbFromSrgb, ViewingEnvironment.DEFAULT, result, cieXyzFromArgb);
        return new ColorAppearance(
                cieXyzFromArgb[0],
                cieXyzFromArgb[1],
                result[0],
                result[1],
                result[2],
                result[3],
                result[4],
                result[5],
                result[6]);
    }

    
    public static ColorAppearance fromJchDefault(float j, float c, float h) {
        return fromJch(j, c, h, ViewingEnvironment.DEFAULT);
    }

    
    public static ColorAppearance fromJch(float j, float c, float h, ViewingEnvironment viewingConditions) {

        // Same expression that computeCamValues stores in result[1], so a value built here matches
        // one read from an ARGB color with equal lightness.
        float colorfulness =
                ((4.0F / viewingConditions.getSurroundFactor())
                        * (float) Math.sqrt(j / 100.0)
                        * (viewingConditions.getWhiteResponse() + 4.0F)
                        * viewingConditions.getColorfulnessScale());
        // Matches result[2] of computeCamValues: chroma times the environment's colorfulness
        // scale.
        float saturation = c * viewingConditions.getColorfulnessScale();
        // Example: j = 50 gives 85 / 1.35, about 62.96.
        float jPrime = 1.7F * j / (1 + 0.007F * j);
        float cPrime = (43.85965F * (float) Math.log(1.0 + 0.0228 * saturation));
        // Degrees to radians, so aStar and bStar are the polar pair (cPrime, h) in Cartesian form.
        double hueRadians = 3.1415927F * h / 180.0F;
        float aStar = cPrime * (float) Math.cos(hueRadians);
        float bStar = cPrime * (float) Math.sin(hueRadians);
        // c / sqrt(j / 100) recovers the alpha term that computeCamValues multiplies by sqrt(j /
        // 100) to get chroma, so this field equals result[3] there.
        float brightness =
                50.0F
                        * (float)
                        Math.sqrt(
                                c
                                        / (float) Math.sqrt(j / 100.0)
                                        * viewingConditions.getSurroundFactor()
                                        / (viewingConditions.getWhiteResponse() + 4.0F));
        return new ColorAppearance(
                h, c, j, colorfulness, saturation, brightness, jPrime, aStar, bStar);
    }

    
    /**
     * Bisects lightness over 0 to 100 at a fixed hue and chroma until the bounds are within 0.01
     * of each other, steering by whether the candidate's L* falls below or above tone. Returns the
     * last candidate that came within 0.2 of tone and passed the round-trip check, or null if none
     * did.
     */
    public static ColorAppearance solveForLightness(float hue, float chroma, float tone) {
        float colorLstar = 0.0f;
        float colorTone = 100.0f;
        float bestDeltaL = 1000.0f;
        float bestDeltaA = 1000.0f;
        ColorAppearance previousCorested = null;
        while (Math.abs(colorLstar - colorTone) > 0.01f) {

            // Midpoint of the current bounds. The first candidate is 50; if its L* is 40 for a
            // tone of 60, the lower bound moves to 50 and the next candidate is 75.
            float candidate = (colorTone - colorLstar) / 2.0f + colorLstar;
            // deltaA is the candidate as an ARGB int, and xyz on the next line is that color's L*.
            int deltaA = fromJchDefault(candidate, chroma, hue).toArgbDefault();
            float xyz = CamConversions.lstarFromArgb(deltaA);
            float deltaL = Math.abs(tone - xyz);
            if (deltaL < 0.2F) {
                // Re-reads the ARGB color's own lightness and chroma and rebuilds it at the
                // requested hue. A large distance means the conversion to ARGB moved the color, so
                // such candidates are not accepted.
                ColorAppearance cam = fromArgb(deltaA);
                ColorAppearance corested = fromJchDefault(cam.getLightness(), cam.getChroma(), hue);
                float clipError = cam.distanceTo(corested);
                // Each acceptance overwrites any earlier match, so the most recently accepted
                // candidate is the one returned.
                if (clipError <= 1.0F) {
                    previousCorested = cam;
                    bestDeltaL = deltaL;
                    bestDeltaA = clipError;
                }
            }

            // Both best values start at 1000, so the loop ends early only when a candidate matched
            // with zero error on both counts; otherwise it runs until the bounds meet.
            if (bestDeltaL != 0.0F || bestDeltaA != 0.0f) {
                if (xyz < tone) {
                    colorLstar = candidate;
                } else {
                    colorTone = candidate;
                }

            } else

                break;
        }

        return previousCorested;
    }

    
    public static int solveArgbDefault(float hue, float chroma, float tone) {
        return solveArgb(hue, chroma, tone, ViewingEnvironment.DEFAULT);
    }

    
    /**
     * Tries the full chroma first and returns at once if solveForLightness finds a match.
     * Otherwise it bisects chroma between 0 and the request, keeping the highest chroma that
     * worked, until the range is narrower than 0.4. Example: chroma 40 fails, so 20 is tried; if
     * 20 works, 30 is next; if 30 fails, 25 follows.
     */
    public static int solveArgb(float hue, float chroma, float tone, ViewingEnvironment viewingConditions) {
        // A chroma below 1, or a tone that rounds to 0 or 100 (below 0.5 or at least 99.5), skips
        // the search and returns the gray of that L*.
        if (chroma < 1.0 || Math.round(tone) <= 0.0 || Math.round(tone) >= 100.0) {
            return CamConversions.argbFromLstar(tone);
        }
        // Clamps hue to the range 0 to 360 rather than wrapping it, so -10 becomes 0 and 400
        // becomes 360.
        hue = hue < 0.0F ? 0.0f : Math.min(360.0f, hue);
        float high = chroma;
        float mid = chroma;
        float low = 0.0f;
        float bestDeltaChroma = 0.4F;
        boolean isFirstLoop = true;
        ColorAppearance answer = null;
        // Chroma is at least 1 at this point, so the starting range of 0 to chroma is at least 1
        // wide and the loop runs at least once.
        while (Math.abs(low - high) >= bestDeltaChroma) {
            ColorAppearance possibleAnswer = solveForLightness(hue, mid, tone);
            if (isFirstLoop) {
                if (possibleAnswer != null) {
                    return possibleAnswer.toArgb(viewingConditions);
                }
                isFirstLoop = false;
                mid = low + (high - low) / 2.0F;
            } else if (possibleAnswer == null) {
                high = mid;
                mid = low + (high - low) / 2.0F;
            } else {
                answer = possibleAnswer;
                low = mid;
                mid = low + (high - low) / 2.0F;
            }
        }

        // No trial chroma produced a match, so the method falls back to gray at the requested
        // tone.
        if (answer == null) {
            return CamConversions.argbFromLstar(tone);
        }
        return answer.toArgb(viewingConditions);
    }

    
    /**
     * Euclidean distance in jStar, aStar and bStar, then compressed as 1.41 * d^0.63. A raw
     * distance of 1 gives 1.41, and identical values give 0.
     */
    public float distanceTo(ColorAppearance other) {
        float dJ = getJStar() - other.getJStar();
        float dA = getAStar() - other.getAStar();
        float dB = getBStar() - other.getBStar();
        double dEPrime = Math.sqrt(dJ * dJ + dA * dA + dB * dB);
        double dE = 1.41 * Math.pow(dEPrime, 0.63);
        return (float) dE;
    }

    /** Computes the appearance values of an ARGB color; hue and chroma go to cieXyzFromArgb, the rest to result if given. */
    public static void computeCamValues(int argb, ViewingEnvironment viewingConditions, float[] result, float[] cieXyzFromArgb) {
        // The three values written into cieXyzFromArgb are read back below as the inputs. The same
        // array later receives hue and chroma in slots 0 and 1, and slot 2 keeps the value written
        // here.
        CamConversions.xyzFromArgb(argb, cieXyzFromArgb);
        float[][] toCone = CamConversions.TO_CONE_SPACE;
        float r = cieXyzFromArgb[0];
        float g = cieXyzFromArgb[1];
        float b = cieXyzFromArgb[2];


        // Linear transform into cone-response space using the rows of TO_CONE_SPACE.
        float x = r * toCone[0][0] + g * toCone[0][1] + b * toCone[0][2];
        float y = r * toCone[1][0] + g * toCone[1][1] + b * toCone[1][2];
        float z = r * toCone[2][0] + g * toCone[2][1] + b * toCone[2][2];


        // The viewing environment's per-channel factors scale each cone response.
        float rD = viewingConditions.getChannelFactors()[0] * x;
        float gD = viewingConditions.getChannelFactors()[1] * y;
        float bD = viewingConditions.getChannelFactors()[2] * z;


        // Compression works on magnitudes and restores the sign afterward, so a negative response
        // gives a negative output instead of NaN from a fractional power.
        float rAF = (float) Math.pow((viewingConditions.getLuminanceFactor() * Math.abs(rD) / 100.0), 0.42);
        float gAF = (float) Math.pow((viewingConditions.getLuminanceFactor() * Math.abs(gD) / 100.0), 0.42);
        float bAF = (float) Math.pow((viewingConditions.getLuminanceFactor() * Math.abs(bD) / 100.0), 0.42);
        // Saturating curve whose magnitude approaches 400 as rAF grows; rAF = 27.13 gives 200.
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);



        // a and b_ give the hue angle and its magnitude, p2 feeds lightness, and u normalizes the
        // chroma term t.
        float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0F;
        float b_ = (float) (rA + gA - 2.0 * bA) / 9.0F;
        float u = (rA * 20.0F + gA * 20.0F + 21.0F * bA) / 20.0F;
        float p2 = (rA * 40.0F + gA * 20.0F + bA) / 20.0F;


        // atan2 returns -180 to 180 degrees, and the branches map the result into 0 to 360, so -90
        // becomes 270.
        float hue = (float) Math.atan2(b_, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;

        float achromaticResponse = p2 * viewingConditions.getAchromaticScale();
        // Lightness is 100 times the achromatic response relative to white, raised to an
        // environment exponent; a response equal to white gives 100.
        float j =
                100.0F
                        * (float)
                        Math.pow(
                                achromaticResponse / viewingConditions.getWhiteResponse(),
                                viewingConditions.getSurroundFactor() * viewingConditions.getExponent());


        float q = (4.0F / viewingConditions.getSurroundFactor()) * (float) Math.sqrt(j / 100.0F) * (viewingConditions.getWhiteResponse() + 4.0F) * viewingConditions.getColorfulnessScale();


        // Eccentricity uses the hue shifted by a full turn below 20.14 degrees
        float huePrime = hue < 20.14 ? 360.0F + hue : hue;
        // The cosine term keeps eHue between 0.7 and 1.2.
        float eHue = (float) (Math.cos(huePrime * 3.141592653589793 / 180.0 + 2.0) + 3.8) * 0.25F;
        float t = eHue * 3846.1538F * viewingConditions.getChromaticFactor() * viewingConditions.getChromaticScale() * (float) Math.sqrt(a * a + b_ * b_) / (u + 0.305F);

        // The background ratio enters through (1.64 - 0.29^n)^0.73; toArgb divides by the same
        // factor to invert this step.
        float alpha =
                (float)
                        Math.pow(1.64 - Math.pow(0.29, viewingConditions.getBackgroundRatio()), 0.73) *
                                (float) Math.pow(t, 0.9);

        float c = (float) Math.sqrt(j / 100.0) * alpha;


        float m = c * viewingConditions.getColorfulnessScale();


        float s = (float) Math.sqrt(alpha * viewingConditions.getSurroundFactor() / (viewingConditions.getWhiteResponse() + 4.0F)) * 50.0F;


        float jPrime = 1.7F * j / (1 + 0.007F * j);


        float cPrime = (43.85965F * (float) Math.log(1 + 0.0228F * m));
        float aPrime = cPrime * (float) Math.cos(hueRadians);
        float bPrime = cPrime * (float) Math.sin(hueRadians);

        // Hue and chroma are returned through the input array, which is why fromArgb reads them
        // from there.
        cieXyzFromArgb[0] = hue;
        cieXyzFromArgb[1] = c;

        // A null result skips the other seven values and leaves only hue and chroma.
        if (result != null) {
            result[0] = j;
            result[1] = q;
            result[2] = m;
            result[3] = s;
            result[4] = jPrime;
            result[5] = aPrime;
            result[6] = bPrime;
        }
    }

    public int toArgbDefault() {
        int deA = toArgb(ViewingEnvironment.DEFAULT);
        return deA;
    }

    /**
     * Inverts computeCamValues. It recovers alpha, t and the achromatic term from chroma and
     * lightness, then solves for the opponent a and b at the stored hue. It then undoes the
     * compression, the channel factors and the cone transform before converting to ARGB.
     */
    public int toArgb(ViewingEnvironment viewingConditions) {
        float alpha;
        // Zero chroma or lightness sets alpha to 0 instead of dividing by sqrt(0).
        if (getChroma() == 0.0 || getLightness() == 0.0) {
            alpha = 0.0f;
        } else {
            alpha = getChroma() / (float) Math.sqrt(getLightness() / 100.0);
        }

        // The exponent 1.1111 is 1/0.9, which undoes the t^0.9 step of the forward model.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.getBackgroundRatio()), 0.73), 1.1111111111111112);
        double hRad = getHue() * 3.1415927F / 180.0F;

        float eHue = 0.25F * (float) (Math.cos(2.0 + hRad) + 3.8);
        // Inverts the lightness power; a lightness of 100 yields the white response itself.
        float ac = viewingConditions.getWhiteResponse() * (float) Math.pow(getLightness() / 100.0, 1.0 / viewingConditions.getSurroundFactor() / viewingConditions.getExponent());
        float p1 = eHue * 3846.1538F * viewingConditions.getChromaticFactor() * viewingConditions.getChromaticScale();
        float p2 = ac / viewingConditions.getAchromaticScale();

        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);

        float gamma = 23.0F * (p2 + 0.305F) * t / (23.0F * p1 + 11.0F * t * hCos + 108.0F * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        float rA = (460.0F * p2 + 451.0F * a + 288.0F * b) / 1403.0F;
        float gA = (460.0F * p2 - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (460.0F * p2 - 220.0F * a - 6300.0F * b) / 1403.0F;

        // Undoes the 400 * F / (F + 27.13) curve; the exponent 2.381 is 1/0.42. The max keeps the
        // base from going negative when a response's magnitude exceeds 400.
        float rCBase = (float) Math.max(0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * (100.0F / viewingConditions.getLuminanceFactor()) * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * (100.0F / viewingConditions.getLuminanceFactor()) * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * (100.0F / viewingConditions.getLuminanceFactor()) * (float) Math.pow(bCBase, 2.380952380952381);
        // Dividing by the channel factors reverses their multiplication in computeCamValues.
        float rF = rC / viewingConditions.getChannelFactors()[0];
        float gF = gC / viewingConditions.getChannelFactors()[1];
        float bF = bC / viewingConditions.getChannelFactors()[2];

        float[][] fromCone = CamConversions.FROM_CONE_SPACE;
        float x = fromCone[0][0] * rF + fromCone[0][1] * gF + fromCone[0][2] * bF;
        float y = fromCone[1][0] * rF + fromCone[1][1] * gF + fromCone[1][2] * bF;
        float z = rF * fromCone[2][0] + gF * fromCone[2][1] + bF * fromCone[2][2];
        return ColorConversions.argbFromXyz(x, y, z);
    }

    public float getJStar() {
        return this.jStar;
    }

    public float getAStar() {
        return this.aStar;
    }

    public float getBStar() {
        return this.bStar;
    }

    public float getHue() {
        return this.hue;
    }

    public float getChroma() {
        return this.chroma;
    }

    public float getLightness() {
        return this.lightness;
    }
}
