/* Stand-in for Eclipse. */
package org.eclipse.debug.core;

public interface ILaunchManager {

	void addLaunch(ILaunch launch);

	ILaunch[] getLaunches();

	ILaunchConfigurationType getLaunchConfigurationType(String id);
}
