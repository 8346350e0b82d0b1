/*
 * Stand-in for Eclipse and its Plugin: logs to standard error; is its own preference store, kept
 * in pref_store.ini in the folder osgi.instance.area names, else ".".
 */
package org.eclipse.ui.plugin;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.jface.preference.IPreferenceStore;

public abstract class AbstractUIPlugin implements IPreferenceStore {

	private final IPluginDescriptor descriptor;

	private final File file = new File(System.getProperty("osgi.instance.area", "."), "pref_store.ini");

	private Properties values;

	public AbstractUIPlugin(IPluginDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public final IPluginDescriptor getDescriptor() {
		return descriptor;
	}

	public void startup() throws CoreException {
	}

	public final ILog getLog() {
		return status -> System.err.println("!ENTRY " + status.getMessage());
	}

	public IPreferenceStore getPreferenceStore() {
		if (values == null) {
			values = new Properties();
			try (FileReader in = new FileReader(file)) {
				values.load(in);
			} catch (IOException e) {
				// a new store
			}
			initializeDefaultPreferences(this);
		}
		return this;
	}

	public String getString(String name) {
		return values.getProperty(name, "");
	}

	public boolean getBoolean(String name) {
		return getString(name).equals("true");
	}

	public void setValue(String name, String value) {
		// Fires no property-change events, unlike the Eclipse store.
		values.setProperty(name, value);
	}

	protected void initializeDefaultPreferences(IPreferenceStore store) {
	}

	public final void savePluginPreferences() {
		try (FileWriter out = new FileWriter(file)) {
			values.store(out, null);
		} catch (IOException e) {
			// A failed write throws here, while the Eclipse Plugin logs the error instead.
			throw new IllegalStateException(e);
		}
	}
}
