/* Stand-in for Eclipse. */
package org.eclipse.jdt.launching;

public interface IJavaLaunchConfigurationConstants {

	String ID_JAVA_APPLICATION = "org.eclipse.jdt.launching.localJavaApplication",
		ATTR_MAIN_TYPE_NAME = "org.eclipse.jdt.launching.MAIN_TYPE",
		ATTR_CLASSPATH = "org.eclipse.jdt.launching.CLASSPATH",
		ATTR_VM_ARGUMENTS = "org.eclipse.jdt.launching.VM_ARGUMENTS",
		ATTR_PROGRAM_ARGUMENTS = "org.eclipse.jdt.launching.PROGRAM_ARGUMENTS",
		ATTR_WORKING_DIRECTORY = "org.eclipse.jdt.launching.WORKING_DIRECTORY",
		ATTR_VM_INSTALL_NAME = "org.eclipse.jdt.launching.VM_INSTALL_NAME";
}
