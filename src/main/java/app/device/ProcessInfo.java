/*
 * Finds the current process name by reading the kernel's /proc/<pid>/cmdline file, and keeps both
 * the pid and the name in statics so later calls skip the file read.
 */
package app.device;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Objects;

public class ProcessInfo {
    public static String processName;
    public static int processId;

    public static String getProcessName() {
        // A failed read leaves processName null, so the next call reads the file again; the pid,
        // once set, is reused.
        if (processName == null) {
            if (processId == 0) {
                processId = android.os.Process.myPid();
            }
            processName = getProcessName(processId);
        }
        return processName;
    }

    private static String getProcessName(int pid) {
        if (pid > 0) {
            BufferedReader cmdlineReader = null;
            String name;
            try {
                // The StrictMode disk-read allowance covers only opening the file; the previous
                // policy is restored right after.
                StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                try {
                    cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
                } finally {
                    StrictMode.setThreadPolicy(policy);
                }
                // cmdline holds NUL-separated arguments; trim() strips characters up to U+0020,
                // which removes the trailing NULs.
                name = Objects.requireNonNull(cmdlineReader.readLine(), "null reference").trim();
                return name;
            } catch (IOException e) {
                name = null;
            } finally {
                if (cmdlineReader != null) {
                    try {
                        cmdlineReader.close();
                    } catch (IOException ignored) {
                    }
                }

            }

            return name;
        } else {
            return null;
        }
    }
}
