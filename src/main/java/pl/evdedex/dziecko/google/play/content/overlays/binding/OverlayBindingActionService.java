/*
 * Registry of overlay views, grouped by article and then by overlay id, plus a way to run the
 * actions bound to overlay events. The map methods are synchronized because registration and
 * lookup can come from different threads. executeAction builds a task with OverlayActionTasks,
 * passing this service so the task can find target overlays through getOverlayById, and runs it on
 * the background executor.
 */
package pl.evdedex.dziecko.google.play.content.overlays.binding;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.content.overlays.IOverlayView;
import pl.evdedex.dziecko.google.play.foliomodel.BaseOverlayAction;
import pl.evdedex.dziecko.google.play.foliomodel.OnEventOverlayBinding;
import pl.evdedex.dziecko.google.play.model.Article;
import pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor;

/**
 * Knows each article's overlays by id and runs the actions bound to overlay events.
 */
@Singleton
public class OverlayBindingActionService {

	private final BackgroundExecutor _backgroundExecutor;
	/**
	 * The outer key is the Article, by its equals and hashCode. No method here removes entries, so
	 * views stay referenced after registration.
	 */
	private final Map<Article, Map<String, View>> _overlays = new HashMap<Article, Map<String, View>>();

	@Inject
	public OverlayBindingActionService(BackgroundExecutor backgroundExecutor) {
		_backgroundExecutor = backgroundExecutor;
	}

	/**
	 * Makes the overlay a target that actions of the article can name by id.
	 */
	public synchronized void registerOverlay(Article article, String overlayId, View overlay) {
		// The inner map is created lazily on the first overlay of each article.
		Map<String, View> overlays = _overlays.get(article);
		if (overlays == null) {
			overlays = new HashMap<String, View>();
			_overlays.put(article, overlays);
		}
		// A second registration with the same id replaces the earlier view.
		overlays.put(overlayId, overlay);
	}

	public synchronized View getOverlayById(Article article, String overlayId) {
		Map<String, View> overlays = _overlays.get(article);
		// Null for an unknown article or an unknown id alike.
		return overlays == null ? null : overlays.get(overlayId);
	}

	/**
	 * Runs, in the background, the action bound to an event of the sender's overlay.
	 */
	public void executeAction(BaseOverlayAction action, IOverlayView sender, String overlayId, OnEventOverlayBinding.Type event) {
		// A null task means the action produced nothing to run, and the call does nothing.
		Runnable task = OverlayActionTasks.createTaskForAction(action, sender, overlayId, event, this);
		if (task != null) {
			_backgroundExecutor.execute(task);
		}
	}
}
