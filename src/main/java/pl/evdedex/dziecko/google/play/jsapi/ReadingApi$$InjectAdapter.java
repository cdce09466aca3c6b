/*
 * Singleton binding that constructs ReadingApi from the graph's FolioViewModel, then lets
 * FolioApiService's members binding fill the inherited fields.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.dziecko.google.play.folioview.model.FolioViewModel;

public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements MembersInjector<ReadingApi>, Provider<ReadingApi> {
  private Binding<FolioViewModel> folioViewModel;
  private Binding<FolioApiService> supertype;

  public ReadingApi$$InjectAdapter() {
    super("pl.evdedex.dziecko.google.play.jsapi.ReadingApi", "members/pl.evdedex.dziecko.google.play.jsapi.ReadingApi", true, ReadingApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("pl.evdedex.dziecko.google.play.folioview.model.FolioViewModel", ReadingApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/pl.evdedex.dziecko.google.play.jsapi.FolioApiService", ReadingApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The view model is needed to construct and the supertype binding only to inject members, so
    // they go into different sets.
    getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReadingApi get() {
    // attach must have run before get, or folioViewModel is still null.
    ReadingApi result = new ReadingApi(folioViewModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReadingApi object) {
    // Only inherited fields are injected, since ReadingApi declares no injected fields of its own.
    supertype.injectMembers(object);
  }
}
