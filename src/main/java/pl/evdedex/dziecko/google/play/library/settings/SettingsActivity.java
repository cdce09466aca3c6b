package pl.evdedex.dziecko.google.play.library.settings;

// Named by ApplicationModule's injection lists.
public class SettingsActivity {
}
