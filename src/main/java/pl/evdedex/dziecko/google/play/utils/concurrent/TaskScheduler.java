package pl.evdedex.dziecko.google.play.utils.concurrent;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

/**
 * Runs a set of {@link Runnable}s on an {@link Executor}.
 * The size of the task queue and number of tasks that run simultaneously can be set.
 * This class adds pend/cancel functionality on top of a normal {@link Executor}.
 * This is thread safe.
 */
public class TaskScheduler {
  private final Executor _executor;
  private final Set<Runnable> _runningTasks = new LinkedHashSet<Runnable>();
  private final BlockingQueue<Runnable> _queue;
  private final int _maxSimultaneousTasks;
  private boolean _isPaused = false;
  private Map<Runnable, ListenableFuture<Void>> _taskToWrapper = new LinkedHashMap<Runnable, ListenableFuture<Void>>();

  /**
   * maxSimultaneousTasks must be at least 1, or no task could ever start.
   */
  TaskScheduler(Executor executor, BlockingQueue<Runnable> queue, int maxSimultaneousTasks) {
    if (maxSimultaneousTasks < 1) {
      throw new IllegalArgumentException("Must be able to run at least 1 task!");
    }
    _executor = executor;
    _queue = queue;
    _maxSimultaneousTasks = maxSimultaneousTasks;
  }

  /**
   * Run a task either now or later in the future.
   * A task could be in the future if: 
   * a) The number of running tasks is maxxed out 
   * b) The scheduler is currently paused.
   * If there is no capacity to run the task now, it is added to the queue.
   */
  public synchronized void schedule(Runnable r) {
    // The map and running set are filled before execute. An executor that runs inline fires the
    // completion listener inside execute, and that listener must find them to remove.
    if (hasCapacityToRun() && !_isPaused) {
      ListenableFutureTask<Void> wrapped = wrap(r);
      _taskToWrapper.put(r, wrapped);
      _runningTasks.add(r);
      _executor.execute(wrapped);
    } else {
      // If the queue is bounded and full, add throws IllegalStateException.
      _queue.add(r);
    }
  }

  /** Run the next thing in the queue. Does nothing if the scheduler is not paused. */
  public synchronized void resume() {
    if (_isPaused) {
      _isPaused = false;
      runNextTask();
    }
  }

  /**
   * Pause the running tasks. Does not pause tasks that are already running.
   * Does pause all queued tasks. Adding things still works.
   */
  public synchronized void pause() {
    // Running tasks finish, but their completion starts nothing queued until resume, because
    // runNextTask checks this flag.
    _isPaused = true;
  }

  public synchronized boolean isPaused() {
    return _isPaused;
  }

  /**
   * Cancels a specific task, whether it is running or still queued.
   */
  public synchronized void cancel(Runnable r) {
    ListenableFuture<Void> f = _taskToWrapper.get(r);
    if (f != null) {
      f.cancel(true);
    } else {
      _queue.remove(r);
    }
  }

  /**
   * Cancels all running and enqueued tasks. 
   */
  public synchronized void cancelAll() {
    // Clears the queue first: cancelling fires the completion listener on this thread, which would
    // otherwise start the next queued task.
    _queue.clear();

    ListenableFuture<Void> wrapper;
    for (Iterator<Runnable> iterator = _runningTasks.iterator(); iterator.hasNext();) {
      wrapper = _taskToWrapper.get(iterator.next());
      // Removed before cancel so the listener's own removal does not change the set mid-iteration.
      iterator.remove();
      wrapper.cancel(true);
    }
  }

  /** Return a copy of all the currently running tasks. */
  synchronized Set<Runnable> getRunningTasks() {
    // A copy, so callers can iterate without holding the lock.
    return new LinkedHashSet<Runnable>(_runningTasks);
  }

  /** Return boolean indicating whether we can start running more tasks. */
  synchronized boolean hasCapacityToRun() {
    // E.g. with a limit of 2 and two running, this is false and new tasks are queued.
    return _runningTasks.size() < _maxSimultaneousTasks;
  }

  ////// TASK LIFECYCLE //////

  /**
   * Invoked when a task is complete.
   * Starts the next task.
   */
  private synchronized void onTaskComplete(Runnable r) {
    _taskToWrapper.remove(r);
    _runningTasks.remove(r);
    runNextTask();
  }

  /**
   * Wraps a task so we can set up a callback for when it is finished.
   */
  private synchronized ListenableFutureTask<Void> wrap(final Runnable r) {
    // The listener fires on completion, failure or cancellation, so the slot is freed in each
    // case.
    ListenableFutureTask<Void> wrapped = ListenableFutureTask.create(r, null);
    wrapped.addListener(new Runnable() {
      @Override
      public void run() {
        onTaskComplete(r);
      }
    }, MoreExecutors.directExecutor());
    return wrapped;
  }

  /** Start next task if there is one. */
  private synchronized void runNextTask() {
    if (!_isPaused) {
      Runnable r = _queue.poll();
      if (r != null) {
        schedule(r);
      }
    }
  }
}
