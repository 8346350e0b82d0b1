/* Stand-in for Eclipse. */
package org.eclipse.debug.core;

import org.eclipse.core.resources.IContainer;

public interface ILaunchConfigurationType {

	/**
	 * Throws no CoreException, unlike Eclipse's newInstance.
	 */
	ILaunchConfigurationWorkingCopy newInstance(IContainer container, String name);
}
