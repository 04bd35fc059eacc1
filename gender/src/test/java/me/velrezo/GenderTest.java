/*
 * Checks the Gender plug-in through a Server started fresh on a temporary folder before each test.
 * Typed lines join players, run commands, chat, move and wait, and each test compares what players
 * saw with the per-player files under plugins/Gender. run resets the shared buffer first, so it
 * returns only the output of its own lines.
 */
package me.velrezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenderTest {

	private static final String REMINDER = "[alice] §ePlease set your gender with §6/male§e or §6/female§e before playing!\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		server.load(getClass().getClassLoader());
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString("UTF-8");
	}

	private String stored(String name) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/Gender/" + name + ".yml").toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void ownGenderIsSetOnce() throws Exception {
		run("alice join", "bob join");
		// The second command is refused, so alice's file keeps Male.
		assertEquals("[alice] §6Gender set!\n[alice] §4You cannot set your gender more than once.\n", run("alice /male", "alice /female"));
		assertEquals("gender: Male\n", stored("alice"));
		assertEquals("[bob] §6Gender set!\n[bob] §4You cannot set your gender more than once.\n", run("bob /female", "bob /male"));
		assertEquals("gender: Female\n", stored("bob"));
	}

	@Test
	public void adminSetsAnyNameAgain() throws Exception {
		// Carol never joins, so an op can set the gender of a name that is not online.
		run("admin join op", "bob join", "admin /female carol");
		assertEquals("gender: Female\n", stored("carol"));
		String set = "[admin] §6Gender set!\n", refused = "[bob] §4You do not have access to this command.\n";
		// Admin may set carol again, bob is refused either way, and the name ../x must not yield
		// plugins/x.yml.
		assertEquals(set + refused + refused + set, run("admin /male carol", "bob /female carol", "bob /male carol", "admin /male ../x"));
		assertEquals("gender: Male\n", stored("carol"));
		assertFalse(new File(folder.getRoot(), "plugins/x.yml").exists());
	}

	@Test
	public void genderShowsStoredValue() throws Exception {
		run("Alice join", "Alice /female", "bob join");
		// "al" finds Alice by name prefix and prints her stored name. An unknown name prints null,
		// and no name gives the usage line.
		assertEquals("[bob] §6Alice §eis Female\n[bob] §6zed §eis null\n"
				+ "[bob] §4Incorrect usage, use the command like this: /gender playernamehere\n",
				run("bob /gender al", "bob /gender zed", "bob /gender"));
	}

	@Test
	public void playerWithoutGenderIsHeld() throws Exception {
		assertEquals(REMINDER, run("alice join"));
		// Plain chat is held with the reminder, but text starting with / passes through.
		assertEquals(REMINDER + "[alice] <alice> /hi\n", run("alice chat hi", "alice chat /hi"));
		// Both moves leave alice at 0 0 0, yet only the first repeats the reminder.
		assertEquals(REMINDER + "alice is at 0 0 0\nalice is at 0 0 0\n", run("alice move 1 2 3", "alice move 1 2 4"));
		// After 110 ticks, 5.5 seconds, the reminder shows again.
		assertEquals(REMINDER + "alice is at 0 0 0\n", run("wait 110", "alice move 1 2 3"));
		// Once the gender is set, moves and chat go through.
		assertEquals("[alice] §6Gender set!\nalice is at 1 2 3\n[alice] <alice> hi\n", run("alice /male", "alice move 1 2 3", "alice chat hi"));
	}
}
