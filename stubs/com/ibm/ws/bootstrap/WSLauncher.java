/*
 * Stand-in for WebSphere 5's launcher. args: what to run, config folder, cell, node, server. WsServer
 * writes a pid file under was.install.root/logs and runs until WsServerStop stops it.
 */
package com.ibm.ws.bootstrap;

import java.io.File;
import java.nio.file.Files;

public class WSLauncher {

	public static void main(String[] args) throws Exception {
		File pidFile = new File(System.getProperty("was.install.root"), "logs/" + args[4] + ".pid");
		if (args[0].endsWith(".WsServer")) {
			System.out.println("Starting " + args[4]);
			Files.write(pidFile.toPath(), String.valueOf(ProcessHandle.current().pid()).getBytes());
			Thread.sleep(Long.MAX_VALUE);
		}
		ProcessHandle server = (ProcessHandle) ProcessHandle.of(Long.parseLong(
				new String(Files.readAllBytes(pidFile.toPath())))).get();
		server.destroy();
		server.onExit().get();
		pidFile.delete();
		System.out.println("Stopped " + args[4]);
	}
}
