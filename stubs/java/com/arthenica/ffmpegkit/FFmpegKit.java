// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit; not served any more, and native). It hands
// the arguments on to the system's `ffmpeg` program (Debian's ffmpeg package) and waits for it, as
// the synchronous executeWithArguments does, returning the exit code and the program's output.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegKit {
    private static final String PROGRAM = "ffmpeg";

    private FFmpegKit() {
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(PROGRAM);
        if (arguments != null) {
            command.addAll(Arrays.asList(arguments));
        }
        FFmpegSession session = new FFmpegSession();
        try {
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.redirectErrorStream(true);
            builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            Process process = builder.start();
            ByteArrayOutputStream logs = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    logs.write(buffer, 0, n);
                }
            }
            int exit = process.waitFor();
            session.complete(new ReturnCode(exit), new String(logs.toByteArray(), StandardCharsets.UTF_8));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            session.fail(stackTraceOf(e));
        } catch (Exception e) {
            session.fail(stackTraceOf(e));
        }
        return session;
    }

    private static String stackTraceOf(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
