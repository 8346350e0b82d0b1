/* Stand-in for Eclipse. */
package org.eclipse.core.runtime;

public interface ILog {

	void log(IStatus status);
}
