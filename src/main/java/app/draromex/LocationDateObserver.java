/*
 * Copies an observed City into the coroutine's shared LocationAndDate holder. It then re-emits
 * that same holder through the mediator, so observers see the new location paired with the date
 * last stored by LocationDateLongObserver. Because both observers change one shared object, the
 * last one to fire decides which field is new.
 */
package app.draromex;

import androidx.lifecycle.Observer;

import checks.Checks;

import weather.model.City;

public final class LocationDateObserver implements Observer {
    public final TemperatureUpdateCoroutine owner;
    public final androidx.lifecycle.MediatorLiveData liveData;

    @Override
    public final void onChanged(Object value) {
        TemperatureUpdateCoroutine temperatureUpdateCoroutine = this.owner;
        androidx.lifecycle.MutableLiveData liveData = this.liveData;
        City city = (City) value;
        Checks.checkParameterNotNull(temperatureUpdateCoroutine, "this$0");
        Checks.checkParameterNotNull(liveData, "$locationAndDateLiveData");
        TemperatureUpdateCoroutine.LocationAndDate locationAndDate = temperatureUpdateCoroutine.locationAndDate;
        locationAndDate.location = city;
        liveData.setValue(locationAndDate);
    }

    public LocationDateObserver(TemperatureUpdateCoroutine owner, androidx.lifecycle.MediatorLiveData liveData) {
        this.owner = owner;
        this.liveData = liveData;
    }
}
