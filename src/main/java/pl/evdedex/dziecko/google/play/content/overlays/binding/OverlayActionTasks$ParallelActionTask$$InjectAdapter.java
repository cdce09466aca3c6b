/*
 * Dagger 1 members injector that sets the single BackgroundExecutor field of
 * OverlayActionTasks.ParallelActionTask; attach resolves the binding, getDependencies reports it,
 * and injectMembers copies its value into the task.
 */
package pl.evdedex.dziecko.google.play.content.overlays.binding;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor;

/**
 * Dagger members injector that sets
 * {@code OverlayActionTasks.ParallelActionTask}'s members.
 */
public final class OverlayActionTasks$ParallelActionTask$$InjectAdapter extends Binding<OverlayActionTasks.ParallelActionTask>
    implements MembersInjector<OverlayActionTasks.ParallelActionTask> {

  /**
   * Stays null until the linker has called attach.
   */
  private Binding<BackgroundExecutor> _backgroundExecutor;

  public OverlayActionTasks$ParallelActionTask$$InjectAdapter() {
    // The null provide key means this adapter only injects an existing task and never creates one.
    super(null, "members/pl.evdedex.dziecko.google.play.content.overlays.binding.OverlayActionTasks$ParallelActionTask", NOT_SINGLETON, OverlayActionTasks.ParallelActionTask.class);
  }

  @Override public void attach(Linker linker) {
    _backgroundExecutor = (Binding<BackgroundExecutor>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor", OverlayActionTasks.ParallelActionTask.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The executor is a member dependency only; getBindings is left unchanged.
    injectMembersBindings.add(_backgroundExecutor);
  }

  @Override public void injectMembers(OverlayActionTasks.ParallelActionTask object) {
    object._backgroundExecutor = _backgroundExecutor.get();
  }

}
