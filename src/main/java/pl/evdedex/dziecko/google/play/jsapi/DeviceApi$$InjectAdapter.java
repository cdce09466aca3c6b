/*
 * Dagger 1 binding that creates DeviceApi from the DeviceUtils, NetworkUtils and
 * PurchasingServiceFactory bindings and then applies JsApiService member injection. The linker
 * calls attach first to resolve the four bindings, which get depends on. getDependencies reports
 * the three constructor bindings for get and the superclass binding for injectMembers.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.dziecko.google.play.purchasing.PurchasingServiceFactory;
import pl.evdedex.dziecko.google.play.utils.DeviceUtils;
import pl.evdedex.dziecko.google.play.utils.NetworkUtils;

/**
 * A binding for {@code pl.evdedex.dziecko.google.play.jsapi.DeviceApi}.
 */
public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi> implements MembersInjector<DeviceApi>, Provider<DeviceApi> {

    private Binding<DeviceUtils> deviceUtils;
    private Binding<NetworkUtils> networkUtils;
    private Binding<PurchasingServiceFactory> purchasingServiceFactory;
    private Binding<JsApiService> supertype;

    public DeviceApi$$InjectAdapter() {
        // true matches the @Singleton on DeviceApi, so the binding is marked for a single shared
        // instance.
        super("pl.evdedex.dziecko.google.play.jsapi.DeviceApi", "members/pl.evdedex.dziecko.google.play.jsapi.DeviceApi", true, DeviceApi.class);
    }

    @Override
    public void attach(Linker linker) {
                deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.DeviceUtils", DeviceApi.class);
                networkUtils = (Binding<NetworkUtils>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.NetworkUtils", DeviceApi.class);
                purchasingServiceFactory = (Binding<PurchasingServiceFactory>) linker.requestBinding("pl.evdedex.dziecko.google.play.purchasing.PurchasingServiceFactory", DeviceApi.class);
                // The "members/" key requests field injection for the superclass, not an instance
                // of it.
                supertype = (Binding<JsApiService>) linker.requestBinding("members/pl.evdedex.dziecko.google.play.jsapi.JsApiService", DeviceApi.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
                get.add(deviceUtils);
                get.add(networkUtils);
                get.add(purchasingServiceFactory);
                injectMembers.add(supertype);
    }

    @Override
    public DeviceApi get() {
        // The three arguments must follow DeviceApi's constructor order: device utilities, network
        // utilities, then the purchasing factory.
        DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
                injectMembers(result);
                return result;
    }

    @Override
    public void injectMembers(DeviceApi object) {
                // Member injection is delegated entirely to the JsApiService members binding.
                supertype.injectMembers(object);
    }

}
