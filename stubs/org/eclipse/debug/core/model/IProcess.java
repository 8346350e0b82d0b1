/* Stand-in for Eclipse. */
package org.eclipse.debug.core.model;

public interface IProcess {

	boolean isTerminated();
}
