/*
 * Renders text into a QR code bitmap and saves it as a JPEG file. createQRImage encodes the
 * content with ZXing at high error correction and paints each module black or white into a pixel
 * array. It can pass the bitmap to addLogo to draw a logo over the centre, then compresses the
 * result to filePath. A failure in encoding, logo drawing or file output ends in a false return.
 */
package com.raldenex.libs;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {
    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap qrCode, Bitmap logo) {
        Bitmap bitmap = null;
        // A missing QR bitmap, or one with no area, yields null, which the caller treats as
        // failure; a missing or empty logo leaves the QR bitmap unchanged.
        if (null == qrCode) {
            return null;
        }
        if (null == logo) {
            return qrCode;
        }
        int qrCodeWidth = qrCode.getWidth();
        int qrCodeHeight = qrCode.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        if (qrCodeWidth == 0 || qrCodeHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrCode;
        }
        // Scale that makes the logo one fifth of the QR width, e.g. a 500 px code and a 200 px
        // logo give 500 / 5 / 200 = 0.5.
        float logoProportion = 1.0f * qrCodeWidth / 5 / logoWidth;
        bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrCode, 0, 0, null);
            canvas.scale(logoProportion, logoProportion, qrCodeWidth / 2, qrCodeHeight / 2);
            // The logo is placed centred in unscaled coordinates and the scale pivots on the
            // centre, so it stays centred: with the numbers above it spans x 150..350 before
            // scaling and 200..300 after, 100 px wide.
            canvas.drawBitmap(logo, (qrCodeWidth - logoWidth) / 2, (qrCodeHeight - logoHeight) / 2,
                    null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 创建二维码
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logo,
                                        String filePath) {
        try {
            if (null == content || "".equals(content)) {
                return false;
            }
            // 配置参数
            Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//编码
            // Level H keeps the code readable with about 30% of it damaged or covered, which
            // leaves room for a logo over the middle.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 容错率
            BitMatrix bm = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix,
                    heightPix, hst);//BarcodeFormat.QR_CODE二维码
            int[] pixels = new int[widthPix * heightPix];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bm.get(x, y)) {
                        // Row-major index: pixel (x, y) sits at y * widthPix + x, the layout
                        // setPixels reads with a stride of widthPix.
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap qrBitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (null != logo) {
                qrBitmap = addLogo(qrBitmap, logo);
            }
            if (null == qrBitmap) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                // Writes JPEG at quality 100 and returns whether compress succeeded;
                // try-with-resources closes the stream either way.
                return qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
