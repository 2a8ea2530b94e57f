/*
 * Binds a layout rooted at a LinearLayout that holds two ImageViews, a PDFView from the pdf viewer
 * library and a WebView, exposing each as a final field. inflate builds the tree and passes its
 * root to bind. bind checks the four ids in the order iv_back, iv_fq_back, pdfView_fq, webView_fq
 * and throws naming the first one that is absent. The binding only holds references; it loads
 * nothing into either viewer.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.belmeVex.com.R;

public final class ActivityFqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFqBack;

  @NonNull
  public final PDFView pdfViewFq;

  @NonNull
  public final WebView webViewFq;

  private ActivityFqBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFqBack, @NonNull PDFView pdfViewFq, @NonNull WebView webViewFq) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFqBack = ivFqBack;
    this.pdfViewFq = pdfViewFq;
    this.webViewFq = webViewFq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind to cast. The parent, when
    // given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_fq, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFqBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // The check order decides the message. If pdfView_fq and webView_fq are both missing, the
    // break at pdfView_fq fires first, so only that id is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fq_back;
      ImageView ivFqBack = rootView.findViewById(R.id.iv_fq_back);
      if (ivFqBack == null) {
        break missingId;
      }

      id = R.id.pdfView_fq;
      PDFView pdfViewFq = rootView.findViewById(R.id.pdfView_fq);
      if (pdfViewFq == null) {
        break missingId;
      }

      id = R.id.webView_fq;
      WebView webViewFq = rootView.findViewById(R.id.webView_fq);
      if (webViewFq == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new ActivityFqBinding((LinearLayout) rootView, ivBack, ivFqBack, pdfViewFq, webViewFq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
