package pl.evdedex.dziecko.google.play.placeholder;

// Named by ApplicationModule's injection lists.
public class SdcardBrowserActivity {
}
