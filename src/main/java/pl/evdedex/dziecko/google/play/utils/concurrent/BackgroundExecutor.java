package pl.evdedex.dziecko.google.play.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides access to a single {@link Executor} for logic that should be run in the background.
 */
@Singleton
public class BackgroundExecutor implements Executor {
  private Executor _instance;

  /**
   * One shared pool: idle threads are reused and new ones are created whenever all are busy, with
   * no upper limit.
   */
  @Inject
  public BackgroundExecutor() {
    _instance = Executors.newCachedThreadPool(ThreadUtils.getNamedThreadFactory("BackgroundExecutor"));
  }
  
  @Override
  public void execute(Runnable command) {
    _instance.execute(command);
  }
}
