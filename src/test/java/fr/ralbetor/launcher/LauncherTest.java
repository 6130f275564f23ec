package fr.ralbetor.launcher;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The launcher reads launcher.properties from the current folder (surefire runs in target/launcher-run). */
class LauncherTest {

    static String[] received;

    public static void main(String[] args) {
        received = args;
    }

    private final File properties = new File("launcher.properties");

    @AfterEach
    void clean() {
        properties.delete();
        new File("launcher.log").delete();
    }

    @Test
    void startsTheMainClassWithTheOtherArguments() throws Exception {
        String url = new File(LauncherTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toURI().toString();
        Files.writeString(properties.toPath(), "fr.ralbetor.launcher.url=\"" + url + "\"\nfr.ralbetor.launcher.log=\"true\"\n");
        received = null;

        Launcher.main(new String[] {"installdir=x", "main_class=" + LauncherTest.class.getName(), "langue=fr"});

        assertArrayEquals(new String[] {"installdir=x", "langue=fr"}, received);
        assertTrue(Files.readString(new File("launcher.log").toPath()).contains("main class == " + LauncherTest.class.getName()));
    }

    @Test
    void refusesArgumentsWithoutMainClass() {
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text));
        try {
            assertThrows(IllegalArgumentException.class, () -> new Launcher().initialize(new String[] {"installdir=x"}));
        } finally {
            System.setOut(out);
        }
        assertTrue(text.toString().contains("usage: java fr.ralbetor.Launcher main_class=<MyMainClass>"));
    }
}
