package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import qa.applab.qweather.R;

/**
 * Binding of layout/localization, the side menu's language switcher. Its callers read some views under two names
 * (the root as binding, the labels as first/second label, the bar as indicator): both fields hold the same view.
 */
public final class LocalizationBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final View binding;
    @NonNull public final View btnEnglish;
    @NonNull public final View btnArabic;
    @NonNull public final TextView englishLabel;
    @NonNull public final TextView arabicLabel;
    @NonNull public final TextView firstLabel;
    @NonNull public final TextView secondLabel;
    @NonNull public final View languageBar;
    @NonNull public final View indicator;

    private LocalizationBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // binding and rootView are the same object; so are the label and bar aliases below, so a
        // write through either name reaches one view.
        this.binding = rootView;
        this.btnEnglish = rootView.findViewById(R.id.btnEnglish);
        this.btnArabic = rootView.findViewById(R.id.btnArabic);
        this.englishLabel = rootView.findViewById(R.id.englishLabel);
        this.arabicLabel = rootView.findViewById(R.id.arabicLabel);
        this.firstLabel = englishLabel;
        this.secondLabel = arabicLabel;
        this.languageBar = rootView.findViewById(R.id.languageBar);
        this.indicator = languageBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalizationBinding bind(@NonNull View view) {
        // The view must be the layout's ConstraintLayout root, or the cast throws
        // ClassCastException.
        return new LocalizationBinding((ConstraintLayout) view);
    }
}
