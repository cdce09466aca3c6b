/*
 * Declares the application-wide Dagger module. It lists which classes the graph may member-inject
 * or statically inject, and provides the application object, its resources, its own object graph
 * and shared services. Most providers read the MainApplication passed to the constructor, so the
 * graph has to be built with that instance. The singleton providers do one-time setup: opening and
 * injecting the ORMLite helper, creating the download manager, choosing an authentication service
 * from settings, configuring the global image loader and creating a scheduled thread pool. Several
 * providers call back into the application's graph, so that graph must already exist when they
 * run.
 */
package pl.evdedex.dziecko.google.play;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.analytics.AnalyticsAppStartCloseMonitor;
import pl.evdedex.dziecko.google.play.analytics.AnalyticsFolioController;
import pl.evdedex.dziecko.google.play.analytics.AnalyticsOverlayTrackingMonitor;
import pl.evdedex.dziecko.google.play.analytics.OmnitureTracker;
import pl.evdedex.dziecko.google.play.analytics.TrackerService;
import pl.evdedex.dziecko.google.play.analytics.TrackerServiceUtils;
import pl.evdedex.dziecko.google.play.analytics.overlays.OverlayStartTracker;
import pl.evdedex.dziecko.google.play.analytics.overlays.OverlayTracker;
import pl.evdedex.dziecko.google.play.analytics.overlays.VideoOverlayTracker;
import pl.evdedex.dziecko.google.play.auth.AuthProgressDialogFactory;
import pl.evdedex.dziecko.google.play.auth.AuthenticationFragment;
import pl.evdedex.dziecko.google.play.auth.AuthenticationHandler;
import pl.evdedex.dziecko.google.play.auth.AuthenticationHandlerFactory;
import pl.evdedex.dziecko.google.play.auth.AuthenticationProvider;
import pl.evdedex.dziecko.google.play.configuration.SettingsService;
import pl.evdedex.dziecko.google.play.content.AssetView;
import pl.evdedex.dziecko.google.play.content.ContentFactory;
import pl.evdedex.dziecko.google.play.content.CrossfadeView;
import pl.evdedex.dziecko.google.play.content.HtmlAssetView;
import pl.evdedex.dziecko.google.play.content.MediaPlaybackManager;
import pl.evdedex.dziecko.google.play.content.MemoryManager;
import pl.evdedex.dziecko.google.play.content.RendererFactory;
import pl.evdedex.dziecko.google.play.content.delegates.ContentLifecycleDelegateFactory;
import pl.evdedex.dziecko.google.play.content.overlays.AnimatorSetFactory;
import pl.evdedex.dziecko.google.play.content.overlays.BackgroundAudioService;
import pl.evdedex.dziecko.google.play.content.overlays.ButtonOverlayView;
import pl.evdedex.dziecko.google.play.content.overlays.CrossfadeOverlayView;
import pl.evdedex.dziecko.google.play.content.overlays.CustomVideoControls;
import pl.evdedex.dziecko.google.play.content.overlays.CustomVideoView;
import pl.evdedex.dziecko.google.play.content.overlays.FullscreenCustomVideoControls;
import pl.evdedex.dziecko.google.play.content.overlays.FullscreenVideoActivity;
import pl.evdedex.dziecko.google.play.content.overlays.ImageOverlayView;
import pl.evdedex.dziecko.google.play.content.overlays.ImagePanOverlayView;
import pl.evdedex.dziecko.google.play.content.overlays.ImageSequenceOverlayView;
import pl.evdedex.dziecko.google.play.content.overlays.MultiStateOverlayView;
import pl.evdedex.dziecko.google.play.content.overlays.ScrollableFrameOverlayView;
import pl.evdedex.dziecko.google.play.content.overlays.SlideshowAnimator;
import pl.evdedex.dziecko.google.play.content.overlays.VideoOverlayView;
import pl.evdedex.dziecko.google.play.content.overlays.binding.OverlayActionTasks;
import pl.evdedex.dziecko.google.play.content.overlays.binding.OverlayBindingActionService;
import pl.evdedex.dziecko.google.play.content.overlays.web.WebOverlayView;
import pl.evdedex.dziecko.google.play.distribution.DistributionService;
import pl.evdedex.dziecko.google.play.entitlement.DirectEntitlementParser;
import pl.evdedex.dziecko.google.play.entitlement.DirectEntitlementService;
import pl.evdedex.dziecko.google.play.entitlement.EntitlementService;
import pl.evdedex.dziecko.google.play.entitlement.EntitlementXmlParser;
import pl.evdedex.dziecko.google.play.foliomodel.parser.FolioXmlReader;
import pl.evdedex.dziecko.google.play.folioview.FolioActivity;
import pl.evdedex.dziecko.google.play.folioview.controller.ArticleContentViewController;
import pl.evdedex.dziecko.google.play.folioview.controller.ArticleViewController;
import pl.evdedex.dziecko.google.play.folioview.controller.FolioViewController;
import pl.evdedex.dziecko.google.play.folioview.controller.FolioViewUtils;
import pl.evdedex.dziecko.google.play.folioview.controller.NavigationController;
import pl.evdedex.dziecko.google.play.folioview.controller.ViewControllerFactory;
import pl.evdedex.dziecko.google.play.folioview.model.ContentViewModel;
import pl.evdedex.dziecko.google.play.folioview.model.FolioViewModel;
import pl.evdedex.dziecko.google.play.folioview.model.VideoOverlayViewModel;
import pl.evdedex.dziecko.google.play.folioview.toc.TocListAdapter;
import pl.evdedex.dziecko.google.play.folioview.toc.TocListItemView;
import pl.evdedex.dziecko.google.play.folioview.toc.TocListView;
import pl.evdedex.dziecko.google.play.folioview.view.ArticleInfoView;
import pl.evdedex.dziecko.google.play.folioview.view.ScrollView2D;
import pl.evdedex.dziecko.google.play.image.BitmapFactory;
import pl.evdedex.dziecko.google.play.image.BitmapPool;
import pl.evdedex.dziecko.google.play.jsapi.AnalyticsApi;
import pl.evdedex.dziecko.google.play.jsapi.ConfigurationApi;
import pl.evdedex.dziecko.google.play.jsapi.DeviceApi;
import pl.evdedex.dziecko.google.play.jsapi.DialogApi;
import pl.evdedex.dziecko.google.play.jsapi.FolioDataApi;
import pl.evdedex.dziecko.google.play.jsapi.JsApiMediator;
import pl.evdedex.dziecko.google.play.jsapi.LibraryApi;
import pl.evdedex.dziecko.google.play.jsapi.LibraryApiMediator;
import pl.evdedex.dziecko.google.play.jsapi.ReadingApi;
import pl.evdedex.dziecko.google.play.jsapi.ReadingApiMediator;
import pl.evdedex.dziecko.google.play.jsapi.SettingsApi;
import pl.evdedex.dziecko.google.play.jsapi.TransactionApi;
import pl.evdedex.dziecko.google.play.library.CoverGridView;
import pl.evdedex.dziecko.google.play.library.CoverView;
import pl.evdedex.dziecko.google.play.library.EntitlementBannerView;
import pl.evdedex.dziecko.google.play.library.FolioOpenController;
import pl.evdedex.dziecko.google.play.library.HtmlLibraryView;
import pl.evdedex.dziecko.google.play.library.PreviewCachingStrategyFactory;
import pl.evdedex.dziecko.google.play.library.model.LibraryModel;
import pl.evdedex.dziecko.google.play.library.model.LibraryViewModel;
import pl.evdedex.dziecko.google.play.library.operation.ArticleParse;
import pl.evdedex.dziecko.google.play.library.operation.BaseFolioDownload;
import pl.evdedex.dziecko.google.play.library.operation.BaseSectionDownload;
import pl.evdedex.dziecko.google.play.library.operation.DownloadManager;
import pl.evdedex.dziecko.google.play.library.operation.FolioArchive;
import pl.evdedex.dziecko.google.play.library.operation.FolioDownload;
import pl.evdedex.dziecko.google.play.library.operation.FolioParse;
import pl.evdedex.dziecko.google.play.library.operation.FolioPurchase;
import pl.evdedex.dziecko.google.play.library.operation.FolioUpdate;
import pl.evdedex.dziecko.google.play.library.operation.GetFolioInfo;
import pl.evdedex.dziecko.google.play.library.operation.LibraryUpdate;
import pl.evdedex.dziecko.google.play.library.operation.LoadPreview;
import pl.evdedex.dziecko.google.play.library.operation.OperationFactory;
import pl.evdedex.dziecko.google.play.library.operation.OperationManager;
import pl.evdedex.dziecko.google.play.library.operation.PartDownload;
import pl.evdedex.dziecko.google.play.library.operation.PersistenceUtils;
import pl.evdedex.dziecko.google.play.library.operation.RegisterReceipt;
import pl.evdedex.dziecko.google.play.library.operation.SectionDownload;
import pl.evdedex.dziecko.google.play.library.operation.SectionUpdate;
import pl.evdedex.dziecko.google.play.library.operation.SignIn;
import pl.evdedex.dziecko.google.play.library.operation.SignOut;
import pl.evdedex.dziecko.google.play.library.operation.StackDownloadManager;
import pl.evdedex.dziecko.google.play.library.operation.Subscribe;
import pl.evdedex.dziecko.google.play.library.operation.ViewFolio;
import pl.evdedex.dziecko.google.play.library.preview.FolioPreviewProvider;
import pl.evdedex.dziecko.google.play.library.preview.FolioPreviewProviderDependencyFactory;
import pl.evdedex.dziecko.google.play.library.settings.SettingsActivity;
import pl.evdedex.dziecko.google.play.library.settings.SettingsFragment;
import pl.evdedex.dziecko.google.play.library.settings.StorageSelectorFragment;
import pl.evdedex.dziecko.google.play.logging.LoggingService;
import pl.evdedex.dziecko.google.play.model.Article;
import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.model.FolioFactory;
import pl.evdedex.dziecko.google.play.model.OtherFolioPart;
import pl.evdedex.dziecko.google.play.model.Section;
import pl.evdedex.dziecko.google.play.model.Subscription;
import pl.evdedex.dziecko.google.play.net.HttpUrlConnectionFactory;
import pl.evdedex.dziecko.google.play.pdf.MuPdfLibrary;
import pl.evdedex.dziecko.google.play.pdf.PdfManager;
import pl.evdedex.dziecko.google.play.persistence.ApplicationOpenHelper;
import pl.evdedex.dziecko.google.play.persistence.ModelObjectCache;
import pl.evdedex.dziecko.google.play.persistence.PersistenceManager;
import pl.evdedex.dziecko.google.play.persistence.UpgradeHelper;
import pl.evdedex.dziecko.google.play.placeholder.SdcardBrowserActivity;
import pl.evdedex.dziecko.google.play.purchasing.PurchasingServiceFactory;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;
import pl.evdedex.dziecko.google.play.signal.collection.SignalingArrayList;
import pl.evdedex.dziecko.google.play.signal.collection.SignalingHashMap;
import pl.evdedex.dziecko.google.play.utils.ActivityLifecycleService;
import pl.evdedex.dziecko.google.play.utils.AlertUtils;
import pl.evdedex.dziecko.google.play.utils.BitmapUtils;
import pl.evdedex.dziecko.google.play.utils.DeviceUtils;
import pl.evdedex.dziecko.google.play.utils.ExternalIntentHandler;
import pl.evdedex.dziecko.google.play.utils.FileUtils;
import pl.evdedex.dziecko.google.play.utils.FolioDescriptorUtils;
import pl.evdedex.dziecko.google.play.utils.HttpUtils;
import pl.evdedex.dziecko.google.play.utils.JsonUtils;
import pl.evdedex.dziecko.google.play.utils.MediaUtils;
import pl.evdedex.dziecko.google.play.utils.NetworkUtils;
import pl.evdedex.dziecko.google.play.utils.NotificationHelper;
import pl.evdedex.dziecko.google.play.utils.PreferencesService;
import pl.evdedex.dziecko.google.play.utils.RenditionUtils;
import pl.evdedex.dziecko.google.play.utils.SharedPreferencesFactory;
import pl.evdedex.dziecko.google.play.utils.StorageLocation;
import pl.evdedex.dziecko.google.play.utils.StorageLocationFactory;
import pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor;
import pl.evdedex.dziecko.google.play.utils.concurrent.ThreadUtils;
import pl.evdedex.dziecko.google.play.utils.factories.ScrollerFactory;
import pl.evdedex.dziecko.google.play.utils.factories.StreamFactory;
import pl.evdedex.dziecko.google.play.utils.factories.ViewFactory;
import pl.evdedex.dziecko.google.play.web.WebViewUtils;
import pl.evdedex.dziecko.google.play.webview.DpsAbstractWebView;
import pl.evdedex.dziecko.google.play.webview.DpsWebViewClient;
import pl.evdedex.dziecko.google.play.webview.DpsWebViewGestureListener;
import pl.evdedex.dziecko.google.play.webview.DpsWebViewJavascriptInterface;
import pl.evdedex.dziecko.google.play.webview.InAppBrowserFragment;
import pl.evdedex.dziecko.google.play.webview.JavascriptEventToViewerGesture;

