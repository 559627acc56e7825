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
 * The resource build's helper, run by build/app/pom.xml with the JDK's source launcher.
 *
 * prep AAR_DIR OUT_DIR: copies the res/ of each unpacked AAR (build/android-libs/target/aar/NAME)
 *   into OUT_DIR/NAME, in the form Debian's aapt (aapt1) reads: values written for aapt2 are
 *   rewritten (an &lt;id&gt; tag becomes an id item, a &lt;macro&gt; is put in place of each
 *   @macro/ reference, an attr that an earlier library already defines is only referenced, an attr
 *   a declare-styleable names twice is named once), and the values and references of framework
 *   attributes newer than aapt's framework are left out. Prints the -S arguments for aapt.
 * rclass R_TXT AAR_DIR OUT_DIR: writes, for each AAR with an R.txt, the R class of its package
 *   holding the AAR's own resources at the numbers the app's R.txt (aapt --output-text-symbols)
 *   gives them, as the libraries' code expects at run time.
 */
public class AarRes {
  public static void main(String[] a) throws Exception {
    if (a[0].equals("prep")) prep(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]));
    else if (a[0].equals("rclass")) rclass(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), a.length > 4 ? a[4] : "");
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
          if (!seen.add(n) || (n.startsWith("android:") && unknownAndroid(n, fwAttrs))) { e.removeChild(c); continue; }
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

  static void rclass(Path rtxt, Path aars, Path out, String skip) throws Exception {
    Set<String> skipped = new HashSet<>(Arrays.asList(skip.split("[,:\\s]+")));
    Map<String, String> values = new HashMap<>();
    for (String l : Files.readAllLines(rtxt)) {
      String[] p = l.split(" ", 4);
      if (p.length == 4) values.put(p[1] + " " + p[2], l);
    }
    List<Path> libs;
    try (Stream<Path> s = Files.list(aars)) { libs = s.filter(d -> Files.isRegularFile(d.resolve("R.txt"))).sorted().collect(Collectors.toList()); }
    Map<String, TreeSet<String>> byPkg = new TreeMap<>();
    for (Path lib : libs) {
      String man = new String(Files.readAllBytes(lib.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8);
      Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(man);
      if (!m.find() || skipped.contains(m.group(1))) continue;
      TreeSet<String> keys = byPkg.computeIfAbsent(m.group(1), k -> new TreeSet<>());
      for (String l : Files.readAllLines(lib.resolve("R.txt"))) {
        String[] p = l.split(" ", 4);
        if (p.length == 4 && values.containsKey(p[1] + " " + p[2])) keys.add(p[1] + " " + p[2]);
      }
    }
    for (Map.Entry<String, TreeSet<String>> e : byPkg.entrySet()) {
      if (e.getValue().isEmpty()) continue;
      Map<String, StringBuilder> types = new TreeMap<>();
      for (String k : e.getValue()) {
        String[] p = values.get(k).split(" ", 4);
        String v = p[3].trim();
        String decl = p[0].equals("int[]") ? "public static final int[] " + p[2] + " = " + v + ";" : "public static final int " + p[2] + " = " + v + ";";
        types.computeIfAbsent(p[1], t -> new StringBuilder()).append("    ").append(decl).append('\n');
      }
      StringBuilder src = new StringBuilder("/* Generated by build/res/AarRes.java from the app's R.txt. */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, StringBuilder> t : types.entrySet())
        src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
      src.append("}\n");
      Path f = out.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.write(f, src.toString().getBytes(StandardCharsets.UTF_8));
    }
  }
}
