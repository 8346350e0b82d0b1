/* Stand-in for Eclipse. */
package org.eclipse.debug.core;

import org.eclipse.debug.core.model.IProcess;

public interface ILaunch {

	String getLaunchMode();

	void addProcess(IProcess process);
}
