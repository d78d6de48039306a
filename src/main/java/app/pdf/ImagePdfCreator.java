package app.pdf;

import aj.p_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.text.TextPaint;
import android.util.Log;

import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.models.ImageToPDFProgress;
import com.velvirel.imagetopdf.models.PageSetting;
import com.velvirel.imagetopdf.models.PageSize;
import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.document.BitmapSaver;
import app.document.ImageProcessor;
import app.document.PageSettingsStore;
import app.document.UriPrefs;
import app.features.FeatureFlags;
import app.imaging.BitmapLoader;

import sb.h0;
import sb.j_2;
import sb.k_2;
import sb.m_2;
import sb.q_2;

import yb.x0_2;
import yb.x2_2;

/**
 * Builds a PDF from a list of images, one page per image that loads. Loading the class loads
 * "native-lib"; if that library is missing, class initialisation fails.
 */
public final class ImagePdfCreator {
    public final UriPrefs appFeatures;
    public final BitmapSaver imageStore;
    public final ImageProcessor imageProcessor;
    public final PageSettingsStore settingsProvider;
    public final Context context;
    public final BitmapLoader bitmapLoader;

    static {
        System.loadLibrary("native-lib");
    }

    public ImagePdfCreator(Context context, ImageProcessor imageProcessor, PageSettingsStore settingsProvider, BitmapSaver imageStore, UriPrefs appFeatures, BitmapLoader bitmapLoader) {
        this.context = context;
        this.imageProcessor = imageProcessor;
        this.settingsProvider = settingsProvider;
        this.imageStore = imageStore;
        this.appFeatures = appFeatures;
        this.bitmapLoader = bitmapLoader;
    }

    /**
     * Page size in points: the paper size in cm times 38, plus the padding on both sides. Example:
     * A4 with padding 20 gives 21.0*38 + 40 = 838 by 29.7*38 + 40 = 1168.6.
     */
    public final PageSize getPageSizeToDraw(Bitmap srcBitmap) {
        PageSize pageSize = this.settingsProvider.getPageSize();
        PageSetting pageSetting = this.settingsProvider.getPageSetting();

        String title = pageSize.getTitle();
        PageSize pageSize2;
        switch (title) {
            case "A3":
                pageSize2 = new PageSize(title, 29.7, 42.0, false, 8, null);
                break;
            case "A4":
                pageSize2 = new PageSize(title, 21.0, 29.7, false, 8, null);
                break;
            case "A5":
                pageSize2 = new PageSize(title, 14.8, 21.0, false, 8, null);
                break;
            case "B4":
                pageSize2 = new PageSize(title, 25.0, 35.3, false, 8, null);
                break;
            case "B5":
                pageSize2 = new PageSize(title, 17.6, 25.0, false, 8, null);
                break;
            case "Executive":
                pageSize2 = new PageSize(title, 18.4, 26.7, false, 8, null);
                break;
            case "Legal":
                pageSize2 = new PageSize(title, 21.6, 35.6, false, 8, null);
                break;
            case "US Letter":
                pageSize2 = new PageSize(title, 21.6, 33.0, false, 8, null);
                break;
            default:
                // 1.0 x 1.0 means "use the image's own size"
                pageSize2 = new PageSize(title, 1.0, 1.0, false, 8, null);
                break;
        }

        PageSize pageSizeInCM = new PageSize(pageSize2.getTitle(), pageSize2.getWidth() * 38.0d, pageSize2.getHeight() * 38.0d, false, 8, null);
        double width = pageSizeInCM.getWidth();
        double height = pageSizeInCM.getHeight();
        // This is the store's own PageSize object; the setWidth and setHeight calls below change
        // it.
        PageSize finalPageSize = pageSize;
        int padding = pageSetting.getPadding();
        Log.e("ImageToPdfTask", "getPageSizeToDrawImage: width : " + width + ", height : " + height + ", bitmapWidth : " + (double) srcBitmap.getWidth() + ", bitmapHeight : " + (double) srcBitmap.getHeight());
        // A width or height of exactly 1.0 here is replaced by the bitmap's pixel size.
        if (width == 1.0d) {
            width = srcBitmap.getWidth();
            Log.e("ImageToPdfTask", "getPageSizeToDrawImage: settingAsImageSize width");
        }
        if (height == 1.0d) {
            height = srcBitmap.getHeight();
            Log.e("ImageToPdfTask", "getPageSizeToDrawImage: settingAsImageSize height");
        }
        Log.e("ImageToPdfTask", "getPageSizeToDrawImage2: width : " + width + ", height : " + height + ", bitmapWidth : " + (double) srcBitmap.getWidth() + ", bitmapHeight : " + (double) srcBitmap.getHeight());
        finalPageSize.setWidth((double) (padding * 2) + width);
        finalPageSize.setHeight((double) (padding * 2) + height);
        return finalPageSize;
    }

