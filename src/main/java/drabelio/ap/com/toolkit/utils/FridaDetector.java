/*
 * Decides whether Frida instrumentation is present in the current process by running eleven
 * independent probes and folding their verdicts into one bitmask. detectFrida is the only entry
 * point that runs the probes: it calls every check in a fixed order, sets one power-of-two bit per
 * positive check, stores the mask in static state and returns whether any bit is set.
 * getDetailBits exposes that stored mask afterwards. The probes read procfs files (maps, task, fd,
 * net/tcp), the environment and the filesystem, run netstat, and open loopback sockets;
 * readFileDirect and getLocalhostListeningPorts are shared helpers for them.
 */
package drabelio.ap.com.toolkit.utils;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * Frida 检测类。
 * <p>
 * 检测手段（共 11 种，每种对应检测掩码中的一位）：
 * <ol>
 *   <li>Frida 库检测 — 读取 maps 内容查找 frida 相关库名</li>
 *   <li>Frida 端口检测 — 通过 netstat 输出检查 frida 默认端口</li>
 *   <li>Frida 环境变量 — 检查 FRIDA_* 环境变量</li>
 *   <li>Frida 内存映射 — 检查 /proc/self/maps 中的 frida 内存特征</li>
 *   <li>Frida 工件残留 — 检查文件系统中的 frida 二进制文件和数据目录</li>
 *   <li>Frida 特征线程 — 遍历线程检查 gum-js-loop / pool-frida 等</li>
 *   <li>Frida TCP 连接 — 读取 /proc/net/tcp 检查 frida 默认端口</li>
 *   <li>Frida memfd 特征 — 检查 /proc/self/maps 中 memfd 映射的 frida 痕迹</li>
 *   <li>Frida 端口连接 — 主动连接默认端口验证 frida 服务存活</li>
 *   <li>Frida fd 链接 — 枚举 /proc/self/fd 符号链接</li>
 *   <li>Frida D-Bus 认证 — 向本地监听端口发送 D-Bus AUTH 指令</li>
 * </ol>
 */
public class FridaDetector {

    private static final String TAG = "FridaDetector";

    /**
     * Frida 默认监听端口
     */
    private static final int[] FRIDA_PORTS = {27042, 27043, 23946};

    /**
     * Frida 相关库名特征
     */
    private static final List<String> FRIDA_LIBRARIES = Arrays.asList(
            "frida-gadget",
            "frida-agent",
            "libfrida-gadget",
            "libfrida-agent"
    );

    /**
     * Frida 环境变量
     */
    private static final List<String> FRIDA_ENV_VARS = Arrays.asList(
            "FRIDA_SERVER",
            "FRIDA_AGENT",
            "FRIDA_GADGET"
    );

    /**
     * 上次检测的掩码
     */
    private static int lastDetailBits = 0;

    /**
     * frida 独有线程名（包含即判定）
     */
    private static final List<String> FRIDA_UNIQUE_THREAD_NAMES = Arrays.asList(
            "frida",                // 通用 frida 线程前缀
            "pool-frida",           // Frida 线程池
            "linjector",            // frida-helper 注入器线程
            "frida-helper",         // Frida 辅助线程
            "gum-js-loop"           // Frida JS 引擎主循环
    );

    /**
     * GLib 线程名（普通 GLib 应用也会有），需要组合判断
     */
    private static final List<String> GLIB_THREAD_NAMES = Arrays.asList(
            "gmain",    // GLib 主事件循环线程
            "gdbus"     // GLib D-Bus 事件线程
    );

