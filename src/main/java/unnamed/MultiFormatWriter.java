/*
 * Picks a barcode writer for the requested format and delegates the whole encode to it, passing
 * contents, format, size and hints unchanged. A new writer is created on every call, so no writer
 * state carries over between calls.
 */
package unnamed;

import java.util.Map;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.datamatrix.DataMatrixWriter;

public final class MultiFormatWriter implements BarcodeWriter {
    @Override
    public PageResult query(String contents, PageRequest format, int width, int height, Map hints) throws PageException {
        BarcodeWriter writer;
        // Thirteen formats have a case. If format is null, the enum switch throws
        // NullPointerException before the default branch is reached.
        switch (format) {
            case EAN_8:
                writer = new Ean8Writer();
                break;
            case UPC_E:
                writer = new UpcEWriter();
                break;
            case EAN_13:
                writer = new Ean13Writer();
                break;
            case UPC_A:
                writer = new UpcAWriter();
                break;
            case QR_CODE:
                writer = new QrCodeWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_93:
                writer = new Code93Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new ItfWriter();
                break;
            case PDF_417:
                writer = new Pdf417Writer();
                break;
            case CODABAR:
                writer = new CodabarWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case AZTEC:
                writer = new AztecWriter();
                break;
            default:
                // Any format value without a case ends here with an IllegalArgumentException that
                // names the format.
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
        }
        return writer.query(contents, format, width, height, hints);
    }
}
