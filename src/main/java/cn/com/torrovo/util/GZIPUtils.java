/*
 * Converts strings to and from gzip form. compress gzips a string's bytes in the platform default
 * charset and returns them as text from BASE64Encoder; uncompress reverses that with BASE64Decoder
 * and GZIPInputStream, rebuilding the string with the default charset, so a round trip needs both
 * sides to share that charset. compressByte gzips UTF-8 bytes and returns the raw gzip bytes with
 * no text encoding. compress, uncompress and compressByte each catch and print their own
 * exceptions instead of throwing, so callers get a return value rather than an exception.
 */
package cn.com.torrovo.util;

import Decoder.BASE64Decoder;

import cn.com.torrovo.common.utils.BASE64Encoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip压缩与解压工具
 */
public class GZIPUtils {


    public static String compress(String str) {
        // Null and empty input come back unchanged, so an empty string stays empty rather than
        // becoming an encoded gzip header.
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            // Uses the platform default charset, unlike compressByte, which fixes UTF-8;
            // uncompress reads with the same default.
            gzip.write(str.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    // Closing finishes the deflate stream and writes the gzip trailer into out, so
                    // the bytes taken below are complete only after this close.
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If an IOException was caught above, whatever reached out is still encoded and returned
        // rather than null.
        return new BASE64Encoder().encode(out.toByteArray());
    }

    public static String uncompress(String str) {
        // Only null is checked here; a string that does not decode to gzip data makes
        // GZIPInputStream throw an IOException when it reads the header, which is caught below, so
        // the method returns null.
        if (str == null) {
            return null;
        }
        String outStr = null ;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        GZIPInputStream ginzip = null;
        try {
            byte[] compressed = new BASE64Decoder().decodeBuffer(str);
            in = new ByteArrayInputStream(compressed);
            ginzip = new GZIPInputStream(in);

            // Copies in 1024-byte chunks; read returns how many bytes it filled (held in offset),
            // so only that many are written, e.g. 2500 bytes could arrive as 1024, 1024 and 452
            // before -1 ends the loop.
            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = ginzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            // Decodes with the platform default charset, matching compress, but not necessarily
            // the UTF-8 bytes made by compressByte when the default differs.
            outStr = out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not skip the
            // others; close errors are ignored and leave outStr as it was.
            try {
                if (ginzip != null){
                    ginzip.close();
                }
            } catch (IOException e) {
            }
            try {
                if (in != null){
                    in.close();
                }
            } catch (IOException e) {
            }
            try {
                if (out != null){
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
            }
        }
        return outStr;
    }

    /**
     * Unlike compress, returns null for empty input and gives raw gzip bytes rather than encoded
     * text.
     */
    public static byte[] compressByte(String str){
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes(StandardCharsets.UTF_8));
            // close must run before toByteArray so the gzip trailer is written; if an exception
            // occurs first, the partial buffer is still returned.
            gzip.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * Times 1000 compress-then-uncompress round trips of a sample JSON payload and prints the
     * elapsed milliseconds.
     */
    public static void main(String[] args) {
        String str = "{\"data\":{\"market\":[{\"ask\":\"135.675\",\"bid\":\"135.122\",\"high\":\"136.595\",\"lasttime\":1646795307,\"low\":\"134.527\",\"symbol\":\"BTCBCH\"},{\"ask\":\"15.0746\",\"bid\":\"15.0381\",\"high\":\"15.0613\",\"lasttime\":1646795307,\"low\":\"14.9678\",\"symbol\":\"BTCETH\"},{\"ask\":\"35725.13\",\"bid\":\"35671.81\",\"high\":\"35755.96\",\"lasttime\":1646795307,\"low\":\"35259.37\",\"symbol\":\"BTCEUR\"},{\"ask\":\"382.356\",\"bid\":\"380.558\",\"high\":\"387.306\",\"lasttime\":1646795307,\"low\":\"379.621\",\"symbol\":\"BTCLTC\"},{\"ask\":\"38987.68\",\"bid\":\"38951.41\",\"high\":\"39021.65\",\"lasttime\":1646795307,\"low\":\"38443.15\",\"symbol\":\"BTCUSD\"},{\"ask\":\"19.1327\",\"bid\":\"19.0885\",\"high\":\"19.1380\",\"lasttime\":1646795307,\"low\":\"18.7388\",\"symbol\":\"BTCXAU\"},{\"ask\":\"9.0104\",\"bid\":\"8.9752\",\"high\":\"9.0997\",\"lasttime\":1646795307,\"low\":\"8.9680\",\"symbol\":\"ETHBCH\"},{\"ask\":\"2375.22\",\"bid\":\"2369.76\",\"high\":\"2376.46\",\"lasttime\":1646795307,\"low\":\"2343.12\",\"symbol\":\"ETHEUR\"},{\"ask\":\"25.3903\",\"bid\":\"25.2805\",\"high\":\"25.7913\",\"lasttime\":1646795307,\"low\":\"25.2288\",\"symbol\":\"ETHLTC\"},{\"ask\":\"1.48966\",\"bid\":\"1.48934\",\"high\":\"1.48964\",\"lasttime\":1646795307,\"low\":\"1.48690\",\"symbol\":\"EURSGD\"},{\"ask\":\"1.48960\",\"bid\":\"1.48940\",\"high\":\"1.48970\",\"lasttime\":1646795307,\"low\":\"1.48696\",\"symbol\":\"EURSGD+\"},{\"ask\":\"1.48962\",\"bid\":\"1.48938\",\"high\":\"1.48968\",\"lasttime\":1646795307,\"low\":\"1.48694\",\"symbol\":\"EURSGD.pr\"},{\"ask\":\"1781.74\",\"bid\":\"1760.47\",\"high\":\"1764.54\",\"lasttime\":1646795307,\"low\":\"1721.71\",\"symbol\":\"MKRUSD\"},{\"ask\":\"0.63385\",\"bid\":\"0.63358\",\"high\":\"0.63366\",\"lasttime\":1646795307,\"low\":\"0.63087\",\"symbol\":\"NZDCHF\"},{\"ask\":\"0.63379\",\"bid\":\"0.63364\",\"high\":\"0.63372\",\"lasttime\":1646795307,\"low\":\"0.63093\",\"symbol\":\"NZDCHF+\"},{\"ask\":\"0.63381\",\"bid\":\"0.63362\",\"high\":\"0.63370\",\"lasttime\":1646795307,\"low\":\"0.63091\",\"symbol\":\"NZDCHF.pr\"},{\"ask\":\"87.859\",\"bid\":\"87.485\",\"high\":\"88.032\",\"lasttime\":1646795307,\"low\":\"83.785\",\"symbol\":\"TERUSD\"},{\"ask\":\"127.594\",\"bid\":\"127.473\",\"high\":\"132.237\",\"lasttime\":1646795307,\"low\":\"126.901\",\"symbol\":\"UKOUSD#\"},{\"ask\":\"1.36463\",\"bid\":\"1.36437\",\"high\":\"1.36561\",\"lasttime\":1646795307,\"low\":\"1.36389\",\"symbol\":\"USDSGD\"},{\"ask\":\"1.36457\",\"bid\":\"1.36443\",\"high\":\"1.36567\",\"lasttime\":1646795307,\"low\":\"1.36395\",\"symbol\":\"USDSGD+\"},{\"ask\":\"1.36459\",\"bid\":\"1.36441\",\"high\":\"1.36565\",\"lasttime\":1646795307,\"low\":\"1.36393\",\"symbol\":\"USDSGD.pr\"},{\"ask\":\"122.165\",\"bid\":\"122.008\",\"high\":\"123.543\",\"lasttime\":1646795307,\"low\":\"121.577\",\"symbol\":\"USOUSD\"},{\"ask\":\"122.159\",\"bid\":\"122.014\",\"high\":\"126.074\",\"lasttime\":1646795307,\"low\":\"121.583\",\"symbol\":\"USOUSD#\"},{\"ask\":\"137.74\",\"bid\":\"136.91\",\"high\":\"140.72\",\"lasttime\":1646795307,\"low\":\"125.16\",\"symbol\":\"ZECUSD\"}],\"record\":[],\"st\":1646788107971},\"messageType\":0}";

        long start = System.currentTimeMillis();
        for (int i = 0; i < 1000; i++) {
            uncompress(compress(str));
        }
        long end = System.currentTimeMillis();
        System.out.println(end-start);


    }

}
