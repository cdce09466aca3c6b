package pl.evdedex.dziecko.google.play.entitlement;

// Named by ApplicationModule's injection lists.
public class DirectEntitlementParser {
}
