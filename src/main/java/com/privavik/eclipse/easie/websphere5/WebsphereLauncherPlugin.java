/*
 * Plugin singleton that loads the configuration resource bundle, seeds the default JDK preference
 * and checks the WebSphere settings. isConfigured first requires WEBSPHERE_HOME to name an
 * existing directory and then defers to the superclass check. When both pass, it recomputes a set
 * of derived, double-quoted preference values from WEBSPHERE_HOME and the selected JDK:
 * EXTERNAL_DIRS, BOOT_CLASSPATH, DB2J_SYSTEM_HOME, ITP_LOCATION, SECURITY_CONFIG, SECURITY_POLICY
 * and LIBRARY_PATH. These values are therefore written only by a successful isConfigured call.
 * startup also creates and registers the Websphere5 default instance.
 */
package com.privavik.eclipse.easie.websphere5;

import com.privavik.eclipse.core.JavaVMUtility;
import com.privavik.eclipse.core.ParameterizedArgument;
import com.privavik.eclipse.easie.core.EASIEPlugin;

import java.io.File;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IStartup;

/**
 * Plugin facade for accessing preferences, resources, etc.
 * 
 */
public class WebsphereLauncherPlugin extends EASIEPlugin implements IStartup {

	private static WebsphereLauncherPlugin plugin;
	
