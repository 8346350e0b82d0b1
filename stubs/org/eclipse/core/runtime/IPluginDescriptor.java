/* Stand-in for Eclipse. */
package org.eclipse.core.runtime;

import java.net.URL;

public interface IPluginDescriptor {

	URL getInstallURL();

	String getUniqueIdentifier();
}
