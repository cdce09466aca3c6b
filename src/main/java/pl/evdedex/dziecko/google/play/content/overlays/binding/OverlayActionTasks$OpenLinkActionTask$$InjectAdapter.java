/*
 * Dagger 1 members injector that fills the six injected fields of
 * OverlayActionTasks.OpenLinkActionTask. attach asks the linker for one binding per field type,
 * getDependencies reports those bindings to the graph as member-injection dependencies, and
 * injectMembers copies each binding's get() result into the matching field of the task. The linker
 * must call attach before injectMembers, because the binding fields stay null until then.
 */
package pl.evdedex.dziecko.google.play.content.overlays.binding;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.dziecko.google.play.analytics.TrackerService;
import pl.evdedex.dziecko.google.play.folioview.controller.NavigationController;
import pl.evdedex.dziecko.google.play.folioview.model.FolioViewModel;
import pl.evdedex.dziecko.google.play.utils.ExternalIntentHandler;
import pl.evdedex.dziecko.google.play.utils.FileUtils;
import pl.evdedex.dziecko.google.play.utils.concurrent.ThreadUtils;

/**
 * Dagger members injector that sets
 * {@code OverlayActionTasks.OpenLinkActionTask}'s members.
 */
public final class OverlayActionTasks$OpenLinkActionTask$$InjectAdapter extends Binding<OverlayActionTasks.OpenLinkActionTask>
    implements MembersInjector<OverlayActionTasks.OpenLinkActionTask> {

  /**
   * Each binding is set once in attach and then reused by every injectMembers call on this
   * adapter.
   */
  private Binding<NavigationController> _navigationController;
  private Binding<TrackerService> _trackerService;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<FileUtils> _fileUtils;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<ThreadUtils> _threadUtils;

  public OverlayActionTasks$OpenLinkActionTask$$InjectAdapter() {
    // The null first argument is the provide key, so this binding only injects members of an
    // existing task and never constructs one; the string is the members key the graph uses to find
    // it.
    super(null, "members/pl.evdedex.dziecko.google.play.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", NOT_SINGLETON, OverlayActionTasks.OpenLinkActionTask.class);
  }

  @Override public void attach(Linker linker) {
    // The second argument names the class that requested the binding; the linker uses it when it
    // reports a missing binding.
    _navigationController = (Binding<NavigationController>) linker.requestBinding("pl.evdedex.dziecko.google.play.folioview.controller.NavigationController", OverlayActionTasks.OpenLinkActionTask.class);
    _trackerService = (Binding<TrackerService>) linker.requestBinding("pl.evdedex.dziecko.google.play.analytics.TrackerService", OverlayActionTasks.OpenLinkActionTask.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.ExternalIntentHandler", OverlayActionTasks.OpenLinkActionTask.class);
    _fileUtils = (Binding<FileUtils>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.FileUtils", OverlayActionTasks.OpenLinkActionTask.class);
    _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("pl.evdedex.dziecko.google.play.folioview.model.FolioViewModel", OverlayActionTasks.OpenLinkActionTask.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.concurrent.ThreadUtils", OverlayActionTasks.OpenLinkActionTask.class);
  }

  /**
   * Nothing is added to getBindings, because the task gets all six values through fields and none
   * through a constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_trackerService);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_fileUtils);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_threadUtils);
  }

  /**
   * Assigns the task's package-private fields directly, which is why this adapter lives in the
   * same package as OverlayActionTasks.
   */
  @Override public void injectMembers(OverlayActionTasks.OpenLinkActionTask object) {
    object._navigationController = _navigationController.get();
    object._trackerService = _trackerService.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._fileUtils = _fileUtils.get();
    object._folioViewModel = _folioViewModel.get();
    object._threadUtils = _threadUtils.get();
  }
}
