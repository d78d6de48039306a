/*
 * Builds a PDF from a list of images through iText, one page per image, and writes it to a content
 * Uri. createPdf sorts the images and sizes the document from the first one. It attaches optional
 * encryption, then for each image loads, crops and rotates a bitmap. getPageSizeToDraw gives it a
 * padded page, fitBitmapToPage shrinks it into the area inside the padding, and it is placed by
 * the image-position setting and added as a JPEG. Page size and padding are read from
 * settingsProvider on each call. Footer and page-number drawing follow the premium flag, with
 * overloads for an Android Canvas and a PDF page.
 */
package app.pdf;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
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
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.document.BitmapSaver;
import app.document.ImageProcessor;
import app.document.PageSettingsStore;
import app.document.UriPrefs;
import app.features.FeatureFlags;
import app.imaging.BitmapLoader;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

public final class ImagePdfCreator {
    /**
     * All six collaborators come from the constructor and are final; settingsProvider supplies the
     * page size and page settings that each method reads.
     */
    public final UriPrefs appFeatures;
    public final BitmapSaver imageStore;
    public final ImageProcessor imageProcessor;
    public final PageSettingsStore settingsProvider;
    public final Context context;
    public final BitmapLoader bitmapLoader;

    static {
        // Runs once when the class is first initialised; if the library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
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
     * Page size in points: the paper size in cm times 72 / 2.54 (points per cm), plus the padding on
     * both sides. Example: A4 with padding 20 gives 595.3 + 40 = 635.3 by 841.9 + 40 = 881.9.
     */
    public final PageSize getPageSizeToDraw(Bitmap srcBitmap) {
        // Only the title of this object picks the paper size below; its stored width and height
        // are overwritten at the end.
        PageSize pageSize = this.settingsProvider.getPageSize();
        PageSetting pageSetting = this.settingsProvider.getPageSetting();

        String title = pageSize.getTitle();
        PageSize paperSize;
        // The title must not be null, since a switch on a String throws NullPointerException for
        // null; any title not listed falls to the default case.
        switch (title) {
            case "A3":
                paperSize = new PageSize(title, 29.7, 42.0, false);
                break;
            case "A4":
                paperSize = new PageSize(title, 21.0, 29.7, false);
                break;
            case "A5":
                paperSize = new PageSize(title, 14.8, 21.0, false);
                break;
            case "B4":
                paperSize = new PageSize(title, 25.0, 35.3, false);
                break;
            case "B5":
                paperSize = new PageSize(title, 17.6, 25.0, false);
                break;
            case "Executive":
                paperSize = new PageSize(title, 18.4, 26.7, false);
                break;
            case "Legal":
                paperSize = new PageSize(title, 21.6, 35.6, false);
                break;
            case "US Letter":
                paperSize = new PageSize(title, 21.6, 27.9, false);
                break;
            default:
                // 1.0 x 1.0 means "use the image's own size"
                paperSize = new PageSize(title, 1.0, 1.0, false);
                break;
        }

        PageSize pageSizeInPoints = new PageSize(paperSize.getTitle(), paperSize.getWidth() * 72.0d / 2.54d, paperSize.getHeight() * 72.0d / 2.54d, false);
        double width = pageSizeInPoints.getWidth();
        double height = pageSizeInPoints.getHeight();
        // finalPageSize is the same object getPageSize returned, so the setters below change that
        // object in place and it is what the method returns.
        PageSize finalPageSize = pageSize;
        int padding = pageSetting.getPadding();
        Log.e("ImageToPdfTask", "getPageSizeToDrawImage: width : " + width + ", height : " + height + ", bitmapWidth : " + (double) srcBitmap.getWidth() + ", bitmapHeight : " + (double) srcBitmap.getHeight());
        // A paper width or height of exactly 1.0 ("As image size") is replaced by the bitmap's
        // pixel size.
        if (paperSize.getWidth() == 1.0d) {
            // Bitmap pixels are used directly as points, so an 800 x 600 image with padding 10
            // gives an 820 x 620 page.
            width = srcBitmap.getWidth();
            Log.e("ImageToPdfTask", "getPageSizeToDrawImage: settingAsImageSize width");
        }
        if (paperSize.getHeight() == 1.0d) {
            height = srcBitmap.getHeight();
            Log.e("ImageToPdfTask", "getPageSizeToDrawImage: settingAsImageSize height");
        }
        Log.e("ImageToPdfTask", "getPageSizeToDrawImage2: width : " + width + ", height : " + height + ", bitmapWidth : " + (double) srcBitmap.getWidth() + ", bitmapHeight : " + (double) srcBitmap.getHeight());
        finalPageSize.setWidth((double) (padding * 2) + width);
        finalPageSize.setHeight((double) (padding * 2) + height);
        return finalPageSize;
    }

    public final Bitmap fitBitmapToPage(Bitmap bitmap, PageSize pageSizeToDrawImage) {
        // The bitmap is written as a quality-100 JPEG in the app's external files directory and
        // reloaded through decodeSampledBitmap with 1600 and 1600 as arguments; a random UUID name
        // keeps separate calls from sharing one temp file.
        File externalFilesDir = this.context.getExternalFilesDir(null);
        UUID uuid = UUID.randomUUID();
        String tempImagePath = externalFilesDir + "/" + uuid + ".jpg";
        this.imageStore.saveBitmap(bitmap, tempImagePath, 100);
        Uri tempImageUri = Uri.fromFile(new File(tempImagePath));
        Bitmap bmp = this.imageStore.decodeSampledBitmap(tempImageUri, 1600, 1600);
        // If decoding yields null, the input bitmap is returned unchanged; the temp file is still
        // deleted.
        if (bmp != null) {
            int maxWidth = (int) pageSizeToDrawImage.getWidth();
            int maxHeight = (int) pageSizeToDrawImage.getHeight();
            Log.e("ImageToPdfTask", "scaleBitmapToFitOnPage: bitmapWidth : " + bmp.getWidth() + ", bitmapHeight : " + bmp.getHeight() + ", maxWidth : " + maxWidth + ", maxHeihgt : " + maxHeight);
            // With a zero or negative box the decoded bitmap is returned without scaling.
            if (maxHeight > 0 && maxWidth > 0) {
                float ratio = ((float) bmp.getWidth()) / ((float) bmp.getHeight());
                int finalWidth;
                int finalHeight;
                // Keeps the aspect ratio. If the box is relatively wider than the image, height is
                // the limit, otherwise width is. Example: a 1200 x 800 image (ratio 1.5) into 595
                // x 841 gives 595 / 841 = 0.71, not above 1.5, so width 595 and height (int) (595
                // / 1.5) = 396. Images smaller than the box are enlarged to touch it too.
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
        // Runs on both paths; the boolean result of delete is ignored.
        File file = new File(tempImagePath);
        file.delete();
        return bitmap;
    }

    /**
     * Maps a quality level to a JPEG compression value: 1 gives 25, 2 gives 50, 3 gives 75, 4
     * gives 90, and any other value keeps the default 75.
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
        // The input bitmap is recycled after compression, so callers must not use it afterwards.
        bitmap.recycle();
        return byteArray;
    }

    /**
     * Sets up encryption on the writer from one password, used for both the user and owner
     * passwords: AES-256, metadata left unencrypted, printing and copying allowed. Null or empty
     * input returns without touching the writer. It throws DocumentException once the document is
     * open, so it must run before the writer is opened.
     */
    public static void encryptPdf(PdfWriter writer, String password) throws DocumentException {
        // An empty password leaves the document unencrypted
        if (password != null && password.length() != 0) {
            Charset charset = Charsets.UTF_8;
            byte[] userPassword = password.getBytes(charset);
            byte[] ownerPassword = password.getBytes(charset);
            writer.setEncryption(userPassword, ownerPassword, PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_256 | PdfWriter.DO_NOT_ENCRYPT_METADATA);
        }
    }

    /**
     * Returns TRUE when the PDF is written, and also for an empty list, where no stream is opened
     * and nothing is written. Returns FALSE on IOException and rethrows any other throwable
     * unchanged. progressReporter may be null.
     */
    public final Boolean createPdf(List<Image> images, Uri destinationUri, String password, int imageQuality, ImageToPDFService.ProgressReporter progressReporter) {
        try {
            ImageProcessor imageProcessor = this.imageProcessor;
            // Sort the images before laying them out as pages
            List<Image> imagesList = CollectionsKt.sortedWith(images, new ImageComparator<>());
            try {
                if (!imagesList.isEmpty()) {
                    OutputStream outputStream = this.context.getContentResolver().openOutputStream(destinationUri);
                    // Document needs a page size at construction, taken here from the first sorted
                    // image via getImagePageRect; each page still sets its own size before
                    // newPage.
                    Rectangle initialPageSize = getImagePageRect(imagesList.get(0));
                    PageSetting pageSetting = this.settingsProvider.getPageSetting();
                    Log.e("ImageToPdfTask", "createPdf: initialPageSize : " + initialPageSize);
                    Document pdfPageWriter = new Document(initialPageSize);
                    // Encryption is attached before open(); encryptPdf rejects a writer whose
                    // document is already open.
                    PdfWriter writer = PdfWriter.getInstance(pdfPageWriter, outputStream);
                    encryptPdf(writer, password);
                    pdfPageWriter.open();
                    Iterator<Image> iterator = imagesList.iterator();
                    // Page numbers start at 1 and double as the progress count, so the last report
                    // carries imagesList.size() of imagesList.size().
                    int pageNumber = 1;
                    while (iterator.hasNext()) {
                        Image imageFile = iterator.next();
                        String imagePath = imageFile.getPath();
                        Bitmap loadedBitmap = this.bitmapLoader.loadBitmap(imagePath);
                        // A bitmap that fails to load still uses up a page number and counts as
                        // done, so numbers follow positions in the sorted list and progress still
                        // reaches the end.
                        if (loadedBitmap == null) {
                            if (progressReporter != null) {
                                progressReporter.onProgress(new ImageToPDFProgress(pageNumber, imagesList.size()));
                            }
                            pageNumber++;
                            continue;
                        }
                        Bitmap srcBitmap = Bitmap.createScaledBitmap(loadedBitmap, loadedBitmap.getWidth(), loadedBitmap.getHeight(), true);
                        // The bitmap is cropped first, then passed through setSavedValue, then
                        // rotated, each step given imageFile; the page is sized from the result,
                        // so its dimensions are measured after rotation.
                        Bitmap processedBitmap = imageProcessor.rotateIfRequired(imageProcessor.setSavedValue(ImageProcessor.cropImageIfRequired(srcBitmap, imageFile), imageFile), imageFile);
                        PageSize pageSize = getPageSizeToDraw(processedBitmap);
                        // setPageSize receives this image's own page rect before newPage is
                        // called, so pages can differ in size.
                        pdfPageWriter.setPageSize(new Rectangle(0.0F, 0.0F, pageSize.floatWidth(), pageSize.floatHeight()));
                        pdfPageWriter.newPage();
                        Rectangle pdfDocPageSize = pdfPageWriter.getPageSize();
                        Log.e("ImageToPdfTask", "createPdf: pageSizeToDrawImage : " + pageSize + ", pdfDocPageSize : " + pdfDocPageSize);
                        // The image fits inside the page less the padding on each side.
                        int pad = pageSetting.getPadding();
                        // Example: A4 with padding 20 gives a 635.3 x 881.9 page and a 595.3 x
                        // 841.9 box, which fitBitmapToPage truncates to 595 x 841.
                        Bitmap finalBitmap = fitBitmapToPage(processedBitmap, new PageSize(pageSize.getTitle(), pageSize.getWidth() - 2 * pad, pageSize.getHeight() - 2 * pad, false));
                        PdfContentByte canvas = writer.getDirectContent();
                        // Truncated to whole points, so the centring below works on the integer
                        // page size.
                        int canvasWidth = (int) pdfDocPageSize.getWidth();
                        int canvasHeight = (int) pdfDocPageSize.getHeight();
                        int bitmapWidth = finalBitmap.getWidth();
                        int bitmapHeight = finalBitmap.getHeight();
                        int imagePosition = pageSetting.getImagePosition();
                        float leftPosition;
                        // Positions 1 and 2 put the left edge at the padding; every other value
                        // centres horizontally.
                        if (imagePosition == 1 || imagePosition == 2) {
                            leftPosition = pageSetting.getPadding();
                        } else {
                            leftPosition = ((float) canvasWidth - bitmapWidth) / 2;
                        }
                        float topPosition;
                        // iText places an image by its lower-left corner with y growing upward.
                        // Position 2 puts the bottom edge at the padding, while 0 and any value
                        // other than 1 or 2 centre vertically. Example, centred: page 635 x 881
                        // and bitmap 595 x 396 give left (635 - 595) / 2 = 20 and top (881 - 396)
                        // / 2 = 242.5.
                        if (imagePosition != 0) {
                            if (imagePosition == 1) {
                                // Position 1 (Top) puts the top of the bitmap the padding below
                                // the top edge (y counts up from the bottom).
                                topPosition = (float) canvasHeight - bitmapHeight - (float) pageSetting.getPadding();
                            } else if (imagePosition == 2) {
                                topPosition = pageSetting.getPadding();
                            } else {
                                topPosition = ((float) canvasHeight - bitmapHeight) / 2;
                            }
                        } else {
                            topPosition = ((float) canvasHeight - bitmapHeight) / 2;
                        }
                        Log.e("ImageToPdfTask", "createPdf: finalPageSize : " + pdfPageWriter.getPageSize() + ", canvasWidth : " + canvasWidth + ", canvasHeight : " + canvasHeight + ", bitmapWidth : " + bitmapWidth + ", bitmapHeight : " + bitmapHeight + ", leftPosition : " + leftPosition + ", topPosition : " + topPosition);
                        // Each helper checks the premium flag itself, so at most one of footer or
                        // page number is drawn. Both write to the writer's direct content for the
                        // page just opened by newPage.
                        drawFooter(canvas);
                        drawPageNumber(pageSetting, canvas, pageNumber);
                        // getBytesFromBitmap recycles finalBitmap, so it is not touched after this
                        // line.
                        com.itextpdf.text.Image pdfImage = com.itextpdf.text.Image.getInstance(getBytesFromBitmap(finalBitmap, imageQuality));
                        pdfImage.setAbsolutePosition(leftPosition, topPosition);
                        pdfPageWriter.add(pdfImage);
                        if (progressReporter != null) {
                            progressReporter.onProgress(new ImageToPDFProgress(pageNumber, imagesList.size()));
                        }
                        pageNumber++;
                    }
                    // Reached only when every page was added without an exception; close finishes
                    // the PDF.
                    pdfPageWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as DocumentException without wrapping them or
            // declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Draws on an Android Canvas, whose y axis points down, only when FeatureFlags.isPremium() is
     * false. The 36 passed to getTextBounds is the text's full length, so the bounds cover the
     * whole string. The text starts width + 10 pixels left of the right edge, and its baseline
     * sits height + 10 above the bottom edge.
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

    /**
     * Drawn only when premium and the show-page-number setting is on; the baseline sits text
     * height + 10 pixels above the bottom edge.
     */
    public final void drawPageNumber(PageSetting pageSetting, Canvas canvas, int pageNumber) {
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
            // Centre alignment already centres the text on x.
            canvas.drawText(value, (float) (canvas.getWidth() / 2), canvas.getHeight() - (height + 10), textPaint);
        }
    }

    /**
     * drawFooter on a PDF page, whose y axis points up: the text ends 10 points in from the right
     * edge, and its baseline sits text height + 10 above the bottom edge.
     */
    public final void drawFooter(PdfContentByte canvas) throws DocumentException, IOException {
        if (!FeatureFlags.isPremium()) {
            String text = "Scanned By Image To PDF - DocScanner";
            drawText(canvas, text, PdfContentByte.ALIGN_RIGHT, canvas.getPdfWriter().getPageSize().getWidth() - 10);
        }
    }

    /**
     * drawPageNumber on a PDF page, centred where drawPageNumber(Canvas) centres it.
     */
    public final void drawPageNumber(PageSetting pageSetting, PdfContentByte canvas, int pageNumber) throws DocumentException, IOException {
        if (FeatureFlags.isPremium() && pageSetting.getShowPageNumber()) {
            String value = Integer.valueOf(pageNumber).toString();
            drawText(canvas, value, PdfContentByte.ALIGN_CENTER, canvas.getPdfWriter().getPageSize().getWidth() / 2);
        }
    }

    /**
     * One line of 15-point Helvetica at x, aligned as alignment says, with its baseline text
     * height + 10 above the page bottom.
     */
    private static void drawText(PdfContentByte canvas, String text, int alignment, float x) throws DocumentException, IOException {
        BaseFont font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
        // getDescentPoint is zero or negative, so ascent minus descent spans the full text height.
        // It is measured per string, so a number without descenders can sit at a different height
        // than the footer text.
        float height = font.getAscentPoint(text, 15.0f) - font.getDescentPoint(text, 15.0f);
        // beginText and endText bracket the text operators in the content stream, and the font
        // must be set before showTextAligned uses it.
        canvas.beginText();
        canvas.setFontAndSize(font, 15.0f);
        canvas.showTextAligned(alignment, text, x, height + 10, 0);
        canvas.endText();
    }

    /**
     * Gives the rectangle handed to the Document constructor. Unlike getPageSizeToDraw, it reads
     * the stored width and height of the page size rather than mapping the title. Only a stored
     * 1.0 x 1.0 switches to the image's size after cropping and rotation. Padding is added on both
     * sides: a 1.0 x 1.0 setting, an 800 x 600 image and padding 10 give 820 x 620.
     */
    public final Rectangle getImagePageRect(Image image) {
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
                bitmap = this.imageProcessor.rotateIfRequired(croppedBitmap, image);
            }
            // If loading fails, the rectangle keeps 1.0 x 1.0 plus padding.
            if (bitmap != null) {
                pw = bitmap.getWidth();
                ph = bitmap.getHeight();
            }
        }
        int padding = pageSetting.getPadding();
        float doublePadding = padding * 2;
        return new Rectangle(0f, 0f, (float) pw + doublePadding, (float) ph + doublePadding);
    }

    /**
     * The cast to T is unchecked and erased at run time, and T is inferred as RuntimeException at
     * the call site, so a checked exception passes through undeclared. The method never returns;
     * its RuntimeException return type only lets callers write throw sneakyThrow(x).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
