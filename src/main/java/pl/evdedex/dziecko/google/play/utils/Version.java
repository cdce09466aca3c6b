/*
 * Parses and orders dotted version strings. fromString fills three numeric parts and records
 * whether a third was written, so toString repeats the same shape.
 */
package pl.evdedex.dziecko.google.play.utils;

/**
 * A dotted version such as "1.2" or "1.2.3", compared part by part.
 */
public class Version implements Comparable<Version> {

	private final int _major;
	private final int _minor;
	private final int _revision;
	/**
	 * Used only by toString; compareTo ignores it, so "1.2" and "1.2.0" compare equal.
	 */
	private final boolean _hasRevision;

	public Version(int major, int minor) {
		this(major, minor, 0, false);
	}

	private Version(int major, int minor, int revision, boolean hasRevision) {
		_major = major;
		_minor = minor;
		_revision = revision;
		_hasRevision = hasRevision;
	}

	/**
	 * Reads "1.2" or "1.2.3". A missing part, or a part that is not a number, counts as 0.
	 */
	public static Version fromString(String version) {
		// Example: " 1.2.3 " trims to "1.2.3" and splits into three parts. For "1.x", "x" fails to
		// parse and the result is 1.0.
		String[] parts = version.trim().split("\\.");
		return new Version(part(parts, 0), part(parts, 1), part(parts, 2), parts.length > 2);
	}

	private static int part(String[] parts, int index) {
		try {
			// An empty part, as in "1..2", fails to parse and counts as 0.
			return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public int compareTo(Version other) {
		// Integer.compare avoids the overflow that subtracting the parts could cause.
		int comparison = Integer.compare(_major, other._major);
		if (comparison == 0) {
			comparison = Integer.compare(_minor, other._minor);
		}
		if (comparison == 0) {
			comparison = Integer.compare(_revision, other._revision);
		}
		return comparison;
	}

	@Override
	public String toString() {
		// Example: fromString("1.2") and new Version(1, 2) print "1.2"; fromString("1.2.0") prints
		// "1.2.0".
		return _major + "." + _minor + (_hasRevision ? "." + _revision : "");
	}
}
