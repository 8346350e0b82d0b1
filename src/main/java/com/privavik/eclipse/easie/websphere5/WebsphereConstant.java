/*
 * Argument lists for starting and stopping WebSphere 5, where each entry fills {0} from a
 * preference when converted. Start and stop share the classpath and four VM arguments. Start adds
 * the server root, the DB2J and ITP locations, the security policy and the library path.
 */
package com.privavik.eclipse.easie.websphere5;

import com.privavik.eclipse.core.ParameterizedArgument;

/**
 * WebSphere 5's start and stop arguments, read from the preferences.
 */
public class WebsphereConstant {

	private static final String HOME = "WEBSPHERE_HOME";

	/**
	 * E.g. a WEBSPHERE_HOME of /opt/was gives the working directory /opt/was/bin.
	 */
	public static final ParameterizedArgument STARTUP_DIRECTORY_ARG = arg("{0}/bin", HOME);

	public static final ParameterizedArgument[] STARTUP_CLASSPATH = {arg("{0}/properties", HOME),
		arg("{0}/lib/bootstrap.jar", HOME), arg("{0}/lib/j2ee.jar", HOME), arg("{0}/lib/lmproxy.jar", HOME),
		arg("{0}/lib/urlprotocols.jar", HOME)};

	/**
	 * The same array object, so changing an element of one changes the other.
	 */
	public static final ParameterizedArgument[] SHUTDOWN_CLASSPATH = STARTUP_CLASSPATH;

	public static final ParameterizedArgument[] SHUTDOWN_VM_ARGS = {arg("-Xbootclasspath/p:{0}", "BOOT_CLASSPATH"),
		arg("-Dws.ext.dirs={0}", "EXTERNAL_DIRS"), arg("-Dwas.install.root={0}", HOME),
		arg("-Duser.install.root={0}", HOME), arg("-Djava.security.auth.login.config={0}", "SECURITY_CONFIG")};

	/**
	 * Entries are shared with SHUTDOWN_VM_ARGS by index; reordering that array changes this list.
	 */
	public static final ParameterizedArgument[] STARTUP_VM_ARGS = {SHUTDOWN_VM_ARGS[0], SHUTDOWN_VM_ARGS[1],
		SHUTDOWN_VM_ARGS[2], SHUTDOWN_VM_ARGS[3], arg("-Dserver.root={0}", HOME),
		arg("-Ddb2j.system.home={0}", "DB2J_SYSTEM_HOME"), arg("-Dcom.ibm.itp.location={0}", "ITP_LOCATION"),
		SHUTDOWN_VM_ARGS[4], arg("-Djava.security.policy={0}", "SECURITY_POLICY"),
		arg("-Djava.library.path={0}", "LIBRARY_PATH")};

	public static final ParameterizedArgument[] STARTUP_PROGRAM_ARGS = programArgs("com.ibm.ws.runtime.WsServer");

	public static final ParameterizedArgument[] SHUTDOWN_PROGRAM_ARGS =
		programArgs("com.ibm.ws.management.tools.WsServerStop");

	/**
	 * Type 0 and never optional, so a blank preference still gives an argument, e.g.
	 * "-Dserver.root=".
	 */
	private static ParameterizedArgument arg(String pattern, String preferenceKey) {
		return new ParameterizedArgument(pattern, preferenceKey, 0, false);
	}

	/** The class WSLauncher runs, then the config folder, cell, node and server. */
	private static ParameterizedArgument[] programArgs(String mainClass) {
		// Cell and node both read HOSTNAME; with node1 the list is the main class,
		// "<home>/config", node1, node1, server1.
		return new ParameterizedArgument[] {arg(mainClass, null), arg("{0}/config", HOME), arg(null, "HOSTNAME"),
			arg(null, "HOSTNAME"), arg("server1", null)};
	}
}
