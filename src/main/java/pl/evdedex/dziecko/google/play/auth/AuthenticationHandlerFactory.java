package pl.evdedex.dziecko.google.play.auth;

// Named by ApplicationModule's injection lists.
public class AuthenticationHandlerFactory {
}
