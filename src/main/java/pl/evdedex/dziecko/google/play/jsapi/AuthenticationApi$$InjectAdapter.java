/*
 * Dagger 1 binding for AuthenticationApi. attach must run before get, because get reads the
 * AuthenticationProvider binding that attach resolves. The new object is then passed to
 * injectMembers, which delegates to the JsApiService members binding to fill inherited fields.
 * getDependencies reports the provider binding for construction and the superclass binding for
 * member injection.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.dziecko.google.play.auth.AuthenticationProvider;

/**
 * A binding for {@code pl.evdedex.dziecko.google.play.jsapi.AuthenticationApi}.
 */
public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi> implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {

    private Binding<AuthenticationProvider> authenticationProvider;
    private Binding<JsApiService> supertype;

    public AuthenticationApi$$InjectAdapter() {
        // true marks the binding as a singleton, matching the @Singleton on AuthenticationApi.
        super("pl.evdedex.dziecko.google.play.jsapi.AuthenticationApi", "members/pl.evdedex.dziecko.google.play.jsapi.AuthenticationApi", true, AuthenticationApi.class);
    }

    @Override
    public void attach(Linker linker) {
                authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("pl.evdedex.dziecko.google.play.auth.AuthenticationProvider", AuthenticationApi.class);
                // The "members/" key requests field injection for the superclass, not an instance
                // of it.
                supertype = (Binding<JsApiService>) linker.requestBinding("members/pl.evdedex.dziecko.google.play.jsapi.JsApiService", AuthenticationApi.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
                get.add(authenticationProvider);
                injectMembers.add(supertype);
    }

    @Override
    public AuthenticationApi get() {
        AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
                injectMembers(result);
                return result;
    }

    @Override
    public void injectMembers(AuthenticationApi object) {
                supertype.injectMembers(object);
    }

}
