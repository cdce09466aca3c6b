package pl.evdedex.dziecko.google.play.library.preview;

// Named by ApplicationModule's injection lists.
public class FolioPreviewProviderDependencyFactory {
}
