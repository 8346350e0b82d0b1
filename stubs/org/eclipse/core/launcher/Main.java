/* Stand-in for Eclipse's launcher: starts the plug-in of ./plugin.xml, runs a command on its server. */
package org.eclipse.core.launcher;

import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.IAppServer;

import java.io.File;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.w3c.dom.Element;

public class Main {

	/**
	 * Unlike Eclipse's launcher, which starts the platform, this loads one plug-in and runs one
	 * command on the first registered server.
	 */
	public static void main(String[] args) throws Exception {
		load();
		IAppServer server = (IAppServer) EASIECore.getDefault().getServers().get(0);
		if (args[0].equals("info")) {
			System.out.println(server.getTypeName() + ", " + server.getId() + ", " + server.getName() + ", "
					+ server.isEnabled() + "\n" + server.getInstallDirectoryPathString() + "\n" + server.getJDKPathString()
					+ "\n" + server.getPreferenceRoot() + "\n" + server.getExplodedDeploymentLocation(0) + "/"
					+ server.getExplodedRootContextDirName() + "\n" + server.getPackagedDeploymentLocation(0) + "\n"
					+ server.getSmallImage());
		} else if (args[0].equals("check")) {
			String message = server.getValidationMessage();
			System.out.println(message != null ? message : server.createLaunchConfiguration().getAttributes()
					.get(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS));
		} else if (args[0].equals("start") || args[0].equals("debug")) {
			server.start(args[0].equals("debug"));
		} else if (args[0].equals("stop")) {
			server.shutdown();
		} else if (args[0].equals("config")) {
			ILaunchConfigurationWorkingCopy config = server.createLaunchConfiguration();
			System.out.println(config.getName() + " " + config.getAttributes());
		}
		for (int i = 1; args[0].equals("jsp") && i < args.length; i++) {
			String name = server.javaClassnameNameForJspPath(args[i]);
			System.out.println(name + ", produced " + (name != null && server.isProducedBy(name)) + ", back "
					+ server.jspPathForJavaClassname(name));
		}
	}

	/** Starts the plug-in as Eclipse does, installed in the working directory. */
	public static AbstractUIPlugin load() throws Exception {
		Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("plugin.xml")).getDocumentElement();
		URL installURL = new File("").getAbsoluteFile().toURI().toURL();
		IPluginDescriptor descriptor = new IPluginDescriptor() {
			public URL getInstallURL() {
				return installURL;
			}

			public String getUniqueIdentifier() {
				return manifest.getAttribute("id");
			}
		};
		AbstractUIPlugin plugin = (AbstractUIPlugin) Class.forName(manifest.getAttribute("class"))
				.getConstructor(IPluginDescriptor.class).newInstance(descriptor);
		// earlyStartup is called right away on this thread; Eclipse calls it later, in the
		// background, after the workbench starts.
		plugin.startup();
		((IStartup) plugin).earlyStartup();
		return plugin;
	}
}
