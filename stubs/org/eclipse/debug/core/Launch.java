/* Stand-in for Eclipse. */
package org.eclipse.debug.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;

public class Launch implements ILaunch {

	private String mode;

	private List processes = new ArrayList();

	public Launch(ILaunchConfiguration configuration, String mode, ISourceLocator locator) {
		this.mode = mode;
	}

	public String getLaunchMode() {
		return mode;
	}

	/**
	 * Does nothing, unlike Eclipse's Launch, which stores the attribute.
	 */
	public void setAttribute(String key, String value) {
	}

	public void addProcess(IProcess process) {
		processes.add(process);
	}

	public boolean isTerminated() {
		for (int i = 0; i < processes.size(); i++) {
			if (!((IProcess) processes.get(i)).isTerminated()) {
				return false;
			}
		}
		return true;
	}
}
