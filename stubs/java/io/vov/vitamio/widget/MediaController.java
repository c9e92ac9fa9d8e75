/** Stand-in for the Vitamio media controller (not served by any registry): keeps the file name. */
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController {
	private String fileName;

	public MediaController(Context context) {
	}

	public void setFileName(String name) {
		fileName = name;
	}

	public String getFileName() {
		return fileName;
	}
}
