/*
 * Builds an ImageRequest from an image tag's attribute map. Width and height come from the style
 * attribute's CSS properties first, and from the plain width and height attributes for any
 * dimension still missing. parseSize splits a size string into a number and an optional trailing
 * unit, and null is returned when neither dimension is found.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ImageSizeParser implements ImgTagHandler.ImageSourceFactory {
    public final AppContextProvider styleReader;

    public ImageSizeParser(AppContextProvider appContextProvider) {
        this.styleReader = appContextProvider;
    }

    @Override // unnamed.ImgTagHandler.ImageSourceFactory
    public ImageRequest create(Map map) {
        ImageRequest.Dimension parseSize2;
        String str = (String) map.get("style");
        ImageRequest.Dimension dimension = null;
        if (!TextUtils.isEmpty(str)) {
            parseSize2 = null;
            // Stops once both dimensions are found; until then a later property of the same name
            // replaces the earlier value.
            for (StyleProperty styleProperty : this.styleReader.parseStyle(str)) {
                String name = styleProperty.getName();
                if ("width".equals(name)) {
                    dimension = parseSize(styleProperty.getValue());
                } else if ("height".equals(name)) {
                    parseSize2 = parseSize(styleProperty.getValue());
                }
                if (dimension != null && parseSize2 != null) {
                    break;
                }
            }
        } else {
            parseSize2 = null;
        }
        // When the style supplied both values, the plain attributes are never read.
        if (dimension != null && parseSize2 != null) {
            return new ImageRequest(dimension, parseSize2);
        }
        if (dimension == null) {
            dimension = parseSize((String) map.get("width"));
        }
        if (parseSize2 == null) {
            parseSize2 = parseSize((String) map.get("height"));
        }
        if (dimension == null && parseSize2 == null) {
            return null;
        }
        // One of the two dimensions may still be null here.
        return new ImageRequest(dimension, parseSize2);
    }

    public ImageRequest.Dimension parseSize(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int length = str.length();
        // Scans from the end for the last digit: for "12.5px" that is index 3, so "12.5" is parsed
        // and "px" becomes the unit; "100" ends in a digit, so its unit is null.
        for (int i = length - 1; i > -1; i--) {
            if (Character.isDigit(str.charAt(i))) {
                try {
                    return new ImageRequest.Dimension(Float.parseFloat(str.substring(0, i + 1)), i == length + (-1) ? null : str.substring(i + 1, length));
                } catch (NumberFormatException unused) {
                    return null;
                }
            }
        }
        // A string with no digit at all, such as "auto", gives null.
        return null;
    }
}
