/*
 * Lets the Dagger object graph build LibraryViewModel and fill its injected fields. attach looks
 * up one binding per dependency from the Linker. getDependencies reports those bindings, split
 * into constructor needs and field needs. get calls the two-argument constructor with the
 * SignalFactory and LibraryModel bindings, then runs injectMembers, which assigns the five @Inject
 * fields. attach must run before get or injectMembers, because every binding field stays null
 * until it does.
 */
package pl.evdedex.dziecko.google.play.library.model;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.dziecko.google.play.configuration.SettingsService;
import pl.evdedex.dziecko.google.play.library.operation.OperationManager;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;
import pl.evdedex.dziecko.google.play.utils.RenditionUtils;
import pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor;

/**
 * A binding from the members/pl.evdedex.dziecko.google.play.library.model.LibraryViewModel class. This adapter can construct
 * instances and perform member injections.
 */
public final class LibraryViewModel$$InjectAdapter extends Binding<LibraryViewModel> implements MembersInjector<LibraryViewModel>, Provider<LibraryViewModel> {
    private Binding<BackgroundExecutor> executorBinding;
    /**
     * LibraryModel is requested twice under the same key: this binding feeds the constructor
     * parameter, and fieldLibraryModelBinding feeds the _libraryModel field.
     */
    private Binding<LibraryModel> constructorLibraryModelBinding;
    private Binding<SignalFactory> signalFactoryBinding;
    private Binding<LibraryModel> fieldLibraryModelBinding;
    private Binding<RenditionUtils> renditionUtilsBinding;
    private Binding<SettingsService> settingsServiceBinding;
    private Binding<OperationManager> operationManagerBinding;

    public LibraryViewModel$$InjectAdapter() {
        // The provide key lets the graph create instances and the members key lets it inject
        // existing ones. The true flag marks the binding as singleton, in line with the @Singleton
        // on LibraryViewModel.
        super("pl.evdedex.dziecko.google.play.library.model.LibraryViewModel", "members/pl.evdedex.dziecko.google.play.library.model.LibraryViewModel", true, LibraryViewModel.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Every key is a fully qualified class name, so renaming or moving a dependency class
        // means changing the matching string here.
        signalFactoryBinding = (Binding<SignalFactory>) linker.requestBinding("pl.evdedex.dziecko.google.play.signal.SignalFactory", LibraryViewModel.class);
        constructorLibraryModelBinding = (Binding<LibraryModel>) linker.requestBinding("pl.evdedex.dziecko.google.play.library.model.LibraryModel", LibraryViewModel.class);
        fieldLibraryModelBinding = (Binding<LibraryModel>) linker.requestBinding("pl.evdedex.dziecko.google.play.library.model.LibraryModel", LibraryViewModel.class);
        executorBinding = (Binding<BackgroundExecutor>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor", LibraryViewModel.class);
        renditionUtilsBinding = (Binding<RenditionUtils>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.RenditionUtils", LibraryViewModel.class);
        settingsServiceBinding = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.dziecko.google.play.configuration.SettingsService", LibraryViewModel.class);
        operationManagerBinding = (Binding<OperationManager>) linker.requestBinding("pl.evdedex.dziecko.google.play.library.operation.OperationManager", LibraryViewModel.class);
    }

    /**
     * Used internally to get dependencies according to the dependency
     * graph.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor arguments go into getBindings and field dependencies into
        // injectMembersBindings, mirroring the split between get and injectMembers.
        getBindings.add(signalFactoryBinding);
        getBindings.add(constructorLibraryModelBinding);
        injectMembersBindings.add(fieldLibraryModelBinding);
        injectMembersBindings.add(executorBinding);
        injectMembersBindings.add(renditionUtilsBinding);
        injectMembersBindings.add(settingsServiceBinding);
        injectMembersBindings.add(operationManagerBinding);
    }

    /**
     * Returns a fully-constructed instance of {@code pl.evdedex.dziecko.google.play.library.model.LibraryViewModel}.
     */
    @Override
    public LibraryViewModel get() {
        LibraryViewModel result = new LibraryViewModel(signalFactoryBinding.get(), constructorLibraryModelBinding.get());
        // Fields are assigned only after the constructor returns, so the constructor cannot rely
        // on them from this path. LibraryViewModel fills them earlier by injecting itself through
        // the application graph.
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance.
     */
    @Override
    public void injectMembers(LibraryViewModel object) {
        // These assignments reach the package-private @Inject fields of LibraryViewModel directly,
        // so the field names and the shared package must stay in step with that class.
        object._libraryModel = fieldLibraryModelBinding.get();
        object._executor = executorBinding.get();
        object._renditionUtils = renditionUtilsBinding.get();
        object._settingsService = settingsServiceBinding.get();
        object._operationManager = operationManagerBinding.get();
    }

}
