/*
 * Dagger 1 binding that builds ConfigurationApi from the DeviceUtils and ExternalIntentHandler
 * bindings and then runs JsApiService member injection on it. attach resolves all three bindings
 * and must precede get. getDependencies lists the two constructor bindings in the first set and
 * the superclass members binding in the second, so the linker can check that each one is
 * satisfiable.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.dziecko.google.play.utils.DeviceUtils;
import pl.evdedex.dziecko.google.play.utils.ExternalIntentHandler;

/**
 * A binding for {@code pl.evdedex.dziecko.google.play.jsapi.ConfigurationApi}.
 */
public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi> implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {

    private Binding<DeviceUtils> deviceUtils;
    private Binding<ExternalIntentHandler> externalIntentHandler;
    private Binding<JsApiService> supertype;

    public ConfigurationApi$$InjectAdapter() {
        // false leaves the binding unscoped. ConfigurationApi carries no @Singleton, so each get
        // builds a new instance.
        super("pl.evdedex.dziecko.google.play.jsapi.ConfigurationApi", "members/pl.evdedex.dziecko.google.play.jsapi.ConfigurationApi", false, ConfigurationApi.class);
    }

    @Override
    public void attach(Linker linker) {
                deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.DeviceUtils", ConfigurationApi.class);
                externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.ExternalIntentHandler", ConfigurationApi.class);
                // The "members/" key selects field injection for JsApiService rather than a
                // provider of it.
                supertype = (Binding<JsApiService>) linker.requestBinding("members/pl.evdedex.dziecko.google.play.jsapi.JsApiService", ConfigurationApi.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
                get.add(deviceUtils);
                get.add(externalIntentHandler);
                injectMembers.add(supertype);
    }

    @Override
    public ConfigurationApi get() {
        // Arguments follow ConfigurationApi's constructor order, with device utilities first and
        // the intent handler second.
        ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
                injectMembers(result);
                return result;
    }

    @Override
    public void injectMembers(ConfigurationApi object) {
                supertype.injectMembers(object);
    }

}
