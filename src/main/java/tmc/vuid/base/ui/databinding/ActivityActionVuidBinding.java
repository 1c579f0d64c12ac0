/*
 * Holds the views of an inflated activity_action_vuid layout in public fields and returns the root
 * LinearLayout from getRoot for setContentView. The constructor only stores the references it is
 * given, so callers must pass views from one inflated layout.
 */
package tmc.vuid.base.ui.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cloud.tmc.vuid.ui.view.StatusLayout;
import com.tmc.webview.ActionWebView;

/** The views of layout activity_action_vuid, as view binding makes them. */
public final class ActivityActionVuidBinding implements ViewBinding {
    /**
     * The root is reached only through getRoot, which BaseActivity passes to setContentView.
     */
    private final LinearLayout rootView;
    public final ImageView btnBack;
    public final StatusLayout layoutContent;
    public final FrameLayout layoutHeader;
    public final LinearLayout layoutBody;
    public final ProgressBar progressBar;
    public final TextView tvTitle;
    public final ActionWebView webView;

    public ActivityActionVuidBinding(LinearLayout rootView, ImageView btnBack, StatusLayout layoutContent,
            FrameLayout layoutHeader, LinearLayout layoutBody, ProgressBar progressBar, TextView tvTitle,
            ActionWebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.layoutBody = layoutBody;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