    /**
     * Round-trips the bitmap through a temporary JPEG so it can be decoded back sampled against
     * 1600 by 1600. It is then scaled to fit the page while keeping its aspect ratio. If decoding
     * fails, the input bitmap is returned as is.
     */
    public final Bitmap fitBitmapToPage(Bitmap bitmap, PageSize pageSizeToDrawImage) {
        File externalFilesDir = this.context.getExternalFilesDir(null);
        UUID uuid = UUID.randomUUID();
        String tempImagePath = externalFilesDir + "/" + uuid + ".jpg";
        BitmapSaver.saveBitmap(this.imageStore, bitmap, tempImagePath, 100, 20);
        Uri tempImageUri = Uri.fromFile(new File(tempImagePath));
        Bitmap bmp = this.imageStore.decodeSampledBitmap(tempImageUri, 1600, 1600);
        if (bmp != null) {
            int maxWidth = (int) pageSizeToDrawImage.getWidth();
            int maxHeight = (int) pageSizeToDrawImage.getHeight();
            Log.e("ImageToPdfTask", "scaleBitmapToFitOnPage: bitmapWidth : " + bmp.getWidth() + ", bitmapHeight : " + bmp.getHeight() + ", maxWidth : " + maxWidth + ", maxHeihgt : " + maxHeight);
            // A page bound of zero or less skips scaling and returns the decoded bitmap unchanged.
            if (maxHeight > 0 && maxWidth > 0) {
                float ratio = ((float) bmp.getWidth()) / ((float) bmp.getHeight());
                int finalWidth;
                int finalHeight;
                // Example: a 1600x1200 bitmap (ratio 1.33) on an 838x1168 page (ratio 0.72) is
                // width-limited, giving 838 x (int)(838 / 1.33) = 628.
                if (((float) maxWidth) / ((float) maxHeight) > ratio) {
                    finalWidth = (int) (((float) maxHeight) * ratio);
                    finalHeight = maxHeight;
                } else {
                    finalHeight = (int) (((float) maxWidth) / ratio);
                    finalWidth = maxWidth;
                }
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bmp, finalWidth, finalHeight, true);
                int width = bmp.getWidth();
                int height = bmp.getHeight();
                Log.e("BitmapUtil", "resizeMaintainingAspectRatio: maxWidth : " + maxWidth + ", maxHeight : " + maxHeight + " bmpW : " + width + ", bmpH : " + height + ", finalWidth : " + finalWidth + ", finalHeight : " + finalHeight);
                bmp = createScaledBitmap;
            }
            bitmap = bmp;
        }
        // The temporary file is deleted whether or not decoding succeeded, but not if an exception
        // is thrown earlier.
        File file = new File(tempImagePath);
        file.delete();
        return bitmap;
    }

    /**
     * Quality 1-4 maps to JPEG compression 25, 50, 75 or 90; any other value gives 75. The bitmap
     * is recycled, so callers must not use it afterwards.
     */
    public static byte[] getBytesFromBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int compression = 75;
        switch (quality) {
            case 1 :
                compression = 25;
                break;
            case 2 :
                compression = 50;
                break;
            case 3 :
                compression = 75;
                break;
            case 4:
                compression = 90;
                break;
        }
        Log.e("ImageToPdfTask", "getByteArrayFromFinalBitmap: quality : " + quality + ", compression : " + compression);
        bitmap.compress(Bitmap.CompressFormat.JPEG, compression, stream);
        byte[] byteArray = stream.toByteArray();
        bitmap.recycle();
        return byteArray;
    }

    /**
     * Sets up encryption on the writer from one password, used for both the user and owner
     * records. Null or empty input returns without touching the writer. It throws k_2 if
     * writer.e.d is already set, so it must run before the writer is opened.
     */
    public static void encryptPdf(x2_2 writer, String password) throws k_2 {
        // An empty password leaves the document unencrypted
        if (password != null && password.length() != 0) {
            Charset charset = uj.a_2.b;
            byte[] bytes = password.getBytes(charset);
            byte[] bytes2 = password.getBytes(charset);
            if (writer.e.d) {
                throw new k_2(ub.a_2.b("encryption.can.only.be.added.before.opening.the.document"));
            }
            x0_2 encryption = new x0_2();
            writer.o = encryption;
            encryption.q = false;
            encryption.r = false;
            encryption.l = 256;
            encryption.b = 32;
            encryption.k = 5;
            MessageDigest messageDigest = encryption.o;
            if (bytes2.length == 0) {
                bytes2 = messageDigest.digest(x0_2.b());
            }
            int revision = encryption.k;
            // For revision 5 this is (-3904 | 0x814) & ~3 = 0xFFFFF8D4; for other revisions it is
            // 0xFFFFFFD4. The mask always clears the two low bits.
            int permissionBits = ((revision != 3 && revision != 4 && revision != 5 ? -64 : -3904) | 0x814) & ~3;
            long permissions = permissionBits;
            encryption.i = permissions;
            if (revision == 5) {
                // Revision 5: SHA-256 hashes with random salts, AES-wrapped file key
                try {
                    encryption.j = x0_2.b();
                    byte[] vsalt = bc.b_2.a(8);
                    byte[] ksalt = bc.b_2.a(8);
                    encryption.a = bc.b_2.a(32);
                    MessageDigest sh = MessageDigest.getInstance("SHA-256");
                    // Only the first 127 password bytes count; longer passwords that share those
                    // bytes give the same hashes.
                    sh.update(bytes, 0, Math.min(bytes.length, 127));
                    sh.update(vsalt);
                    // Layout of e is 32 hash bytes, then the 8-byte vsalt at 32 and the 8-byte
                    // ksalt at 40: 48 bytes.
                    encryption.e = new byte[48];
                    sh.digest(encryption.e, 0, 32);
                    System.arraycopy(vsalt, 0, encryption.e, 32, 8);
                    System.arraycopy(ksalt, 0, encryption.e, 40, 8);
                    // digest() resets sh, so this second hash starts fresh rather than continuing
                    // the first.
                    sh.update(bytes, 0, Math.min(bytes.length, 127));
                    sh.update(ksalt);
                    byte[] digest4 = sh.digest();
                    xm.a_2 cipher3 = new xm.a_2();
                    wm.a_2 cbcc = new ym.a_2(cipher3);
                    cbcc.a(true, new an.a_2(digest4));
                    byte[] fileKey = encryption.a;
                    int len = fileKey.length;
                    // The 32-byte file key must be a whole number of cbcc blocks, or this throws
                    // before anything is written to g.
                    if (len % cbcc.c() != 0) {
                        throw new IllegalArgumentException("Not multiple of block: " + len);
                    }
                    byte[] hi = new byte[len];
                    int off = 0;
                    int blockSize = 0;
                    // One block per pass; off and blockSize advance together as input and output
                    // offsets into fileKey and hi.
                    while (len > 0) {
                        cbcc.b(fileKey, off, blockSize, hi);
                        len -= cbcc.c();
                        blockSize += cbcc.c();
                        off += cbcc.c();
                    }
                    encryption.g = hi;
                    byte[] vsalt2 = bc.b_2.a(8);
                    byte[] ksalt2 = bc.b_2.a(8);
                    // This record hashes in encryption.e, so e must be complete first; reordering
                    // these steps changes d and f.
                    sh.update(bytes2, 0, Math.min(bytes2.length, 127));
                    sh.update(vsalt2);
                    sh.update(encryption.e);
                    encryption.d = new byte[48];
                    sh.digest(encryption.d, 0, 32);
                    System.arraycopy(vsalt2, 0, encryption.d, 32, 8);
                    System.arraycopy(ksalt2, 0, encryption.d, 40, 8);
                    sh.update(bytes2, 0, Math.min(bytes2.length, 127));
                    sh.update(ksalt2);
                    sh.update(encryption.e);
                    byte[] digest5 = sh.digest();
                    xm.a_2 cipher4 = new xm.a_2();
                    wm.a_2 cbcc2 = new ym.a_2(cipher4);
                    cbcc2.a(true, new an.a_2(digest5));
                    byte[] fileKey2 = encryption.a;
                    int len2 = fileKey2.length;
                    if (len2 % cbcc2.c() != 0) {
                        throw new IllegalArgumentException("Not multiple of block: " + len2);
                    }
                    byte[] hi2 = new byte[len2];
                    int off2 = 0;
                    int blockSize2 = 0;
                    while (len2 > 0) {
                        cbcc2.b(fileKey2, off2, blockSize2, hi2);
                        len2 -= cbcc2.c();
                        blockSize2 += cbcc2.c();
                        off2 += cbcc2.c();
                    }
                    encryption.f = hi2;
                    // Starts as 16 random bytes; bytes 0-11 are overwritten and bytes 12-15 stay
                    // random.
                    byte[] perms = bc.b_2.a(16);
                    // Bytes 0-3 hold the permission bits, low byte first; bytes 4-7 are all 0xFF.
                    perms[0] = (byte) permissionBits;
                    perms[1] = (byte) (permissionBits >> 8);
                    perms[2] = (byte) (permissionBits >> 16);
                    perms[3] = (byte) (permissionBits >> 24);
                    perms[4] = -1;
                    perms[5] = -1;
                    perms[6] = -1;
                    perms[7] = -1;
                    perms[8] = encryption.q ? (byte) 84 : (byte) 70;
                    perms[9] = 97;
                    perms[10] = 100;
                    perms[11] = 98;
                    byte[] fileKey3 = encryption.a;
                    xm.a_2 cipher5 = new xm.a_2();
                    wm.a_2 cbcc3 = new ym.a_2(cipher5);
                    // The permissions block is processed with the file key itself rather than a
                    // password hash.
                    cbcc3.a(true, new an.a_2(fileKey3));
                    int len3 = perms.length;
                    if (len3 % cbcc3.c() != 0) {
                        throw new IllegalArgumentException("Not multiple of block: " + len3);
                    }
                    byte[] rv = new byte[len3];
                    int sze = 0;
                    int blockSize3 = 0;
                    while (len3 > 0) {
                        cbcc3.b(perms, sze, blockSize3, rv);
                        len3 -= cbcc3.c();
                        blockSize3 += cbcc3.c();
                        sze += cbcc3.c();
                    }
                    encryption.h = rv;
                } catch (Exception e) {
                    // Any failure in the revision 5 setup, including the block-size checks,
                    // surfaces as m_2.
                    throw new m_2(e);
                }
            } else {
                // Older revisions: padded passwords with RC4-based key derivation
                byte[] userPad = x0_2.f(bytes);
                byte[] ownerPad = x0_2.f(bytes2);
                byte[] ownerKey = new byte[32];
                byte[] ownerDigest = messageDigest.digest(ownerPad);
                int revision2 = encryption.k;
                bc.a_2 rc4 = encryption.p;
                if (revision2 != 3 && revision2 != 4) {
                    rc4.b(5, ownerDigest);
                    rc4.a(0, 32, userPad, ownerKey);
                } else {
                    int keyBytes = encryption.l / 8;
                    byte[] mixedKey = new byte[keyBytes];
                    // Fifty extra hash rounds over the first keyBytes bytes of the owner digest.
                    for (int round = 0; round < 50; round++) {
                        messageDigest.update(ownerDigest, 0, keyBytes);
                        System.arraycopy(messageDigest.digest(), 0, ownerDigest, 0, keyBytes);
                    }
                    System.arraycopy(userPad, 0, ownerKey, 0, 32);
                    // Twenty passes, each XORing the round number into every key byte before
                    // running rc4 over the 32-byte owner key.
                    for (int round = 0; round < 20; round++) {
                        for (int index = 0; index < keyBytes; index++) {
                            mixedKey[index] = (byte) (ownerDigest[index] ^ round);
                        }
                        rc4.b(keyBytes, mixedKey);
                        rc4.a(0, 32, ownerKey, ownerKey);
                    }
                }
                encryption.d = ownerKey;
                byte[] fileID = x0_2.b();
                byte[] ownerKeyValue = encryption.d;
                encryption.j = fileID;
                encryption.d = ownerKeyValue;
                encryption.i = permissions;
                encryption.c = new byte[encryption.l / 8];
                messageDigest.reset();
                messageDigest.update(userPad);
                messageDigest.update(ownerKeyValue);
                // Permissions enter the hash as four bytes, low byte first.
                messageDigest.update(new byte[]{(byte) permissions, (byte) (permissions >> 8), (byte) (permissions >> 16), (byte) (permissions >> 24)}, 0, 4);
                if (fileID != null) {
                    messageDigest.update(fileID);
                }
                if (!encryption.q) {
                    messageDigest.update(x0_2.u);
                }
                byte[] digest = new byte[encryption.c.length];
                System.arraycopy(messageDigest.digest(), 0, digest, 0, encryption.c.length);
                int revision3 = encryption.k;
                if (revision3 == 3 || revision3 == 4) {
                    // Same fifty-round strengthening as for the owner key, limited to the key
                    // length.
                    for (int round = 0; round < 50; round++) {
                        System.arraycopy(messageDigest.digest(digest), 0, digest, 0, encryption.c.length);
                    }
                }
                byte[] encryptionKey = encryption.c;
                System.arraycopy(digest, 0, encryptionKey, 0, encryptionKey.length);
                int revision4 = encryption.k;
                byte[] pad = x0_2.s;
                if (revision4 != 3 && revision4 != 4) {
                    byte[] key = encryption.c;
                    rc4.b(key.length, key);
                    rc4.a(0, 32, pad, encryption.e);
                } else {
                    messageDigest.update(pad);
                    byte[] digest3 = messageDigest.digest(encryption.j);
                    System.arraycopy(digest3, 0, encryption.e, 0, 16);
                    for (int index = 16; index < 32; index++) {
                        encryption.e[index] = 0;
                    }
                    // Twenty passes over the first 16 bytes of e; bytes 16-31 stay zero.
                    for (int round = 0; round < 20; round++) {
                        int index = 0;
                        byte[] key;
                        while (true) {
                            key = encryption.c;
                            if (index >= key.length) {
                                break;
                            }
                            digest3[index] = (byte) (key[index] ^ round);
                            index++;
                        }
                        rc4.b(key.length, digest3);
                        byte[] userKey = encryption.e;
                        rc4.a(0, 16, userKey, userKey);
                    }
                }
            }
        }
    }

    /**
     * Returns TRUE on success and FALSE on IOException. Any other throwable is rethrown unchanged.
     * An empty list writes nothing, never opens destinationUri, and still returns TRUE.
     */
    public final Boolean createPdf(List<Image> images, Uri destinationUri, String password, int imageQuality, ImageToPDFService.ProgressReporter progressReporter) {
        try {
            ImageProcessor imageProcessor = this.imageProcessor;
            PdfDocument document = new PdfDocument();
            // Sort the images before laying them out as pages
            List imagesList = p_2.f0(new ImageComparator<>(), images);
            try {
                if (!imagesList.isEmpty()) {
                    OutputStream outputStream = this.context.getContentResolver().openOutputStream(destinationUri);
                    // The writer's first page rect comes from the first sorted image, before any
                    // per-image sizing.
                    h0 initialPageSize = getImagePageRect((Image) imagesList.get(0));
                    PageSetting pageSetting = this.settingsProvider.getPageSetting();
                    Log.e("ImageToPdfTask", "createPdf: initialPageSize : " + initialPageSize);
                    j_2 pdfPageWriter = new j_2(initialPageSize);
                    // Encryption is attached before b(); encryptPdf rejects a writer whose e.d
                    // flag is already set.
                    encryptPdf(x2_2.A(pdfPageWriter, outputStream), password);
                    pdfPageWriter.b();
                    Iterator iterator = imagesList.iterator();
                    int pageNumber = 1;
                    while (iterator.hasNext()) {
                        Image imageFile = (Image) iterator.next();
                        String imagePath = imageFile.getPath();
                        Bitmap loadedBitmap = this.bitmapLoader.loadBitmap(imagePath);
                        // A bitmap that fails to load still uses up a page number. Numbers
                        // therefore follow positions in the sorted list, and progress may skip
                        // values.
                        if (loadedBitmap == null) {
                            pageNumber++;
                            continue;
                        }
                        Bitmap srcBitmap = Bitmap.createScaledBitmap(loadedBitmap, loadedBitmap.getWidth(), loadedBitmap.getHeight(), true);
                        Bitmap processedBitmap = imageProcessor.rotateIfRequired(imageProcessor.setSavedValue(ImageProcessor.cropImageIfRequired(srcBitmap, imageFile), imageFile), imageFile);
                        PageSize pageSize = getPageSizeToDraw(processedBitmap);
                        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder((int) pageSize.getWidth(), (int) pageSize.getHeight(), pageNumber).create();
                        // f receives this image's own page rect before c is called, so pages can
                        // differ in size.
                        pdfPageWriter.f(new h0(0.0F, 0.0F, pageSize.floatWidth(), pageSize.floatHeight()));
                        pdfPageWriter.c();
                        h0 pdfDocPageSize = pdfPageWriter.f;
                        Log.e("ImageToPdfTask", "createPdf: pageSizeToDrawImage : " + pageSize + ", pdfDocPageSize : " + pdfDocPageSize);
                        Bitmap finalBitmap = fitBitmapToPage(processedBitmap, pageSize);
                        PdfDocument.Page page = document.startPage(pageInfo);
                        Canvas canvas = page.getCanvas();
                        int canvasWidth = canvas.getWidth();
                        int canvasHeight = canvas.getHeight();
                        int bitmapWidth = finalBitmap.getWidth();
                        int bitmapHeight = finalBitmap.getHeight();
                        int imagePosition = pageSetting.getImagePosition();
                        float leftPosition;
                        // Positions 1 and 2 put the left edge at the padding; any other value
                        // centres horizontally.
                        if (imagePosition != 0 && (imagePosition == 1 || imagePosition == 2)) {
                            leftPosition = pageSetting.getPadding();
                        } else {
                            // Example: on an 838-wide canvas, a 600-wide bitmap gives left = (838
                            // - 600) / 2 = 119.
                            leftPosition = ((float) canvasWidth - bitmapWidth) / 2;
                        }
                        int imagePosition2 = pageSetting.getImagePosition();
                        float topPosition;
                        if (imagePosition2 != 0) {
                            if (imagePosition2 == 1) {
                                // Position 1 puts the bottom of the bitmap at the canvas bottom,
                                // then shifts it down by half the padding.
                                topPosition = (float) canvasHeight - bitmapHeight + (float) pageSetting.getPadding() / 2;
                            } else if (imagePosition2 == 2) {
                                topPosition = pageSetting.getPadding();
                            } else {
                                topPosition = ((float) canvasHeight - bitmapHeight) / 2;
                            }
                        } else {
                            topPosition = ((float) canvasHeight - bitmapHeight) / 2;
                        }
                        Log.e("ImageToPdfTask", "createPdf: finalPageSize : " + pdfPageWriter.f + ", canvasWidth : " + canvasWidth + ", canvasHeight : " + canvasHeight + ", bitmapWidth : " + bitmapWidth + ", bitmapHeight : " + bitmapHeight + ", leftPosition : " + leftPosition + ", topPosition : " + topPosition);
                        Paint backgroundPaint = new Paint();
                        backgroundPaint.setColor(Color.parseColor("#ffffff"));
                        canvas.drawPaint(backgroundPaint);
                        drawFooter(canvas);
                        drawPageNumber(pageSetting, canvas, pageNumber);
                        // getBytesFromBitmap recycles finalBitmap, so finalBitmap must not be used
                        // after this line.
                        q_2 pdfImage = q_2.u(getBytesFromBitmap(finalBitmap, imageQuality));
                        pdfImage.A = leftPosition;
                        pdfImage.B = topPosition;
                        pdfPageWriter.e(pdfImage);
                        document.finishPage(page);
                        if (progressReporter != null) {
                            progressReporter.onProgress(new ImageToPDFProgress(pageNumber, imagesList.size()));
                        }
                        pageNumber++;
                    }
                    pdfPageWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return Boolean.FALSE;
            }
            document.close();
            return Boolean.TRUE;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as k_2 without wrapping them or declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Non-premium only: the text is drawn 10 pixels in from the right edge. Its baseline sits at
     * canvas height minus (text height + 10). The 36 passed to getTextBounds is the full length of
     * the text.
     */
    public final void drawFooter(Canvas canvas) {
        if (!FeatureFlags.isPremium()) {
            TextPaint itemPaint = new TextPaint();
            Rect textBounds = new Rect();
            itemPaint.setTypeface(Typeface.DEFAULT);
            itemPaint.setTextSize(15.0f);
            itemPaint.setAntiAlias(true);
            itemPaint.getTextBounds("Scanned By Image To PDF - DocScanner", 0, 36, textBounds);
            int height = textBounds.height();
            int width = textBounds.width();
            canvas.drawText("Scanned By Image To PDF - DocScanner", canvas.getWidth() - (width + 10), canvas.getHeight() - (height + 10), itemPaint);
        }
    }

    public final void drawPageNumber(PageSetting pageSetting, Canvas canvas, int pageNumber) {
        // Drawn only when the premium flag is set and the page setting turns page numbers on.
        if (FeatureFlags.isPremium() && pageSetting.getShowPageNumber()) {
            TextPaint textPaint = new TextPaint();
            Rect textBounds = new Rect();
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setTextSize(15.0f);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            String value = Integer.valueOf(pageNumber).toString();
            textPaint.getTextBounds(value, 0, value.length(), textBounds);
            int height = textBounds.height();
            int width = textBounds.width();
            canvas.drawText(value, (float) (canvas.getWidth() / 2) - width, canvas.getHeight() - (height + 10), textPaint);
        }
    }

    /**
     * Page rect is the stored page width and height plus twice the padding. At 1.0 by 1.0 the
     * cropped and rotated image's pixel size is used instead. If that image fails to load, 1.0 by
     * 1.0 is kept.
     */
    public final h0 getImagePageRect(Image image) {
        PageSize pageSize = this.settingsProvider.getPageSize();
        PageSetting pageSetting = this.settingsProvider.getPageSetting();
        double pw = pageSize.getWidth();
        double ph = pageSize.getHeight();
        if (pw > 1.0d) {
            pw = Math.max(1.0d, pw);
        }
        if (ph > 1.0d) {
            ph = Math.max(1.0d, ph);
        }
        // 1.0 x 1.0 means "use the image's own size"
        if (pw == 1.0d && ph == 1.0d) {
            Bitmap bitmap = this.bitmapLoader.loadBitmap(image.getPath());
            if (bitmap != null) {
                Bitmap croppedBitmap = ImageProcessor.cropImageIfRequired(bitmap, image);
                ImageProcessor imageProcessor2 = this.imageProcessor;
                bitmap = imageProcessor2.rotateIfRequired(croppedBitmap, image);
            }
            if (bitmap != null) {
                pw = bitmap.getWidth();
                ph = bitmap.getHeight();
            }
        }
        int padding = pageSetting.getPadding();
        float doublePadding = padding * 2;
        return new h0(0f, 0f, (float) pw + doublePadding, (float) ph + doublePadding);
    }

    /**
     * The cast is erased at runtime, so any Throwable passes through unwrapped. The
     * RuntimeException return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