/**
 * library = true keeps unused provider methods from being reported. The complete flag keeps its
 * default, so every dependency must be resolvable within this graph. Each class in injects appears
 * in the adapter as a members/ key, and staticInjections becomes the adapter's STATIC_INJECTIONS.
 */
@Module(
		injects = {
			ActivityLifecycleService.class,
			AlertUtils.class,
			AnalyticsAppStartCloseMonitor.class,
			AnalyticsApi.class,
			AnalyticsFolioController.class,
			AnalyticsOverlayTrackingMonitor.class,
			ApplicationOpenHelper.class,
			Article.class,
			ArticleContentViewController.class,
			ArticleInfoView.class,
			ArticleParse.class,
			ArticleViewController.class,
			AssetView.class,
			AuthenticationFragment.class,
			AuthenticationHandler.class,
			AuthenticationHandlerFactory.class,
			AuthProgressDialogFactory.class,
			BackgroundAudioService.class,
			BackgroundExecutor.class,
			BitmapFactory.class,
			BitmapPool.class,
			BitmapUtils.class,
			ButtonOverlayView.class,
			SettingsService.class,
			ContentFactory.class,
			ContentLifecycleDelegateFactory.class,
			ContentViewModel.class,
			CoverGridView.class,
			CoverView.class,
			CrossfadeOverlayView.class,
			CrossfadeView.class,
			CustomVideoControls.class,
			CustomVideoView.class,
			DeviceApi.class,
			ConfigurationApi.class,
			DeviceUtils.class,
			DialogApi.class,
			DirectEntitlementParser.class,
			DirectEntitlementService.class,
			DistributionService.class,
			DpsAbstractWebView.class,
			DpsWebViewClient.class,
			DpsWebViewGestureListener.class,
			DpsWebViewJavascriptInterface.class,
			EntitlementBannerView.class,
			EntitlementService.class,
			EntitlementXmlParser.class,
			ExternalIntentHandler.class,
			FileUtils.class,
			Folio.class,
			FolioActivity.class,
			FolioArchive.class,
			FolioDescriptorUtils.class,
			FolioFactory.class,
			FolioDataApi.class,
			FolioDownload.class,
			FolioOpenController.class,
			FolioParse.class,
			FolioPreviewProvider.class,
			FolioPreviewProviderDependencyFactory.class,
			FolioPurchase.class,
			FolioUpdate.class,
			FolioViewController.class,
			FolioViewModel.class,
			FolioViewUtils.class,
			FolioXmlReader.class,
			GetFolioInfo.class,
			FullscreenCustomVideoControls.class,
			FullscreenVideoActivity.class,
			HtmlLibraryFragment.class,
			HtmlLibraryView.class,
			HtmlAssetView.class,
			HttpUrlConnectionFactory.class,
			HttpUtils.class,
			ImageOverlayView.class,
			ImagePanOverlayView.class,
			ImageSequenceOverlayView.class,
			JavascriptEventToViewerGesture.class,
			JsApiMediator.class,
			JsonUtils.class,
			LibraryActivity.class,
			LibraryApi.class,
			LibraryApiMediator.class,
			LibraryModel.class,
			LibraryUpdate.class,
			LibraryViewModel.class,
			LoadPreview.class,
			LoggingService.class,
			MediaPlaybackManager.class,
			MediaUtils.class,
			MemoryManager.class,
			ModelObjectCache.class,
			MultiStateOverlayView.class,
			NativeLibraryFragment.class,
			NavigationController.class,
			NetworkUtils.class,
			NotificationHelper.class,
			OmnitureTracker.class,
			OperationFactory.class,
			OperationManager.class,
			OtherFolioPart.class,
			OverlayActionTasks.OpenLinkActionTask.class,
			OverlayActionTasks.ParallelActionTask.class,
			OverlayBindingActionService.class,
			OverlayStartTracker.class,
			OverlayTracker.class,
			PartDownload.class,
			PdfManager.class,
			PersistenceManager.class,
			PersistenceUtils.class,
			PreviewCachingStrategyFactory.class,
			PreferencesService.class,
			PurchasingServiceFactory.class,
			ReadingApi.class,
			ReadingApiMediator.class,
			RegisterReceipt.class,
			RendererFactory.class,
			RenditionUtils.class,
			ScrollableFrameOverlayView.class,
			ScrollerFactory.class,
			ScrollView2D.class,
			SdcardBrowserActivity.class,
			ViewerSdkService.SdkBinder.class,
			Section.class,
			SectionDownload.class,
			SectionUpdate.class,
			SettingsActivity.class,
			SettingsApi.class,
			SettingsFragment.class,
			SharedPreferencesFactory.class,
			SignalFactory.class,
			SignIn.class,
			SignOut.class,
			StorageLocation.class,
			StorageLocationFactory.class,
			StorageSelectorFragment.class,
			StorageUtils.class,
			InAppBrowserFragment.class,
			SlideshowAnimator.class,
			StackDownloadManager.class,
			StreamFactory.class,
			Subscription.class,
			Subscribe.class,
			TransactionApi.class,
			ThreadUtils.class,
			TocListAdapter.class,
			TocListView.class,
			TocListItemView.class,
			TrackerService.class,
			TrackerServiceUtils.class,
			UpgradeHelper.class,
			VideoOverlayTracker.class,
			VideoOverlayView.class,
			VideoOverlayViewModel.class,
			ViewControllerFactory.class,
			ViewerSdkService.class,
			ViewFactory.class,
			ViewFolio.class,
			WebOverlayView.class,
			WebViewActivity.class,
			WebViewUtils.class
		},
		library = true,
		staticInjections = {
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
			ARApp.class
		}
	)
