/*
 * Drives the WebSphere server plug-in end to end. Class setup points the instance area at a
 * temporary folder, loads the plug-in through Main.load, takes the first registered server, builds
 * a minimal WebSphere home holding the WSLauncher class under properties, and sets the host name.
 * Before each test, WEBSPHERE_HOME is reset, because several tests blank it or move it. The tests
 * cover registration and the saved JDK name, validation order and derived path preferences, a
 * debug start and stop seen through a pid file, error output on a failed stop,
 * launch-configuration contents and JSP name mapping. The class doubles as a Java stack frame for
 * JSPSourceLocator.
 */
package com.privavik.eclipse.easie.websphere5;

import static org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants.*;
import static org.junit.Assert.*;

import com.ibm.ws.bootstrap.WSLauncher;
import com.privavik.eclipse.core.PrivavikCoreException;
import com.privavik.eclipse.easie.core.*;
import com.privavik.eclipse.wdt.jsp.debug.JSPSourceLocator;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.eclipse.core.launcher.Main;
import org.eclipse.debug.core.*;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** The jobs, on the plug-in as the host loads it; also a JSP's stack frame. */
public class WebsphereJobsTest implements IStackFrame {

	@ClassRule
	public static TemporaryFolder temp = new TemporaryFolder();

	static IPreferenceStore prefs;

	static IAppServer server;

	static String home, jdk = System.getProperty("java.home"), jdkName = new File(jdk).getName();

	@BeforeClass
	public static void load() throws Exception {
		// Set before loading, so the preferences are saved under the temporary folder, where the
		// first test reads pref_store.ini.
		System.setProperty("osgi.instance.area", temp.getRoot().getPath());
		prefs = Main.load().getPreferenceStore();
		// Index 0 relies on loading having registered exactly one server, which the first test
		// asserts.
		server = (IAppServer) EASIECore.getDefault().getServers().get(0);
		home = temp.getRoot() + "/was";
		new File(home, "bin").mkdirs();
		new File(home, "logs").mkdirs();
		File launcher = new File(home, "properties/com/ibm/ws/bootstrap/WSLauncher.class");
		launcher.getParentFile().mkdirs();
		// properties is the first startup classpath entry, so the server's JVM can load
		// com.ibm.ws.bootstrap.WSLauncher from this copy.
		Files.copy(WSLauncher.class.getResourceAsStream("WSLauncher.class"), launcher.toPath());
		// HOSTNAME supplies both the cell and node arguments and the installedApps subfolder.
		prefs.setValue("HOSTNAME", "node1");
	}

	@Before
	public void configure() {
		// Reset before every test because some tests blank it or point it elsewhere.
		prefs.setValue("WEBSPHERE_HOME", home);
	}

	static String text(String key) {
		return WebsphereLauncherPlugin.getInstance().getResourceString(key);
	}

	@Test
	public void loadRegistersOnceAndSavesTheJdkName() throws Exception {
		assertEquals(1, EASIECore.getDefault().getServers().size());
		String saved = new String(Files.readAllBytes(new File(temp.getRoot(), "pref_store.ini").toPath()));
		assertTrue(saved.contains("JDK_INSTALLATION_NAME=" + jdkName));
		// Runs default initialization while the JRE lookup reports no default JVM; this passes as
		// long as nothing throws, and the name is then restored for later tests.
		prefs.setValue("JDK_INSTALLATION_NAME", "");
		System.setProperty("novm", "true");
		WebsphereLauncherPlugin.getInstance().initializeDefaultPreferences(prefs);
		System.clearProperty("novm");
		prefs.setValue("JDK_INSTALLATION_NAME", jdkName);
	}

	@Test
	public void validationChecksHomeThenJdkThenDerivesPaths() throws Exception {
		// Both settings are wrong, yet the home prompt comes first, so the home is checked before
		// the JDK.
		prefs.setValue("JDK_INSTALLATION_NAME", "none");
		prefs.setValue("WEBSPHERE_HOME", home + "/none");
		assertEquals(text("prompt.webspherehome"), server.getValidationMessage());
		prefs.setValue("WEBSPHERE_HOME", home);
		assertEquals(text("prompt.jdk"), server.getValidationMessage());
		prefs.setValue("JDK_INSTALLATION_NAME", jdkName);
		assertTrue(server.isConfigured());
		// Key and expected-value pairs: ~ is the WebSphere home, ^ the JDK home, and each value is
		// wrapped in quotes, e.g. SECURITY_CONFIG must equal "<home>/properties/wsjaas.conf" with
		// the quotes.
		String[] expected = {"EXTERNAL_DIRS", "^/lib:~/classes:~/lib:~/lib/ext:~/web/help:~/deploytool/itp/plugins/"
			+ "com.ibm.etools.ejbdeploy/runtime", "BOOT_CLASSPATH", "~/java/jre/lib/ext/ibmorb.jar:~/java/jre/lib/ext/"
			+ "ibmext.jar", "DB2J_SYSTEM_HOME", "~/properties", "ITP_LOCATION", "~/deploytool/itp", "SECURITY_CONFIG",
			"~/properties/wsjaas.conf", "SECURITY_POLICY", "~/properties/server.policy", "LIBRARY_PATH", "^/bin:~/bin"};
		for (int i = 0; i < expected.length; i += 2) {
			assertEquals(('"' + expected[i + 1] + '"').replace("~", home).replace("^", jdk), prefs.getString(expected[i]));
		}
		// WAS51 moves DB2J_SYSTEM_HOME to cloudscape, and the optional library entries lose their
		// quotes and are appended, e.g. "/a" /b gives "^/bin:~/bin:/a:/b".
		prefs.setValue("WAS51", "true");
		prefs.setValue("OPT_LIBRARYPATH1", "\"/a\" /b");
		server.validateConfiguration();
		assertEquals('"' + home + "/cloudscape\"", prefs.getString("DB2J_SYSTEM_HOME"));
		assertEquals('"' + jdk + "/bin:" + home + "/bin:/a:/b\"", prefs.getString("LIBRARY_PATH"));
	}

