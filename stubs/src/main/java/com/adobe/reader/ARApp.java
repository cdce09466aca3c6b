// Stand-in for the PDF reader library's application class, which no registry serves. It only
// takes the static injection that ApplicationModule lists for it.
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public class ARApp {
	@Inject static Context _context;
}
