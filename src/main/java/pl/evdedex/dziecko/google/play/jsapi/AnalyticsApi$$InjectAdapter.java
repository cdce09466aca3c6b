/*
 * Dagger 1 binding that builds and injects AnalyticsApi. The linker first calls attach to resolve
 * the TrackerService binding and the members binding of JsApiService. get then constructs
 * AnalyticsApi with the resolved tracker and passes the new object to injectMembers, which fills
 * the fields inherited from JsApiService.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.dziecko.google.play.analytics.TrackerService;

/**
 * A binding for {@code pl.evdedex.dziecko.google.play.jsapi.AnalyticsApi}.
 */
public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi> implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {

    private Binding<TrackerService> trackerService;
    private Binding<JsApiService> supertype;

    public AnalyticsApi$$InjectAdapter() {
        // The third argument marks the binding as a singleton, in line with the @Singleton on
        // AnalyticsApi.
        super("pl.evdedex.dziecko.google.play.jsapi.AnalyticsApi", "members/pl.evdedex.dziecko.google.play.jsapi.AnalyticsApi", true, AnalyticsApi.class);
    }

    @Override
    public void attach(Linker linker) {
                trackerService = (Binding<TrackerService>) linker.requestBinding("pl.evdedex.dziecko.google.play.analytics.TrackerService", AnalyticsApi.class);
                // The "members/" key requests the field-injection binding of the superclass rather
                // than a provider of it, so JsApiService fields get filled on this subclass.
                supertype = (Binding<JsApiService>) linker.requestBinding("members/pl.evdedex.dziecko.google.play.jsapi.JsApiService", AnalyticsApi.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
                get.add(trackerService);
                injectMembers.add(supertype);
    }

    @Override
    public AnalyticsApi get() {
        // The tracker binding must already be resolved by attach, or this dereference fails.
        AnalyticsApi result = new AnalyticsApi(trackerService.get());
                injectMembers(result);
                return result;
    }

    @Override
    public void injectMembers(AnalyticsApi object) {
                supertype.injectMembers(object);
    }

}
