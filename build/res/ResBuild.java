import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The resource build, run by build/app/pom.xml with the JDK's source launcher:
 *   java build/res/ResBuild.java build ROOT AAR_DIR OUT_DIR SRC_DIR TEST_CLASSES
 * copies the AARs' res/ (prep below), src/main/res and the fonts that build/res/fonts.txt names (copies
 * of a system font) into OUT_DIR, runs Debian's aapt over them with src/main/AndroidManifest.xml into
 * OUT_DIR/resources.ap_ and OUT_DIR/R.txt, writes the R classes into SRC_DIR (the build set's copy) and
 * Robolectric's com/android/tools/test_config.properties into TEST_CLASSES.
 *
 * aapt (aapt1) requires attr to be the first resource type (0x7f01); public.xml pins attr at 0x7f04
 * and anim at 0x7f01, as the app's own R files had them. The copy that aapt reads swaps these two type
 * numbers, and swapTypes puts them back in the resource package aapt wrote and in its R.txt, so
 * every number stands as pinned.
 *
 * rclasses R_TXT AAR_DIR OUT_DIR SCAN_DIR...: the R classes alone (see rclasses below), from an R.txt
 *   that a build made, for the code under SCAN_DIR, into OUT_DIR (for the whole-tree compile).
 *
 * prep AAR_DIR OUT_DIR FRAMEWORK_APK: copies the res/ of each unpacked AAR
 *   (build/android-libs/target/aar/NAME) into OUT_DIR/NAME, in the form Debian's aapt (aapt1) reads:
 *   what was written for aapt2 is rewritten (an &lt;id&gt; tag becomes an id item, a &lt;macro&gt;
 *   is put in place of each @macro/ reference, @id/x becomes @+id/x, a dimen that is a bare number
 *   or a percentage becomes a float or fraction item, an attr that an earlier library already
 *   defines is only referenced, an attr a declare-styleable names twice is named once); folders for
 *   API levels above aapt's framework (29) and the uses of framework attributes it lacks are left
 *   out. Prints the -S arguments for aapt.
 */
public class ResBuild {
  public static void main(String[] a) throws Exception {
    if (a[0].equals("build")) build(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), Paths.get(a[4]), Paths.get(a[5]));
    else if (a[0].equals("rclasses")) {
      List<Path> scan = new ArrayList<>();
      for (int i = 4; i < a.length; i++) scan.add(Paths.get(a[i]));
      rclasses(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), scan);
    } else if (a[0].equals("prep")) prep(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]));
    else throw new IllegalArgumentException(a[0]);
  }

  /** The API level of aapt's framework-res.apk: folders for later levels are left out. */
  static final int MAX_API = 29;
  static final Pattern ANDROID_ATTR = Pattern.compile("android:(\\w+)");

  static Set<String> frameworkAttrs(Path fw) throws Exception {
    Set<String> s = new HashSet<>();
    Process p = new ProcessBuilder("aapt", "dump", "resources", fw.toString()).redirectErrorStream(true).start();
    Pattern m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) { Matcher mm = m.matcher(l); if (mm.find()) s.add(mm.group(1)); }
    }
    p.waitFor();
    return s;
  }

  static void prep(Path aars, Path out, Path fw) throws Exception {
    Set<String> fwAttrs = frameworkAttrs(fw);
    List<Path> libs;
    try (Stream<Path> s = Files.list(aars)) { libs = s.filter(d -> Files.isDirectory(d.resolve("res"))).sorted().collect(Collectors.toList()); }
    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    Transformer tf = TransformerFactory.newInstance().newTransformer();
    // macros first: they may be used in any library
    Map<String, String> macros = new HashMap<>();
    for (Path lib : libs) for (Path f : valueFiles(lib.resolve("res"))) {
      Document d = db.parse(f.toFile());
      NodeList ms = d.getElementsByTagName("macro");
      for (int i = 0; i < ms.getLength(); i++) { Element e = (Element) ms.item(i); macros.put(e.getAttribute("name"), e.getTextContent().trim()); }
    }
    Set<String> definedAttrs = new HashSet<>();
    StringBuilder args = new StringBuilder();
    for (Path lib : libs) {
      Path res = lib.resolve("res"), dst = out.resolve(lib.getFileName().toString());
      List<Path> files;
      try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      if (files.isEmpty()) continue;
      Set<String> libAttrs = new HashSet<>();
      for (Path f : files) {
        Path t = dst.resolve(res.relativize(f).toString());
        Files.createDirectories(t.getParent());
        String dir = f.getParent().getFileName().toString();
        Matcher v = Pattern.compile("-v(\\d+)$").matcher(dir);
        if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) continue;
        if (!f.toString().endsWith(".xml")) { Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); continue; }
        String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
        if (text.contains("@macro/")) {
          Matcher m = Pattern.compile("@macro/(\\w+)").matcher(text);
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
          m.appendTail(sb);
          text = sb.toString();
        }
        Document d = db.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        Element root = d.getDocumentElement();
        if (dir.startsWith("values")) fixValues(d, root, definedAttrs, libAttrs, fwAttrs);
        else dropNewAndroidAttrs(root, fwAttrs);
        tf.transform(new DOMSource(d), new StreamResult(t.toFile()));
      }
      definedAttrs.addAll(libAttrs);
      args.append(" -S ").append(dst);
    }
    System.out.println(args.toString().trim());
  }

  static List<Path> valueFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      return s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
  }

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
    return l;
  }

  static boolean unknownAndroid(String s, Set<String> fwAttrs) {
    Matcher m = ANDROID_ATTR.matcher(s);
    while (m.find()) if (!fwAttrs.contains(m.group(1))) return true;
    return false;
  }

  static void fixValues(Document d, Element root, Set<String> defined, Set<String> mine, Set<String> fwAttrs) {
    for (Element e : children(root)) {
      String tag = e.getTagName(), name = e.getAttribute("name");
      if (tag.equals("macro")) { root.removeChild(e); continue; }
      if (tag.equals("id")) {
        Element i = d.createElement("item"); i.setAttribute("type", "id"); i.setAttribute("name", name);
        root.replaceChild(i, e); continue;
      }
      if (tag.equals("dimen") && e.getTextContent().trim().matches("-?[0-9.]+%?")) {
        Element i = d.createElement("item"); i.setAttribute("type", "dimen");
        i.setAttribute("format", e.getTextContent().trim().endsWith("%") ? "fraction" : "float");
        i.setAttribute("name", name); i.setTextContent(e.getTextContent().trim());
        root.replaceChild(i, e); continue;
      }
      if (tag.equals("attr")) {
        if (defined.contains(name) || mine.contains(name)) root.removeChild(e); else mine.add(name);
        continue;
      }
      if (tag.equals("declare-styleable")) {
        Set<String> seen = new HashSet<>();
        for (Element c : children(e)) {
          String n = c.getAttribute("name");
          if (!seen.add(n)) { e.removeChild(c); continue; }
          if (n.startsWith("android:") && unknownAndroid(n, fwAttrs)) {
            // a framework attribute newer than aapt's: an attr of the app's own by the name the
            // R field has (Styleable_android_x), which no framework file sets
            String own = "android_" + n.substring(8);
            Element r = d.createElement("attr"); r.setAttribute("name", own); e.replaceChild(r, c);
            if (!defined.contains(own) && mine.add(own)) {
              Element top = d.createElement("attr"); top.setAttribute("name", own); root.insertBefore(top, e);
            }
            continue;
          }
          if (n.startsWith("android:")) { c.removeAttribute("format"); continue; }
          if (c.hasAttribute("format") || c.hasChildNodes()) {
            if (defined.contains(n) || mine.contains(n)) {
              Element r = d.createElement("attr"); r.setAttribute("name", n); e.replaceChild(r, c);
            } else mine.add(n);
          }
        }
        continue;
      }
      if (tag.equals("style")) {
        for (Element c : children(e)) if (unknownAndroid(c.getAttribute("name") + " " + c.getTextContent(), fwAttrs)) e.removeChild(c);
      }
    }
  }

  static void dropNewAndroidAttrs(Element e, Set<String> fwAttrs) {
    NamedNodeMap at = e.getAttributes();
    for (int i = at.getLength() - 1; i >= 0; i--) {
      Attr x = (Attr) at.item(i);
      if (x.getValue().startsWith("@id/")) x.setValue("@+id/" + x.getValue().substring(4));
      if ((x.getName().startsWith("android:") && unknownAndroid(x.getName(), fwAttrs)) || (x.getValue().startsWith("?android:") && unknownAndroid(x.getValue().substring(1), fwAttrs)))
        e.removeAttributeNode(x);
    }
    for (Element c : children(e)) dropNewAndroidAttrs(c, fwAttrs);
  }

  static final String FW = "/usr/share/android-framework-res/framework-res.apk";
  static final Path FONTS = Paths.get("/usr/share/fonts/truetype/dejavu");

  static void build(Path root, Path aars, Path out, Path src, Path testClasses) throws Exception {
    Path res = root.resolve("src/main/res"), manifest = root.resolve("src/main/AndroidManifest.xml");
    deleteTree(out);
    Files.createDirectories(out);
    // the libraries' resources
    PrintStream stdout = System.out;
    ByteArrayOutputStream sargs = new ByteArrayOutputStream();
    System.setOut(new PrintStream(sargs, true, "UTF-8"));
    try { prep(aars, out.resolve("aar"), Paths.get(FW)); } finally { System.setOut(stdout); }
    // the app's resources, public.xml with attr and anim swapped for aapt
    Path app = out.resolve("app");
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path t = app.resolve(res.relativize(f).toString());
        Files.createDirectories(t.getParent());
        if (f.getFileName().toString().equals("public.xml")) {
          String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8)
              .replaceAll("(type=\"anim\" [^>]*id=\"0x7f)01", "$104")
              .replaceAll("(type=\"attr\" [^>]*id=\"0x7f)04", "$101");
          Files.write(t, x.getBytes(StandardCharsets.UTF_8));
        } else Files.copy(f, t);
      }
    }
    // fonts: copies of a system font under the names the app gives them
    Path fonts = out.resolve("fonts/font");
    Files.createDirectories(fonts);
    for (String l : Files.readAllLines(root.resolve("build/res/fonts.txt"))) {
      String[] p = l.trim().split("\\s+");
      if (p.length == 2) Files.copy(FONTS.resolve(p[1]), fonts.resolve(p[0] + ".ttf"));
    }
    List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", FW, "-F", out.resolve("resources.ap_").toString(),
        "-J", out.resolve("aapt-r").toString(), "--output-text-symbols", out.toString(),
        "-S", app.toString(), "-S", out.resolve("fonts").toString()));
    cmd.addAll(Arrays.asList(sargs.toString("UTF-8").trim().split("\\s+")));
    Files.createDirectories(out.resolve("aapt-r"));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    StringBuilder log = new StringBuilder();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; )
        if (!l.contains("nothing matches overlay file") && !l.contains("libpng warning")) log.append(l).append('\n');
    }
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + log);
    swapTypes(out.resolve("resources.ap_"), out.resolve("R.txt"));
    rclasses(out.resolve("R.txt"), aars, src, List.of(src));
    // Robolectric reads the resources from here
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.createDirectories(out.resolve("assets"));
    Files.write(cfg, String.join("\n",
        "android_merged_manifest=" + manifest.toAbsolutePath(),
        "android_merged_resources=" + app.toAbsolutePath(),
        "android_merged_assets=" + out.resolve("assets").toAbsolutePath(),
        "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath(),
        "android_custom_package=" + manifestPackage(manifest), "").getBytes(StandardCharsets.UTF_8));
  }

  // ---------------------------------------------------------------- the attr/anim type swap
  static final int SWAP_A = 0x01, SWAP_B = 0x04;

  static int swap(int v) {
    if ((v >>> 24) != 0x7f) return v;
    int t = (v >>> 16) & 0xff;
    if (t == SWAP_A) return (v & 0xff00ffff) | (SWAP_B << 16);
    if (t == SWAP_B) return (v & 0xff00ffff) | (SWAP_A << 16);
    return v;
  }

  /** Swaps type numbers 0x01 and 0x04 of package 0x7f in the resource table, the compiled XML files
   * of the resource package and R.txt. */
  static void swapTypes(Path apk, Path rtxt) throws IOException {
    StringBuilder r = new StringBuilder();
    Pattern hex = Pattern.compile("0x7f0[14][0-9a-f]{4}");
    for (String l : Files.readAllLines(rtxt)) {
      Matcher m = hex.matcher(l);
      StringBuilder b = new StringBuilder();
      while (m.find()) m.appendReplacement(b, String.format("0x%08x", swap((int) Long.parseLong(m.group().substring(2), 16))));
      m.appendTail(b);
      r.append(b).append('\n');
    }
    Files.write(rtxt, r.toString().getBytes(StandardCharsets.UTF_8));
    Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
    try (java.util.zip.ZipFile in = new java.util.zip.ZipFile(apk.toFile());
         java.util.zip.ZipOutputStream zout = new java.util.zip.ZipOutputStream(Files.newOutputStream(tmp))) {
      for (java.util.zip.ZipEntry e : Collections.list(in.entries())) {
        byte[] data = in.getInputStream(e).readAllBytes();
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (e.getName().equals("resources.arsc")) swapTable(b);
        else if (e.getName().endsWith(".xml") && data.length >= 8 && b.getShort(0) == 0x0003 && b.getShort(2) == 8) swapXml(b);
        java.util.zip.ZipEntry o = new java.util.zip.ZipEntry(e.getName());
        o.setMethod(e.getMethod());
        if (e.getMethod() == java.util.zip.ZipEntry.STORED) {
          java.util.zip.CRC32 crc = new java.util.zip.CRC32();
          crc.update(data);
          o.setSize(data.length); o.setCompressedSize(data.length); o.setCrc(crc.getValue());
        }
        zout.putNextEntry(o);
        zout.write(data);
        zout.closeEntry();
      }
    }
    Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
  }

  static void swapValue(java.nio.ByteBuffer b, int at) { // a Res_value at 'at'
    int type = b.get(at + 3) & 0xff;
    if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) b.putInt(at + 4, swap(b.getInt(at + 4)));
  }

  static void swapTable(java.nio.ByteBuffer b) {
    int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
    while (pos < end) {
      int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
      if (type == 0x0200) swapPackage(b, pos);
      pos += size;
    }
  }

  static void swapPackage(java.nio.ByteBuffer b, int pkg) {
    if (b.getInt(pkg + 8) != 0x7f) return;
    int headerSize = b.getShort(pkg + 2) & 0xffff, end = pkg + b.getInt(pkg + 4);
    int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
    // the type names: index 0 names type 1, index 3 type 4
    int offs = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
    int o1 = b.getInt(offs + 4 * (SWAP_A - 1)), o4 = b.getInt(offs + 4 * (SWAP_B - 1));
    b.putInt(offs + 4 * (SWAP_A - 1), o4);
    b.putInt(offs + 4 * (SWAP_B - 1), o1);
    int pos = pkg + headerSize;
    while (pos < end) {
      int type = b.getShort(pos) & 0xffff, hs = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
      if (type == 0x0202 || type == 0x0201) {
        int id = b.get(pos + 8) & 0xff;
        if (id == SWAP_A) b.put(pos + 8, (byte) SWAP_B); else if (id == SWAP_B) b.put(pos + 8, (byte) SWAP_A);
      }
      if (type == 0x0201) {
        int count = b.getInt(pos + 12), entries = pos + b.getInt(pos + 16);
        for (int i = 0; i < count; i++) {
          int off = b.getInt(pos + hs + 4 * i);
          if (off == -1) continue;
          int e = entries + off, esize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
          if ((flags & 0x0001) != 0) {
            b.putInt(e + 8, swap(b.getInt(e + 8)));            // parent
            int n = b.getInt(e + 12);
            for (int k = 0, m = e + esize; k < n; k++, m += 12) {
              b.putInt(m, swap(b.getInt(m)));                  // the attr a bag item sets
              swapValue(b, m + 4);
            }
          } else swapValue(b, e + esize);
        }
      }
      pos += size;
    }
  }

  static void swapXml(java.nio.ByteBuffer b) {
    int pos = 8, end = b.getInt(4);
    while (pos < end) {
      int type = b.getShort(pos) & 0xffff, hs = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
      if (type == 0x0180) {
        for (int i = pos + 8; i < pos + size; i += 4) b.putInt(i, swap(b.getInt(i)));
      } else if (type == 0x0102) {
        int ext = pos + hs, start = b.getShort(ext + 8) & 0xffff, asize = b.getShort(ext + 10) & 0xffff, n = b.getShort(ext + 12) & 0xffff;
        for (int i = 0; i < n; i++) swapValue(b, ext + start + i * asize + 12);
      } else if (type == 0x0104) {
        swapValue(b, pos + hs + 4);
      }
      pos += size;
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  static final String TYPES = "id|layout|string|drawable|color|dimen|attr|styleable|style|raw|mipmap|anim|font|integer|xml|bool|array|menu|animator|plurals|interpolator|transition";

  /**
   * The R classes. Each AAR's package gets the AAR's own resources (its R.txt). Each package the
   * build set's code takes R from gets every resource that code names through any R, and, when it is
   * an AAR's package too, that AAR's; a package whose R.java the build set already holds gets none.
   */
  static void rclasses(Path rtxt, Path aars, Path src, List<Path> scan) throws Exception {
    Map<String, String> values = new LinkedHashMap<>();
    for (String l : Files.readAllLines(rtxt)) {
      String[] p = l.split(" ", 4);
      if (p.length == 4) values.put(p[1] + " " + p[2], l);
    }
    Map<String, TreeSet<String>> byPkg = new TreeMap<>();
    List<Path> libs;
    try (Stream<Path> s = Files.list(aars)) { libs = s.filter(d -> Files.isRegularFile(d.resolve("R.txt"))).sorted().collect(Collectors.toList()); }
    for (Path lib : libs) {
      String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
      TreeSet<String> keys = byPkg.computeIfAbsent(pkg, k -> new TreeSet<>());
      for (String l : Files.readAllLines(lib.resolve("R.txt"))) {
        String[] p = l.split(" ", 4);
        if (p.length == 4 && values.containsKey(p[1] + " " + p[2])) keys.add(p[1] + " " + p[2]);
      }
    }
    // what the build set's code names
    Set<String> named = new HashSet<>(), codePkgs = new TreeSet<>(), haveR = new HashSet<>();
    Pattern pkgRe = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
    Pattern importR = Pattern.compile("^import\\s+([\\w.]+)\\.R(?:\\s+as\\s+(\\w+)|\\.(" + TYPES + ")|\\$\\w+)?\\s*;?\\s*$", Pattern.MULTILINE);
    Pattern qualified = Pattern.compile("(?<![\\w.])((?:[a-z]\\w*\\.)+)R[.$](?:" + TYPES + ")\\.");
    List<Path> files = new ArrayList<>();
    for (Path dir : scan)
      if (Files.isDirectory(dir)) try (Stream<Path> s = Files.walk(dir)) { s.filter(f -> f.toString().endsWith(".kt") || f.toString().endsWith(".java")).forEach(files::add); }
    for (Path f : files) {
      String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
      Matcher pm = pkgRe.matcher(text);
      String pkg = pm.find() ? pm.group(1) : "";
      if (f.getFileName().toString().equals("R.java")) { haveR.add(pkg); continue; }
      List<String> names = new ArrayList<>(List.of("R"));
      List<String> types = new ArrayList<>();
      boolean imported = false;
      Matcher m = importR.matcher(text);
      while (m.find()) {
        codePkgs.add(m.group(1));
        imported = true;
        if (m.group(2) != null) names.add(m.group(2));
        if (m.group(3) != null) types.add(m.group(3));
      }
      m = qualified.matcher(text);
      while (m.find()) codePkgs.add(m.group(1).substring(0, m.group(1).length() - 1));
      for (String n : names) {
        Matcher r = Pattern.compile("(?<![\\w$])" + Pattern.quote(n) + "[.$](" + TYPES + ")\\.(\\w+)").matcher(text);
        while (r.find()) named.add(r.group(1) + " " + r.group(2));
      }
      if (!imported && Pattern.compile("(?<![\\w.$])R[.$](" + TYPES + ")\\.").matcher(text).find()) codePkgs.add(pkg);
      for (String t : types) {
        Matcher r = Pattern.compile("(?<![\\w.$])" + t + "\\.(\\w+)").matcher(text);
        while (r.find()) named.add(t + " " + r.group(1));
      }
    }
    // a styleable brings its index constants
    Set<String> withIndexes = new HashSet<>(named);
    for (String k : values.keySet())
      if (k.startsWith("styleable ")) {
        String n = k.substring(10);
        int u = n.lastIndexOf('_');
        while (u > 0) { if (named.contains("styleable " + n.substring(0, u))) { withIndexes.add(k); break; } u = n.lastIndexOf('_', u - 1); }
      }
    codePkgs.remove("android");
    for (String pkg : codePkgs)
      for (String k : withIndexes) if (values.containsKey(k)) byPkg.computeIfAbsent(pkg, x -> new TreeSet<>()).add(k);
    for (Map.Entry<String, TreeSet<String>> e : byPkg.entrySet()) {
      if (e.getValue().isEmpty() || haveR.contains(e.getKey())) continue;
      Map<String, StringBuilder> types = new TreeMap<>();
      for (String k : e.getValue()) {
        String[] p = values.get(k).split(" ", 4);
        types.computeIfAbsent(p[1], t -> new StringBuilder()).append("    public static final ").append(p[0]).append(' ')
            .append(p[2]).append(" = ").append(p[3].trim()).append(";\n");
      }
      StringBuilder out = new StringBuilder("/* Generated by build/res/ResBuild.java from aapt's R.txt. */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, StringBuilder> t : types.entrySet())
        out.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
      out.append("}\n");
      Path f = src.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.write(f, out.toString().getBytes(StandardCharsets.UTF_8));
    }
  }
}
