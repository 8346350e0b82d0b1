/* Stand-in for Eclipse: the debug plug-in is its launch manager. */
package org.eclipse.debug.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;

public class DebugPlugin implements ILaunchManager, ILaunchConfigurationType {

	private static DebugPlugin plugin = new DebugPlugin();

	private List launches = new ArrayList();

	public static DebugPlugin getDefault() {
		return plugin;
	}

	public ILaunchManager getLaunchManager() {
		return this;
	}

	public void addLaunch(ILaunch launch) {
		launches.add(launch);
	}

	public ILaunch[] getLaunches() {
		return (ILaunch[]) launches.toArray(new ILaunch[launches.size()]);
	}

	/**
	 * Any id gives this type; Eclipse returns null for unknown ids.
	 */
	public ILaunchConfigurationType getLaunchConfigurationType(String id) {
		return this;
	}

	public ILaunchConfigurationWorkingCopy newInstance(IContainer container, final String name) {
		final Map attributes = new HashMap();
		return new ILaunchConfigurationWorkingCopy() {
			public String getName() {
				return name;
			}

			public Map getAttributes() {
				return attributes;
			}

			public void setAttribute(String key, String value) {
				attributes.put(key, value);
			}

			public void setAttribute(String key, List value) {
				attributes.put(key, value);
			}

			public void setAttribute(String key, boolean value) {
				attributes.put(key, Boolean.valueOf(value));
			}
		};
	}
}