	@Test
	public void startsInDebugThenStops() throws Exception {
		// Written by WsServer under the home's logs folder, named after server1, and deleted by
		// the stop program.
		File pid = new File(home, "logs/server1.pid");
		prefs.setValue("START_IS_DEBUG", "true");
		// start() is given no mode here, so START_IS_DEBUG must decide it, as the mode assertion
		// checks.
		server.start();
		ILaunch[] launches = DebugPlugin.getDefault().getLaunches();
		// Takes the newest launch, so start must have added its launch to the debug plug-in.
		Launch launch = (Launch) launches[launches.length - 1];
		try {
			// Waits up to 300 × 50 ms = 15 s for the started JVM to write its pid file.
			for (int i = 0; i < 300 && !pid.exists(); i++) {
				Thread.sleep(50);
			}
			assertTrue(pid.exists());
			assertEquals("debug", launch.getLaunchMode());
		} finally {
			// Stops the server even when an assertion fails, so no server JVM outlives the test.
			server.shutdown();
		}
		// Passes only if shutdown returns after the stop program has ended the server and deleted
		// the pid file.
		assertFalse(pid.exists());
	}

	@Test
	public void stopFailureIsLoggedAndShown() {
		// A blank home makes the stop fail at validation.
		prefs.setValue("WEBSPHERE_HOME", "");
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream console = System.err;
		// The error and the dialog title are both expected on System.err, which is captured here
		// and restored afterwards.
		System.setErr(new PrintStream(err));
		server.shutdown();
		System.setErr(console);
		assertTrue(err.toString().contains("Error stopping WebSphere: " + text("prompt.webspherehome")));
		assertTrue(err.toString().contains(text("Websphere5_dialog_errorstopping_title")));
	}

	@Test
	public void savesALaunchConfiguration() throws Exception {
		ILaunchConfigurationWorkingCopy config = server.createLaunchConfiguration();
		Map attributes = config.getAttributes();
		assertEquals(server.getName(), config.getName());
		// The first classpath entry comes from STARTUP_CLASSPATH's properties folder.
		assertEquals(home + "/properties", ((List) attributes.get(ATTR_CLASSPATH)).get(0));
		// The program arguments are joined by single spaces, with HOSTNAME appearing twice, as
		// cell and node.
		assertEquals("com.ibm.ws.runtime.WsServer " + home + "/config node1 node1 server1",
				attributes.get(ATTR_PROGRAM_ARGUMENTS));
	}

	@Test(expected = PrivavikCoreException.class)
	public void savesNoLaunchConfigurationForABadSetUp() throws Exception {
		prefs.setValue("WEBSPHERE_HOME", "");
		server.createLaunchConfiguration();
	}

	/**
	 * JSPSourceLocator calls this reflectively, which makes the test object look like a frame in a
	 * generated JSP class.
	 */
	public String getDeclaringTypeName() {
		return "org.apache.jsp._index";
	}

	@Test
	public void mapsJspsForTheDebugger() {
		assertEquals("org.apache.jsp._index", server.javaClassnameNameForJspPath("/app/index.jsp"));
		// The locator finds getDeclaringTypeName on this object, and the server maps the class
		// back to the JSP path.
		assertEquals("/app/index.jsp", new JSPSourceLocator().getSourceElement(this));
		// A frame without getDeclaringTypeName makes the reflective call throw, so the locator
		// returns null.
		assertNull(new JSPSourceLocator().getSourceElement(new IStackFrame() {}));
		// A path not ending in .jsp maps to null, and an unknown class name comes back unchanged.
		assertNull(server.javaClassnameNameForJspPath("a.j"));
		assertEquals("org.apache.jsp._none", server.jspPathForJavaClassname("org.apache.jsp._none"));
	}

	@Test
	public void reportsServerFactsAndFolders() throws Exception {
		assertNotNull(server.getSmallImage());
		// The preference root must appear in the plugin.xml of the working directory, the same
		// file Main.load reads.
		assertTrue(new String(Files.readAllBytes(new File("plugin.xml").toPath())).contains(server.getPreferenceRoot()));
		// Model 0; the node folder comes from HOSTNAME.
		assertEquals(home + "/installedApps/node1", server.getExplodedDeploymentLocation(0));
		assertEquals(home + "/installableApps", server.getPackagedDeploymentLocation(0));
	}
}
