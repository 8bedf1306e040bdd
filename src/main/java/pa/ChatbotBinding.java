package pa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout wind_parameters_view. */
public final class ChatbotBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout chatbotRoot;
    @NonNull
    public final ImageView windDirectionIcon;
    @NonNull
    public final TextView windDirectionText;
    @NonNull
    public final ImageView windSpeedIcon;
    @NonNull
    public final TextView windSpeedText;
    @NonNull
    public final TextView windSpeedUnitText;

    public ChatbotBinding(LinearLayout rootView, ImageView windDirectionIcon, TextView windDirectionText, ImageView windSpeedIcon, TextView windSpeedText, TextView windSpeedUnitText) {
        this.rootView = rootView;
        this.chatbotRoot = rootView;
        this.windDirectionIcon = windDirectionIcon;
        this.windDirectionText = windDirectionText;
        this.windSpeedIcon = windSpeedIcon;
        this.windSpeedText = windSpeedText;
        this.windSpeedUnitText = windSpeedUnitText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatbotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatbotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wind_parameters_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatbotBinding bind(@NonNull View rootView) {
        ImageView windDirectionIcon = ViewBindings.findChildViewById(rootView, R.id.windDirectionIcon);
        if (windDirectionIcon == null) {
            throw missing(rootView, R.id.windDirectionIcon);
        }
        TextView windDirectionText = ViewBindings.findChildViewById(rootView, R.id.windDirectionText);
        if (windDirectionText == null) {
            throw missing(rootView, R.id.windDirectionText);
        }
        ImageView windSpeedIcon = ViewBindings.findChildViewById(rootView, R.id.windSpeedIcon);
        if (windSpeedIcon == null) {
            throw missing(rootView, R.id.windSpeedIcon);
        }
        TextView windSpeedText = ViewBindings.findChildViewById(rootView, R.id.windSpeedText);
        if (windSpeedText == null) {
            throw missing(rootView, R.id.windSpeedText);
        }
        TextView windSpeedUnitText = ViewBindings.findChildViewById(rootView, R.id.windSpeedUnitText);
        if (windSpeedUnitText == null) {
            throw missing(rootView, R.id.windSpeedUnitText);
        }
        return new ChatbotBinding((LinearLayout) rootView, windDirectionIcon, windDirectionText, windSpeedIcon, windSpeedText, windSpeedUnitText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
