/*
 * Renders a string as a QR code bitmap. ZXing's QRCodeWriter builds the module matrix, which is
 * then copied into ARGB pixels, black or white.
 */
package com.lanveria.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class QREncodingHandler {

	/** A width x height bitmap of str's QR code, black modules on white. */
	public static Bitmap createQRCode(String str, int width, int height) throws WriterException {
		// The UTF-8 hint lets non-ASCII text encode. ZXing sizes the matrix from width and height.
		BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Row-major layout: pixel (x, y) goes to index y * width + x. For example, x 3 and
				// y 2 at width 240 gives index 483.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
