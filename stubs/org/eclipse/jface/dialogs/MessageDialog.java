/* Stand-in for Eclipse: dialogs print to standard error. */
package org.eclipse.jface.dialogs;

import org.eclipse.swt.widgets.Shell;

public class MessageDialog {

	public static void openError(Shell parent, String title, String message) {
		System.err.println(title + ": " + message);
	}
}
