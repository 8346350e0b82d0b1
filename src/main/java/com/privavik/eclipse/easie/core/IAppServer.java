/*
 * Contract for one application server: starting, optionally in debug, and stopping; checking its
 * setup; reporting names, paths and an icon; mapping JSP paths to generated Java class names and
 * back; deployment folders per application model; and a launch configuration.
 */
package com.privavik.eclipse.easie.core;

import com.privavik.eclipse.core.PrivavikCoreException;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.swt.graphics.Image;

/**
 * An application server that EASIECore runs and deploys to.
 */
public interface IAppServer {

	void start() throws PrivavikCoreException;

	void start(boolean debug) throws PrivavikCoreException;

	void shutdown();

	boolean isConfigured();

	boolean isEnabled();

	void validateConfiguration() throws PrivavikCoreException;

	String getValidationMessage();

	String getInstallDirectoryPathString();

	String getJDKPathString() throws Exception;

	String getTypeName();

	String getId();

	String getName();

	String javaClassnameNameForJspPath(String stacktracePath);

	/**
	 * JSPSourceLocator asks each registered server this for a frame's declaring type, then maps
	 * the first match back with jspPathForJavaClassname.
	 */
	boolean isProducedBy(String stacktraceEntry);

	String jspPathForJavaClassname(String javaClassName);

	String getExplodedDeploymentLocation(int applicationModel);

	String getPackagedDeploymentLocation(int applicationModel);

	boolean isSupportedModel(int applicationModel);

	boolean useSuffixOnExplodedDirs();

	Image getSmallImage();

	String getExplodedRootContextDirName();

	String getPreferenceRoot();

	ILaunchConfigurationWorkingCopy createLaunchConfiguration() throws PrivavikCoreException;
}