	public WebsphereLauncherPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// The static field is set before anything else, so getInstance already works during the
		// rest of construction.
		plugin = this;
		try {
			setResourceBundle(PropertyResourceBundle.getBundle("com.privavik.eclipse.easie.websphere5.configuration"));
		} catch (MissingResourceException e) {
			// A missing bundle is only logged; construction continues without it.
			log(
				"Can't find resource bundle 'com.privavik.eclipse.easie.websphere5.configuration'. "
					+ "Exception: "
					+ e);
		}
		getPreferenceStore();
	}

	public static WebsphereLauncherPlugin getInstance() {
		return plugin;
	}
	
	public void startup() throws CoreException {
		super.startup();
		// getDefault creates and registers only once, so calling startup again, for example
		// through earlyStartup, does not register a second server.
		Websphere5.getDefault();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IStartup#earlyStartup()
	 */
	public void earlyStartup() {
		try {
			startup();
		} catch (CoreException e) {
			// Startup failures are printed and not propagated.
			e.printStackTrace();
		}
	}

    protected void initializeDefaultPreferences(IPreferenceStore store) {
        String key= "JDK_INSTALLATION_NAME";
        // Only fills an empty JDK name, taking the workspace default VM, or empty when none exists,
        // and saves at once.
        if (store.getString(key).length() == 0) {
            IVMInstall vmInstall= JavaRuntime.getDefaultVMInstall();
            store.setValue(key, vmInstall != null ? vmInstall.getName() : "");
            savePluginPreferences();
        }
    }

	/**
	 * @return null if ok or error string if something is wrong.
	 */
	public String isConfigured() {
		// The home check comes first, because every builder below appends paths to this value.
		String webSphereHome=getPreferenceStore().getString("WEBSPHERE_HOME");
		if (webSphereHome==null || webSphereHome.length()==0
				|| !new File(webSphereHome).isDirectory())
		    return getResourceString("prompt.webspherehome");
		
		String configured = super.isConfigured();
		if (configured != null) return configured;
		
		{
			// These builders run on every successful check, so the derived values always follow
			// the current home, JDK and WAS51 settings.
			buildExternalLibraryPath();
			buildBootClasspath();
			buildDB2JSystemHome();
			buildITPLocation();
			buildSecurityConfig();
			buildSecurityPolicy();
			buildJavaLibraryPath();	
		}
			
		
		return null;
	}
	
	public boolean isWAS51() {
		return getPreferenceStore().getBoolean("WAS51");
	}
	/**
	 * The result is one quoted list joined with File.pathSeparator: "<jdk>/bin", then
	 * "<home>/bin", then any user entries, for example "\"/jdk/bin:/was/bin:/extra\"" on a system
	 * that uses ':' as its separator.
	 */
	private void buildJavaLibraryPath() {
	    IPreferenceStore prefs = getPreferenceStore();
	    StringBuffer buf = new StringBuffer(128);

	    buf.append('"');
	    buf.append(JavaVMUtility.getVMInstallLocation(prefs.getString("JDK_INSTALLATION_NAME")).getAbsolutePath());
	    buf.append(File.separator);
	    buf.append("bin");
	    buf.append(File.pathSeparator);
	    buf.append(prefs.getString("WEBSPHERE_HOME"));
	    buf.append(File.separator);
	    buf.append("bin");

	    //additional libraries from the user settings
	    String userLibPath = prefs.getString("OPT_LIBRARYPATH1");
	    // User entries are added only when OPT_LIBRARYPATH1 is not blank.
	    if (userLibPath != null && userLibPath.trim().length() > 0) {
	        String[] userArgs = ParameterizedArgument.convertToStringArray(
	            new ParameterizedArgument [] {
	            new ParameterizedArgument(null, "OPT_LIBRARYPATH1", 
	                1, true)
	            }, prefs);
	        for (int i = 0; i < userArgs.length; i++) {
	            buf.append(File.pathSeparator);
	            // Quotes are stripped from each user entry so that only the outer pair encloses
	            // the whole list.
	            buf.append(userArgs[i].replaceAll("\"", ""));
	        }
	    }
	    
	    buf.append('"');
	    prefs.setValue("LIBRARY_PATH", buf.toString());
	}
	
	private void buildSecurityPolicy() {
		String webSphereHome=getPreferenceStore().getString("WEBSPHERE_HOME");
		// This value and the next two builders join their paths with '/', whereas the classpath
		// builders use File.separator.
		getPreferenceStore().setValue("SECURITY_POLICY", "\"" + webSphereHome + "/properties/server.policy" + "\"");
	}

	private void buildSecurityConfig() {
		String webSphereHome=getPreferenceStore().getString("WEBSPHERE_HOME");
		getPreferenceStore().setValue("SECURITY_CONFIG", "\"" + webSphereHome + "/properties/wsjaas.conf" + "\"");
	}

	private void buildITPLocation() {
		String webSphereHome=getPreferenceStore().getString("WEBSPHERE_HOME");
		getPreferenceStore().setValue("ITP_LOCATION", "\"" + webSphereHome + "/deploytool/itp" + "\"");
	}

	private void buildDB2JSystemHome() {
		String value;
		String webSphereHome=getPreferenceStore().getString("WEBSPHERE_HOME");
		// With home "/opt/was", WAS 5.1 gives "\"/opt/was/cloudscape\"" and other versions give
		// "\"/opt/was/properties\"".
		if (getInstance().isWAS51()) {
			value = "\"" + webSphereHome + "/cloudscape" + "\"";
		} else {
			value = "\"" + webSphereHome + "/properties" + "\"";
		}
		getPreferenceStore().setValue("DB2J_SYSTEM_HOME", value);
	}

	private void buildBootClasspath() {
		String webSphereHome=getPreferenceStore().getString("WEBSPHERE_HOME");
		StringBuffer sb=new StringBuffer(256);
		sb.append('"');
		// The value is two jars under <home>/java/jre/lib/ext, ibmorb.jar and ibmext.jar, joined
		// by the path separator inside one pair of quotes.
		sb.append(webSphereHome); sb.append(File.separator+"java"+File.separator+"jre"+File.separator+"lib"+File.separator+"ext" +File.separator+"ibmorb.jar");
		sb.append(File.pathSeparator);
		sb.append(webSphereHome); sb.append(File.separator+"java"+File.separator+"jre"+File.separator+"lib" +File.separator+"ext"+File.separator+"ibmext.jar");
		sb.append('"');
		getPreferenceStore().setValue("BOOT_CLASSPATH", sb.toString());
	}

	private void buildExternalLibraryPath() {
	    // The value holds six quoted directories: the JDK lib folder, then five folders under the
	    // WebSphere home.
	    String jdk=JavaVMUtility.getVMInstallLocation(getPreferenceStore().getString("JDK_INSTALLATION_NAME")).getAbsolutePath();
		String webSphereHome=getPreferenceStore().getString("WEBSPHERE_HOME");
		StringBuffer sb=new StringBuffer(256);
		sb.append('"');
		sb.append(jdk); sb.append(File.separator+"lib");
		sb.append(File.pathSeparator);
		sb.append(webSphereHome); sb.append(File.separator+"classes");
		sb.append(File.pathSeparator);
		sb.append(webSphereHome); sb.append(File.separator+"lib");
		sb.append(File.pathSeparator);
		sb.append(webSphereHome); sb.append(File.separator+"lib" +File.separator+"ext");
		sb.append(File.pathSeparator);
		sb.append(webSphereHome); sb.append(File.separator+"web"+File.separator+"help");
		sb.append(File.pathSeparator);
		sb.append(webSphereHome); sb.append(File.separator+"deploytool"+File.separator+"itp" +File.separator+"plugins" +File.separator+"com.ibm.etools.ejbdeploy" +File.separator+"runtime");
		sb.append('"');
		getPreferenceStore().setValue("EXTERNAL_DIRS",sb.toString());
	}

}
