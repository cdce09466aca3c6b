/*
 * A singleton that builds File objects for injected callers; building a File does not touch the
 * filesystem.
 */
package pl.evdedex.dziecko.google.play.utils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileUtils {

	@Inject
	public FileUtils() {
	}

	public File createFile(String path) {
		return new File(path);
	}

	/**
	 * For example /data/folio and "HTMLResources" give /data/folio/HTMLResources.
	 */
	public File appendPathToFile(File file, String path) {
		return new File(file, path);
	}
}
