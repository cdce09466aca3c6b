package pl.evdedex.dziecko.google.play.utils.concurrent;

/**
 * Indicates that a method was called on a wrong thread.
 */
public class CalledFromWrongThreadException extends RuntimeException {
  private static final long serialVersionUID = -2198043386254966905L;

  /**
   * Unchecked, so methods that throw it need not declare it.
   */
  public CalledFromWrongThreadException(String msg) {
    super(msg);
  }
}