public class ApplicationModule {
	
	// Set only by the one-argument constructor. It is read by every provider except the
	// connectivity, animator set factory, image loader and executor ones.
	private MainApplication _app;
	
	// The constructor the graph needs for working providers, because it stores the application
	// that most methods read.
	public ApplicationModule(MainApplication app) {
		_app = app;
	}

	// Leaves _app null. The adapter's newModule uses this constructor, and providers that read
	// _app would then return null or throw a NullPointerException.
	public ApplicationModule() {}
	
	// provideApplication, provideMainApplication and provideContext all return this same stored
	// object, under three keys.
	@Provides Application provideApplication() {
		return _app;
	}
	
	@Provides MainApplication provideMainApplication() {
		return _app;
	}

	@Provides Context provideContext() {
		return _app;
	}

	// Gives injected classes access to the whole graph. The application must have created its
	// graph before this is called.
	@Provides ObjectGraph provideGraph() {
		return _app.getApplicationGraph();
	}

	// Takes the Resources from the application at each call, since this provider is not a
	// singleton.
	@Provides Resources provideResources() {
		return _app.getResources();
	}
	
	// ORMLite constructs the helper itself rather than Dagger, so its @Inject fields are filled
	// afterwards from the graph. @Singleton limits this to one call per graph.
	@Provides
	@Singleton
	ApplicationOpenHelper providesApplicationOpenHelper(
			Context appContext) {
		// Tells OpenHelperManager which helper class to instantiate. It is called before getHelper
		// so that the next call knows what to build.
		OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
		// Returns ORMLite's shared helper for this context and creates it on first use.
		ApplicationOpenHelper helper = OpenHelperManager
				.getHelper(appContext, ApplicationOpenHelper.class);
		// ApplicationOpenHelper is in the injects list, so the graph accepts this members
		// injection. This line is what fills the helper's @Inject fields.
		_app.getApplicationGraph().inject(helper);
		return helper;
	}