    /**
     * 依次执行所有检测手段并汇总结果。
     *
     * @return true 表示检测到 frida 痕迹
     */
    public static boolean detectFrida() {
        Looper.myLooper();
        Looper.getMainLooper();
        // Every check runs even after an earlier hit, so the mask records all positive probes;
        // e.g. only the thread and memfd checks firing gives 32 | 128 = 160.
        int detailBits = 0;

        boolean gadget = checkFridaLibraries();
        if (gadget) {
            detailBits |= 1;
        }

        boolean port = checkFridaPorts();
        if (port) {
            detailBits |= 2;
        }

        boolean env = checkFridaEnvironment();
        if (env) {
            detailBits |= 4;
        }

        boolean mem = checkFridaMemoryMaps();
        if (mem) {
            detailBits |= 8;
        }

        boolean art = checkFridaArtifacts();
        if (art) {
            detailBits |= 16;
        }

        boolean thr = checkFridaThreads();
        if (thr) {
            detailBits |= 32;
        }

        boolean conn = checkFridaTcpConnections();
        if (conn) {
            detailBits |= 64;
        }

        boolean memfd = checkFridaMemfd();
        if (memfd) {
            detailBits |= 128;
        }

        boolean portc = checkFridaPortConnect();
        if (portc) {
            detailBits |= 256;
        }

        boolean fdLink = checkFridaFdLinks();
        if (fdLink) {
            detailBits |= 512;
        }

        boolean dbusAuth = checkFridaDbusAuth();
        if (dbusAuth) {
            detailBits |= 1024;
        }

        // Written once at the end, so getDetailBits never sees a half-built mask from this thread.
        lastDetailBits = detailBits;
        return detailBits != 0;
    }

    /**
     * 通过 maps 内容检查是否加载了 frida 相关库。
     * <p>
     * Frida 注入后会在进程内存中映射 frida-gadget / frida-agent 等库，
     * 这些映射可以在 /proc/self/maps 中找到。
     */
    private static boolean checkFridaLibraries() {
        String maps = FileUtil.getMapsContent();
        (maps != null ? Integer.valueOf(maps.length()) : "null").toString();
        if (maps == null) {
            return false;
        }

        // 检查每个 frida 库特征
        for (String lib : FRIDA_LIBRARIES) {
            // Both sides are lowercased, so the match ignores case; any occurrence anywhere in the
            // maps text counts, not only in the pathname column.
            if (maps.toLowerCase().contains(lib.toLowerCase())) {

                return true;
            }
        }
        return false;
    }

