/*
 * Adapts a WebSphere server to the IAppServer interface. Settings come from the launcher plugin's
 * preference store, and each start, stop or launch-configuration request first runs
 * validateConfiguration, which delegates to the plugin's isConfigured. The actual process work is
 * then handed to a fresh WebsphereManager. getDefault lazily creates one shared instance and
 * registers it with EASIECore. Each instance also keeps a map from generated JSP class names back
 * to JSP paths: javaClassnameNameForJspPath fills it and jspPathForJavaClassname reads it, so a
 * path can only be found after the first method has seen it.
 */
package com.privavik.eclipse.easie.websphere5;

import com.privavik.eclipse.core.PrivavikCoreException;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.IAppServer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class Websphere5 implements IAppServer {

	private static String TYPE_NAME = WebsphereLauncherPlugin.getInstance()
			.getResourceString("Websphere5_server_typename");

	private static String JSP_PACKAGE_PREFIX = "org.apache.jsp._";

	private static String DEFAULT_INST_ID = WebsphereLauncherPlugin.getInstance().getResourceString(
			"Websphere5_server_defaultinstanceid");

	private static String DEFAULT_INST_NAME = WebsphereLauncherPlugin.getInstance().getResourceString(
			"Websphere5_server_defaultinstancename");

	private static Websphere5 defaultInstance;

	private WebsphereLauncherPlugin plugin;

	private HashMap javaToJspName;
	
	private IPreferenceStore prefs;
	
	private Image smallImage;

	/**
	 * The first call creates the shared instance and registers it; every later call returns that
	 * same object, so registration happens once.
	 */
	public static Websphere5 getDefault() {
		if (defaultInstance == null) {
			defaultInstance = new Websphere5(WebsphereLauncherPlugin.getInstance());
			EASIECore.getDefault().registerServer(defaultInstance);
		}
		return defaultInstance;
	}

	public Websphere5(WebsphereLauncherPlugin plugin) {
		this.plugin = WebsphereLauncherPlugin.getInstance();
		// plugin comes from the static instance, while prefs comes from the argument; getDefault
		// passes that same static instance, so both refer to one plugin there.
		this.prefs = plugin.getPreferenceStore();
		this.javaToJspName = new HashMap();
	}

	public void start() throws PrivavikCoreException {
		// The debug choice comes from the START_IS_DEBUG preference.
		start(prefs.getBoolean("START_IS_DEBUG"));
	}

	public void start(boolean debug) throws PrivavikCoreException {
		// Any failure, including a failed validation, is rethrown wrapped in
		// PrivavikCoreException.
		try {
			validateConfiguration();
			new WebsphereManager().start(getId(), debug);
		} catch (Exception e) {
			throw new PrivavikCoreException(e);
		}

	}

	/**
	 * Unlike start, stopping never throws: failures are logged and shown in an error dialog that
	 * has a null parent shell.
	 */
	public void shutdown() {
		try {
			validateConfiguration();
			new WebsphereManager().stop(getId());
		} catch (Exception e) {
			plugin.log("Error stopping WebSphere: " + e.getMessage());
			MessageDialog.openError(
					null,
					WebsphereLauncherPlugin.getInstance().getResourceString("Websphere5_dialog_errorstopping_title"),
					e.getMessage());
		}
	}


	/**
	 * Returns true if the appserver is configured properly.
	 * 
	 */
	public boolean isConfigured() {
		try {
			validateConfiguration();
			return true;
		} catch (PrivavikCoreException e) {
			return false;
		}
	}

	public boolean isEnabled() {
		return plugin.getPreferenceStore().getBoolean("SERVER_ENABLEMENT");
	}

	/**
	 * Checks the plugin configuration.
	 * 
	 * @throws PrivavikCoreException if the configuration has a problem
	 */
	public void validateConfiguration() throws PrivavikCoreException {
		// The plugin returns null when the settings are usable and an error message otherwise;
		// that message becomes the exception text. The plugin check also rewrites the derived path
		// preferences, so every validation refreshes them.
		String configured = plugin.isConfigured();
		if (configured != null) {
			throw new PrivavikCoreException(configured);
		}
	}

	public String getInstallDirectoryPathString() {
		return Util.flipPathSeparatorsForward(prefs.getString("WEBSPHERE_HOME"));
	}

	public String getJDKPathString() throws Exception {
		return Util.flipPathSeparatorsForward(Util.getJavaVMLocation(prefs.getString("JDK_INSTALLATION_NAME")));
	}

	public String getTypeName() {
		return TYPE_NAME;
	}

	public String getId() {
		return DEFAULT_INST_ID;
	}

	public String getName() {
		return DEFAULT_INST_NAME;
	}

	/**
	 * Maps a JSP path to the generated class name and remembers the mapping.
	 */
	public String javaClassnameNameForJspPath(String stacktracePath) {
		try {
			// For "/app/web/index.jsp" the slash index gives the name "index.jsp", and dropping
			// the last four characters yields "org.apache.jsp._index". With no slash, lastIndexOf
			// is -1 and the whole string is used. Too short a name or a null path throws, and the
			// catch turns that into a null result.
			int lastSlash = stacktracePath.lastIndexOf('/');
			String className = 
				JSP_PACKAGE_PREFIX + stacktracePath.substring(lastSlash+1, stacktracePath.length()-4);
			// Same-named JSPs in different directories map to one class name, so the later path
			// replaces the earlier one.
			javaToJspName.put(className, stacktracePath);
			return className;
		} catch (Exception e) {
			return null;
		}
	}

	public boolean isProducedBy(String stacktraceEntry) {
		return stacktraceEntry.startsWith(JSP_PACKAGE_PREFIX);
	}
	
	
	public String jspPathForJavaClassname(String javaClassName) {
		String jspPath = (String)javaToJspName.get(javaClassName);
		// When the class was never mapped, the class name itself is returned unchanged.
		return jspPath != null? jspPath : javaClassName;
	}
	

	/**
	 * applicationModel is not used; with install path "/opt/was" and HOSTNAME "node1" the result
	 * is "/opt/was/installedApps/node1".
	 */
	public String getExplodedDeploymentLocation(int applicationModel) {
		String result = getInstallDirectoryPathString() + "/installedApps";
		result += "/" + prefs.getString("HOSTNAME");
		return result;
	}

	public String getPackagedDeploymentLocation(int applicationModel) {
		return getInstallDirectoryPathString() + "/installableApps";
	}

	public boolean isSupportedModel(int applicationModel) {
		return true;
	}

	private Websphere5() {}

	public boolean useSuffixOnExplodedDirs() {
		return true;
	}

	public Image getSmallImage() {
		// The image is created once and cached; after a MalformedURLException nothing is cached,
		// so the next call tries again.
		if (smallImage != null) return smallImage;
		try {
			URL baseURL= WebsphereLauncherPlugin.getInstance().getDescriptor().getInstallURL();
			URL url= new URL(baseURL, "icons/websphere_logo.gif"); //$NON-NLS-1$
			smallImage = url != null ? ImageDescriptor.createFromURL(url).createImage() : null;
		} catch (MalformedURLException e) {
			WebsphereLauncherPlugin.getDefault().log("Error initializing default image descriptor."+e);
			return null;
		}
		return smallImage;

	}

	public String getExplodedRootContextDirName() {
		return "DefaultApplication.ear";
	}

	public String getPreferenceRoot() {
		return "com.privavik.eclipse.easie.websphere5.preferencepage";
	}

	/**
	 * Returns null when valid, otherwise the validation message.
	 */
	public String getValidationMessage() {
		try {
			validateConfiguration();
			return null;
		} catch (PrivavikCoreException e) {
			return e.getMessage();
		}
	}

	public ILaunchConfigurationWorkingCopy createLaunchConfiguration()
			throws PrivavikCoreException {
		try {
			// Validation runs first so that the derived preferences the launch arguments read are
			// freshly computed.
			validateConfiguration();
			return new WebsphereManager().createLaunchConfiguration(
					getId(), getName(), prefs.getBoolean("START_IS_DEBUG"));

		} catch (Exception e) {
			throw new PrivavikCoreException(e);
		}
	}
}
