/*
 * Keeps the sorted, filtered list of folios shown in the library and signals when it changes. The
 * constructor subscribes to LibraryModel changes and to newly added operations. When the model
 * reports a new LibraryUpdate or SignOut as its state-changing operation, that operation's
 * work-done signal triggers updateDisplayableFoliosAsync, which runs updateDisplayableFolios on
 * the background executor. That method copies the model's folios, drops those failing the
 * visibility rules or the text filter, sorts them with _folioComparator, and dispatches the
 * changed signal only if the result differs from the previous list. The filter string is shared
 * state guarded by the object's monitor.
 */
package pl.evdedex.dziecko.google.play.library.model;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.configuration.SettingsService;
import pl.evdedex.dziecko.google.play.library.operation.FolioArchive;
import pl.evdedex.dziecko.google.play.library.operation.FolioDownload;
import pl.evdedex.dziecko.google.play.library.operation.FolioDownloadProgress;
import pl.evdedex.dziecko.google.play.library.operation.LibraryUpdate;
import pl.evdedex.dziecko.google.play.library.operation.Operation;
import pl.evdedex.dziecko.google.play.library.operation.OperationManager;
import pl.evdedex.dziecko.google.play.library.operation.SignOut;
import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.model.PropertyChange;
import pl.evdedex.dziecko.google.play.signal.Signal;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;
import pl.evdedex.dziecko.google.play.utils.RenditionUtils;
import pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor;

/**
 * This is the center point of whole library view.
 */
@Singleton
public class LibraryViewModel {

	@Inject BackgroundExecutor _executor;
	/**
	 * The handlers and updateDisplayableFolios read this field, while the constructor subscribes
	 * to the LibraryModel passed in as its argument.
	 */
	@Inject LibraryModel _libraryModel;
	@Inject OperationManager _operationManager;
	@Inject RenditionUtils _renditionUtils;
	@Inject SettingsService _settingsService;

