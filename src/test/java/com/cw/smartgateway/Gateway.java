package com.cw.smartgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.felix.framework.FrameworkFactory;
import org.json.JSONObject;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

/** One Felix framework for all tests (the device library loads once per JVM), with the built bundles started in it. */
public final class Gateway {
	static final String DIR = System.getProperty("bundle.dir");
	static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	static final BundleContext ctx;
	static final Bundle apiBundle;

	static {
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public synchronized void write(byte[] b, int off, int len) {
				OUT.write(b, off, len);
				console.write(b, off, len);
			}

			public void write(int b) {
				write(new byte[] {(byte) b}, 0, 1);
			}
		}, true));
		System.setProperty("smartgateway.regioncode", "300");
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, DIR + "/felix-test-cache");
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		try {
			Framework framework = new FrameworkFactory().newFramework(config);
			framework.start();
			ctx = framework.getBundleContext();
			String name = System.getProperty("bundle.name");
			Bundle bundle = null;
			for (String jar : new String[] {"run/json", name + "-mangement", name}) {
				bundle = ctx.installBundle("file:" + DIR + "/" + jar + ".jar");
				bundle.start();
			}
			apiBundle = bundle;
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private Gateway() {
	}

	/** The reply file of the device stand-in: lines "CMDTYPE answer". */
	static void replies(String... lines) {
		try {
			Files.write(Paths.get(DIR, "replies.txt"), (String.join("\n", lines) + "\n").getBytes("UTF-8"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		OUT.reset();
	}

	/** The JSON commands the bundle sent to the device since the replies were written. */
	static List<JSONObject> sentAll() {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (String line : OUT.toString().split("\n")) {
			int at = line.indexOf("jsonObject = ");
			if (at >= 0) {
				all.add(new JSONObject(line.substring(at + 13).trim()));
			}
		}
		return all;
	}

	/** The last of them, or null. */
	static JSONObject sent() {
		List<JSONObject> all = sentAll();
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	/** The one sent with that CmdType, or null. */
	static JSONObject sent(String cmd) {
		for (JSONObject one : sentAll()) {
			if (cmd.equals(one.getString("CmdType"))) {
				return one;
			}
		}
		return null;
	}

	/** The service registered under that interface name, as an app bundle gets it. */
	static Object service(String iface) {
		try {
			ServiceReference<?>[] refs = ctx.getAllServiceReferences("com.cw.smartgateway." + iface, null);
			assertNotNull(iface + " is not registered", refs);
			return ctx.getService(refs[0]);
		} catch (InvalidSyntaxException e) {
			throw new RuntimeException(e);
		}
	}

	static Method method(Object svc, String name, int count) {
		for (Method m : svc.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == count) {
				return m;
			}
		}
		throw new AssertionError("no method " + name);
	}

	static Object call(Object svc, String name, Object... args) {
		try {
			return method(svc, name, args.length).invoke(svc, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Calls the method with the device answering cmd, checks the command sent and that the answer is handed back. */
	static void job(Object svc, String cmd, String name, Object... args) {
		Class<?> type = method(svc, name, args.length).getReturnType();
		String answer = type == String.class ? "{\"Answer\":\"" + cmd + "\"}"
				: type == List.class ? "{\"List\":[\"" + cmd + "\"]}" : type == boolean.class ? "true" : "7";
		replies(cmd + " " + answer);
		Object got = call(svc, name, args);
		JSONObject sent = sent();
		assertNotNull(name + " sent nothing", sent);
		assertEquals(name, cmd, sent.getString("CmdType"));
		for (Object arg : args) {
			if (arg instanceof String && !((String) arg).startsWith("{")) {
				assertTrue(name + " lost " + arg, sent.toString().contains("\"" + arg + "\""));
			}
		}
		Object want = type == String.class ? answer
				: type == List.class ? Collections.singletonList(cmd) : type == boolean.class ? (Object) true : 7;
		assertEquals(name, want, got);
	}

	/** The call answers -1 without sending anything to the device. */
	static void refused(Object svc, String name, Object... args) {
		replies();
		assertEquals(name + Arrays.deepToString(args), -1, call(svc, name, args));
		assertTrue(name + " sent a command", sentAll().isEmpty());
	}

	/** What the call returns when the device gives that answer. */
	static Object answered(String answer, Object svc, String cmd, String name, Object... args) {
		replies(answer.isEmpty() ? cmd : cmd + " " + answer);
		return call(svc, name, args);
	}
}
