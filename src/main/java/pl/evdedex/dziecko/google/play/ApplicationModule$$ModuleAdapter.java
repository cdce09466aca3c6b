/*
 * Registers ApplicationModule's provider methods with a Dagger object graph. The constructor
 * passes the superclass five things: the members-injection keys, the classes that need static
 * injection, the include list and two flags. getBindings then fills the graph's key map with one
 * nested adapter per provider method, keyed by the fully qualified name of the type that adapter
 * supplies. During linking, the linker calls attach on the adapters that depend on other bindings.
 * After that, each adapter's get() forwards to the matching method of the one shared module
 * instance and passes in the values of the bindings it attached.
 */
package pl.evdedex.dziecko.google.play;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import pl.evdedex.dziecko.google.play.auth.AuthenticationProvider;
import pl.evdedex.dziecko.google.play.configuration.SettingsService;
import pl.evdedex.dziecko.google.play.content.overlays.AnimatorSetFactory;
import pl.evdedex.dziecko.google.play.folioview.controller.FolioViewUtils;
import pl.evdedex.dziecko.google.play.image.BitmapFactory;
import pl.evdedex.dziecko.google.play.library.operation.BaseFolioDownload;
import pl.evdedex.dziecko.google.play.library.operation.BaseSectionDownload;
import pl.evdedex.dziecko.google.play.library.operation.DownloadManager;
import pl.evdedex.dziecko.google.play.library.operation.FolioArchive;
import pl.evdedex.dziecko.google.play.model.Article;
import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.model.OtherFolioPart;
import pl.evdedex.dziecko.google.play.model.Section;
import pl.evdedex.dziecko.google.play.model.Subscription;
import pl.evdedex.dziecko.google.play.pdf.MuPdfLibrary;
import pl.evdedex.dziecko.google.play.persistence.ApplicationOpenHelper;
import pl.evdedex.dziecko.google.play.signal.collection.SignalingArrayList;
import pl.evdedex.dziecko.google.play.signal.collection.SignalingHashMap;

