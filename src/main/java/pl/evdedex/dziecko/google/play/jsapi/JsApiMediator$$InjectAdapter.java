/*
 * Members-only binding that fills JsApiMediator's injected ThreadUtils field. The null provide key
 * means the graph never constructs a mediator; it only injects one passed in, as the mediator's
 * constructor does through the application graph.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.dziecko.google.play.utils.concurrent.ThreadUtils;

public final class JsApiMediator$$InjectAdapter
    extends Binding<JsApiMediator>
    implements MembersInjector<JsApiMediator> {
  private Binding<ThreadUtils> _threadUtils;

  public JsApiMediator$$InjectAdapter() {
    super(null, "members/pl.evdedex.dziecko.google.play.jsapi.JsApiMediator", NOT_SINGLETON, JsApiMediator.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.concurrent.ThreadUtils", JsApiMediator.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_threadUtils);
  }

  @Override
  public void injectMembers(JsApiMediator object) {
    // Reads the binding resolved in attach, so attach must run before any injection.
    object._threadUtils = _threadUtils.get();
  }
}
