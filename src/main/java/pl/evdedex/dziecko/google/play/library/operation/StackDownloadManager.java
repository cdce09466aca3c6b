/*
 * DownloadManager that keeps monitored downloads on a locked deque with the newest at the front.
 * monitor pushes a download and drops it once its removed signal fires. The two cancel methods
 * choose downloads under the lock and cancel them after releasing it, and a canceled download
 * stays on the stack until its removal.
 */
package pl.evdedex.dziecko.google.play.library.operation;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.signal.Signal;

/**
 * Keeps the monitored downloads on a stack, newest on top. A download leaves the stack when it
 * leaves the current operations.
 */
public class StackDownloadManager implements DownloadManager {

	private final Deque<BaseFolioDownload<?>> _stack = new ArrayDeque<BaseFolioDownload<?>>();

	/**
	 * The application argument is not used.
	 */
	public StackDownloadManager(MainApplication app) {
	}

	@Override
	public void monitor(final BaseFolioDownload<?> op) {
		synchronized (_stack) {
			_stack.push(op);
		}
		dropWhenRemoved(op);
	}

	private <T extends FolioDownloadProgress> void dropWhenRemoved(final BaseFolioDownload<T> op) {
		op.getRemovedSignal().addOnce(new Signal.Handler<Operation<T>>() {
			@Override
			public void onDispatch(Operation<T> data) {
				synchronized (_stack) {
					_stack.remove(op);
				}
			}
		});
	}

	@Override
	public void clearDownloadQueueExceptTop() {
		List<BaseFolioDownload<?>> canceled;
		synchronized (_stack) {
			// The deque's iteration starts at the top, so index 0 is the newest: after pushing A,
			// B and C the copy is [C, B, A], C is kept and B and A are canceled; an empty stack
			// cancels nothing.
			canceled = new ArrayList<BaseFolioDownload<?>>(_stack);
			if (!canceled.isEmpty()) {
				canceled.remove(0);
			}
		}
		for (BaseFolioDownload<?> op : canceled) {
			op.cancel();
		}
	}

	@Override
	public void informOfArchive(Folio folio) {
		List<BaseFolioDownload<?>> canceled = new ArrayList<BaseFolioDownload<?>>();
		synchronized (_stack) {
			for (BaseFolioDownload<?> op : _stack) {
				// Matches each download's owner to the folio by identity.
				if (op.getOwner() == folio) {
					canceled.add(op);
				}
			}
		}
		for (BaseFolioDownload<?> op : canceled) {
			op.cancel();
		}
	}
}
