/* Stand-in for Eclipse. */
package org.eclipse.jdt.launching;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;

public interface IVMRunner {

	/**
	 * Declares no CoreException, which Eclipse's run does.
	 */
	void run(VMRunnerConfiguration configuration, ILaunch launch, IProgressMonitor monitor);
}
