/* Stand-in for Eclipse. */
package org.eclipse.debug.core;

import java.util.List;
import java.util.Map;

public interface ILaunchConfigurationWorkingCopy {

	String getName();

	/**
	 * Throws no CoreException, unlike Eclipse's getAttributes.
	 */
	Map getAttributes();

	void setAttribute(String name, String value);

	void setAttribute(String name, List value);

	void setAttribute(String name, boolean value);
}
