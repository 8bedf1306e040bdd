/*
 * Binds the chatbot layout's root to its two guidelines, its icon and its web view. inflate builds
 * the layout with no parent and passes it to bind. bind looks up each view and returns a binding
 * only when all four are found; otherwise it throws naming the first one missing.
 */
package chatbot;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import qa.applab.qweather.R;

/** View binding of layout activity_chatbot (ChatbotActivity). */
public final class ChatbotBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final WebView webView;

    private ChatbotBinding(@NonNull ConstraintLayout root, @NonNull Guideline bottomGuideline,
            @NonNull ImageView icon, @NonNull Guideline topGuideline, @NonNull WebView webView) {
        this.root = root;
        this.bottomGuideline = bottomGuideline;
        this.icon = icon;
        this.topGuideline = topGuideline;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatbotBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout_ attributes on the layout's root aren't turned into
        // layout params here.
        return bind(inflater.inflate(R.layout.activity_chatbot, null, false));
    }

    @NonNull
    public static ChatbotBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a failed lookup leaves it naming that view.
        // Lookups go bottomGuideline, icon, topGuideline, webView and stop at the first miss.
        int id = R.id.bottomGuideline;
        Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
        if (bottomGuideline != null) {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.topGuideline;
                Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
                if (topGuideline != null) {
                    id = R.id.webView;
                    WebView webView = ViewBindings.findChildViewById(rootView, id);
                    if (webView != null) {
                        // Throws ClassCastException if the root isn't a ConstraintLayout.
                        return new ChatbotBinding((ConstraintLayout) rootView, bottomGuideline, icon, topGuideline, webView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing icon leaves id at
        // R.id.icon, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
