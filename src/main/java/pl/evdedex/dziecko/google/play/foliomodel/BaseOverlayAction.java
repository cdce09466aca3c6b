package pl.evdedex.dziecko.google.play.foliomodel;

/**
 * Something an overlay does when one of its events happens.
 */
public class BaseOverlayAction {
}
