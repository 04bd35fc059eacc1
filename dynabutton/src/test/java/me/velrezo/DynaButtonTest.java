/*
 * Drives the DynaButton plug-in end to end. Each test starts a Server on a temporary folder and
 * feeds it typed lines such as "admin join op" or "bob click 1 64 2". It then checks what players
 * were told and what data.yml holds. run clears the shared buffer first, so its result covers only
 * its own lines.
 */
package me.velrezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DynaButtonTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private Server server;
  private Path data;

  private void start() throws Exception
  {
    // Server.load gives each plug-in the data folder plugins/<plugin.yml name>, so this path holds
    // only while that name is DynaButton.
    data = folder.getRoot().toPath().resolve("plugins/DynaButton/data.yml");
    server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
    server.load(getClass().getClassLoader());
  }

  private String run(String... lines) throws Exception
  {
    out.reset();
    for (String line : lines)
    {
      server.handle(line);
    }
    return out.toString("UTF-8");
  }

  private String data() throws Exception
  {
    return new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
  }

  @Test
  public void enableSeedsDataOnlyWhenNew() throws Exception
  {
    start();
    assertEquals("lastid: 0\n", data());
    // A second start on the same folder must leave an existing file as it is.
    Files.write(data, "lastid: 7\n".getBytes());
    start();
    assertEquals("lastid: 7\n", data());
  }

  @Test
  public void commandNeedsPermissionAndWords() throws Exception
  {
    start();
    // Bob has no permissions and admin gives no words, so the later click registers nothing and
    // data.yml stays at lastid 0.
    String said = run("bob join", "admin join op", "admin place 1 64 2 STONE_BUTTON", "bob /dynabutton x",
        "bob click 1 64 2", "admin /dynabutton", "admin click 1 64 2");
    assertTrue(said.contains("[bob] §4You do not have access to this command."));
    assertTrue(said.contains("[admin] §3[DynaButton]§b Please specify a command!"));
    assertEquals("lastid: 0\n", data());
    said = run("admin /dynabutton spawn now", "admin click 1 64 2");
    assertEquals("[admin] §3[DynaButton]§b Push your button to register it!\n"
        + "[admin] §3[DynaButton]§b Button registered!\n", said);
    assertTrue(data().contains("command: spawn now\n"));
  }

  @Test
  public void nextClickOnStoneButtonRegisters() throws Exception
  {
    // The click on plain STONE at 5 66 6 leaves the request waiting for the button at 1 64 2,
    // which becomes btn1. The last click finds nothing pending, so lastid ends at 2.
    start();
    run("admin join op", "admin place 1 64 2 STONE_BUTTON", "admin place 3 65 4 STONE_BUTTON", "admin place 5 66 6 STONE",
        "admin /dynabutton first", "admin click 5 66 6", "admin click 1 64 2", "admin /dynabutton second", "admin click 3 65 4",
        "admin click 3 65 4");
    assertEquals("lastid: 2\nbuttons:\n  btn1:\n    x: 1\n    y: 64\n    z: 2\n    command: first\n"
        + "  btn2:\n    x: 3\n    y: 65\n    z: 4\n    command: second\n", data());
  }

  @Test
  public void clickRunsCommandUnlessSneakingOrNotAllowed() throws Exception
  {
    start();
    run("admin join op", "admin place 1 64 2 STONE_BUTTON", "admin /dynabutton dynabutton x", "admin click 1 64 2",
        "carol join", "dave join dynabutton.use", "dave sneak on", "bob join dynabutton.use");
    assertEquals("", run("carol click 1 64 2", "dave click 1 64 2"));
    // The stored command is "dynabutton x", so bob's click runs /dynabutton x as him, and he lacks
    // the right for that command.
    assertEquals("[bob] §4You do not have access to this command.\n", run("bob click 1 64 2"));
  }

  @Test
  public void breakingIsRefusedUnlessSneakingWithDestroy() throws Exception
  {
    start();
    // The second registration of 1 64 2 drops btn1 and writes btn2, so lastid is 2 with one button
    // left.
    run("admin join op", "admin place 1 64 2 STONE_BUTTON", "admin /dynabutton x", "admin click 1 64 2",
        "admin /dynabutton y", "admin click 1 64 2", "bob join dynabutton.destroy", "carol join", "carol sneak on");
    // Bob has the permission but stands, and carol sneaks without it, so both are refused and the
    // block stays.
    for (String breaker : new String[] {"bob", "carol"})
    {
      assertEquals("[" + breaker + "] §4This button is protected.\n1 64 2 is STONE_BUTTON\n", run(breaker + " break 1 64 2"));
    }
    assertEquals("[bob] §3[DynaButton] §bButton unregistered.\n1 64 2 is AIR\n", run("bob sneak on", "bob break 1 64 2"));
    assertEquals("lastid: 2\nbuttons: {}\n", data());
  }
}
