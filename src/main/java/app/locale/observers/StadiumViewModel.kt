package app.locale.observers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.weather.api.FifaStadium

class StadiumViewModel(application: Application) : AndroidViewModel(application) {
    val stadiums = MutableLiveData<ArrayList<FifaStadium>>()
    var stadiumList = ArrayList<FifaStadium>()
    var stadiumsJson: String? = null

    init {
        // Starts with an empty list so observers get a non-null value before loading finishes.
        stadiums.value = arrayListOf()
    }
}
