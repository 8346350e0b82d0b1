/*
 * Runs and configures WebSphere launches through JavaVMUtility, always with the main class
 * com.ibm.ws.bootstrap.WSLauncher. Start, stop and createLaunchConfiguration each expand
 * classpath, VM and program argument tables from WebsphereConstant against the plugin's preference
 * store. They all use the startup directory preference and the JDK named by JDK_INSTALLATION_NAME.
 * start and stop pass the resulting Launch to showInDebugger. The class holds no state, and the
 * preferences are read at call time, so the derived values written by the plugin's isConfigured
 * must already be present.
 */
package com.privavik.eclipse.easie.websphere5;

import com.privavik.eclipse.core.JavaVMUtility;
import com.privavik.eclipse.core.ParameterizedArgument;
import com.privavik.eclipse.wdt.jsp.debug.JSPSourceLocator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.Launch;
import org.eclipse.jface.preference.IPreferenceStore;

public class WebsphereManager {

	public void start(String serverId, boolean debug) throws CoreException {
		JavaVMUtility.showInDebugger(startWebsphere(serverId, debug));
	}

	public void stop(String serverId) throws CoreException {
		JavaVMUtility.showInDebugger(stopWebsphere(serverId));
	}

	/**
	 * The caller's debug flag is passed through, along with a JSP source locator for the launch.
	 */
	private Launch startWebsphere(String serverId, boolean debug) throws CoreException {
		IPreferenceStore prefs = WebsphereLauncherPlugin.getInstance().getPreferenceStore();

		return JavaVMUtility.execute(  
				"com.ibm.ws.bootstrap.WSLauncher", 
				getStartupClasspathArgs(), 
				getStartupVMArgs(),
				getStartupProgramArgs(), 
				WebsphereConstant.STARTUP_DIRECTORY_ARG.getParameterString(prefs), 
				JavaVMUtility.getVMInstall(prefs.getString("JDK_INSTALLATION_NAME")), 
				debug,
				serverId,
				new JSPSourceLocator(),
				false);
	}

	/**
	 * Stop uses the shutdown argument tables, never runs in debug mode, and passes true as the
	 * final flag where start passes false.
	 */
	private Launch stopWebsphere(String serverId) throws CoreException {		
		IPreferenceStore prefs = WebsphereLauncherPlugin.getInstance().getPreferenceStore();
		return JavaVMUtility.execute(
				"com.ibm.ws.bootstrap.WSLauncher", 
				getShutdownClasspathArgs(),
				getShutdownVMArgs(), 
				getShutdownProgramArgs(), 
				WebsphereConstant.STARTUP_DIRECTORY_ARG.getParameterString(prefs),
				JavaVMUtility.getVMInstall(prefs.getString("JDK_INSTALLATION_NAME")), 
				false,
				serverId,
				new JSPSourceLocator(),
				true);
	}

	private String[] getStartupVMArgs() {
		return ParameterizedArgument.convertToStringArray(WebsphereConstant.STARTUP_VM_ARGS,
				WebsphereLauncherPlugin.getInstance().getPreferenceStore());
	}

	private String[] getShutdownVMArgs() {
		return ParameterizedArgument.convertToStringArray(WebsphereConstant.SHUTDOWN_VM_ARGS,
				WebsphereLauncherPlugin.getInstance().getPreferenceStore());
	}

	private String[] getStartupClasspathArgs() {
		return ParameterizedArgument.convertToStringArray(WebsphereConstant.STARTUP_CLASSPATH,
				WebsphereLauncherPlugin.getInstance().getPreferenceStore());
	}

	private String[] getShutdownClasspathArgs() {
		return ParameterizedArgument.convertToStringArray(WebsphereConstant.SHUTDOWN_CLASSPATH,
				WebsphereLauncherPlugin.getInstance().getPreferenceStore());
	}

	private String[] getStartupProgramArgs() {
		return ParameterizedArgument.convertToStringArray(WebsphereConstant.STARTUP_PROGRAM_ARGS,
				WebsphereLauncherPlugin.getInstance().getPreferenceStore());
	}

	private String[] getShutdownProgramArgs() {
		return ParameterizedArgument.convertToStringArray(WebsphereConstant.SHUTDOWN_PROGRAM_ARGS,
				WebsphereLauncherPlugin.getInstance().getPreferenceStore());
	}

	/**
	 * This builds the same inputs as startWebsphere, but it returns an unlaunched configuration
	 * that carries the given id and name.
	 */
	public ILaunchConfigurationWorkingCopy createLaunchConfiguration(String id, String name, boolean debug) throws CoreException {
		IPreferenceStore prefs = WebsphereLauncherPlugin.getInstance().getPreferenceStore();

		return JavaVMUtility.createLaunchConfiguration(  
					"com.ibm.ws.bootstrap.WSLauncher", 
					getStartupClasspathArgs(), 
					getStartupVMArgs(),
					getStartupProgramArgs(), 
					WebsphereConstant.STARTUP_DIRECTORY_ARG.getParameterString(prefs), 
					JavaVMUtility.getVMInstall(prefs.getString("JDK_INSTALLATION_NAME")), 
					debug,
					id,
					name,
					new JSPSourceLocator());
	}
}
