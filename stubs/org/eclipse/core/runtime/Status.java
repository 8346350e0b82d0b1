/* Stand-in for Eclipse. */
package org.eclipse.core.runtime;

public class Status implements IStatus {

	private String message;

	/**
	 * Only the message is kept; Eclipse's Status keeps every argument.
	 */
	public Status(int severity, String pluginId, int code, String message, Throwable exception) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
