package factions.red.flabcores;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import org.bukkit.craftbukkit.Main;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

// Plays the jobs of jobs.txt in turn on one stand-in server: a line is typed at its console and the "<" lines after it
// are all it must print ("*": any text in the line; &: the colour sign). "~" waits over 5 ticks, "start" loads the
// plug-in, "% file [old/new]" replaces old by new in plugins/FlabCore/file and prints it.
@RunWith(Parameterized.class)
public class FlabCoreTest {

    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Parameterized.Parameter
    public String job;

    @Parameterized.Parameters
    public static List<String> jobs() throws Exception {
        return Arrays.asList(new String(Files.readAllBytes(Paths.get("src/test/resources/jobs.txt")), UTF_8).split("\n(?=# )"));
    }

    @BeforeClass
    public static void start() throws Exception {
        Files.deleteIfExists(Paths.get("plugins/FlabCore/config.yml"));
        Files.deleteIfExists(Paths.get("plugins/FlabCore/data.yml"));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Main.load(FlabCoreTest.class.getClassLoader());
    }

    @Test
    public void job() throws Exception {
        for (String step : job.substring(job.indexOf('\n') + 1).split("\n(?!<)")) {
            String input = step.split("\n")[0];
            String[] words = input.split(" ", 3);
            out.reset();
            if (input.equals("~")) {
                Thread.sleep(500);
            } else if (input.equals("start")) {
                Main.load(getClass().getClassLoader());
            } else if (words[0].equals("%")) {
                Path file = Paths.get("plugins/FlabCore", words[1]);
                String text = new String(Files.readAllBytes(file), UTF_8);
                if (words.length > 2) text = text.replace(words[2].split("/")[0], words[2].split("/")[1]);
                Files.write(file, text.getBytes(UTF_8));
                System.out.print(text);
            } else {
                Main.line(input);
            }
            String expected = step.substring(input.length()).replaceAll("(?m)^< ?", "").trim();
            String printed = out.toString("UTF-8").replace('\u00a7', '&').trim();
            if (!step.equals(input) && !printed.matches(Pattern.quote(expected).replace("*", "\\E[^\n]*\\Q"))) {
                assertEquals(job.split("\n")[0] + ": " + input, expected, printed);
            }
        }
    }
}