    /**
     * 检查 frida 默认端口是否出现在 netstat 输出中。
     * <p>
     * 通过执行 netstat -tan 命令获取所有 TCP 连接信息，
     * 检查是否包含 frida 默认端口（27042, 27043, 23946）。
     */
    private static boolean checkFridaPorts() {
        // A null result covers both a failed exec and empty output, and either way this check
        // reports nothing.
        String netstat = executeCommand();
        (netstat != null ? Integer.valueOf(netstat.length()) : "null").toString();
        if (netstat == null) {
            return false;
        }

        for (int port : FRIDA_PORTS) {
            // Plain substring test over the whole output, so a port appearing in either the local
            // or remote address column, in any connection state, counts.
            if (netstat.contains(":" + port)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查 frida 相关环境变量是否存在且非空：
     * <ul>
     *   <li>FRIDA_SERVER</li>
     *   <li>FRIDA_AGENT</li>
     *   <li>FRIDA_GADGET</li>
     * </ul>
     */
    private static boolean checkFridaEnvironment() {
        for (String env : FRIDA_ENV_VARS) {
            String val = System.getenv(env);
            // A variable set to the empty string is treated the same as unset.
            if (val != null && !val.isEmpty()) {

                return true;
            }
        }
        return false;
    }

    /**
     * 检查 /proc/self/maps 文件中是否存在 frida 内存区域。
     */
    private static boolean checkFridaMemoryMaps() {
        String[] suspiciousPaths = {
                "frida",
                "gum-js-loop",
                "pool-frida",
                "gadget"
        };

        try {
            // 使用带缓冲的字符流逐行读取
            BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"));
            String line;
            while ((line = reader.readLine()) != null) {
                String lower = line.toLowerCase();
                for (String pattern : suspiciousPaths) {
                    if (lower.contains(pattern)) {

                        // The reader is closed before the early return, because the close at the
                        // end of the loop is reached only when nothing matched.
                        reader.close();
                        return true;
                    }
                }
            }
            reader.close();
        } catch (IOException e) {
            // An unreadable maps file is swallowed and the method falls through to false.
            e.getMessage();
        }
        return false;
    }

    /**
     * 检查常见的 frida 工件文件是否存在。
     */
    private static boolean checkFridaArtifacts() {
        String[] suspiciousFiles = {
                "/data/local/tmp/frida-server",
                "/data/local/tmp/frida",
                "/data/local/tmp/re.frida.server",
                "/system/bin/frida-server",
                "/system/xbin/frida-server",
                "/system/frida-server",
                "/data/app/re.frida.server",
                "/data/data/re.frida.server"
        };

        for (String path : suspiciousFiles) {
            // Only existence is tested; a directory at one of these paths counts the same as a
            // file.
            if (new File(path).exists()) {

                return true;
            }
        }
        return false;
    }

    /**
     * 检查进程线程是否存在 frida 特征线程。
     * <p>
     * 线程名包含以下任一特征即判定：
     * <ul>
     *   <li>frida</li>
     *   <li>pool-frida</li>
     *   <li>linjector</li>
     *   <li>frida-helper</li>
     *   <li>gum-js-loop</li>
     * </ul>
     * gmain/gdbus 等 GLib 线程名仅参与组合判断。
     */
    private static boolean checkFridaThreads() {
        File taskDir = new File("/proc/self/task");
        File[] tasks = taskDir.listFiles();
        if (tasks == null) {
            return false;
        }

        StringBuilder threadNames = new StringBuilder();
        boolean foundGmain = false;
        boolean foundGdbus = false;
        boolean foundAgentThread = false;
        int glibFuzzyCount = 0;

        for (File task : tasks) {
            String tid = task.getName();
            // The comm file holds the thread name; if it cannot be read, the Name: line of the
            // status file is used instead, with substring(5) dropping the "Name:" prefix.
            String comm = readFileDirect("/proc/self/task/" + tid + "/comm");
            // A thread that exits between listing and reading yields null from both reads and is
            // skipped.
            if (comm == null) {
                String status = readFileDirect("/proc/self/task/" + tid + "/status");
                if (status != null) {
                    for (String line : status.split("\n")) {
                        if (line.startsWith("Name:")) {
                            comm = line.substring(5).trim();
                            break;
                        }
                    }
                }
            }

            if (comm != null) {
                String name = comm.trim();
                String nameLower = name.toLowerCase();
                threadNames.append(nameLower).append(", ");

                // frida 独有线程名立即判定
                for (String fridaName : FRIDA_UNIQUE_THREAD_NAMES) {
                    // Any unique name is decisive on its own and ends the scan immediately, before
                    // the GLib tallies are consulted.
                    if (nameLower.contains(fridaName)) {

                        return true;
                    }
                }

                // 组合判断：记录 GLib 线程名出现情况
                for (String glibName : GLIB_THREAD_NAMES) {
                    if (nameLower.contains(glibName)) {
                        // Counted per matching pattern, so a single name containing both "gmain"
                        // and "gdbus" adds 2.
                        glibFuzzyCount++;
                        if (glibName.equals("gmain")) foundGmain = true;
                        if (glibName.equals("gdbus")) foundGdbus = true;
                    }
                }

                if (nameLower.contains("agent-thread")) {
                    foundAgentThread = true;
                }
            }
        }

        // 组合阈值1：gmain + gdbus 同时出现
        if (foundGmain && foundGdbus) {

            return true;
        }

        // 组合阈值2：agent-thread + gmain 同时出现
        if (foundGmain && foundAgentThread) {

            return true;
        }

        // 组合阈值3：GLib 线程名累计出现至少 3 次
        if (glibFuzzyCount >= 3) {

            return true;
        }

        return false;
    }

    /**
     * 检查 /proc/net/tcp 中是否存在涉及 frida 默认端口的条目。
     */
    private static boolean checkFridaTcpConnections() {
        String[] tcpFiles = {"/proc/net/tcp", "/proc/net/tcp6"};

        for (String tcpFile : tcpFiles) {
            String content = readFileDirect(tcpFile);
            if (content == null) continue;

            for (String line : content.split("\n")) {
                line = line.trim();
                for (int port : FRIDA_PORTS) {
                    // The kernel writes ports as four uppercase hex digits, so 27042 becomes
                    // "69A2", 27043 becomes "69A3" and 23946 becomes "5D8A".
                    String portHex = String.format("%04X", port);
                    // The leading colon and trailing space anchor the match to the port field of
                    // an address; both local and remote addresses are checked.
                    if (line.contains(":" + portHex + " ")) {

                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 检查 /proc/self/maps 中是否存在可疑的 memfd 映射或已删除的可执行 .so 映射。
     */
    private static boolean checkFridaMemfd() {
        try {
            // 使用带缓冲的字符流逐行读取
            BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"));
            String line;
            while ((line = reader.readLine()) != null) {
                String lower = line.toLowerCase();
                // memfd 映射含 frida 特征
                if (lower.contains("memfd:")) {
                    if (lower.contains("frida") || lower.contains("gum") || lower.contains("agent")) {
                        reader.close();
                        return true;
                    }
                }
                // 已删除的可执行 .so 映射含 frida 特征
                if (lower.contains("(deleted)") && lower.contains(".so") && line.contains("r-xp")
                        && (lower.contains("frida") || lower.contains("gum") || lower.contains("agent"))) {
                    reader.close();
                    return true;
                }
                // 非 JIT 缓存的可执行 memfd 映射
                if (lower.contains("memfd:") && !lower.contains("jit-cache") && line.contains("r-xp")) {
                    reader.close();
                    return true;
                }
            }
            reader.close();
        } catch (IOException e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * 检测默认 frida 端口的 TCP 连接是否可建立（frida server 存活验证）。
     * <p>与 checkFridaPorts(netstat读取) 互补，主动进行 connect。
     */
    private static boolean checkFridaPortConnect() {
        for (int port : FRIDA_PORTS) {
            try {
                Socket socket = new Socket();
                // Any listener that accepts within 200 ms counts, whatever service it is; with all
                // three ports closed or timing out the probe can take up to about 600 ms.
                socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
                // Reached only when the connect succeeded.
                socket.close();

                return true;
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return false;
    }

    /**
     * 枚举 /proc/self/fd/ 符号链接，检测 frida 相关痕迹：
     * <ul>
     *   <li>目标路径含 frida 或 linjector</li>
     *   <li>目标路径同时含 memfd: 与 agent</li>
     * </ul>
     */
    private static boolean checkFridaFdLinks() {
        File fdDir = new File("/proc/self/fd");
        File[] fds = fdDir.listFiles();
        if (fds == null) return false;

        for (File fd : fds) {
            try {
                // getCanonicalPath resolves each fd symlink to its target, so the tests run
                // against what the descriptor points at, not the fd number.
                String linkPath = fd.getCanonicalPath().toLowerCase();
                if (linkPath.contains("frida") || linkPath.contains("linjector")
                        || (linkPath.contains("memfd:") && linkPath.contains("agent"))) {
                    fd.getName();
                    return true;
                }
            } catch (IOException e) {
                // fd symlink 可能在枚举间隙消失，静默忽略
            }
        }
        return false;
    }

    /**
     * 对所有 localhost 监听端口发送 D-Bus AUTH 指令，响应以 REJECTED / REJECT 开头即判定为 frida。
     */
    private static boolean checkFridaDbusAuth() {
        // Every loopback listener is probed, not only the default Frida ports, so a Frida server
        // on a custom port can still be found.
        List<Integer> ports = getLocalhostListeningPorts();
        ports.size();
        ports.toString();
        for (int port : ports) {
            // Probing stops at the first listener whose reply is a rejection.
            if (probeDbusAuth(port)) {

                return true;
            }
        }
        return false;
    }

    /**
     * 从 /proc/net/tcp[6] 获取所有处于 LISTEN 状态的 localhost 端口（去重）。
     */
    private static List<Integer> getLocalhostListeningPorts() {
        List<Integer> ports = new ArrayList<>();
        String[] tcpFiles = {"/proc/net/tcp", "/proc/net/tcp6"};
        for (String f : tcpFiles) {
            String content = readFileDirect(f);
            if (content == null) continue;
            for (String line : content.split("\n")) {
                line = line.trim();
                // The state filter is a substring test on the whole trimmed line, applied before
                // splitting.
                if (!line.contains(" 0A ")) continue; // 非 LISTEN (state 0A)
                String[] parts = line.split("\\s+");
                if (parts.length < 4) continue;
                // parts[0] is the slot number such as "0:", so parts[1] is the local address and
                // port.
                String local = parts[1]; // "HHHHHHHH:PPPP"
                if (!local.startsWith("0100007F:")                      // IPv4 127.0.0.1
                        && !local.startsWith("00000000000000000000000001000000:") // IPv6 ::1
                        && !local.startsWith("0000000000000000FFFF00000100007F:")) // IPv4-mapped
                    continue;
                try {
                    // The port is parsed from hex, e.g. "0100007F:69A2" gives 27042; a malformed
                    // field throws and the line is skipped.
                    int port = Integer.parseInt(local.split(":")[1], 16);
                    // The contains check keeps each port once even when it listens on both IPv4
                    // and IPv6, and port 0 is dropped.
                    if (port > 0 && !ports.contains(port)) {
                        ports.add(port);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return ports;
    }

    /**
     * 发送 D-Bus AUTH → "\x00AUTH\r\n"，检查响应是否以 REJECTED 开头。
     */
    private static boolean probeDbusAuth(int port) {
        Socket socket = null;
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
            // Bounds the wait for a reply, so a silent listener costs at most 200 ms to connect
            // plus 300 ms to read.
            socket.setSoTimeout(300);
            OutputStream out = socket.getOutputStream();
            // A D-Bus client must send a single nul byte before its first AUTH line; bare AUTH
            // with no mechanism asks the server to list its supported mechanisms.
            out.write(0);
            out.write("AUTH\r\n".getBytes());
            out.flush();
            InputStream in = socket.getInputStream();
            byte[] buf = new byte[128];
            // Only one read of at most 128 bytes is made; a reply split across packets is judged
            // by its first fragment.
            int len = in.read(buf);
            if (len > 0) {
                String resp = new String(buf, 0, len);
                // A D-Bus server answers a bare AUTH with a REJECTED line listing mechanisms,
                // which is what marks the listener here.
                if (resp.startsWith("REJECTED") || resp.startsWith("REJECT")) {
                    return true;
                }
            }
        } catch (IOException e) {
            // A refused connection, a read timeout or a reset all land here and yield false.
            e.getMessage();
        } finally {
            // The finally block closes the socket on every path, including the early true return.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return false;
    }

    /**
     * 执行 netstat -tan 命令获取所有 TCP 连接信息。
     *
     * @return 命令输出内容，失败返回 null
     */
    private static String executeCommand() {
        try {
            String command = "netstat -tan";

            Process process = Runtime.getRuntime().exec(command);

            // 使用 Scanner + "\\A" 模式读取所有输入流内容
            Scanner s = new Scanner(process.getInputStream()).useDelimiter("\\A");
            // Empty output means hasNext is false and the method returns null rather than "".
            if (s.hasNext()) {
                return s.next();
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * 获取最后一次检测的检测结果。
     */
    public static int getDetailBits() {
        // Returns 0 before the first detectFrida call; bit 1 is the library check through bit 1024
        // for the D-Bus check, in call order.
        return lastDetailBits;
    }

    /**
     * 直接读取文件全部内容，失败返回 null。
     */
    private static String readFileDirect(String path) {
        BufferedReader reader = null;
        try {
            StringBuilder sb = new StringBuilder(8192);
            reader = new BufferedReader(new FileReader(path));
            char[] buf = new char[1024];
            int len;
            // Reads in 1024-char chunks until end of stream, so procfs files whose size reports 0
            // are still read in full.
            while ((len = reader.read(buf)) != -1) {
                sb.append(buf, 0, len);
            }
            // An existing empty file yields "", not null; only an IOException gives null.
            return sb.toString();
        } catch (IOException e) {
            e.getMessage();
        } finally {
            // Closing in finally runs after the return value is computed, so callers never get an
            // open reader.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }
}
