/*
 * Renders text as a black-on-white QR bitmap of the requested size, with an optional logo drawn at
 * its centre.
 */
package com.pelbelia.main.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtil {

    /** The QR code of content in width x height px, with logo (if any) at its centre. */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
        BitMatrix matrix;
        try {
            // An encode failure is rethrown as an unchecked IllegalArgumentException, so callers
            // need no checked catch.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        // The pixels are row-major, index y * width + x, which matches the stride width passed to
        // setPixels. For example, with width 300, the pixel (5, 2) is index 605.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // The logo is drawn unscaled at the centred offset. A 300 px code with a 60 px logo
            // draws it at (120, 120); a logo larger than the code gets negative offsets and is
            // clipped.
            new Canvas(bitmap).drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
        }
        return bitmap;
    }
}
