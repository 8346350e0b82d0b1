/*
 * Single shared registry: plug-ins add servers through getDefault, and getServers hands out the
 * list itself, keeping registration order and duplicates.
 */
package com.privavik.eclipse.easie.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application servers that the plug-ins register.
 */
public class EASIECore {

	private static EASIECore core = new EASIECore();

	private List servers = new ArrayList();

	public static EASIECore getDefault() {
		return core;
	}

	public void registerServer(IAppServer server) {
		servers.add(server);
	}

	public List getServers() {
		return servers;
	}
}
