// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer; the originals are not
// served, and the served fork renders through native pdfium). A view that loads the file given to
// fromFile(...)...load() on a background thread and shows its name and page count. The page count
// and the picture of the current page come from android.graphics.pdf.PdfRenderer; when that is not
// available, the count is taken from the file's page objects and only the text is shown. With
// swiping enabled, a horizontal swipe turns the page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final String TAG = "PDFView";
    /**
     * Fallback page count: it matches /Type /Page but not /Type /Pages, because the lookahead
     * forbids a following letter. The real viewer gets the count from pdfium.
     */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect pageRect = new Rect();

    private File file;
    private boolean swipeEnabled = true;
    private int pageCount = -1;
    private int currentPage;
    private Bitmap pageBitmap;
    private String error;
    private int loadGeneration;
    private float downX;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public final class Configurator {
        private final File file;
        private boolean enableSwipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public void load() {
            PDFView.this.load(file, enableSwipe);
        }
    }

    private void load(File pdf, boolean swipe) {
        final int generation = ++loadGeneration;
        file = pdf;
        swipeEnabled = swipe;
        pageCount = -1;
        currentPage = 0;
        error = null;
        pageBitmap = null;
        invalidate();
        new Thread(() -> {
            int count;
            String problem = null;
            try {
                count = countPages(pdf);
            } catch (IOException e) {
                count = 0;
                problem = e.getMessage() == null ? e.toString() : e.getMessage();
                Log.w(TAG, "cannot load " + pdf, e);
            }
            final int pages = count;
            final String failure = problem;
            mainHandler.post(() -> {
                if (generation != loadGeneration) return;
                pageCount = pages;
                error = failure;
                renderPage(0);
            });
        }, "PDFView-load").start();
    }

    private static int countPages(File pdf) throws IOException {
        if (pdf == null || !pdf.isFile()) {
            throw new IOException("file not found: " + pdf);
        }
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            return renderer.getPageCount();
        } catch (IOException | RuntimeException | LinkageError e) {
            Log.i(TAG, "PdfRenderer unavailable for " + pdf.getName() + " (" + e + "); counting page objects");
        }
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF file: " + pdf.getName());
        }
        int count = 0;
        Matcher m = PAGE_OBJECT.matcher(text);
        while (m.find()) count++;
        return count;
    }

    // Draws page `index` into a bitmap as wide as the view, if PdfRenderer can.
    private void renderPage(int index) {
        currentPage = index;
        pageBitmap = null;
        int width = getWidth();
        // Only the current page is drawn, scaled to the view's width and never zoomed or scrolled,
        // unlike the real view, which lays out all pages and supports pinch zoom.
        if (file != null && pageCount > 0 && width > 0) {
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd);
                 PdfRenderer.Page page = renderer.openPage(index)) {
                int height = Math.max(1, Math.round(width * (float) page.getHeight() / page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pageBitmap = bitmap;
            } catch (IOException | RuntimeException | LinkageError e) {
                pageBitmap = null;
            }
        }
        invalidate();
    }

    /** Number of pages of the loaded file; -1 while loading or before load. */
    int getPageCount() {
        return pageCount;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pageCount > 0 && w != oldw) renderPage(currentPage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A swipe longer than a fifth of the width turns exactly one page, e.g. more than 216 px
        // on a 1080 px wide view; the real view scrolls through pages continuously, vertically by
        // default.
        if (!swipeEnabled || pageCount <= 1) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float threshold = getWidth() / 5f;
                if (dx < -threshold && currentPage < pageCount - 1) {
                    renderPage(currentPage + 1);
                } else if (dx > threshold && currentPage > 0) {
                    renderPage(currentPage - 1);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (file == null) return;
        float lineHeight = textPaint.getFontSpacing();
        float cx = getWidth() / 2f;
        if (pageBitmap != null) {
            pageRect.set(0, 0, pageBitmap.getWidth(), pageBitmap.getHeight());
            canvas.drawBitmap(pageBitmap, null, pageRect, null);
        }
        String status;
        if (pageCount < 0) {
            status = "Loading\u2026";
        } else if (error != null) {
            status = error;
        } else if (pageBitmap != null) {
            status = "Page " + (currentPage + 1) + " / " + pageCount;
        } else {
            status = pageCount == 1 ? "1 page" : pageCount + " pages";
        }
        // The file name and a status line are drawn over the page, which the real view does not
        // do.
        float y = pageBitmap != null ? getHeight() - lineHeight : getHeight() / 2f;
        canvas.drawText(file.getName(), cx, y - lineHeight / 2f, textPaint);
        canvas.drawText(status, cx, y + lineHeight / 2f, textPaint);
    }
}
