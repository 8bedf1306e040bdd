/*
 * Copies an observed date into the coroutine's shared LocationAndDate holder. It then re-emits
 * that same holder through the mediator, so observers of the combined value see the new date
 * together with the location last stored by LocationDateObserver. setValue has to run on the main
 * thread, which is where LiveData delivers onChanged.
 */
package app.draromex;

import androidx.lifecycle.Observer;

import checks.Checks;

public final class LocationDateLongObserver implements Observer {
    public final TemperatureUpdateCoroutine owner;
    public final androidx.lifecycle.MediatorLiveData liveData;

    @Override
    public final void onChanged(Object value) {
        TemperatureUpdateCoroutine temperatureUpdateCoroutine = this.owner;
        androidx.lifecycle.MutableLiveData liveData = this.liveData;
        Long date = (Long) value;
        Checks.checkParameterNotNull(temperatureUpdateCoroutine, "this$0");
        Checks.checkParameterNotNull(liveData, "$locationAndDateLiveData");
        TemperatureUpdateCoroutine.LocationAndDate locationAndDate = temperatureUpdateCoroutine.locationAndDate;
        locationAndDate.date = date;
        liveData.setValue(locationAndDate);
    }

    public LocationDateLongObserver(TemperatureUpdateCoroutine owner, androidx.lifecycle.MediatorLiveData liveData) {
        this.owner = owner;
        this.liveData = liveData;
    }
}
