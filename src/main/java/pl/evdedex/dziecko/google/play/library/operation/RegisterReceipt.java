package pl.evdedex.dziecko.google.play.library.operation;

// Named by ApplicationModule's injection lists.
public class RegisterReceipt {
}
