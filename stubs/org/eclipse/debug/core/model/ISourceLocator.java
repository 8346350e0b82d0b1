/* Stand-in for Eclipse. */
package org.eclipse.debug.core.model;

public interface ISourceLocator {

	Object getSourceElement(IStackFrame stackFrame);
}
