/*
 * Looks up installed JREs by name and starts a main class in one, either directly through the
 * JRE's VM runner or by describing the same run as a Java Application launch configuration.
 * getVMInstall asks each install type in turn, and getVMInstallLocation builds on it. execute
 * fills a Launch and a VMRunnerConfiguration, hands both to the runner, and can poll until the
 * launch reports termination. It does not register the launch; showInDebugger does that as a
 * separate step. createLaunchConfiguration stores the same inputs as attributes, joining argument
 * arrays into space-separated strings.
 */
package com.privavik.eclipse.core;

import java.io.File;
import java.util.Arrays;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.launching.VMRunnerConfiguration;

/**
 * Finds the installed JREs and runs Java programs in them as Eclipse launches.
 */
public class JavaVMUtility implements IJavaLaunchConfigurationConstants {

	/**
	 * Attribute keys for the server id and debug flag, stored next to the JDT keys on launches and
	 * configurations.
	 */
	public static final String ATTR_SERVER_ID = "serverId", ATTR_DEBUG = "debug";

	public static IVMInstall getVMInstall(String name) {
		IVMInstallType[] types = JavaRuntime.getVMInstallTypes();
		IVMInstall install = null;
		// Stops at the first type that knows the name; the result is null when none does.
		for (int i = 0; install == null && i < types.length; i++) {
			install = types[i].findVMInstallByName(name);
		}
		return install;
	}

	public static File getVMInstallLocation(String name) {
		IVMInstall install = getVMInstall(name);
		return install == null ? null : install.getInstallLocation();
	}

	/** Runs mainType in jre; with wait set, returns after that JVM has ended. */
	public static Launch execute(String mainType, String[] classpath, String[] vmArgs, String[] programArgs,
			String workingDirectory, IVMInstall jre, boolean debug, String serverId, ISourceLocator locator,
			boolean wait) throws CoreException {
		// One mode string both labels the launch and picks the runner from the JRE.
		String mode = debug ? "debug" : "run";
		Launch launch = new Launch(null, mode, locator);
		launch.setAttribute(ATTR_SERVER_ID, serverId);
		VMRunnerConfiguration config = new VMRunnerConfiguration(mainType, classpath);
		config.setVMArguments(vmArgs);
		config.setProgramArguments(programArgs);
		config.setWorkingDirectory(workingDirectory);
		jre.getVMRunner(mode).run(config, launch, null);
		// Checks every 100 ms; an interrupt ends the wait, so the returned launch may still be
		// running.
		while (wait && !launch.isTerminated()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				break;
			}
		}
		return launch;
	}

	/** Shows the launch in the Debug view. */
	public static void showInDebugger(Launch launch) {
		DebugPlugin.getDefault().getLaunchManager().addLaunch(launch);
	}

	/** Creates a Java Application configuration that starts mainType as execute does. */
	public static ILaunchConfigurationWorkingCopy createLaunchConfiguration(String mainType, String[] classpath,
			String[] vmArgs, String[] programArgs, String workingDirectory, IVMInstall jre, boolean debug,
			String id, String name, ISourceLocator locator) throws CoreException {
		ILaunchConfigurationWorkingCopy config = DebugPlugin.getDefault().getLaunchManager()
				.getLaunchConfigurationType(ID_JAVA_APPLICATION).newInstance(null, name);
		config.setAttribute(ATTR_MAIN_TYPE_NAME, mainType);
		config.setAttribute(ATTR_CLASSPATH, Arrays.asList(classpath));
		// Joined with single spaces and no quoting, e.g. {"-Xmx256m", "-Da=b"} gives "-Xmx256m
		// -Da=b"; an argument that itself contains a space is not kept apart.
		config.setAttribute(ATTR_VM_ARGUMENTS, join(vmArgs));
		config.setAttribute(ATTR_PROGRAM_ARGUMENTS, join(programArgs));
		config.setAttribute(ATTR_WORKING_DIRECTORY, workingDirectory);
		config.setAttribute(ATTR_VM_INSTALL_NAME, jre.getName());
		// Same serverId key that execute puts on its launch.
		config.setAttribute(ATTR_SERVER_ID, id);
		config.setAttribute(ATTR_DEBUG, debug);
		return config;
	}

	private static String join(String[] args) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < args.length; i++) {
			buf.append(i > 0 ? " " : "").append(args[i]);
		}
		return buf.toString();
	}
}
