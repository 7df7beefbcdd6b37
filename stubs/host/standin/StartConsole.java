/*
 * The start's console (the engine's and the device's part): runs MainActivity under Robolectric
 * and reads lines from standard input, one step each:
 *   Method "arg" ...    an engine call (a MainActivity public method and its string arguments)
 *   tap <text>          tap the control showing text ("#n": the n-th control without text)
 *   type <field> <text> type into the field with that hint (quoted if it has spaces) or the n-th field
 *   back | menu         press back, open the options menu
 * and, for the platform stand-in (the server side, not the phone's):
 *   maintenance <text>  a maintenance window from now for an hour, with that notice
 *   minversion <x.y.z>  the lowest SDK version the platform accepts
 *   age <instantID> <h> makes a guest that many hours older (its trial runs out after 24)
 *   network-lost | duplicate-login   the connection drops / the account logs in elsewhere
 *   quit                (or end of input) ends
 * After each step it prints what the app showed: toasts, the dialog, the menu, the screen.
 * What the app sends the engine is printed by the Unity stand-in as it is sent ("engine <- ...").
 */
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class StartConsole {
	@Test
	public void run() throws Exception {
		Device device = Device.start();
		show(device);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			List<String> words = words(line);
			if (words.isEmpty()) {
				continue;
			}
			System.out.println("> " + line.trim());
			String command = words.get(0);
			if (command.equals("quit")) {
				break;
			}
			try {
				if (command.equals("tap") && words.size() >= 2) {
					device.tap(String.join(" ", words.subList(1, words.size())));
				} else if (command.equals("type") && words.size() >= 2) {
					device.type(words.get(1), String.join(" ", words.subList(2, words.size())));
				} else if (command.equals("back")) {
					device.back();
				} else if (command.equals("menu")) {
					System.out.println("menu: " + String.join(" | ", device.menu()));
				} else if (command.equals("maintenance") && words.size() == 2) {
					PlatformServer.setMaintenance(new Date(), new Date(System.currentTimeMillis() + 3600000L), words.get(1));
				} else if (command.equals("minversion") && words.size() == 2) {
					PlatformServer.setMinVersion(words.get(1));
				} else if (command.equals("age") && words.size() == 3) {
					PlatformServer.ageInstantID(words.get(1), Integer.parseInt(words.get(2)));
				} else if (command.equals("network-lost")) {
					PlatformServer.cutConnection();
					device.settle();
				} else if (command.equals("duplicate-login")) {
					PlatformServer.pushDuplicateLogin();
					device.settle();
				} else {
					device.engine(command, words.subList(1, words.size()).toArray(new String[0]));
				}
			} catch (RuntimeException e) {
				System.out.println("! " + e);
			}
			show(device);
			if (device.top() == null) {
				break;
			}
		}
	}

	private static void show(Device device) {
		for (String toast : device.toasts()) {
			System.out.println("toast: " + flat(toast));
		}
		for (Intent intent : device.outsideIntents()) {
			System.out.println("outside the app: " + intent);
		}
		Activity top = device.top();
		if (top == null) {
			System.out.println("(the app has closed)");
			return;
		}
		System.out.println("screen [" + top.getClass().getSimpleName() + "]: " + flat(String.join(" | ", device.screenTexts())));
		if (device.dialog() != null) {
			System.out.println("dialog: " + flat(String.join(" | ", device.dialogTexts())));
		}
	}

	private static String flat(String text) {
		return text.replace('\n', ' ');
	}

	/** Splits a line at spaces; "double quotes" keep spaces, \" and \\ inside them escape. */
	private static List<String> words(String line) {
		List<String> words = new ArrayList<String>();
		StringBuilder word = null;
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted && c == '\\' && i + 1 < line.length()) {
				word.append(line.charAt(++i));
			} else if (c == '"') {
				quoted = !quoted;
				if (word == null) {
					word = new StringBuilder();
				}
			} else if (Character.isWhitespace(c) && !quoted) {
				if (word != null) {
					words.add(word.toString());
					word = null;
				}
			} else {
				if (word == null) {
					word = new StringBuilder();
				}
				word.append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}
}