	/**
	 * Stays null until the first updateDisplayableFolios call, so getDisplayableFolios can return
	 * null.
	 */
	private List<Folio> _displayableFolios = null;
	private String _filterConstraint = null;
	private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
		@Override
		public void onDispatch(final List<PropertyChange<LibraryModel>> data) {

			// This allows the UI to update after operations have been completed.
			for (final PropertyChange<LibraryModel> change : data) {
				// Only a change of the current state-changing operation matters here; other
				// property changes in the same batch are ignored.
				if (change.getPropertyName().equals("currentStateChangingOperation")) {
					final Operation op = _libraryModel.getCurrentStateChangingOperation();
					if ((op instanceof LibraryUpdate) || (op instanceof SignOut)) {
						// Attaching through addOnce to the operation's work-done signal makes the
						// refresh follow the end of the update or sign-out rather than its start.
						op.getWorkDoneSignal().addOnce(_updateDoneHandler);
					}
				}
			}
		}
	};

	private final Signal.Handler<Operation<Void>> _updateDoneHandler = new Signal.Handler<Operation<Void>>() {
		@Override
		public void onDispatch(final Operation<Void> sender) {
			// A failed update or sign-out leaves the displayed list as it is.
			if (sender.getThrowable() != null) {
				return;
			}
			updateDisplayableFoliosAsync();
		}
	};

	private final Signal.Handler<Operation<FolioDownloadProgress>> _folioDownloadDoneHandler = new Signal.Handler<Operation<FolioDownloadProgress>>() {
		@Override
		public void onDispatch(final Operation<FolioDownloadProgress> data) {
		}
	};

	private final Signal.Handler<Operation<Void>> _folioArchiveDoneHandler = new Signal.Handler<Operation<Void>>() {
		@Override
		public void onDispatch(final Operation<Void> data) {
		}
	};

	private final Signal.Handler<List<Operation<?>>> _operationAddedHandler = new Signal.Handler<List<Operation<?>>>() {
		@Override
		public void onDispatch(final List<Operation<?>> data) {
			// Only the first operation in the dispatched list is examined. The raw cast lets any
			// operation type reach the instanceof checks below.
			@SuppressWarnings({ "unchecked", "rawtypes" }) final Operation<FolioDownloadProgress> o = (Operation)data.get(0);
			if (o == null) {
				return;
			}
			if (o instanceof FolioDownload) {
				((FolioDownload)o).getRemovedSignal().add(_folioDownloadDoneHandler);
			} else if (o instanceof FolioArchive) {
				((FolioArchive)o).getRemovedSignal().add(_folioArchiveDoneHandler);
			}
		}
	};

	/**
	 * Folio comparator will sort folios descending, with newest first.
	 */
	public final Comparator<Folio> _folioComparator = new Comparator<Folio>() {
		// Sorts by date descending with undated folios first. Ties go by magazine title, then by
		// folio number, each compared case-insensitively and ascending with null first. Stage
		// folios come before other folios.
		@Override public int compare(final Folio lhs, final Folio rhs) {
			final Date lhsDate = lhs.getDate();
			final Date rhsDate = rhs.getDate();

			// Sorting by date, descending.

			int comparison;
			if ((lhsDate == null) && (rhsDate == null)) {
				comparison = 0;
			} else if (lhsDate == null) {
				// A null date on the left returns -1, which places undated folios ahead of all
				// dated ones.
				comparison = -1;
			} else if (rhsDate == null) {
				comparison = 1;
			} else {
				// Negating the natural order puts later dates first.
				comparison = -lhsDate.compareTo(rhsDate);
			}

			if (comparison == 0) {
				final String lhsTitle = lhs.getMagazineTitle();
				final String rhsTitle = rhs.getMagazineTitle();

				if ((lhsTitle == null) && (rhsTitle == null)) {
					comparison = 0;
				} else if (lhsTitle == null) {
					comparison = -1;
				} else if (rhsTitle == null) {
					comparison = 1;
				} else {
					comparison = lhsTitle.compareToIgnoreCase(rhsTitle);
				}

				if (comparison == 0) {
					final String lhsNo = lhs.getFolioNumber();
					final String rhsNo = rhs.getFolioNumber();

					if ((lhsNo == null) && (rhsNo == null)) {
						comparison = 0;
					} else if (lhsNo == null) {
						comparison = -1;
					} else if (rhsNo == null) {
						comparison = 1;
					} else {
						// The comparison is lexicographic, so folio numbers "10" and "2" sort with
						// "10" first.
						comparison = lhsNo.compareToIgnoreCase(rhsNo);
					}
				}

				// If ambiguous again, stage folios should come first.
				if (comparison == 0) {
					final Boolean thisStage = lhs.isStage();
					final Boolean thatStage = rhs.isStage();
					// Boolean orders false before true, and comparing rhs to lhs reverses that. If
					// lhs is a stage folio and rhs is not, false.compareTo(true) gives -1, so lhs
					// comes first.
					comparison = thatStage.compareTo(thisStage);
				}
			}

			return comparison;
		}
	};

	private final SignalFactory.SignalImpl<Void> _changedSignal;

	@Inject
	public LibraryViewModel(final SignalFactory signalFactory, final LibraryModel libraryModel) {
		// Injecting through the application graph here fills the @Inject fields before the next
		// lines use _operationManager.
		MainApplication.getApplication().getApplicationGraph().inject(this);

		// We need to know when a new operation has been added to the operation model.
		// We do this so we can update the UI at start and finish of an operation.

		_operationManager.getCurrentOperations().getAddSignal().add(_operationAddedHandler);
		_changedSignal = signalFactory.createSignal();
		libraryModel.getChangedSignal().add(_changeHandler);
	}

	public SignalFactory.SignalImpl<Void> getChangedSignal() {
		return _changedSignal;
	}

	// Update displayable folios from library model.
	// This triggers the changedSignal when the list has changed.

	public void updateDisplayableFoliosAsync() {
		// The list is rebuilt and the changed signal dispatched on the executor's thread, not the
		// caller's.
		_executor.execute(new Runnable() {
			@Override
			public void run() {
				updateDisplayableFolios();
			}
		});
	}

	public void updateDisplayableFolios() {
		// The filter is read once, so every folio in this pass is tested against the same value
		// even if setFilterConstraint runs meanwhile.
		final String filterConstraint = getFilterConstraint();
		// A fresh copy is filtered and sorted, so the removals below never touch the model's own
		// collection.
		final List<Folio> folios = new ArrayList<Folio>(_libraryModel.getFolios().values());

		for (final Iterator<Folio> i = folios.iterator(); i.hasNext();) {
			final Folio folio = i.next();

			// In the Adobe Content Viewer only free or viewable folios are shown.
			if (_settingsService.isAdobeContentViewer()) {
				// In this mode a folio stays only if it is free or viewable and also matches the
				// filter.
				if ((!folio.isFree() && !folio.isViewable()) || !folioMatchesConstraint(folio, filterConstraint)) {
					i.remove();
				}
			} else {
				// Keep folios that are viewable, being processed, free, or that have an entitlement type or price.
				if (folio.isViewable() || (folio.getCurrentStateChangingOperation() != null) || folio.isFree() || !Strings.isNullOrEmpty(folio.getEntitlementType())
						|| !Strings.isNullOrEmpty(folio.getPrice())) {
					if (!folioMatchesConstraint(folio, filterConstraint)) {
						i.remove();
					}
				} else {
					i.remove();
				}

			}
		}

		Collections.sort(folios, _folioComparator);

		boolean hasChanged;

		// List.equals compares element by element, so a different order or any unequal folio
		// counts as a change. On the first call _displayableFolios is null, so equals returns
		// false and the signal fires even for an empty list.
		if (folios.equals(_displayableFolios)) {
			hasChanged = false;
		} else {
			hasChanged = true;
			_displayableFolios = folios;
		}

		if (hasChanged) {
			// The signal carries no payload; listeners read the new list through
			// getDisplayableFolios.
			_changedSignal.dispatch(null);
		}
	}

	public List<Folio> getDisplayableFolios() {
		return _displayableFolios;
	}

	/**
	 * If Magazine Title, Folio Number or Product Id contains filterConstraint, return true,
	 * else return false.
	 */
	private boolean folioMatchesConstraint(final Folio folio, final CharSequence filterConstraint) {
		boolean add = true;
		// A null or empty filter matches every folio.
		if (filterConstraint != null && filterConstraint.length() != 0) {
			// Both sides are upper-cased, so the test is a case-insensitive substring search: the
			// filter "ab" matches the title "Fabric". A null title, number or product id never
			// matches.
			final String filterString = filterConstraint.toString().toUpperCase();
			if ((folio.getMagazineTitle() == null || !folio.getMagazineTitle().toUpperCase().contains(filterString))
					&& (folio.getFolioNumber() == null || !folio.getFolioNumber().toUpperCase().contains(filterString))
					&& (folio.getProductId() == null || !folio.getProductId().toUpperCase().contains(filterString))) {
				add = false;
			}
		}

		return add;
	}

	/**
	 * Setting the filter does not refresh the list; the new value takes effect on the next
	 * updateDisplayableFolios call.
	 */
	public synchronized void setFilterConstraint(final String filterConstraint) {
		_filterConstraint = filterConstraint;
	}

	public synchronized String getFilterConstraint() {
		return _filterConstraint;
	}
}