/**
 * Ties every nested adapter to ApplicationModule. The module field inherited from ModuleAdapter is
 * the single instance that each adapter built in getBindings calls into.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * The include list is empty, so every binding this adapter contributes comes from
   * ApplicationModule itself.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  /**
   * Builds the adapter that the graph uses to register ApplicationModule; the arguments passed
   * below decide which classes can be injected and how the module is checked.
   */
  public ApplicationModule$$ModuleAdapter() {
    // The arguments are, in order: the members-injection keys, the classes that need static
    // injection, false (these bindings do not override others), the empty include list, true (a
    // complete module) and true (a library module). INJECTS and STATIC_INJECTIONS are declared
    // lower down, but they are static, so they are set before any instance is built.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Supplies a module instance when the graph is not handed one. It uses the no-argument
   * constructor, which leaves the module's application field null, so the providers that read that
   * field need an instance built with the application.
   */
  @Override protected ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Each key is the exact type name that a dependent asks for, and the linker looks keys up by
   * plain string match. A misspelled key would leave a request unresolved. A second put with the
   * same key would replace the earlier adapter. Every adapter receives the same module object, so
   * all providers read one application.
   */
  @Override public void getBindings(Map<String, Binding<?>> map) {
    // The Application, MainApplication and Context entries all end up returning the same object
    // stored in the module.
    map.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.put("pl.evdedex.dziecko.google.play.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    map.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    map.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    map.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // The open helper's adapter asks for the Context key put two lines above, so both entries must
    // stay in this map together.
    map.put("pl.evdedex.dziecko.google.play.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    map.put("pl.evdedex.dziecko.google.play.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    map.put("pl.evdedex.dziecko.google.play.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    map.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    // The adapter for this key asks for the SettingsService key. No entry in this map supplies
    // that key, so the linker resolves it elsewhere in the graph.
    map.put("pl.evdedex.dziecko.google.play.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    map.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    map.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  private static final String[] INJECTS = {
      "members/pl.evdedex.dziecko.google.play.utils.ActivityLifecycleService",
      "members/pl.evdedex.dziecko.google.play.utils.AlertUtils",
      "members/pl.evdedex.dziecko.google.play.analytics.AnalyticsAppStartCloseMonitor",
      "members/pl.evdedex.dziecko.google.play.jsapi.AnalyticsApi",
      "members/pl.evdedex.dziecko.google.play.analytics.AnalyticsFolioController",
      "members/pl.evdedex.dziecko.google.play.analytics.AnalyticsOverlayTrackingMonitor",
      "members/pl.evdedex.dziecko.google.play.persistence.ApplicationOpenHelper",
      "members/pl.evdedex.dziecko.google.play.model.Article",
      "members/pl.evdedex.dziecko.google.play.folioview.controller.ArticleContentViewController",
      "members/pl.evdedex.dziecko.google.play.folioview.view.ArticleInfoView",
      "members/pl.evdedex.dziecko.google.play.library.operation.ArticleParse",
      "members/pl.evdedex.dziecko.google.play.folioview.controller.ArticleViewController",
      "members/pl.evdedex.dziecko.google.play.content.AssetView",
      "members/pl.evdedex.dziecko.google.play.auth.AuthenticationFragment",
      "members/pl.evdedex.dziecko.google.play.auth.AuthenticationHandler",
      "members/pl.evdedex.dziecko.google.play.auth.AuthenticationHandlerFactory",
      "members/pl.evdedex.dziecko.google.play.auth.AuthProgressDialogFactory",
      "members/pl.evdedex.dziecko.google.play.content.overlays.BackgroundAudioService",
      "members/pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor",
      "members/pl.evdedex.dziecko.google.play.image.BitmapFactory",
      "members/pl.evdedex.dziecko.google.play.image.BitmapPool",
      "members/pl.evdedex.dziecko.google.play.utils.BitmapUtils",
      "members/pl.evdedex.dziecko.google.play.content.overlays.ButtonOverlayView",
      "members/pl.evdedex.dziecko.google.play.configuration.SettingsService",
      "members/pl.evdedex.dziecko.google.play.content.ContentFactory",
      "members/pl.evdedex.dziecko.google.play.content.delegates.ContentLifecycleDelegateFactory",
      "members/pl.evdedex.dziecko.google.play.folioview.model.ContentViewModel",
      "members/pl.evdedex.dziecko.google.play.library.CoverGridView",
      "members/pl.evdedex.dziecko.google.play.library.CoverView",
      "members/pl.evdedex.dziecko.google.play.content.overlays.CrossfadeOverlayView",
      "members/pl.evdedex.dziecko.google.play.content.CrossfadeView",
      "members/pl.evdedex.dziecko.google.play.content.overlays.CustomVideoControls",
      "members/pl.evdedex.dziecko.google.play.content.overlays.CustomVideoView",
      "members/pl.evdedex.dziecko.google.play.jsapi.DeviceApi",
      "members/pl.evdedex.dziecko.google.play.jsapi.ConfigurationApi",
      "members/pl.evdedex.dziecko.google.play.utils.DeviceUtils",
      "members/pl.evdedex.dziecko.google.play.jsapi.DialogApi",
      "members/pl.evdedex.dziecko.google.play.entitlement.DirectEntitlementParser",
      "members/pl.evdedex.dziecko.google.play.entitlement.DirectEntitlementService",
      "members/pl.evdedex.dziecko.google.play.distribution.DistributionService",
      "members/pl.evdedex.dziecko.google.play.webview.DpsAbstractWebView",
      "members/pl.evdedex.dziecko.google.play.webview.DpsWebViewClient",
      "members/pl.evdedex.dziecko.google.play.webview.DpsWebViewGestureListener",
      "members/pl.evdedex.dziecko.google.play.webview.DpsWebViewJavascriptInterface",
      "members/pl.evdedex.dziecko.google.play.library.EntitlementBannerView",
      "members/pl.evdedex.dziecko.google.play.entitlement.EntitlementService",
      "members/pl.evdedex.dziecko.google.play.entitlement.EntitlementXmlParser",
      "members/pl.evdedex.dziecko.google.play.utils.ExternalIntentHandler",
      "members/pl.evdedex.dziecko.google.play.utils.FileUtils",
      "members/pl.evdedex.dziecko.google.play.model.Folio",
      "members/pl.evdedex.dziecko.google.play.folioview.FolioActivity",
      "members/pl.evdedex.dziecko.google.play.library.operation.FolioArchive",
      "members/pl.evdedex.dziecko.google.play.utils.FolioDescriptorUtils",
      "members/pl.evdedex.dziecko.google.play.model.FolioFactory",
      "members/pl.evdedex.dziecko.google.play.jsapi.FolioDataApi",
      "members/pl.evdedex.dziecko.google.play.library.operation.FolioDownload",
      "members/pl.evdedex.dziecko.google.play.library.FolioOpenController",
      "members/pl.evdedex.dziecko.google.play.library.operation.FolioParse",
      "members/pl.evdedex.dziecko.google.play.library.preview.FolioPreviewProvider",
      "members/pl.evdedex.dziecko.google.play.library.preview.FolioPreviewProviderDependencyFactory",
      "members/pl.evdedex.dziecko.google.play.library.operation.FolioPurchase",
      "members/pl.evdedex.dziecko.google.play.library.operation.FolioUpdate",
      "members/pl.evdedex.dziecko.google.play.folioview.controller.FolioViewController",
      "members/pl.evdedex.dziecko.google.play.folioview.model.FolioViewModel",
      "members/pl.evdedex.dziecko.google.play.folioview.controller.FolioViewUtils",
      "members/pl.evdedex.dziecko.google.play.foliomodel.parser.FolioXmlReader",
      "members/pl.evdedex.dziecko.google.play.library.operation.GetFolioInfo",
      "members/pl.evdedex.dziecko.google.play.content.overlays.FullscreenCustomVideoControls",
      "members/pl.evdedex.dziecko.google.play.content.overlays.FullscreenVideoActivity",
      "members/pl.evdedex.dziecko.google.play.HtmlLibraryFragment",
      "members/pl.evdedex.dziecko.google.play.library.HtmlLibraryView",
      "members/pl.evdedex.dziecko.google.play.content.HtmlAssetView",
      "members/pl.evdedex.dziecko.google.play.net.HttpUrlConnectionFactory",
      "members/pl.evdedex.dziecko.google.play.utils.HttpUtils",
      "members/pl.evdedex.dziecko.google.play.content.overlays.ImageOverlayView",
      "members/pl.evdedex.dziecko.google.play.content.overlays.ImagePanOverlayView",
      "members/pl.evdedex.dziecko.google.play.content.overlays.ImageSequenceOverlayView",
      "members/pl.evdedex.dziecko.google.play.webview.JavascriptEventToViewerGesture",
      "members/pl.evdedex.dziecko.google.play.jsapi.JsApiMediator",
      "members/pl.evdedex.dziecko.google.play.utils.JsonUtils",
      "members/pl.evdedex.dziecko.google.play.LibraryActivity",
      "members/pl.evdedex.dziecko.google.play.jsapi.LibraryApi",
      "members/pl.evdedex.dziecko.google.play.jsapi.LibraryApiMediator",
      "members/pl.evdedex.dziecko.google.play.library.model.LibraryModel",
      "members/pl.evdedex.dziecko.google.play.library.operation.LibraryUpdate",
      "members/pl.evdedex.dziecko.google.play.library.model.LibraryViewModel",
      "members/pl.evdedex.dziecko.google.play.library.operation.LoadPreview",
      "members/pl.evdedex.dziecko.google.play.logging.LoggingService",
      "members/pl.evdedex.dziecko.google.play.content.MediaPlaybackManager",
      "members/pl.evdedex.dziecko.google.play.utils.MediaUtils",
      "members/pl.evdedex.dziecko.google.play.content.MemoryManager",
      "members/pl.evdedex.dziecko.google.play.persistence.ModelObjectCache",
      "members/pl.evdedex.dziecko.google.play.content.overlays.MultiStateOverlayView",
      "members/pl.evdedex.dziecko.google.play.NativeLibraryFragment",
      "members/pl.evdedex.dziecko.google.play.folioview.controller.NavigationController",
      "members/pl.evdedex.dziecko.google.play.utils.NetworkUtils",
      "members/pl.evdedex.dziecko.google.play.utils.NotificationHelper",
      "members/pl.evdedex.dziecko.google.play.analytics.OmnitureTracker",
      "members/pl.evdedex.dziecko.google.play.library.operation.OperationFactory",
      "members/pl.evdedex.dziecko.google.play.library.operation.OperationManager",
      "members/pl.evdedex.dziecko.google.play.model.OtherFolioPart",
      "members/pl.evdedex.dziecko.google.play.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask",
      "members/pl.evdedex.dziecko.google.play.content.overlays.binding.OverlayActionTasks$ParallelActionTask",
      "members/pl.evdedex.dziecko.google.play.content.overlays.binding.OverlayBindingActionService",
      "members/pl.evdedex.dziecko.google.play.analytics.overlays.OverlayStartTracker",
      "members/pl.evdedex.dziecko.google.play.analytics.overlays.OverlayTracker",
      "members/pl.evdedex.dziecko.google.play.library.operation.PartDownload",
      "members/pl.evdedex.dziecko.google.play.pdf.PdfManager",
      "members/pl.evdedex.dziecko.google.play.persistence.PersistenceManager",
      "members/pl.evdedex.dziecko.google.play.library.operation.PersistenceUtils",
      "members/pl.evdedex.dziecko.google.play.library.PreviewCachingStrategyFactory",
      "members/pl.evdedex.dziecko.google.play.utils.PreferencesService",
      "members/pl.evdedex.dziecko.google.play.purchasing.PurchasingServiceFactory",
      "members/pl.evdedex.dziecko.google.play.jsapi.ReadingApi",
      "members/pl.evdedex.dziecko.google.play.jsapi.ReadingApiMediator",
      "members/pl.evdedex.dziecko.google.play.library.operation.RegisterReceipt",
      "members/pl.evdedex.dziecko.google.play.content.RendererFactory",
      "members/pl.evdedex.dziecko.google.play.utils.RenditionUtils",
      "members/pl.evdedex.dziecko.google.play.content.overlays.ScrollableFrameOverlayView",
      "members/pl.evdedex.dziecko.google.play.utils.factories.ScrollerFactory",
      "members/pl.evdedex.dziecko.google.play.folioview.view.ScrollView2D",
      "members/pl.evdedex.dziecko.google.play.placeholder.SdcardBrowserActivity",
      "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder",
      "members/pl.evdedex.dziecko.google.play.model.Section",
      "members/pl.evdedex.dziecko.google.play.library.operation.SectionDownload",
      "members/pl.evdedex.dziecko.google.play.library.operation.SectionUpdate",
      "members/pl.evdedex.dziecko.google.play.library.settings.SettingsActivity",
      "members/pl.evdedex.dziecko.google.play.jsapi.SettingsApi",
      "members/pl.evdedex.dziecko.google.play.library.settings.SettingsFragment",
      "members/pl.evdedex.dziecko.google.play.utils.SharedPreferencesFactory",
      "members/pl.evdedex.dziecko.google.play.signal.SignalFactory",
      "members/pl.evdedex.dziecko.google.play.library.operation.SignIn",
      "members/pl.evdedex.dziecko.google.play.library.operation.SignOut",
      "members/pl.evdedex.dziecko.google.play.utils.StorageLocation",
      "members/pl.evdedex.dziecko.google.play.utils.StorageLocationFactory",
      "members/pl.evdedex.dziecko.google.play.library.settings.StorageSelectorFragment",
      "members/com.nostra13.universalimageloader.utils.StorageUtils",
      "members/pl.evdedex.dziecko.google.play.webview.InAppBrowserFragment",
      "members/pl.evdedex.dziecko.google.play.content.overlays.SlideshowAnimator",
      "members/pl.evdedex.dziecko.google.play.library.operation.StackDownloadManager",
      "members/pl.evdedex.dziecko.google.play.utils.factories.StreamFactory",
      "members/pl.evdedex.dziecko.google.play.model.Subscription",
      "members/pl.evdedex.dziecko.google.play.library.operation.Subscribe",
      "members/pl.evdedex.dziecko.google.play.jsapi.TransactionApi",
      "members/pl.evdedex.dziecko.google.play.utils.concurrent.ThreadUtils",
      "members/pl.evdedex.dziecko.google.play.folioview.toc.TocListAdapter",
      "members/pl.evdedex.dziecko.google.play.folioview.toc.TocListView",
      "members/pl.evdedex.dziecko.google.play.folioview.toc.TocListItemView",
      "members/pl.evdedex.dziecko.google.play.analytics.TrackerService",
      "members/pl.evdedex.dziecko.google.play.analytics.TrackerServiceUtils",
      "members/pl.evdedex.dziecko.google.play.persistence.UpgradeHelper",
      "members/pl.evdedex.dziecko.google.play.analytics.overlays.VideoOverlayTracker",
      "members/pl.evdedex.dziecko.google.play.content.overlays.VideoOverlayView",
      "members/pl.evdedex.dziecko.google.play.folioview.model.VideoOverlayViewModel",
      "members/pl.evdedex.dziecko.google.play.folioview.controller.ViewControllerFactory",
      "members/com.adobe.dps.sdk.ViewerSdkService",
      "members/pl.evdedex.dziecko.google.play.utils.factories.ViewFactory",
      "members/pl.evdedex.dziecko.google.play.library.operation.ViewFolio",
      "members/pl.evdedex.dziecko.google.play.content.overlays.web.WebOverlayView",
      "members/pl.evdedex.dziecko.google.play.WebViewActivity",
      "members/pl.evdedex.dziecko.google.play.web.WebViewUtils",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
      BitmapFactory.class,
      FolioViewUtils.class,
      BaseFolioDownload.class,
      BaseSectionDownload.class,
      FolioArchive.class,
      Article.class,
      Folio.class,
      MuPdfLibrary.class,
      OtherFolioPart.class,
      Section.class,
      SignalingHashMap.class,
      SignalingArrayList.class,
      Subscription.class,
      ARApp.class,
  };

  /**
   * Supplies Application. The binding is not flagged singleton, so every get() calls the module
   * again, but the module returns the same stored object each time.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // The arguments are the provide key, no members key, false for singleton, and the provider
      // method's name, which serves as the requirer named in error messages.
      super("android.app.Application", null, false, "pl.evdedex.dziecko.google.play.ApplicationModule.provideApplication()");
      this.module = module;
      // Marks the binding as a library binding, so it is not reported when nothing in the graph
      // uses it.
      setLibrary(true);
    }

    @Override
    public Application get() {
      // There are no dependencies to resolve, so no attach or getDependencies override is needed;
      // the value comes straight from the module.
      return module.provideApplication();
    }
  }

  /**
   * Supplies the same application object under its concrete MainApplication type, for dependents
   * that need members beyond Application.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication> implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      super("pl.evdedex.dziecko.google.play.MainApplication", null, false, "pl.evdedex.dziecko.google.play.ApplicationModule.provideMainApplication()");
      this.module = module;
      // Set on every adapter here to match the module's library flag.
      setLibrary(true);
    }

    @Override
    public MainApplication get() {
      return module.provideMainApplication();
    }
  }

  /**
   * Supplies the application as Context. This is the key the open helper adapter requests while
   * linking.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      super("android.content.Context", null, false, "pl.evdedex.dziecko.google.play.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideContext();
    }
  }

  /**
   * Lets a dependent receive the graph itself and look up bindings on its own. Not flagged
   * singleton, so each get() asks the application for its graph again.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph> implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      super("dagger.ObjectGraph", null, false, "pl.evdedex.dziecko.google.play.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ObjectGraph get() {
      // The application must have built its graph before this is first called, because the module
      // reads that graph from the application.
      return module.provideGraph();
    }
  }

  /**
   * Supplies the application's Resources. Not flagged singleton, so each get() asks the
   * application again.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      super("android.content.res.Resources", null, false, "pl.evdedex.dziecko.google.play.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * Supplies the ORM open helper. The third constructor argument flags it as singleton, so the
   * graph keeps the first result, and the helper is set up and injected only once.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    private final ApplicationModule module;
    /**
     * Stays null until attach runs, so calling get() before the graph is linked would throw a
     * NullPointerException.
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      // The third argument is true, unlike the adapters above, so this binding is a singleton.
      super("pl.evdedex.dziecko.google.play.persistence.ApplicationOpenHelper", null, true, "pl.evdedex.dziecko.google.play.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Resolves the Context key against the graph being linked. Passing ApplicationModule.class
      // as the requirer names this module in any linking error.
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports Context as a get-dependency so that graph validation sees it. Nothing goes into
      // injectMembersBindings, because this adapter fills no fields of its own.
      getBindings.add(appContext);
    }

    @Override
    public ApplicationOpenHelper get() {
      // Evaluates the Context binding first, then calls the module, which opens the helper and
      // injects its fields.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * Supplies the download manager as a singleton with no graph dependencies; the module builds it
   * from its own application field.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager> implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      super("pl.evdedex.dziecko.google.play.library.operation.DownloadManager", null, true, "pl.evdedex.dziecko.google.play.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public DownloadManager get() {
      return module.provideDownloadManager();
    }
  }

  /**
   * Singleton animator set factory; the module creates it with a plain constructor call and no
   * inputs.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      super("pl.evdedex.dziecko.google.play.content.overlays.AnimatorSetFactory", null, true, "pl.evdedex.dziecko.google.play.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AnimatorSetFactory get() {
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * Singleton ConnectivityManager, so the system service lookup in the module runs once per graph.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      super("android.net.ConnectivityManager", null, true, "pl.evdedex.dziecko.google.play.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ConnectivityManager get() {
      return module.provideConnectivityManager();
    }
  }

  /**
   * Supplies the authentication provider. It depends on SettingsService, whose value decides which
   * service the module returns. Because the binding is a singleton, that choice is made once per
   * graph, and a later change in settings does not switch the provider.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Like appContext in the helper adapter, this field is null until attach, and get() reads it.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      super("pl.evdedex.dziecko.google.play.auth.AuthenticationProvider", null, true, "pl.evdedex.dziecko.google.play.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // The same order rule as the helper adapter applies: the linker must call this before get().
      settingsService = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.dziecko.google.play.configuration.SettingsService", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring the dependency lets graph validation report a missing SettingsService before any
      // get().
      getBindings.add(settingsService);
    }

    @Override
    public AuthenticationProvider get() {
      // Reads the SettingsService binding's value at call time and hands it to the module's
      // selection logic.
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * Singleton, so the module's one-time configuration of the process-wide ImageLoader runs only
   * once per graph.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader> implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "pl.evdedex.dziecko.google.play.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ImageLoader get() {
      return module.provideImageLoader();
    }
  }

  /**
   * Singleton, so every dependent that asks for a ScheduledExecutorService shares one thread pool.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      super("java.util.concurrent.ScheduledExecutorService", null, true, "pl.evdedex.dziecko.google.play.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ScheduledExecutorService get() {
      return module.provideScheduledExecutor();
    }
  }
}
