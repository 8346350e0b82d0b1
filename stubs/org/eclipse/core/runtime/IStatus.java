/* Stand-in for Eclipse. */
package org.eclipse.core.runtime;

public interface IStatus {

	String getMessage();
}