	@Provides
	@Singleton
	DownloadManager provideDownloadManager() {
		// StackDownloadManager receives the application directly rather than through the graph.
		return new StackDownloadManager(_app);
	}
	
	@Provides
	@Singleton
	AnimatorSetFactory provideAnimatorSetFactory() {
		return new AnimatorSetFactory();
	}
	
	@Provides
	@Singleton
	ConnectivityManager provideConnectivityManager() {
		// Uses the static application context instead of _app. The cast depends on
		// getSystemService returning a ConnectivityManager for CONNECTIVITY_SERVICE.
		return (ConnectivityManager) MainApplication.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	@Provides
	@Singleton
	AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) {
		// Chosen when first requested: if isAdobeContentViewer is true, the DistributionService
		// from the graph is returned; if false, the EntitlementService. Both come from the graph's
		// get(), so the graph supplies their own dependencies.
		return settingsService.isAdobeContentViewer() ?
				_app.getApplicationGraph().get(DistributionService.class) :
				_app.getApplicationGraph().get(EntitlementService.class);
	}
	
	@Provides @Singleton 
	ImageLoader provideImageLoader() {
		// Uses the static application context, as the connectivity provider does, rather than
		// _app.
		Context context = MainApplication.getAppContext();
		// By default, images are cached on disk but not in memory, so repeated displays read from
		// the disk cache.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheOnDisc(true)
			.cacheInMemory(false)
			.build();
	
		// Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below normal priority.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.defaultDisplayImageOptions(options)
			.discCache(new UnlimitedDiscCache(
					StorageUtils.getIndividualCacheDirectory(context), 
					new Md5FileNameGenerator() {
						// Overrides the file-name generator so that URIs differing only after the
						// first '?' share one cached file.
						@Override
						public String generate(String imageUri) {
							// cache key ignores the query string
							int queryStart = imageUri.indexOf("?");
							// For example, "img/a.png?v=2" hashes only "img/a.png", just as
							// "img/a.png?v=3" does, so both map to one file. A URI with no '?'
							// gets -1 from indexOf and is hashed whole.
							return super.generate(queryStart >= 0 ? imageUri.substring(0, queryStart) : imageUri);
						}
					}))
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.build();

		// Configures the process-wide ImageLoader instance. The @Singleton binding keeps this init
		// to one call per graph.
		ImageLoader.getInstance().init(config);
		
		// Returns the global instance, so code that calls ImageLoader.getInstance() directly
		// shares the same configuration.
		return ImageLoader.getInstance();
	}
	
	@Provides @Singleton
	ScheduledExecutorService provideScheduledExecutor() {
		// Six core threads, built by ThreadUtils' named factory under the label
		// "ScheduledExecutor".
		return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
	}
}
