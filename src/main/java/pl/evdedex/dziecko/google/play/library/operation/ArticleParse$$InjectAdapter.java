/*
 * Lets the Dagger graph inject the fields of an existing ArticleParse. It has no provide key, so
 * the graph never constructs ArticleParse through it. attach requests the five service bindings
 * plus the members binding of the superclass Operation. getDependencies reports all six as field
 * dependencies. injectMembers assigns the subclass fields first and then delegates to the
 * Operation binding for inherited fields. attach must run before injectMembers.
 */
package pl.evdedex.dziecko.google.play.library.operation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.dziecko.google.play.foliomodel.parser.FolioXmlReader;
import pl.evdedex.dziecko.google.play.logging.LoggingService;
import pl.evdedex.dziecko.google.play.persistence.PersistenceManager;
import pl.evdedex.dziecko.google.play.utils.FileUtils;
import pl.evdedex.dziecko.google.play.utils.factories.StreamFactory;

/**
 * A binding from the members/pl.evdedex.dziecko.google.play.library.operation.ArticleParse class. This adapter
 * performs member injections.
 */
public final class ArticleParse$$InjectAdapter extends Binding<ArticleParse> implements MembersInjector<ArticleParse> {
    private Binding<FolioXmlReader> _folioXmlReader;
    private Binding<StreamFactory> _streamFactory;
    private Binding<FileUtils> _fileUtils;
    private Binding<PersistenceManager> _persistenceManager;
    private Binding<LoggingService> _loggingService;
    /**
     * Members binding of Operation, used to inject the fields declared on the superclass.
     */
    private Binding<Operation> supertype;

    public ArticleParse$$InjectAdapter() {
        // A null provide key together with the false singleton flag makes this a members-only
        // binding.
        super(null, "members/pl.evdedex.dziecko.google.play.library.operation.ArticleParse", false, ArticleParse.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        _folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("pl.evdedex.dziecko.google.play.foliomodel.parser.FolioXmlReader", ArticleParse.class);
        _streamFactory = (Binding<StreamFactory>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.factories.StreamFactory", ArticleParse.class);
        _fileUtils = (Binding<FileUtils>) linker.requestBinding("pl.evdedex.dziecko.google.play.utils.FileUtils", ArticleParse.class);
        _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("pl.evdedex.dziecko.google.play.persistence.PersistenceManager", ArticleParse.class);
        _loggingService = (Binding<LoggingService>) linker.requestBinding("pl.evdedex.dziecko.google.play.logging.LoggingService", ArticleParse.class);
        // The members/ prefix asks for Operation's field injector rather than a provider of
        // Operation instances.
        supertype = (Binding<Operation>) linker.requestBinding("members/pl.evdedex.dziecko.google.play.library.operation.Operation", ArticleParse.class, false, true);
    }

    /**
     * Used internally to get dependencies according to the dependency
     * graph.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_folioXmlReader);
        injectMembersBindings.add(_streamFactory);
        injectMembersBindings.add(_fileUtils);
        injectMembersBindings.add(_persistenceManager);
        injectMembersBindings.add(_loggingService);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * then injects the members of its superclass.
     */
    @Override
    public void injectMembers(ArticleParse object) {
        object._folioXmlReader = _folioXmlReader.get();
        object._streamFactory = _streamFactory.get();
        object._fileUtils = _fileUtils.get();
        object._persistenceManager = _persistenceManager.get();
        object._loggingService = _loggingService.get();
        // Removing this call would leave Operation's injected fields null; it runs after the
        // subclass fields are set.
        supertype.injectMembers(object);
    }

}
