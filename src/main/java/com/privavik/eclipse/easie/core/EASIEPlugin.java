/*
 * Base for server plug-ins: each constructed instance becomes the static default, so getDefault
 * returns the latest one. Strings come from an optional resource bundle and fall back to the key
 * itself when no bundle is set or the key is missing. log records an error status under the
 * plug-in's id. isConfigured returns the prompt.jdk text when no JRE matches the
 * JDK_INSTALLATION_NAME preference, and null otherwise.
 */
package com.privavik.eclipse.easie.core;

import com.privavik.eclipse.core.JavaVMUtility;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Base of the server plug-ins: strings, log and JDK check.
 */
public abstract class EASIEPlugin extends AbstractUIPlugin {

	private static EASIEPlugin plugin;

	private ResourceBundle resourceBundle;

	public EASIEPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		plugin = this;
	}

	public static EASIEPlugin getDefault() {
		return plugin;
	}

	public void setResourceBundle(ResourceBundle resourceBundle) {
		this.resourceBundle = resourceBundle;
	}

	public String getResourceString(String key) {
		try {
			return resourceBundle == null ? key : resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public void log(String message) {
		getLog().log(new Status(IStatus.ERROR, getDescriptor().getUniqueIdentifier(), 0, message, null));
	}

	public String isConfigured() {
		if (JavaVMUtility.getVMInstall(getPreferenceStore().getString("JDK_INSTALLATION_NAME")) == null) {
			return getResourceString("prompt.jdk");
		}
		return null;
	}
}
