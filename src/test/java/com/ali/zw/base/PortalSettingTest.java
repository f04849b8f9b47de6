package com.ali.zw.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The portal.server setting: the start (StartProgram), run in a JVM of its own with the setting at
 * another free port, reaches the main screen with the home page that the server stand-in at that
 * port fills (the addresses of the config meta-data follow the setting, not the default port).
 */
public class PortalSettingTest {

    @Test
    public void theStartRunsOnAnotherPort() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        File out = new File(System.getProperty("basedir", "."), "target/portal-setting-start.txt");
        Process start = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Xmx3g",
                "-Drobolectric.usePreinstrumentedJars=false", "-Dportal.server=127.0.0.1:" + port,
                "-Dbasedir=" + System.getProperty("basedir", "."), "-cp", classPath,
                "org.junit.runner.JUnitCore", StartProgram.class.getName())
                .redirectErrorStream(true).redirectOutput(out).start();
        try {
            assertTrue("the start ended in time", start.waitFor(5, TimeUnit.MINUTES));
        } finally {
            start.destroyForcibly();
        }
        String shown = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertEquals(shown, 0, start.exitValue());
        assertTrue("the home page the server fills: " + shown, shown.contains("居民身份证换领"));
    }
}
