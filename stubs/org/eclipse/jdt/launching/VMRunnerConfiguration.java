/* Stand-in for Eclipse. */
package org.eclipse.jdt.launching;

public class VMRunnerConfiguration {

	String mainType;

	String[] classpath;

	String[] vmArgs;

	String[] programArgs;

	String workingDirectory;

	/**
	 * No null checks here; Eclipse throws IllegalArgumentException.
	 */
	public VMRunnerConfiguration(String mainType, String[] classpath) {
		this.mainType = mainType;
		this.classpath = classpath;
	}

	public void setVMArguments(String[] vmArgs) {
		this.vmArgs = vmArgs;
	}

	public void setProgramArguments(String[] programArgs) {
		this.programArgs = programArgs;
	}

	public void setWorkingDirectory(String workingDirectory) {
		this.workingDirectory = workingDirectory;
	}
}
