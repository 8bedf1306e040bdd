package pa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout activity_stadium_details. */
public final class StadiumDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView stadiumImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final AppCompatTextView readMoreButton;
    @NonNull
    public final TextView currentTitle;
    @NonNull
    public final TextView currentContent;
    @NonNull
    public final TextView dailyTitle;
    @NonNull
    public final RecyclerView dailyContent;
    @NonNull
    public final TextView hourlyTitle;
    @NonNull
    public final TextView hourlyContent;
    @NonNull
    public final TextView alertsTitle;
    @NonNull
    public final TextView alertsContent;
    @NonNull
    public final TextView windRoseButton;
    @NonNull
    public final TextView diurnalButton;
    @NonNull
    public final TextView normalsButton;
    @NonNull
    public final TextView chartsButton;

    @NonNull
    public final TextView aboutTitle;

    @NonNull
    public final TextView averageTempLabel;

    @NonNull
    public final TextView novLabel;

    @NonNull
    public final TextView novHighLabel;

    @NonNull
    public final TextView novMaxText;

    @NonNull
    public final TextView novLowLabel;

    @NonNull
    public final TextView novMinText;

    @NonNull
    public final TextView decLabel;

    @NonNull
    public final TextView decHighLabel;

    @NonNull
    public final TextView decMaxText;

    @NonNull
    public final TextView decLowLabel;

    @NonNull
    public final TextView decMinText;

    @NonNull
    public final TextView exploreText;

    @NonNull
    public final TextView expectedDailyText;

    @NonNull
    public final TextView forecastGraphText;

    @NonNull
    public final TextView predictionGraphText;

    @NonNull
    public final TextView windChartText;

    private StadiumDetailsBinding(ConstraintLayout rootView, ImageView backButton, ImageView stadiumImage, TextView nameText, TextView locationText, LinearLayout contentLayout, TextView descriptionText, AppCompatTextView readMoreButton, TextView currentTitle, TextView currentContent, TextView dailyTitle, RecyclerView dailyContent, TextView hourlyTitle, TextView hourlyContent, TextView alertsTitle, TextView alertsContent, TextView windRoseButton, TextView diurnalButton, TextView normalsButton, TextView chartsButton, TextView aboutTitle, TextView averageTempLabel, TextView novLabel, TextView novHighLabel, TextView novMaxText, TextView novLowLabel, TextView novMinText, TextView decLabel, TextView decHighLabel, TextView decMaxText, TextView decLowLabel, TextView decMinText, TextView exploreText, TextView expectedDailyText, TextView forecastGraphText, TextView predictionGraphText, TextView windChartText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.stadiumImage = stadiumImage;
        this.nameText = nameText;
        this.locationText = locationText;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.readMoreButton = readMoreButton;
        this.currentTitle = currentTitle;
        this.currentContent = currentContent;
        this.dailyTitle = dailyTitle;
        this.dailyContent = dailyContent;
        this.hourlyTitle = hourlyTitle;
        this.hourlyContent = hourlyContent;
        this.alertsTitle = alertsTitle;
        this.alertsContent = alertsContent;
        this.windRoseButton = windRoseButton;
        this.diurnalButton = diurnalButton;
        this.normalsButton = normalsButton;
        this.chartsButton = chartsButton;
        this.aboutTitle = aboutTitle;
        this.averageTempLabel = averageTempLabel;
        this.novLabel = novLabel;
        this.novHighLabel = novHighLabel;
        this.novMaxText = novMaxText;
        this.novLowLabel = novLowLabel;
        this.novMinText = novMinText;
        this.decLabel = decLabel;
        this.decHighLabel = decHighLabel;
        this.decMaxText = decMaxText;
        this.decLowLabel = decLowLabel;
        this.decMinText = decMinText;
        this.exploreText = exploreText;
        this.expectedDailyText = expectedDailyText;
        this.forecastGraphText = forecastGraphText;
        this.predictionGraphText = predictionGraphText;
        this.windChartText = windChartText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StadiumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StadiumDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_stadium_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StadiumDetailsBinding bind(@NonNull View rootView) {
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
        if (backButton == null) {
            throw missing(rootView, R.id.back_button);
        }
        ImageView stadiumImage = ViewBindings.findChildViewById(rootView, R.id.stadium_image);
        if (stadiumImage == null) {
            throw missing(rootView, R.id.stadium_image);
        }
        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
        if (nameText == null) {
            throw missing(rootView, R.id.name_text);
        }
        TextView locationText = ViewBindings.findChildViewById(rootView, R.id.location_text);
        if (locationText == null) {
            throw missing(rootView, R.id.location_text);
        }
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
        if (contentLayout == null) {
            throw missing(rootView, R.id.content_layout);
        }
        TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.description_text);
        if (descriptionText == null) {
            throw missing(rootView, R.id.description_text);
        }
        AppCompatTextView readMoreButton = ViewBindings.findChildViewById(rootView, R.id.read_more_button);
        if (readMoreButton == null) {
            throw missing(rootView, R.id.read_more_button);
        }
        TextView currentTitle = ViewBindings.findChildViewById(rootView, R.id.current_title);
        if (currentTitle == null) {
            throw missing(rootView, R.id.current_title);
        }
        TextView currentContent = ViewBindings.findChildViewById(rootView, R.id.current_content);
        if (currentContent == null) {
            throw missing(rootView, R.id.current_content);
        }
        TextView dailyTitle = ViewBindings.findChildViewById(rootView, R.id.daily_title);
        if (dailyTitle == null) {
            throw missing(rootView, R.id.daily_title);
        }
        RecyclerView dailyContent = ViewBindings.findChildViewById(rootView, R.id.daily_content);
        if (dailyContent == null) {
            throw missing(rootView, R.id.daily_content);
        }
        TextView hourlyTitle = ViewBindings.findChildViewById(rootView, R.id.hourly_title);
        if (hourlyTitle == null) {
            throw missing(rootView, R.id.hourly_title);
        }
        TextView hourlyContent = ViewBindings.findChildViewById(rootView, R.id.hourly_content);
        if (hourlyContent == null) {
            throw missing(rootView, R.id.hourly_content);
        }
        TextView alertsTitle = ViewBindings.findChildViewById(rootView, R.id.alerts_title);
        if (alertsTitle == null) {
            throw missing(rootView, R.id.alerts_title);
        }
        TextView alertsContent = ViewBindings.findChildViewById(rootView, R.id.alerts_content);
        if (alertsContent == null) {
            throw missing(rootView, R.id.alerts_content);
        }
        TextView windRoseButton = ViewBindings.findChildViewById(rootView, R.id.wind_rose_button);
        if (windRoseButton == null) {
            throw missing(rootView, R.id.wind_rose_button);
        }
        TextView diurnalButton = ViewBindings.findChildViewById(rootView, R.id.diurnal_button);
        if (diurnalButton == null) {
            throw missing(rootView, R.id.diurnal_button);
        }
        TextView normalsButton = ViewBindings.findChildViewById(rootView, R.id.normals_button);
        if (normalsButton == null) {
            throw missing(rootView, R.id.normals_button);
        }
        TextView chartsButton = ViewBindings.findChildViewById(rootView, R.id.charts_button);
        if (chartsButton == null) {
            throw missing(rootView, R.id.charts_button);
        }
        TextView aboutTitle = ViewBindings.findChildViewById(rootView, R.id.about_title);
        if (aboutTitle == null) {
            throw missing(rootView, R.id.about_title);
        }
        TextView averageTempLabel = ViewBindings.findChildViewById(rootView, R.id.average_temp_label);
        if (averageTempLabel == null) {
            throw missing(rootView, R.id.average_temp_label);
        }
        TextView novLabel = ViewBindings.findChildViewById(rootView, R.id.nov_label);
        if (novLabel == null) {
            throw missing(rootView, R.id.nov_label);
        }
        TextView novHighLabel = ViewBindings.findChildViewById(rootView, R.id.nov_high_label);
        if (novHighLabel == null) {
            throw missing(rootView, R.id.nov_high_label);
        }
        TextView novMaxText = ViewBindings.findChildViewById(rootView, R.id.nov_max_text);
        if (novMaxText == null) {
            throw missing(rootView, R.id.nov_max_text);
        }
        TextView novLowLabel = ViewBindings.findChildViewById(rootView, R.id.nov_low_label);
        if (novLowLabel == null) {
            throw missing(rootView, R.id.nov_low_label);
        }
        TextView novMinText = ViewBindings.findChildViewById(rootView, R.id.nov_min_text);
        if (novMinText == null) {
            throw missing(rootView, R.id.nov_min_text);
        }
        TextView decLabel = ViewBindings.findChildViewById(rootView, R.id.dec_label);
        if (decLabel == null) {
            throw missing(rootView, R.id.dec_label);
        }
        TextView decHighLabel = ViewBindings.findChildViewById(rootView, R.id.dec_high_label);
        if (decHighLabel == null) {
            throw missing(rootView, R.id.dec_high_label);
        }
        TextView decMaxText = ViewBindings.findChildViewById(rootView, R.id.dec_max_text);
        if (decMaxText == null) {
            throw missing(rootView, R.id.dec_max_text);
        }
        TextView decLowLabel = ViewBindings.findChildViewById(rootView, R.id.dec_low_label);
        if (decLowLabel == null) {
            throw missing(rootView, R.id.dec_low_label);
        }
        TextView decMinText = ViewBindings.findChildViewById(rootView, R.id.dec_min_text);
        if (decMinText == null) {
            throw missing(rootView, R.id.dec_min_text);
        }
        TextView exploreText = ViewBindings.findChildViewById(rootView, R.id.explore_text);
        if (exploreText == null) {
            throw missing(rootView, R.id.explore_text);
        }
        TextView expectedDailyText = ViewBindings.findChildViewById(rootView, R.id.expected_daily_text);
        if (expectedDailyText == null) {
            throw missing(rootView, R.id.expected_daily_text);
        }
        TextView forecastGraphText = ViewBindings.findChildViewById(rootView, R.id.forecast_graph_text);
        if (forecastGraphText == null) {
            throw missing(rootView, R.id.forecast_graph_text);
        }
        TextView predictionGraphText = ViewBindings.findChildViewById(rootView, R.id.prediction_graph_text);
        if (predictionGraphText == null) {
            throw missing(rootView, R.id.prediction_graph_text);
        }
        TextView windChartText = ViewBindings.findChildViewById(rootView, R.id.wind_chart_text);
        if (windChartText == null) {
            throw missing(rootView, R.id.wind_chart_text);
        }
        return new StadiumDetailsBinding((ConstraintLayout) rootView, backButton, stadiumImage, nameText, locationText, contentLayout, descriptionText, readMoreButton, currentTitle, currentContent, dailyTitle, dailyContent, hourlyTitle, hourlyContent, alertsTitle, alertsContent, windRoseButton, diurnalButton, normalsButton, chartsButton, aboutTitle, averageTempLabel, novLabel, novHighLabel, novMaxText, novLowLabel, novMinText, decLabel, decHighLabel, decMaxText, decLowLabel, decMinText, exploreText, expectedDailyText, forecastGraphText, predictionGraphText, windChartText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
